/*
 * Connects CxczRoadDetailsNoUpDownActivity to its layout. The constructor looks up twelve views by
 * id under a root view and stores each one, type-checked, in the matching activity field; unbind
 * sets all of them back to null. The one-argument constructor uses the activity window's decor
 * view as the root, so the content view must already be set. No click listeners are attached here,
 * because the activity sets its own.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.MapContainer;

public class CxczRoadDetailsNoUpDownActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, so a second call can be detected.
   */
  private CxczRoadDetailsNoUpDownActivity target;

  @UiThread
  public CxczRoadDetailsNoUpDownActivity_ViewBinding(CxczRoadDetailsNoUpDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczRoadDetailsNoUpDownActivity_ViewBinding(CxczRoadDetailsNoUpDownActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view has another class, so a layout mismatch shows up at bind time rather than as a null
    // later.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.nestedDcrollView = Utils.findRequiredViewAsType(source, R.id.nestedDcrollView, "field 'nestedDcrollView'", NestedScrollView.class);
    target.mNavBottomTitle = Utils.findRequiredViewAsType(source, R.id.nav_bottom_title, "field 'mNavBottomTitle'", TextView.class);
    target.mNavBottomDistance = Utils.findRequiredViewAsType(source, R.id.nav_bottom_distance, "field 'mNavBottomDistance'", TextView.class);
    target.mNavBottomAddress = Utils.findRequiredViewAsType(source, R.id.nav_bottom_address, "field 'mNavBottomAddress'", TextView.class);
    target.tv_code_toll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tv_code_toll'", TextView.class);
    target.tv_lukuang_name = Utils.findRequiredViewAsType(source, R.id.tv_lukuang_name, "field 'tv_lukuang_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_lukuang_des = Utils.findRequiredViewAsType(source, R.id.tv_lukuang_des, "field 'tv_lukuang_des'", TextView.class);
    target.iv_lukuang_img = Utils.findRequiredViewAsType(source, R.id.iv_lukuang_img, "field 'iv_lukuang_img'", ImageView.class);
    target.nav_bottom_road_btn = Utils.findRequiredViewAsType(source, R.id.nav_bottom_road_btn, "field 'nav_bottom_road_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczRoadDetailsNoUpDownActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views through its fields.
    target.mMapView = null;
    target.mapContainer = null;
    target.nestedDcrollView = null;
    target.mNavBottomTitle = null;
    target.mNavBottomDistance = null;
    target.mNavBottomAddress = null;
    target.tv_code_toll = null;
    target.tv_lukuang_name = null;
    target.tv_time = null;
    target.tv_lukuang_des = null;
    target.iv_lukuang_img = null;
    target.nav_bottom_road_btn = null;
  }
}
