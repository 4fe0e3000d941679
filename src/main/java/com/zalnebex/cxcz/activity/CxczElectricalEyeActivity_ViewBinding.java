/*
 * Fills CxczElectricalEyeActivity's map, player panel and description fields from views in its
 * layout, and clears them again. The one-argument constructor searches the window's decor view,
 * while the two-argument form takes any root view. Every lookup is required and typed, so a
 * missing id or a wrong view class fails during binding. unbind nulls all three fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.zalnebex.cxcz.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalnebex.cxcz.R;

public class CxczElectricalEyeActivity_ViewBinding implements Unbinder {
  private CxczElectricalEyeActivity target;

  @UiThread
  public CxczElectricalEyeActivity_ViewBinding(CxczElectricalEyeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczElectricalEyeActivity_ViewBinding(CxczElectricalEyeActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rl_player_view = Utils.findRequiredViewAsType(source, R.id.rl_player_view, "field 'rl_player_view'", RelativeLayout.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczElectricalEyeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rl_player_view = null;
    target.tv_desc = null;
  }
}
