/*
 * Binder that looks up this list screen's ListView and TwinklingRefreshLayout by id, stores them
 * in the activity's fields, and clears them on unbind.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgActivityListActivity_ViewBinding implements Unbinder {
    private CxczMsgActivityListActivity target;

    public CxczMsgActivityListActivity_ViewBinding(CxczMsgActivityListActivity target) {
        // Without a given root, views are searched from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CxczMsgActivityListActivity_ViewBinding(CxczMsgActivityListActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CxczMsgActivityListActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
