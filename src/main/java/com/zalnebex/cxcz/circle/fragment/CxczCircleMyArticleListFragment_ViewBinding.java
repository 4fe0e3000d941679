/*
 * Generated ButterKnife binding for the article list fragment: the constructor looks up four views
 * in the inflated layout by id and assigns them to the fragment's fields, and unbind clears those
 * fields. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczCircleMyArticleListFragment_ViewBinding implements Unbinder {
    private CxczCircleMyArticleListFragment target;

    public CxczCircleMyArticleListFragment_ViewBinding(CxczCircleMyArticleListFragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", TwinklingRefreshLayout.class);
        target.tv_null = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tv_null'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CxczCircleMyArticleListFragment target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.refresh_layout = null;
        target.tv_null = null;
        target.progressbar = null;
    }
}
