package com.zalnebex.cxcz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

/**
 * Binds the share activity's views and routes every share button and cancel to the activity's
 * single onClick.
 */
public class CxczShareAppActivity_ViewBinding implements Unbinder {
  private CxczShareAppActivity target;

  private View view2131297248;

  private View view2131297454;

  private View view2131297453;

  private View view2131297452;

  private View view2131297451;

  /**
   * Binds against the window's decor view, so the content view must already be set before this
   * runs.
   */
  public CxczShareAppActivity_ViewBinding(CxczShareAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczShareAppActivity_ViewBinding(final CxczShareAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so every id here must exist in
    // the inflated layout.
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131297248 = view;
    // The debouncing listener drops a tap that arrives in the same frame as another one, so one
    // tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'onClick'");
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    view2131297452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pengyouquan, "method 'onClick'");
    view2131297451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczShareAppActivity target = this.target;
    // unbind may run only once, and a second call throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_share = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297452.setOnClickListener(null);
    view2131297452 = null;
    view2131297451.setOnClickListener(null);
    view2131297451 = null;
  }
}
