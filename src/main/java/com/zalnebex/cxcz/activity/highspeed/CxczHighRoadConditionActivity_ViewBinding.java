/*
 * Looks up the condition screen's title, tab strip, pager and progress bar in the given root and
 * assigns them to the activity's fields. It also routes back-button clicks to the activity's
 * onClick. unbind nulls those fields and detaches the click listener. It may run once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczHighRoadConditionActivity_ViewBinding implements Unbinder {
  private CxczHighRoadConditionActivity target;

  private View ivBackView;

  public CxczHighRoadConditionActivity_ViewBinding(CxczHighRoadConditionActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; onCreate calls setContentView before bind.
    this(target, target.getWindow().getDecorView());
  }

  public CxczHighRoadConditionActivity_ViewBinding(final CxczHighRoadConditionActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so unbind can detach the listener from the same view later.
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczHighRoadConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.progressbar = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
