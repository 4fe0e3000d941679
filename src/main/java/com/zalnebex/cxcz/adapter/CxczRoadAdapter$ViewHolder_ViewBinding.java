/*
 * Binds the twenty views of a road-list row to the fields of CxczRoadAdapter.ViewHolder by
 * resource id, and clears them again. Most event kinds get three views: an icon, a count text and
 * the container that onBindViewHolder shows or hides. The lv_etc_road group has only a container
 * and a count. unbind drops the holder reference before nulling the fields, so a second call
 * throws IllegalStateException.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczRoadAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are assigned here; null once unbind has run.
   */
  private CxczRoadAdapter.ViewHolder target;

  /**
   * Every lookup is required, so the row layout must contain all twenty ids with matching view
   * types, or construction fails.
   */
  public CxczRoadAdapter$ViewHolder_ViewBinding(CxczRoadAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing.
    target.tvCodeRoad = Utils.findRequiredViewAsType(source, R.id.tv_code_road, "field 'tvCodeRoad'", TextView.class);
    target.tvTitleRoad = Utils.findRequiredViewAsType(source, R.id.tv_title_road, "field 'tvTitleRoad'", TextView.class);
    target.tvDistanceRoad = Utils.findRequiredViewAsType(source, R.id.tv_distance_road, "field 'tvDistanceRoad'", TextView.class);
    // Accident icon, count and container follow in that order; the work, shunt, congestion and
    // controls groups repeat the same pattern.
    target.ivAccidentRoad = Utils.findRequiredViewAsType(source, R.id.iv_accident_road, "field 'ivAccidentRoad'", ImageView.class);
    target.tvAccidentNumRoad = Utils.findRequiredViewAsType(source, R.id.tv_accident_num_road, "field 'tvAccidentNumRoad'", TextView.class);
    target.lvAccidentRoad = Utils.findRequiredViewAsType(source, R.id.lv_accident_road, "field 'lvAccidentRoad'", LinearLayout.class);
    target.ivWorkRoad = Utils.findRequiredViewAsType(source, R.id.iv_work_road, "field 'ivWorkRoad'", ImageView.class);
    target.tvWorkNumRoad = Utils.findRequiredViewAsType(source, R.id.tv_work_num_road, "field 'tvWorkNumRoad'", TextView.class);
    target.lvWorkRoad = Utils.findRequiredViewAsType(source, R.id.lv_work_road, "field 'lvWorkRoad'", LinearLayout.class);
    target.ivShuntRoad = Utils.findRequiredViewAsType(source, R.id.iv_shunt_road, "field 'ivShuntRoad'", ImageView.class);
    target.tvShuntNumRoad = Utils.findRequiredViewAsType(source, R.id.tv_shunt_num_road, "field 'tvShuntNumRoad'", TextView.class);
    target.lvShuntRoad = Utils.findRequiredViewAsType(source, R.id.lv_shunt_road, "field 'lvShuntRoad'", LinearLayout.class);
    // This group has no icon view, unlike the other five groups.
    target.lv_etc_road = Utils.findRequiredViewAsType(source, R.id.lv_etc_road, "field 'lv_etc_road'", LinearLayout.class);
    target.tv_etc_num_road = Utils.findRequiredViewAsType(source, R.id.tv_etc_num_road, "field 'tv_etc_num_road'", TextView.class);
    target.ivCongestionRoad = Utils.findRequiredViewAsType(source, R.id.iv_congestion_road, "field 'ivCongestionRoad'", ImageView.class);
    target.tvCongestionNumRoad = Utils.findRequiredViewAsType(source, R.id.tv_congestion_num_road, "field 'tvCongestionNumRoad'", TextView.class);
    target.lvCongestionRoad = Utils.findRequiredViewAsType(source, R.id.lv_congestion_road, "field 'lvCongestionRoad'", LinearLayout.class);
    target.ivControlsRoad = Utils.findRequiredViewAsType(source, R.id.iv_controls_road, "field 'ivControlsRoad'", ImageView.class);
    target.tvControlsNumRoad = Utils.findRequiredViewAsType(source, R.id.tv_controls_num_road, "field 'tvControlsNumRoad'", TextView.class);
    target.lvControlsRoad = Utils.findRequiredViewAsType(source, R.id.lv_controls_road, "field 'lvControlsRoad'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is read into a local and cleared before the fields are nulled, so unbind works
    // only once per binding.
    CxczRoadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the twenty fields assigned in the constructor is cleared here, so the holder keeps
    // no views after unbind.
    target.tvCodeRoad = null;
    target.tvTitleRoad = null;
    target.tvDistanceRoad = null;
    target.ivAccidentRoad = null;
    target.tvAccidentNumRoad = null;
    target.lvAccidentRoad = null;
    target.ivWorkRoad = null;
    target.tvWorkNumRoad = null;
    target.lvWorkRoad = null;
    target.ivShuntRoad = null;
    target.tvShuntNumRoad = null;
    target.lvShuntRoad = null;
    target.lv_etc_road = null;
    target.tv_etc_num_road = null;
    target.ivCongestionRoad = null;
    target.tvCongestionNumRoad = null;
    target.lvCongestionRoad = null;
    target.ivControlsRoad = null;
    target.tvControlsNumRoad = null;
    target.lvControlsRoad = null;
  }
}
