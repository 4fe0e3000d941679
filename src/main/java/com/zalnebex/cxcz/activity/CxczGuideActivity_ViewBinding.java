/*
 * Finds the guide activity's pager, dot container and finish button in its layout. It wires the
 * button to CxczGuideActivity.OnClick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. Every lookup is required and typed, so a missing id or
 * a mismatched class fails during binding.
 */
package com.zalnebex.cxcz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.BounceBackViewPager;

public class CxczGuideActivity_ViewBinding implements Unbinder {
  private CxczGuideActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  private View tvGuideView;

  @UiThread
  public CxczGuideActivity_ViewBinding(CxczGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczGuideActivity_ViewBinding(final CxczGuideActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", BounceBackViewPager.class);
    target.layout_guide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layout_guide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'OnClick'");
    target.tvGuide = Utils.castView(view, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    tvGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // May run only once: a second call finds target null and throws IllegalStateException.
    CxczGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.layout_guide = null;
    target.tvGuide = null;

    tvGuideView.setOnClickListener(null);
    tvGuideView = null;
  }
}
