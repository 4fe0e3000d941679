/*
 * Binds the activity's recycler view, progress bar and emptyDataRl overlay to the views found by
 * id under a root view, and clears them again on unbind(). The single-argument constructor
 * searches the whole window. unbind() throws IllegalStateException if called a second time,
 * because the first call drops the target.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSearchResultByTypeActivity_ViewBinding implements Unbinder {
    private CxczSearchResultByTypeActivity target;

    public CxczSearchResultByTypeActivity_ViewBinding(CxczSearchResultByTypeActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CxczSearchResultByTypeActivity_ViewBinding(CxczSearchResultByTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the expected class, so
        // binding fails as soon as a view is absent.
        target.search_recycleView = Utils.findRequiredViewAsType(source, R.id.search_recycleView, "field 'search_recycleView'", RecyclerView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.emptyDataRl = Utils.findRequiredViewAsType(source, R.id.emptyDataRl, "field 'emptyDataRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CxczSearchResultByTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first is what makes a repeated unbind() hit the exception above rather
        // than clearing the fields again.
        this.target = null;

        target.search_recycleView = null;
        target.progressbar = null;
        target.emptyDataRl = null;
    }
}
