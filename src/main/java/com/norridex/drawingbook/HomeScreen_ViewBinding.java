/*
 * Connects HomeScreen to its layout with ButterKnife: the constructor fills the mainScreen field
 * and attaches debouncing click listeners that forward the four buttons to onStartClicked,
 * onShareClicked, myArtworksClicked and rateAppClicked, passing the clicked view.
 */
package com.norridex.drawingbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeScreen_ViewBinding<T extends HomeScreen> implements Unbinder {
  protected T target;

  /**
   * Button views are held only so unbind can remove their listeners; the same holds for the three
   * fields below.
   */
  private View btnPlayView;

  private View btnShareView;

  private View btnGalleryView;

  private View btnRateAppView;

  @UiThread
  public HomeScreen_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted description if the id is missing from the layout,
    // and the typed form also when the view is not a LinearLayout.
    target.mainScreen = Utils.findRequiredViewAsType(source, R.id.mainScreen, "field 'mainScreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPlay, "method 'onStartClicked'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onShareClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "method 'myArtworksClicked'");
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myArtworksClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateApp, "method 'rateAppClicked'");
    btnRateAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateAppClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end of this method, so the first unbind passes this check and
    // any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainScreen = null;

    // Listeners are removed before the references are dropped so the buttons no longer hold
    // callbacks into the activity.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnRateAppView.setOnClickListener(null);
    btnRateAppView = null;

    this.target = null;
  }
}
