/*
 * Connects RoadPop's four view fields to views found by id in an inflated layout, and later clears
 * them. The constructor looks up each view with a type check and writes it straight into the
 * target's fields. unbind nulls the same fields and may run only once per binding.
 */
package com.zalnebex.cxcz.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class RoadPop_ViewBinding implements Unbinder {
  private RoadPop target;

  public RoadPop_ViewBinding(RoadPop target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // field name is used in that error message.
    target.ivTypePwRoad = Utils.findRequiredViewAsType(source, R.id.iv_type_pw_road, "field 'ivTypePwRoad'", ImageView.class);
    target.tvTitlePwRoad = Utils.findRequiredViewAsType(source, R.id.tv_title_pw_road, "field 'tvTitlePwRoad'", TextView.class);
    target.tvContentPwRoad = Utils.findRequiredViewAsType(source, R.id.tv_content_pw_road, "field 'tvContentPwRoad'", TextView.class);
    target.tvRoadPwRoad = Utils.findRequiredViewAsType(source, R.id.tv_road_pw_road, "field 'tvRoadPwRoad'", TextView.class);
  }

  @Override
  public void unbind() {
    RoadPop target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already dropped
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypePwRoad = null;
    target.tvTitlePwRoad = null;
    target.tvContentPwRoad = null;
    target.tvRoadPwRoad = null;
  }
}
