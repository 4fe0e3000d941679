/*
 * Binds two icons and two tappable layouts of CxczMsgActivity by id and routes taps on both
 * layouts to the single onViewClicked method, which gets the clicked view to tell them apart. The
 * button views are also kept in fields of the binder so unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczMsgActivity_ViewBinding implements Unbinder {
    private CxczMsgActivity target;

    private View msgQuickBtnView;
    private View msgNoticeBtnView;

    public CxczMsgActivity_ViewBinding(CxczMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CxczMsgActivity_ViewBinding(final CxczMsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing; castView then checks the type before the
        // field is set.
        view = Utils.findRequiredView(source, R.id.msg_quick_iv, "field 'mMsgQuickIv'");
        target.mMsgQuickIv = Utils.castView(view, R.id.msg_quick_iv, "field 'mMsgQuickIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.msg_quick_btn, "field 'mMsgQuickBtn' and method 'onViewClicked'");
        target.mMsgQuickBtn = Utils.castView(view, R.id.msg_quick_btn, "field 'mMsgQuickBtn'", LinearLayout.class);
        // Kept only so unbind can remove this listener.
        msgQuickBtnView = view;
        // DebouncingOnClickListener drops a tap that arrives right after an accepted one, so a
        // quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.msg_notice_iv, "field 'mMsgNoticeIv'");
        target.mMsgNoticeIv = Utils.castView(view, R.id.msg_notice_iv, "field 'mMsgNoticeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.msg_notice_btn, "field 'mMsgNoticeBtn' and method 'onViewClicked'");
        target.mMsgNoticeBtn = Utils.castView(view, R.id.msg_notice_btn, "field 'mMsgNoticeBtn'", LinearLayout.class);
        msgNoticeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CxczMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgQuickIv = null;
        target.mMsgQuickBtn = null;
        target.mMsgNoticeIv = null;
        target.mMsgNoticeBtn = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that refer
        // back to the activity.
        msgQuickBtnView.setOnClickListener(null);
        msgQuickBtnView = null;
        msgNoticeBtnView.setOnClickListener(null);
        msgNoticeBtnView = null;
    }
}
