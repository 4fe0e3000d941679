/*
 * Binds the five views of the message detail screen by id into the activity's fields, failing if
 * any id is missing or of the wrong type, and sets them back to null on unbind.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczMsgDetailActivity_ViewBinding implements Unbinder {
    private CxczMsgDetailActivity target;

    public CxczMsgDetailActivity_ViewBinding(CxczMsgDetailActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public CxczMsgDetailActivity_ViewBinding(CxczMsgDetailActivity target, View source) {
        this.target = target;

        target.mMsgDetailTitle = Utils.findRequiredViewAsType(source, R.id.msg_detail_title, "field 'mMsgDetailTitle'", TextView.class);
        target.mMsgDetailTime = Utils.findRequiredViewAsType(source, R.id.msg_detail_time, "field 'mMsgDetailTime'", TextView.class);
        target.mMsgDetailViewNum = Utils.findRequiredViewAsType(source, R.id.msg_detail_view_num, "field 'mMsgDetailViewNum'", TextView.class);
        target.mMsgDetailContent = Utils.findRequiredViewAsType(source, R.id.msg_detail_content, "field 'mMsgDetailContent'", TextView.class);
        target.msg_detail_ll = Utils.findRequiredViewAsType(source, R.id.msg_detail_ll, "field 'msg_detail_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CxczMsgDetailActivity target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgDetailTitle = null;
        target.mMsgDetailTime = null;
        target.mMsgDetailViewNum = null;
        target.mMsgDetailContent = null;
        target.msg_detail_ll = null;
    }
}
