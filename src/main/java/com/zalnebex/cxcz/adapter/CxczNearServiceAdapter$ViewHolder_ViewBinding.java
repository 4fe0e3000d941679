/*
 * Shows nearby service areas as RecyclerView rows by wiring the fields of
 * CxczNearServiceAdapter.ViewHolder to their views. The constructor runs once per holder and looks
 * up each required view in the inflated row by resource id. unbind nulls the same fields so the
 * row views are no longer held. A second unbind throws because target is already null.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczNearServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled in; it is set in the constructor and set to null by the first
     * unbind, and that null is what marks the binding as cleared.
     */
    private CxczNearServiceAdapter.ViewHolder target;

    @UiThread
    public CxczNearServiceAdapter$ViewHolder_ViewBinding(CxczNearServiceAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws, naming the field from the description string, when the id
        // is missing from the layout or the view has another type. The row layout must therefore
        // contain every id listed here.
        viewHolder.tvCodeService = Utils.findRequiredViewAsType(view, R.id.tv_code_service, "field 'tvCodeService'", TextView.class);
        viewHolder.tvTitleService = Utils.findRequiredViewAsType(view, R.id.tv_title_service, "field 'tvTitleService'", TextView.class);
        viewHolder.tvDistanceService = Utils.findRequiredViewAsType(view, R.id.tv_distance_service, "field 'tvDistanceService'", TextView.class);
        viewHolder.tv_sub_title = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        // The view with id tv_nav must be an ImageView in the layout, or this lookup throws.
        viewHolder.tv_nav = Utils.findRequiredViewAsType(view, R.id.tv_nav, "field 'tv_nav'", ImageView.class);
        viewHolder.tv_dirname = Utils.findRequiredViewAsType(view, R.id.tv_dirname, "field 'tv_dirname'", TextView.class);
        // view_line only has to exist, because any View type is accepted here.
        viewHolder.view_line = Utils.findRequiredView(view, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CxczNearServiceAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target is cleared before the fields, so any later call finds null and reaches the
            // exception below.
            this.target = null;
            viewHolder.tvCodeService = null;
            viewHolder.tvTitleService = null;
            viewHolder.tvDistanceService = null;
            viewHolder.tv_sub_title = null;
            viewHolder.tv_nav = null;
            viewHolder.tv_dirname = null;
            viewHolder.view_line = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
