/*
 * Binds the three views of a GoodsTypeAdapter.ViewHolder from its row layout and clears them on
 * unbind. The constructor throws if any id is missing or has the wrong type.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class GoodsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GoodsTypeAdapter.ViewHolder target;

    public GoodsTypeAdapter$ViewHolder_ViewBinding(GoodsTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", ImageView.class);
        target.tv_layout = Utils.findRequiredView(source, R.id.tv_layout, "field 'tv_layout'");
    }

    @Override
    public void unbind() {
        GoodsTypeAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv = null;
        target.tv_line = null;
        target.tv_layout = null;
    }
}
