/*
 * Binds and releases the four child views of one horizontal service row. The constructor looks up
 * each id under the row view and stores it in the holder's public fields. unbind clears those
 * fields and the target reference.
 */
package com.zalnebex.cxcz.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class LayoutServiceHorizonScrollView$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LayoutServiceHorizonScrollView.ListAdapter.ViewHolder target;

    public LayoutServiceHorizonScrollView$ListAdapter$ViewHolder_ViewBinding(LayoutServiceHorizonScrollView.ListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing from the row or the view is
        // not of the given class. The quoted field name is used in that error message.
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    }

    public void unbind() {
        LayoutServiceHorizonScrollView.ListAdapter.ViewHolder target = this.target;
        // Clearing target first makes unbind a one-time call, so a second call throws instead of
        // running quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_logo = null;
        target.tv_title = null;
        target.tv_content = null;
        target.iv_close = null;
    }
}
