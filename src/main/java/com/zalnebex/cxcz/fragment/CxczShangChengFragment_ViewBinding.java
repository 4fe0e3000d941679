/*
 * Finds the pager by id in CxczShangChengFragment's inflated view and casts it; unbind sets it
 * back to null.
 */
package com.zalnebex.cxcz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.NoScrollViewPager;

public class CxczShangChengFragment_ViewBinding implements Unbinder {
  private CxczShangChengFragment target;

  public CxczShangChengFragment_ViewBinding(CxczShangChengFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    CxczShangChengFragment target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
