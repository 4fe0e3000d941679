/*
 * Binds the fragment's four views by id and clears them again. The constructor looks up each
 * required view in the source view, casts it, and stores it in the fragment's non-private fields.
 * unbind nulls those fields, which the fragment's null checks rely on. It also drops the target,
 * so a second call throws IllegalStateException.
 */
package com.zalnebex.cxcz.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczFocusTollFragment_ViewBinding implements Unbinder {
    private CxczFocusTollFragment target;

    public CxczFocusTollFragment_ViewBinding(CxczFocusTollFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or has
        // the wrong type.
        target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_null_toll, "field 'tv_null_toll'", TextView.class);
        target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
        target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CxczFocusTollFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any repeated unbind fails at the check above.
        this.target = null;

        target.tv_null_toll = null;
        target.rvToll = null;
        target.refreshToll = null;
        target.progressbar = null;
    }
}
