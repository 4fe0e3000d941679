/*
 * Generated ButterKnife binding that fills the pager field of CxczAllHiwayFragment and routes
 * iv_more taps to its onClick; unbind undoes both.
 */
package com.zalnebex.cxcz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.NoScrollViewPager;

public class CxczAllHiwayFragment_ViewBinding implements Unbinder {
  private CxczAllHiwayFragment target;

  private View ivMoreView;

  public CxczAllHiwayFragment_ViewBinding(final CxczAllHiwayFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    View view;
    // Throws if the view is missing, and the debouncing listener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CxczAllHiwayFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
