/*
 * Fills CxczHighRoadTollListFragment's listView and swipeRefreshLayout from the inflated layout
 * and nulls them on unbind; the fragment's initViews relies on both being set first.
 */
package com.zalnebex.cxcz.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.VpSwipeRefreshLayout;

public class CxczHighRoadTollListFragment_ViewBinding implements Unbinder {
    private CxczHighRoadTollListFragment target;

    public CxczHighRoadTollListFragment_ViewBinding(CxczHighRoadTollListFragment target, View source) {
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VpSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CxczHighRoadTollListFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
