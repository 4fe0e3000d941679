/*
 * Fills the main fragment's view fields by id and routes tv_publish clicks, through a debouncing
 * listener, to its onClick; findRequired lookups fail if a view is missing from the layout. unbind
 * nulls those fields and detaches the click listener.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.circle.layout.CircleFirstChoseLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CxczCircleMainFragment_ViewBinding implements Unbinder {
  private CxczCircleMainFragment target;

  private View tvPublishView;

  public CxczCircleMainFragment_ViewBinding(final CxczCircleMainFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.layout_first = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'layout_first'", CircleFirstChoseLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczCircleMainFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.layout_first = null;
    target.magicIndicator = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
