/*
 * Connects CxczOrderCommonDetailActivity to its layout for ButterKnife. The constructor finds each
 * required view in source, casts it and stores it in the activity's package-private fields, then
 * wires the three click targets to the activity's single onClick. unbind reverses both steps,
 * leaving the activity's view fields null.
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

public class CxczOrderCommonDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CxczOrderCommonDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners; bt_right_0 and bt_right_1 are also stored
   * in the activity, but iv_back is not.
   */
  private View viewBtRight1;
  private View viewBtRight0;
  private View viewIvBack;

  @UiThread
  public CxczOrderCommonDetailActivity_ViewBinding(CxczOrderCommonDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczOrderCommonDetailActivity_ViewBinding(final CxczOrderCommonDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or has another type, naming the field
    // in the message.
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
    // Click targets are first found as plain views and then cast, because the same view serves as
    // both a field and a listener source.
    view = Utils.findRequiredView(source, R.id.bt_right_1, "field 'bt_right_1' and method 'onClick'");
    target.bt_right_1 = Utils.castView(view, R.id.bt_right_1, "field 'bt_right_1'", Button.class);
    viewBtRight1 = view;
    // DebouncingOnClickListener ignores a click that closely follows another, then forwards to the
    // activity's onClick, which switches on the view id.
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
    // iv_back has no field in the activity; only its click is bound.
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
    CxczOrderCommonDetailActivity target = this.target;
    // A second call throws, because the first call cleared target.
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

    // The listeners are removed so the views no longer reach the activity through these anonymous
    // listeners.
    viewBtRight1.setOnClickListener(null);
    viewBtRight1 = null;
    viewBtRight0.setOnClickListener(null);
    viewBtRight0 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
