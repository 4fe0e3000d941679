/*
 * Binds the title and description TextViews of one search-result row holder to the views with
 * those ids inside the row view. unbind() nulls both fields and drops the target, so a second
 * unbind() throws IllegalStateException.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSearchResultByTypeActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczSearchResultByTypeActivity.ListAdapter.ViewHolder target;

    public CxczSearchResultByTypeActivity$ListAdapter$ViewHolder_ViewBinding(CxczSearchResultByTypeActivity.ListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the row or is not a TextView.
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CxczSearchResultByTypeActivity.ListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_desc = null;
        target.tv_title = null;
    }
}
