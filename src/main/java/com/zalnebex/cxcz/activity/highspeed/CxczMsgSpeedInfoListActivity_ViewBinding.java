/*
 * Connects CxczMsgSpeedInfoListActivity's listView and swipeRefreshLayout fields to views in its
 * layout. The one-argument constructor searches the activity's decor view; the two-argument form
 * searches any given root and throws if either id is missing or has the wrong view type.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgSpeedInfoListActivity_ViewBinding implements Unbinder {
    private CxczMsgSpeedInfoListActivity target;

    public CxczMsgSpeedInfoListActivity_ViewBinding(CxczMsgSpeedInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CxczMsgSpeedInfoListActivity_ViewBinding(CxczMsgSpeedInfoListActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CxczMsgSpeedInfoListActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
