/*
 * Binds the fragment's list and refresh layout fields to views in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.zalnebex.cxcz.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class NewsTotalListFragment_ViewBinding implements Unbinder {
    private NewsTotalListFragment target;

    @UiThread
    public NewsTotalListFragment_ViewBinding(NewsTotalListFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsTotalListFragment target = this.target;
        // Target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
