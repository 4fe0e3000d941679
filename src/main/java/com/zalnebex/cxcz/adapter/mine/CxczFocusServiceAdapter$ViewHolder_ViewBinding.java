/*
 * Binds the five views of a followed-service-area row holder to the views found by id in the row:
 * four text views and the tv_nav image. On unbind it clears them again, so the holder stops
 * referring to those views.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczFocusServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczFocusServiceAdapter.ViewHolder target;

    public CxczFocusServiceAdapter$ViewHolder_ViewBinding(CxczFocusServiceAdapter.ViewHolder target,
                                                          View source) {
        this.target = target;
        target.tvCodeService = Utils.findRequiredViewAsType(source,
                R.id.tv_code_service, "field 'tvCodeService'", TextView.class);
        target.tvTitleService = Utils.findRequiredViewAsType(source,
                R.id.tv_title_service, "field 'tvTitleService'", TextView.class);
        target.tvDistanceService = Utils.findRequiredViewAsType(source,
                R.id.tv_distance_service, "field 'tvDistanceService'", TextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(source,
                R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        // The layout must use an ImageView or a subclass under tv_nav, or this lookup throws.
        target.tv_nav = Utils.findRequiredViewAsType(source,
                R.id.tv_nav, "field 'tv_nav'", ImageView.class);
    }

    @Override
    public void unbind() {
        CxczFocusServiceAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCodeService = null;
        target.tvTitleService = null;
        target.tvDistanceService = null;
        target.tv_sub_title = null;
        target.tv_nav = null;
    }
}
