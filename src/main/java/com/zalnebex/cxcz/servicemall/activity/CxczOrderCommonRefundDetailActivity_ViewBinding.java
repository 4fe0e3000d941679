/*
 * Connects CxczOrderCommonRefundDetailActivity to its layout. The constructor looks up each
 * annotated view by id, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's onClick. unbind reverses this exactly once, nulling the fields and
 * listeners.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderCommonRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CxczOrderCommonRefundDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it attached.
   */
  private View viewBtRight1;

  private View viewBtRight0;

  private View viewIvBack;

  @UiThread
  public CxczOrderCommonRefundDetailActivity_ViewBinding(
      CxczOrderCommonRefundDetailActivity target) {
    // With no source view given, views are searched from the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczOrderCommonRefundDetailActivity_ViewBinding(
      final CxczOrderCommonRefundDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type. The quoted
    // text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_des = Utils.findRequiredViewAsType(source, R.id.tv_status_des, "field 'tv_status_des'", TextView.class);
    target.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tv_time_countdown'", TextView.class);
    target.rl_button = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'rl_button'", RelativeLayout.class);
    // For clickable fields, the view is fetched once, then cast for the field and given a
    // listener. The same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_right_1, "field 'bt_right_1' and method 'onClick'");
    target.bt_right_1 = Utils.castView(view, R.id.bt_right_1, "field 'bt_right_1'", Button.class);
    viewBtRight1 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_right_0, "field 'bt_right_0' and method 'onClick'");
    target.bt_right_0 = Utils.castView(view, R.id.bt_right_0, "field 'bt_right_0'", Button.class);
    viewBtRight0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The back icon has a listener but no field, so only the listener is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczOrderCommonRefundDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of silently clearing already-null bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recycler_view = null;
    target.tv_total_money = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_location = null;
    target.tv_status = null;
    target.tv_status_des = null;
    target.tv_time_countdown = null;
    target.rl_button = null;
    target.bt_right_1 = null;
    target.bt_right_0 = null;
    target.ll_content = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the forwarding callbacks.
    viewBtRight1.setOnClickListener(null);
    viewBtRight1 = null;
    viewBtRight0.setOnClickListener(null);
    viewBtRight0 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
