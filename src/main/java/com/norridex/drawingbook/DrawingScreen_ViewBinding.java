/*
 * Connects DrawingScreen's ButterKnife fields and click handlers. The constructor looks up tvTitle
 * and drawingView in source and hooks btnSave and aSelect_btnBack to onSaveClicked and
 * onBackClicked. It keeps both button views so that unbind can remove their listeners and null the
 * target's fields. Calling unbind a second time throws.
 */
package com.norridex.drawingbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds drawingView and tvTitle, and routes the save and back buttons.
 */
public class DrawingScreen_ViewBinding<T extends DrawingScreen> implements Unbinder {
  protected T target;

  private View btnSaveView;

  private View aSelectBtnBackView;

  @UiThread
  public DrawingScreen_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so
    // screen_drawing must contain both views with these types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.drawingView = Utils.findRequiredViewAsType(source, R.id.drawingView, "field 'drawingView'", DrawingView.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSaveClicked'");
    btnSaveView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread has
    // moved on, so a quick double tap on Save runs onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.aSelect_btnBack, "method 'onBackClicked'");
    aSelectBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, because unbind sets it to null as its last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.drawingView = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    aSelectBtnBackView.setOnClickListener(null);
    aSelectBtnBackView = null;

    this.target = null;
  }
}
