/*
 * Avatar choice popup: inflates pw_default_head, shows itself at the bottom of the screen as soon
 * as it is constructed, and offers three choice rows plus two close controls. Each choice row
 * dismisses the window and then passes the tapped view to the same listener, so the receiver tells
 * the choice apart by the view. The close controls only dismiss. The window fills the screen over
 * a translucent backdrop and takes focus.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnDialogClickListener;

/**
 * 头像选择弹框
 */

public class DialogHead extends PopupWindow {

    /**
     * Kept from the constructor argument.
     */
    Context context;

    /**
     * clickListener must be non-null, since each choice tap calls it without a check.
     */
    public DialogHead(Context mContext, final OnDialogClickListener clickListener) {
        super(mContext);
        this.context = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_default_head, null);
        //取消
        view.findViewById(R.id.view_pw_head_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        // A second close path that behaves like view_pw_head_close: it dismisses and does not
        // notify.
        view.findViewById(R.id.tv_pw_head_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        //默认头像点击监听
        view.findViewById(R.id.pw_llayout_head_default)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        clickListener.onDialogClick(v);
                    }
                });
        //girl头像点击监听
        view.findViewById(R.id.pw_llayout_head_girl)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        clickListener.onDialogClick(v);
                    }
                });
        //boy头像点击监听
        view.findViewById(R.id.pw_llayout_head_boy)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        clickListener.onDialogClick(v);
                    }
                });

        // Full-screen size with a translucent background dims everything behind the content.
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);

        // The window is shown during construction, anchored to the bottom edge.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }
}
