/*
 * Binds the five views of a followed-road row holder to the views found by id in the row, and
 * clears them on unbind. These are three text views, the tv_nav image and the wrapping tag
 * container.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.WarpLinearLayout;

public class CxczFocusRoadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczFocusRoadAdapter.ViewHolder target;

    public CxczFocusRoadAdapter$ViewHolder_ViewBinding(CxczFocusRoadAdapter.ViewHolder target,
                                                       View source) {
        this.target = target;
        target.tvCodeRoad = Utils.findRequiredViewAsType(source,
                R.id.tv_code_road, "field 'tvCodeRoad'", TextView.class);
        target.tvTitleRoad = Utils.findRequiredViewAsType(source,
                R.id.tv_title_road, "field 'tvTitleRoad'", TextView.class);
        // The tag container must be a WarpLinearLayout in the layout, because the type check here
        // rejects any other class.
        target.warpLinearLayout = Utils.findRequiredViewAsType(source,
                R.id.warpLinearLayout, "field 'warpLinearLayout'", WarpLinearLayout.class);
        target.tv_nav = Utils.findRequiredViewAsType(source,
                R.id.tv_nav, "field 'tv_nav'", ImageView.class);
        target.tv_road_condition_num = Utils.findRequiredViewAsType(source,
                R.id.tv_road_condition_num, "field 'tv_road_condition_num'", TextView.class);
    }

    @Override
    public void unbind() {
        CxczFocusRoadAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCodeRoad = null;
        target.tvTitleRoad = null;
        target.warpLinearLayout = null;
        target.tv_nav = null;
        target.tv_road_condition_num = null;
    }
}
