/*
 * Binds only SplashScreen's tvLoading field; with no click handlers there are no views to keep,
 * and unbind just clears that field and target, throwing if called twice.
 */
package com.norridex.drawingbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashScreen_ViewBinding<T extends SplashScreen> implements Unbinder {
  protected T target;

  @UiThread
  public SplashScreen_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoading = null;

    this.target = null;
  }
}
