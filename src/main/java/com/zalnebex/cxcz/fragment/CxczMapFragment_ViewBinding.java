/*
 * Connects a map fragment to the views in its inflated layout and routes taps on eight of them to
 * the fragment's single onClick method. The constructor looks up every view by its resource id in
 * the source view, casts it to the type the fragment field declares, and stores it on the
 * fragment. For each clickable view it also keeps its own reference, so unbind can later detach
 * the listeners. unbind clears the fragment fields and these references, and can run only once per
 * binding.
 */
package com.zalnebex.cxcz.fragment;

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

/**
 * Each instance serves one fragment view: construct it after the layout is inflated, and call
 * unbind when that view goes away.
 */
public class CxczMapFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also records whether unbind has already
   * run.
   */
  private CxczMapFragment target;

  /**
   * Keeps the eight views that carry click listeners, so unbind can remove each listener without
   * looking the view up again.
   */
  private View navLukuangBtnView;
  private View navServerBtnView;
  private View navMoneyBtnView;
  private View navLocationBtnView;
  private View navBottomLlView;
  private View navBottomGoBtnView;
  private View ivCompassView;
  private View rlListZieView;

  /**
   * Every id used here must exist in the source hierarchy with a compatible class, or the Utils
   * lookup or cast fails with an exception that quotes the description string. The fragment is
   * therefore never left holding null for a required view.
   */
  public CxczMapFragment_ViewBinding(final CxczMapFragment target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup, cast, saved reference and listener setup, and
    // is reused for the next one.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // This description names both the field and the method because the view is used for both, and
    // it appears only in the failure message.
    view = Utils.findRequiredView(source, R.id.nav_lukuang_btn, "field 'mNavLukuangBtn' and method 'onClick'");
    target.mNavLukuangBtn = Utils.castView(view, R.id.nav_lukuang_btn, "field 'mNavLukuangBtn'", FrameLayout.class);
    // Saving the uncast View is enough, since unbind only calls setOnClickListener on it.
    navLukuangBtnView = view;
    // The listener captures the constructor's final target parameter, not the field, so setting
    // this.target to null does not cut the link. That is why unbind also removes each listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners call the same method, so onClick has to tell the source apart, for
        // example by the id of clickedView.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_server_btn, "field 'mNavServerBtn' and method 'onClick'");
    target.mNavServerBtn = Utils.castView(view, R.id.nav_server_btn, "field 'mNavServerBtn'", FrameLayout.class);
    navServerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_money_btn, "field 'mNavMoneyBtn' and method 'onClick'");
    target.mNavMoneyBtn = Utils.castView(view, R.id.nav_money_btn, "field 'mNavMoneyBtn'", FrameLayout.class);
    navMoneyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_location_btn, "field 'mNavLocationBtn' and method 'onClick'");
    target.mNavLocationBtn = Utils.castView(view, R.id.nav_location_btn, "field 'mNavLocationBtn'", ImageView.class);
    navLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_bottom_ll, "field 'mNavBottomLl' and method 'onClick'");
    target.mNavBottomLl = Utils.castView(view, R.id.nav_bottom_ll, "field 'mNavBottomLl'", LinearLayout.class);
    navBottomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three text views are bound as fields only, so taps on them reach no handler here.
    target.mNavBottomTitle = Utils.findRequiredViewAsType(source, R.id.nav_bottom_title, "field 'mNavBottomTitle'", TextView.class);
    target.mNavBottomDistance = Utils.findRequiredViewAsType(source, R.id.nav_bottom_distance, "field 'mNavBottomDistance'", TextView.class);
    target.mNavBottomAddress = Utils.findRequiredViewAsType(source, R.id.nav_bottom_address, "field 'mNavBottomAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_bottom_go_btn, "field 'mNavBottomGoBtn' and method 'onClick'");
    target.mNavBottomGoBtn = Utils.castView(view, R.id.nav_bottom_go_btn, "field 'mNavBottomGoBtn'", Button.class);
    navBottomGoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Unlike the go button beside it, this button is stored with no listener, so this binding
    // sends none of its clicks to onClick.
    target.nav_bottom_road_btn = Utils.findRequiredViewAsType(source, R.id.nav_bottom_road_btn, "field 'nav_bottom_road_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_compass, "field 'iv_compass' and method 'onClick'");
    target.iv_compass = Utils.castView(view, R.id.iv_compass, "field 'iv_compass'", ImageView.class);
    ivCompassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
    // The layout must use MapScaleView or a subclass at this id, or the cast fails while the
    // binding is built.
    target.bilichi = Utils.findRequiredViewAsType(source, R.id.bilichi, "field 'bilichi'", MapScaleView.class);
    target.rl_compass = Utils.findRequiredViewAsType(source, R.id.rl_compass, "field 'rl_compass'", RelativeLayout.class);
    target.tv_lukuang_des = Utils.findRequiredViewAsType(source, R.id.tv_lukuang_des, "field 'tv_lukuang_des'", TextView.class);
    target.tv_code_toll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tv_code_toll'", TextView.class);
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
    target.iv_lukuang_img = Utils.findRequiredViewAsType(source, R.id.iv_lukuang_img, "field 'iv_lukuang_img'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // Bound as a plain View with no class check, so any widget type at this id is accepted.
    target.view_line_second = Utils.findRequiredView(source, R.id.view_line_second, "field 'view_line_second'");
    target.rl_interest = Utils.findRequiredViewAsType(source, R.id.rl_interest, "field 'rl_interest'", RelativeLayout.class);
    // The eighth and last clickable view. It follows the same pattern as the earlier ones, and its
    // reference is kept in rlListZieView.
    view = Utils.findRequiredView(source, R.id.rl_list_zie, "field 'rl_list_zie' and method 'onClick'");
    target.rl_list_zie = Utils.castView(view, R.id.rl_list_zie, "field 'rl_list_zie'", RelativeLayout.class);
    rlListZieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining direction labels and containers are bound as fields only. Missing ids still
    // fail here, just as they do for the clickable views.
    target.tv_bottom_list_num = Utils.findRequiredViewAsType(source, R.id.tv_bottom_list_num, "field 'tv_bottom_list_num'", TextView.class);
    target.tv_up_dir = Utils.findRequiredViewAsType(source, R.id.tv_up_dir, "field 'tv_up_dir'", TextView.class);
    target.tv_up_dir_sta = Utils.findRequiredViewAsType(source, R.id.tv_up_dir_sta, "field 'tv_up_dir_sta'", TextView.class);
    target.tv_down_dir = Utils.findRequiredViewAsType(source, R.id.tv_down_dir, "field 'tv_down_dir'", TextView.class);
    target.tv_down_dir_sta = Utils.findRequiredViewAsType(source, R.id.tv_down_dir_sta, "field 'tv_down_dir_sta'", TextView.class);
    target.ll_down_dir = Utils.findRequiredViewAsType(source, R.id.ll_down_dir, "field 'll_down_dir'", LinearLayout.class);
    target.ll_up_dir = Utils.findRequiredViewAsType(source, R.id.ll_up_dir, "field 'll_up_dir'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the clearing below after the field has been
    // set to null.
    CxczMapFragment target = this.target;
    // A second call finds the field already null and throws, so calling unbind twice is treated as
    // an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a later call is refused even if the clearing
    // below fails partway.
    this.target = null;

    // Clears every field the constructor set on the fragment, so the fragment keeps no views after
    // its layout is released. Code that reads these fields afterwards gets null.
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
    target.nav_bottom_road_btn = null;
    target.iv_compass = null;
    target.ll_function = null;
    target.bilichi = null;
    target.rl_compass = null;
    target.tv_lukuang_des = null;
    target.tv_code_toll = null;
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
    target.iv_lukuang_img = null;
    target.iv_img = null;
    target.view_line_second = null;
    target.rl_interest = null;
    target.rl_list_zie = null;
    target.tv_bottom_list_num = null;
    target.tv_up_dir = null;
    target.tv_up_dir_sta = null;
    target.tv_down_dir = null;
    target.tv_down_dir_sta = null;
    target.ll_down_dir = null;
    target.ll_up_dir = null;

    // Removing each listener drops the views' references to the fragment held in the listener
    // closures. Nulling the saved View afterwards lets the binding release the views as well.
    navLukuangBtnView.setOnClickListener(null);
    navLukuangBtnView = null;
    navServerBtnView.setOnClickListener(null);
    navServerBtnView = null;
    navMoneyBtnView.setOnClickListener(null);
    navMoneyBtnView = null;
    navLocationBtnView.setOnClickListener(null);
    navLocationBtnView = null;
    navBottomLlView.setOnClickListener(null);
    navBottomLlView = null;
    navBottomGoBtnView.setOnClickListener(null);
    navBottomGoBtnView = null;
    ivCompassView.setOnClickListener(null);
    ivCompassView = null;
    rlListZieView.setOnClickListener(null);
    rlListZieView = null;
  }
}
