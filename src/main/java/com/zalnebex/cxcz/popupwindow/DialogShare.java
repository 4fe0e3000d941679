/*
 * Share target popup: inflates pw_dialog_share, binds four share options with ButterKnife and
 * shows itself at the bottom as soon as it is constructed. Each option dismisses the window and
 * passes its view to the same listener, which tells them apart by the view. A touch on the root
 * view also dismisses. The window fills the screen over a translucent backdrop and takes focus.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnDialogClickListener;

/**
 * dialog分享
 */

public class DialogShare extends PopupWindow {
    /**
     * Kept from the constructor argument.
     */
    Context context;

    /**
     * The four option fields are set by ButterKnife.bind through DialogShare_ViewBinding and are
     * null until then.
     */
    @BindView(R.id.pw_tv_share_QQ)
    TextView pwTvShareQQ;
    @BindView(R.id.pw_tv_share_wechat)
    TextView pwTvShareWechat;
    @BindView(R.id.pw_tv_share_friend)
    TextView pwTvShareFriend;
    @BindView(R.id.pw_tv_share_sina)
    TextView pwTvShareSina;


    public DialogShare(Context mContext, final OnDialogClickListener clickListener) {
        super(mContext);
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_dialog_share, null);
        // Must run before the listeners below are attached, since it fills the option fields.
        ButterKnife.bind(this, view);

        // All four handlers are identical apart from the view passed on, and clickListener must be
        // non-null because it is called unchecked.
        pwTvShareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });
        pwTvShareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });
        pwTvShareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });
        pwTvShareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });


        // Full-screen size with a translucent background dims the screen behind the sheet.
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);

        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The root's touch listener fires for touches that no child takes, and it dismisses the
        // window.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                // Returning false, unlike the true in Dialog and Dialog2, lets the root view's own
                // touch handling still run after dismissing.
                return false;
            }
        });
    }
}
