/*
 * Shows a full-screen popup over a dimmed backdrop, using four tappable views from pw_upload_pic.
 * The close area and cancel only dismiss it. The camera and picture views dismiss it and then pass
 * the tapped view to the caller's OnDialogClickListener, which can tell the two apart by the
 * view's id. The constructor shows the window itself.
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

public class UploadPic extends PopupWindow {

    Context context;

    public UploadPic(Context mContext, final OnDialogClickListener clickListener) {
        super(mContext);
        this.context = mContext;
        //加载布局文件
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_upload_pic, null);
        // Each findViewById result is used without a check. The layout must contain every one of
        // these ids or the constructor throws NullPointerException.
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
                // The popup is dismissed before the callback, so the listener runs after the
                // window has been told to close. The tapped view v is forwarded unchanged.
                dismiss();
                // A null clickListener is accepted at construction. It throws only when the camera
                // or picture view is tapped.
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
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // 0x50000000 is an ARGB color: alpha 0x50 (80 of 255, about 31%) over black. It dims
        // whatever lies behind the sheet.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // Gravity.BOTTOM anchors the sheet's edge. With MATCH_PARENT height the dim background
        // still fills the screen.
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
