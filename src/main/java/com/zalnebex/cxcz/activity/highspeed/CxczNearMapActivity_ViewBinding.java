/*
 * Connects the views of CxczNearMapActivity's layout to its fields by id and routes clicks on
 * seven of them to the activity's onClick. The constructor does all lookups at once; a missing id
 * or a view of the wrong type throws and leaves the binding incomplete. The seven clickable views
 * are also kept in this object so unbind can detach their listeners after nulling the activity's
 * fields. unbind may be called only once per binding.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.MapScaleView;

public class CxczNearMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CxczNearMapActivity target;

  /**
   * References to the views that get click listeners, held only so unbind can remove those
   * listeners; the activity's own fields point at the same views.
   */
  private View lukuangBtnView;
  private View serverBtnView;
  private View moneyBtnView;
  private View locationBtnView;
  private View bottomLlView;
  private View bottomGoBtnView;
  private View compassView;

  @UiThread
  public CxczNearMapActivity_ViewBinding(CxczNearMapActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczNearMapActivity_ViewBinding(final CxczNearMapActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, saved in its own
    // field, then given a listener.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The description string names the field and the method and appears in the exception message
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.nav_lukuang_btn, "field 'mNavLukuangBtn' and method 'onClick'");
    target.mNavLukuangBtn = Utils.castView(view, R.id.nav_lukuang_btn, "field 'mNavLukuangBtn'", FrameLayout.class);
    lukuangBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has handled,
    // so rapid taps reach onClick once; the clicked view is passed on so onClick can tell the
    // seven apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as nav_lukuang_btn, and the same single onClick receives this button's clicks.
    view = Utils.findRequiredView(source, R.id.nav_server_btn, "field 'mNavServerBtn' and method 'onClick'");
    target.mNavServerBtn = Utils.castView(view, R.id.nav_server_btn, "field 'mNavServerBtn'", FrameLayout.class);
    serverBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_money_btn, "field 'mNavMoneyBtn' and method 'onClick'");
    target.mNavMoneyBtn = Utils.castView(view, R.id.nav_money_btn, "field 'mNavMoneyBtn'", FrameLayout.class);
    moneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_location_btn, "field 'mNavLocationBtn' and method 'onClick'");
    // Cast to ImageView, unlike the FrameLayout buttons above; if the layout changes this view's
    // type, the cast throws here.
    target.mNavLocationBtn = Utils.castView(view, R.id.nav_location_btn, "field 'mNavLocationBtn'", ImageView.class);
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom LinearLayout itself receives clicks, separately from nav_bottom_go_btn bound
    // below.
    view = Utils.findRequiredView(source, R.id.nav_bottom_ll, "field 'mNavBottomLl' and method 'onClick'");
    target.mNavBottomLl = Utils.castView(view, R.id.nav_bottom_ll, "field 'mNavBottomLl'", LinearLayout.class);
    bottomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three text views get no listener, so unbind only has to null their fields.
    target.mNavBottomTitle = Utils.findRequiredViewAsType(source, R.id.nav_bottom_title, "field 'mNavBottomTitle'", TextView.class);
    target.mNavBottomDistance = Utils.findRequiredViewAsType(source, R.id.nav_bottom_distance, "field 'mNavBottomDistance'", TextView.class);
    target.mNavBottomAddress = Utils.findRequiredViewAsType(source, R.id.nav_bottom_address, "field 'mNavBottomAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_bottom_go_btn, "field 'mNavBottomGoBtn' and method 'onClick'");
    target.mNavBottomGoBtn = Utils.castView(view, R.id.nav_bottom_go_btn, "field 'mNavBottomGoBtn'", Button.class);
    bottomGoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The compass ImageView is clickable, while its RelativeLayout rl_compass is bound below
    // without a listener.
    view = Utils.findRequiredView(source, R.id.iv_compass, "field 'iv_compass' and method 'onClick'");
    target.iv_compass = Utils.castView(view, R.id.iv_compass, "field 'iv_compass'", ImageView.class);
    compassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are lookups only; each still throws if its id is missing or its view has the wrong
    // type.
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    // bilichi must be a MapScaleView, the app's own view class, or the cast fails.
    target.bilichi = Utils.findRequiredViewAsType(source, R.id.bilichi, "field 'bilichi'", MapScaleView.class);
    target.rl_compass = Utils.findRequiredViewAsType(source, R.id.rl_compass, "field 'rl_compass'", RelativeLayout.class);
    target.tv_lukuang_des = Utils.findRequiredViewAsType(source, R.id.tv_lukuang_des, "field 'tv_lukuang_des'", TextView.class);
    target.tv_code_toll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tv_code_toll'", TextView.class);
    target.nav_bottom_road_btn = Utils.findRequiredViewAsType(source, R.id.nav_bottom_road_btn, "field 'nav_bottom_road_btn'", Button.class);
    target.ll_bottom_function = Utils.findRequiredViewAsType(source, R.id.ll_bottom_function, "field 'll_bottom_function'", LinearLayout.class);
    target.ll_toll_des = Utils.findRequiredViewAsType(source, R.id.ll_toll_des, "field 'll_toll_des'", LinearLayout.class);
    target.ll_toll_reason = Utils.findRequiredViewAsType(source, R.id.ll_toll_reason, "field 'll_toll_reason'", LinearLayout.class);
    target.ll_toll_reason_1 = Utils.findRequiredViewAsType(source, R.id.ll_toll_reason_1, "field 'll_toll_reason_1'", LinearLayout.class);
    target.ll_toll_reason_2 = Utils.findRequiredViewAsType(source, R.id.ll_toll_reason_2, "field 'll_toll_reason_2'", LinearLayout.class);
    target.tv_toll_reason_1 = Utils.findRequiredViewAsType(source, R.id.tv_toll_reason_1, "field 'tv_toll_reason_1'", TextView.class);
    target.tv_toll_reason_2 = Utils.findRequiredViewAsType(source, R.id.tv_toll_reason_2, "field 'tv_toll_reason_2'", TextView.class);
    target.iv_toll_reason_more = Utils.findRequiredViewAsType(source, R.id.iv_toll_reason_more, "field 'iv_toll_reason_more'", ImageView.class);
    target.iv_toll_pay_wechat = Utils.findRequiredViewAsType(source, R.id.iv_toll_pay_wechat, "field 'iv_toll_pay_wechat'", ImageView.class);
    target.iv_toll_pay_ali = Utils.findRequiredViewAsType(source, R.id.iv_toll_pay_ali, "field 'iv_toll_pay_ali'", ImageView.class);
    target.ll_lukuang_info = Utils.findRequiredViewAsType(source, R.id.ll_lukuang_info, "field 'll_lukuang_info'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_lukuang_img = Utils.findRequiredViewAsType(source, R.id.iv_lukuang_img, "field 'iv_lukuang_img'", ImageView.class);
    // Bound as a plain View, so no cast is made and any view type works for this id.
    target.view_line_second = Utils.findRequiredView(source, R.id.view_line_second, "field 'view_line_second'");
    target.tv_up_dir = Utils.findRequiredViewAsType(source, R.id.tv_up_dir, "field 'tv_up_dir'", TextView.class);
    target.tv_up_dir_sta = Utils.findRequiredViewAsType(source, R.id.tv_up_dir_sta, "field 'tv_up_dir_sta'", TextView.class);
    target.tv_down_dir = Utils.findRequiredViewAsType(source, R.id.tv_down_dir, "field 'tv_down_dir'", TextView.class);
    target.tv_down_dir_sta = Utils.findRequiredViewAsType(source, R.id.tv_down_dir_sta, "field 'tv_down_dir_sta'", TextView.class);
    target.ll_down_dir = Utils.findRequiredViewAsType(source, R.id.ll_down_dir, "field 'll_down_dir'", LinearLayout.class);
    target.ll_up_dir = Utils.findRequiredViewAsType(source, R.id.ll_up_dir, "field 'll_up_dir'", LinearLayout.class);
  }

  /**
   * Nulls every field the constructor set and detaches the seven listeners, so those views no
   * longer reach the activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    CxczNearMapActivity target = this.target;
    // Checked before anything is cleared, so a repeated call fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; any field added to the constructor needs a
    // matching line here.
    target.mMapView = null;
    target.mNavLukuangBtn = null;
    target.mNavServerBtn = null;
    target.mNavMoneyBtn = null;
    target.mNavLocationBtn = null;
    target.mNavBottomLl = null;
    target.mNavBottomTitle = null;
    target.mNavBottomDistance = null;
    target.mNavBottomAddress = null;
    target.mNavBottomGoBtn = null;
    target.iv_compass = null;
    target.ll_function = null;
    target.bilichi = null;
    target.rl_compass = null;
    target.tv_lukuang_des = null;
    target.tv_code_toll = null;
    target.nav_bottom_road_btn = null;
    target.ll_bottom_function = null;
    target.ll_toll_des = null;
    target.ll_toll_reason = null;
    target.ll_toll_reason_1 = null;
    target.ll_toll_reason_2 = null;
    target.tv_toll_reason_1 = null;
    target.tv_toll_reason_2 = null;
    target.iv_toll_reason_more = null;
    target.iv_toll_pay_wechat = null;
    target.iv_toll_pay_ali = null;
    target.ll_lukuang_info = null;
    target.iv_img = null;
    target.iv_lukuang_img = null;
    target.view_line_second = null;
    target.tv_up_dir = null;
    target.tv_up_dir_sta = null;
    target.tv_down_dir = null;
    target.tv_down_dir_sta = null;
    target.ll_down_dir = null;
    target.ll_up_dir = null;

    // Each listener is removed before its saved reference is dropped; these fields are not
    // null-checked, so unbind relies on the constructor having finished.
    lukuangBtnView.setOnClickListener(null);
    lukuangBtnView = null;
    serverBtnView.setOnClickListener(null);
    serverBtnView = null;
    moneyBtnView.setOnClickListener(null);
    moneyBtnView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
    bottomLlView.setOnClickListener(null);
    bottomLlView = null;
    bottomGoBtnView.setOnClickListener(null);
    bottomGoBtnView = null;
    compassView.setOnClickListener(null);
    compassView = null;
  }
}
