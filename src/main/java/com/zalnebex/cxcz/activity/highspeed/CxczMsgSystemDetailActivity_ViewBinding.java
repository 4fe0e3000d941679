/*
 * Connects CxczMsgSystemDetailActivity's title, time, content and image fields to views with
 * matching ids. The one-argument constructor searches the activity's decor view, and the
 * two-argument form searches any root given. Each lookup throws if its id is missing or has the
 * wrong view type. unbind nulls all four fields.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczMsgSystemDetailActivity_ViewBinding implements Unbinder {
    private CxczMsgSystemDetailActivity target;

    public CxczMsgSystemDetailActivity_ViewBinding(CxczMsgSystemDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CxczMsgSystemDetailActivity_ViewBinding(CxczMsgSystemDetailActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    }

    @Override
    public void unbind() {
        CxczMsgSystemDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_time = null;
        target.tv_content = null;
        target.iv_img = null;
    }
}
