/*
 * Binds the four TextViews of a CxczServiceAdapter row holder by resource id, and unbind clears
 * them again.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczServiceAdapter.ViewHolder target;

    public CxczServiceAdapter$ViewHolder_ViewBinding(CxczServiceAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the row or the view is not a
        // TextView; the quoted field name appears in that error.
        target.tvCodeService = Utils.findRequiredViewAsType(source, R.id.tv_code_service, "field 'tvCodeService'", TextView.class);
        target.tvTitleService = Utils.findRequiredViewAsType(source, R.id.tv_title_service, "field 'tvTitleService'", TextView.class);
        target.tvDistanceService = Utils.findRequiredViewAsType(source, R.id.tv_distance_service, "field 'tvDistanceService'", TextView.class);
        target.tvStateService = Utils.findRequiredViewAsType(source, R.id.tv_state_service, "field 'tvStateService'", TextView.class);
    }

    @Override
    public void unbind() {
        CxczServiceAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call hits the guard above
        // and throws.
        this.target = null;

        target.tvCodeService = null;
        target.tvTitleService = null;
        target.tvDistanceService = null;
        target.tvStateService = null;
    }
}
