/*
 * Binds the share screen's rl_share image field and routes clicks on five buttons (cancel and four
 * share targets) to a single target.onClick, using Butter Knife's debouncing listener so rapid
 * repeat taps are dropped. The constructor stores each clickable view so that unbind can detach
 * its listener and release it later.
 */
package com.zalnebex.cxcz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczShareAppActivity_ViewBinding implements Unbinder {
  private CxczShareAppActivity target;

  private View tvCancelView;

  private View tvShareWeiboView;

  private View tvShareWechatView;

  private View tvShareQqView;

  private View tvSharePengyouquanView;

  /**
   * Uses the window's decor view as the search root, so any id found anywhere in the activity's
   * window can be bound.
   */
  public CxczShareAppActivity_ViewBinding(CxczShareAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczShareAppActivity_ViewBinding(final CxczShareAppActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_share is missing or is not an ImageView; the quoted text names the field in the
    // error message.
    target.rl_share = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", ImageView.class);
    // Each clickable view is kept in its own field, because unbind must reach the same instance to
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'onClick'");
    tvShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    tvShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pengyouquan, "method 'onClick'");
    tvSharePengyouquanView = view;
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
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_share = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the view
    // no longer holds it.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvShareWeiboView.setOnClickListener(null);
    tvShareWeiboView = null;
    tvShareWechatView.setOnClickListener(null);
    tvShareWechatView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvSharePengyouquanView.setOnClickListener(null);
    tvSharePengyouquanView = null;
  }
}
