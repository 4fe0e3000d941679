/*
 * Same pattern as the two-choice upload popup, but inflated from pw_upload_pic_info and with a
 * third forwarding option. The close area and cancel only dismiss. The camera, picture and default
 * views each dismiss and then hand the tapped view to the caller's OnDialogClickListener, which
 * tells them apart by id. The popup shows itself from the constructor, full-screen with a dim
 * backdrop.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.OnDialogClickListener;

public class UploadPicInfo extends PopupWindow {

    Context context;

    public UploadPicInfo(Context mContext, final OnDialogClickListener clickListener) {
        super(mContext);
        this.context = mContext;
        //加载布局文件
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // This layout must define all five ids used below, including tv_pw_uploadPic_default. A
        // missing id throws NullPointerException at construction.
        View view = inflater.inflate(R.layout.pw_upload_pic_info, null);
        view.findViewById(R.id.view_pw_uploadPic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //监听
        view.findViewById(R.id.tv_pw_uploadPic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_pw_uploadPic_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });
        view.findViewById(R.id.tv_pw_uploadPic_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });
        // The default option follows the same order as camera and picture: dismiss first, then
        // callback. The listener receives this view so it can branch on its id.
        view.findViewById(R.id.tv_pw_uploadPic_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.onDialogClick(v);
            }
        });
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // The ARGB backdrop uses alpha 0x50 (about 31%) over black, identical to the simpler
        // upload popup.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // The sheet is anchored at the bottom and sized to match its parent in both directions, so
        // it fills the screen.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
