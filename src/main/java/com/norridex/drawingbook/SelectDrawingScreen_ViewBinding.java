/*
 * Binds SelectDrawingScreen's rv_drawing view to the mRecyclerView field and tvTitle to its field,
 * and routes the back button to onBackClicked through a debouncing listener; the button view is
 * kept only so unbind can detach it.
 */
package com.norridex.drawingbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectDrawingScreen_ViewBinding<T extends SelectDrawingScreen> implements Unbinder {
  protected T target;

  private View aSelectBtnBackView;

  @UiThread
  public SelectDrawingScreen_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if rv_drawing is missing from the layout or is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drawing, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.aSelect_btnBack, "method 'onBackClicked'");
    aSelectBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onBackClicked takes no argument.
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled only at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvTitle = null;

    aSelectBtnBackView.setOnClickListener(null);
    aSelectBtnBackView = null;

    this.target = null;
  }
}
