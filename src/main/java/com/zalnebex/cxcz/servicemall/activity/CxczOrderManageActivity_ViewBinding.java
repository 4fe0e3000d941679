/*
 * Binds the order-management activity's ViewPager field to the view with id view_pager, and clears
 * it again on unbind. The one-argument constructor searches the window's decor view. Calling
 * unbind a second time throws IllegalStateException instead of clearing silently.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderManageActivity_ViewBinding implements Unbinder {
  private CxczOrderManageActivity target;

  @UiThread
  public CxczOrderManageActivity_ViewBinding(CxczOrderManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczOrderManageActivity_ViewBinding(CxczOrderManageActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczOrderManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the field is cleared, so any later unbind call reaches the throw
    // above.
    this.target = null;

    target.mViewPager = null;
  }
}
