/*
 * Wires the pay activity's two text views and two payment rows to their layout ids. Clicks on the
 * Alipay row, the WeChat row and the finish button go to the activity's onClick through debouncing
 * listeners. The clicked views are kept here so unbind can detach their listeners. unbind nulls
 * the bound fields and throws IllegalStateException if called twice.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderPayActivity_ViewBinding implements Unbinder {
  private CxczOrderPayActivity target;

  private View llAliView;

  private View llWechatView;

  /**
   * The activity has no field for bt_finish, so this reference is unbind's only way to remove that
   * listener.
   */
  private View btFinishView;

  @UiThread
  public CxczOrderPayActivity_ViewBinding(CxczOrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczOrderPayActivity_ViewBinding(final CxczOrderPayActivity target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tv_time_countdown'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent from source, so a layout without ll_ali fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'll_ali' and method 'onClick'");
    target.ll_ali = Utils.castView(view, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    llAliView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread's next turn, so a quick
    // double tap does not toggle a row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczOrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_time_countdown = null;
    target.ll_ali = null;
    target.ll_wechat = null;

    // Removing the listeners releases the anonymous listeners that capture the target.
    llAliView.setOnClickListener(null);
    llAliView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
