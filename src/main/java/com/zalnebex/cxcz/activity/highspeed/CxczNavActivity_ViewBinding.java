/*
 * Butterknife view binding for the navigation activity. The constructor looks up a map view, the
 * start and end address texts, two bottom layouts, a weather card with its close icon, and the
 * weather text views, and stores each in the activity's field. The back button, the start button
 * and the address area all forward clicks to the single onViewClicked method. Those three views
 * are kept here so unbind can detach their listeners after it clears the activity's fields.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalnebex.cxcz.R;

public class CxczNavActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private CxczNavActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners. nav_address_ll has no
   * activity field and is reached through navAddressLlView alone.
   */
  private View navBackBtnView;
  private View navStartBtnView;
  private View navAddressLlView;

  public CxczNavActivity_ViewBinding(CxczNavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczNavActivity_ViewBinding(final CxczNavActivity target, View source) {
    this.target = target;

    View view;
    target.mNavMapView = Utils.findRequiredViewAsType(source, R.id.navMapView, "field 'mNavMapView'", MapView.class);
    // findRequiredView fails with the given description if the id is absent, and castView checks
    // the view's type separately, so the same view can serve as a typed field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.nav_back_btn, "field 'mNavBackBtn' and method 'onViewClicked'");
    target.mNavBackBtn = Utils.castView(view, R.id.nav_back_btn, "field 'mNavBackBtn'", ImageView.class);
    navBackBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. onViewClicked receives the clicked view, so it must tell the three sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navStartBtn, "field 'mNavStartBtn' and method 'onViewClicked'");
    target.mNavStartBtn = Utils.castView(view, R.id.navStartBtn, "field 'mNavStartBtn'", TextView.class);
    navStartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_address_start = Utils.findRequiredViewAsType(source, R.id.tv_address_start, "field 'tv_address_start'", TextView.class);
    target.tv_address_end = Utils.findRequiredViewAsType(source, R.id.tv_address_end, "field 'tv_address_end'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.rl_bottom_solution = Utils.findRequiredViewAsType(source, R.id.rl_bottom_solution, "field 'rl_bottom_solution'", RelativeLayout.class);
    target.nav_bottom_wether_str = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_str, "field 'nav_bottom_wether_str'", TextView.class);
    target.nav_bottom_wether_temp = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_temp, "field 'nav_bottom_wether_temp'", TextView.class);
    target.nav_bottom_wether_road_temp = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_road_temp, "field 'nav_bottom_wether_road_temp'", TextView.class);
    target.nav_bottom_wether_wind_speed = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_wind_speed, "field 'nav_bottom_wether_wind_speed'", TextView.class);
    target.nav_bottom_wether_wind_director = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_wind_director, "field 'nav_bottom_wether_wind_director'", TextView.class);
    target.nav_bottom_wether_humidity = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_humidity, "field 'nav_bottom_wether_humidity'", TextView.class);
    target.nav_bottom_wether_visibility = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_visibility, "field 'nav_bottom_wether_visibility'", TextView.class);
    target.nav_bottom_wether_card_close = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_card_close, "field 'nav_bottom_wether_card_close'", ImageView.class);
    target.nav_bottom_wether_card = Utils.findRequiredViewAsType(source, R.id.nav_bottom_wether_card, "field 'nav_bottom_wether_card'", ImageView.class);
    // This view is looked up only for its click listener, so no field of the activity refers to
    // it.
    view = Utils.findRequiredView(source, R.id.nav_address_ll, "method 'onViewClicked'");
    navAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczNavActivity target = this.target;
    // Throws on a repeated call, so unbind must be called exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavMapView = null;
    target.mNavBackBtn = null;
    target.mNavStartBtn = null;
    target.tv_address_start = null;
    target.tv_address_end = null;
    target.ll_bottom = null;
    target.rl_bottom_solution = null;
    target.nav_bottom_wether_str = null;
    target.nav_bottom_wether_temp = null;
    target.nav_bottom_wether_road_temp = null;
    target.nav_bottom_wether_wind_speed = null;
    target.nav_bottom_wether_wind_director = null;
    target.nav_bottom_wether_humidity = null;
    target.nav_bottom_wether_visibility = null;
    target.nav_bottom_wether_card_close = null;
    target.nav_bottom_wether_card = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // anonymous classes that refer to the activity.
    navBackBtnView.setOnClickListener(null);
    navBackBtnView = null;
    navStartBtnView.setOnClickListener(null);
    navStartBtnView = null;
    navAddressLlView.setOnClickListener(null);
    navAddressLlView = null;
  }
}
