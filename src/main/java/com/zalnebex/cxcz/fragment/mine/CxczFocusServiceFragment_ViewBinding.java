/*
 * Binds the fragment's four view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind. Construction fails if any view is missing or has a different type.
 * unbind works only once, because it drops the target reference.
 */
package com.zalnebex.cxcz.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczFocusServiceFragment_ViewBinding implements Unbinder {
  private CxczFocusServiceFragment target;

  @UiThread
  public CxczFocusServiceFragment_ViewBinding(CxczFocusServiceFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not the expected class; the string names the field
    // in that message.
    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_null_toll, "field 'tv_null_toll'", TextView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
    target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczFocusServiceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null_toll = null;
    target.rvToll = null;
    target.refreshToll = null;
    target.progressbar = null;
  }
}
