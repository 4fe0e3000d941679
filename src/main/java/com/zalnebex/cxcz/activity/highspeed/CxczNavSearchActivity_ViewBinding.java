/*
 * Binds the RecyclerView with id navSearchListRv into CxczNavSearchActivity.mNavSearchListRv, and
 * clears that field again on unbind.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczNavSearchActivity_ViewBinding implements Unbinder {
  private CxczNavSearchActivity target;

  @UiThread
  public CxczNavSearchActivity_ViewBinding(CxczNavSearchActivity target) {
    // Without an explicit source, views are looked up from the activity's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczNavSearchActivity_ViewBinding(CxczNavSearchActivity target, View source) {
    this.target = target;

    target.mNavSearchListRv = Utils.findRequiredViewAsType(source, R.id.navSearchListRv, "field 'mNavSearchListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczNavSearchActivity target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavSearchListRv = null;
  }
}
