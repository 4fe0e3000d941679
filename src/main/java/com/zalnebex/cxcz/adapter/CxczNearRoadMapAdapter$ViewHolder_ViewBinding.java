/*
 * Looks up the ten views of a road-condition row by id inside the given row view and assigns them
 * to the matching ViewHolder fields, and unbind sets the same ten fields back to null. Each lookup
 * names the field it fills, so a missing id is reported against that field.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczNearRoadMapAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczNearRoadMapAdapter.ViewHolder target;

    /**
     * All ten ids must exist under source with the listed view types, because each lookup is a
     * required one.
     */
    public CxczNearRoadMapAdapter$ViewHolder_ViewBinding(CxczNearRoadMapAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ll_lukuang_info = Utils.findRequiredViewAsType(source, R.id.ll_lukuang_info, "field 'll_lukuang_info'", LinearLayout.class);
        target.iv_lukuang_img = Utils.findRequiredViewAsType(source, R.id.iv_lukuang_img, "field 'iv_lukuang_img'", ImageView.class);
        target.tv_lukuang_name = Utils.findRequiredViewAsType(source, R.id.tv_lukuang_name, "field 'tv_lukuang_name'", TextView.class);
        target.tv_lukuang_des = Utils.findRequiredViewAsType(source, R.id.tv_lukuang_des, "field 'tv_lukuang_des'", TextView.class);
        target.tv_code_toll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tv_code_toll'", TextView.class);
        target.nav_bottom_title = Utils.findRequiredViewAsType(source, R.id.nav_bottom_title, "field 'nav_bottom_title'", TextView.class);
        target.nav_bottom_distance = Utils.findRequiredViewAsType(source, R.id.nav_bottom_distance, "field 'nav_bottom_distance'", TextView.class);
        target.nav_bottom_address = Utils.findRequiredViewAsType(source, R.id.nav_bottom_address, "field 'nav_bottom_address'", TextView.class);
        target.ll_highway_detail = Utils.findRequiredViewAsType(source, R.id.ll_highway_detail, "field 'll_highway_detail'", LinearLayout.class);
        target.nav_bottom_road_btn = Utils.findRequiredViewAsType(source, R.id.nav_bottom_road_btn, "field 'nav_bottom_road_btn'", Button.class);
    }

    @Override
    public void unbind() {
        CxczNearRoadMapAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row's views, which leaves the
        // holder unusable until it is bound again.
        target.ll_lukuang_info = null;
        target.iv_lukuang_img = null;
        target.tv_lukuang_name = null;
        target.tv_lukuang_des = null;
        target.tv_code_toll = null;
        target.nav_bottom_title = null;
        target.nav_bottom_distance = null;
        target.nav_bottom_address = null;
        target.ll_highway_detail = null;
        target.nav_bottom_road_btn = null;
    }
}
