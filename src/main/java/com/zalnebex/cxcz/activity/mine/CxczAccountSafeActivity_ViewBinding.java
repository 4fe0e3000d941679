/*
 * Connects CxczAccountSafeActivity's fields and click handling to its layout when
 * ButterKnife.bind(this) runs. The constructor looks up each required view by id, assigns the four
 * TextView fields, and routes clicks on those four views and on the ll_pwd_pay row to the
 * activity's onClick. It keeps its own references to the clickable views so that unbind can detach
 * their listeners and clear both those references and the activity fields.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczAccountSafeActivity_ViewBinding implements Unbinder {
  private CxczAccountSafeActivity target;

  private View tvInfoNumView;
  private View tvPwdManagerView;
  private View tvQqBindView;
  private View tvWechatBindView;
  private View llPwdPayView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be inflated into
   * the window or the required lookups fail.
   */
  public CxczAccountSafeActivity_ViewBinding(CxczAccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczAccountSafeActivity_ViewBinding(final CxczAccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_info_num, "field 'tv_info_num' and method 'onClick'");
    target.tv_info_num = Utils.castView(view, R.id.tv_info_num, "field 'tv_info_num'", TextView.class);
    tvInfoNumView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens one screen or starts one authorisation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_manager, "field 'tv_pwd_manager' and method 'onClick'");
    target.tv_pwd_manager = Utils.castView(view, R.id.tv_pwd_manager, "field 'tv_pwd_manager'", TextView.class);
    tvPwdManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_bind, "field 'tv_qq_bind' and method 'onClick'");
    target.tv_qq_bind = Utils.castView(view, R.id.tv_qq_bind, "field 'tv_qq_bind'", TextView.class);
    tvQqBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_bind, "field 'tv_wechat_bind' and method 'onClick'");
    target.tv_wechat_bind = Utils.castView(view, R.id.tv_wechat_bind, "field 'tv_wechat_bind'", TextView.class);
    tvWechatBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay-password row has no field, only a click route, so its only reference is
    // llPwdPayView.
    view = Utils.findRequiredView(source, R.id.ll_pwd_pay, "method 'onClick'");
    llPwdPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczAccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info_num = null;
    target.tv_pwd_manager = null;
    target.tv_qq_bind = null;
    target.tv_wechat_bind = null;

    tvInfoNumView.setOnClickListener(null);
    tvInfoNumView = null;
    tvPwdManagerView.setOnClickListener(null);
    tvPwdManagerView = null;
    tvQqBindView.setOnClickListener(null);
    tvQqBindView = null;
    tvWechatBindView.setOnClickListener(null);
    tvWechatBindView = null;
    llPwdPayView.setOnClickListener(null);
    llPwdPayView = null;
  }
}
