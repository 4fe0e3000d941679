/*
 * Looks up the four views of a nearby-road list row by id inside the given row view and stores
 * them in the holder's fields, and unbind later sets those fields back to null. The constructor
 * does all the binding, so the holder is usable as soon as this object exists.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.WarpLinearLayout;

public class CxczNearRoadAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczNearRoadAdapter.ViewHolder target;

    public CxczNearRoadAdapter$ViewHolder_ViewBinding(CxczNearRoadAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCodeRoad = Utils.findRequiredViewAsType(source, R.id.tv_code_road, "field 'tvCodeRoad'", TextView.class);
        target.tvTitleRoad = Utils.findRequiredViewAsType(source, R.id.tv_title_road, "field 'tvTitleRoad'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.warpLinearLayout = Utils.findRequiredViewAsType(source, R.id.warpLinearLayout, "field 'warpLinearLayout'", WarpLinearLayout.class);
    }

    @Override
    public void unbind() {
        CxczNearRoadAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCodeRoad = null;
        target.tvTitleRoad = null;
        target.tv_count = null;
        target.warpLinearLayout = null;
    }
}
