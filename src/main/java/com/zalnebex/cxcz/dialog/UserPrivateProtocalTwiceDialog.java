/*
 * Shows an agree/cancel prompt whose text comes only from its layout and reports the tap through
 * OnConfirmListener. Both buttons close the dialog first and then call the listener, if one is
 * set. Taps outside do nothing.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;

/**
 * @describe:用户隐私协议弹窗
 */

public class UserPrivateProtocalTwiceDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tv_sure;
    private UserPrivateProtocalTwiceDialog.OnConfirmListener onConfirmListener;

    public UserPrivateProtocalTwiceDialog(Context context) {
        super(context, R.style._dialog_bg);
        this.mContext = context;
        initUI();
        this.setCanceledOnTouchOutside(false);
    }

    private void initUI() {
        setContentView(R.layout.dialog_user_private_protocal_twice_layout);
        this.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_sure = this.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

    }

    /**
     * 确定返回监听器
     *
     * @param listener
     */
    public void setOnConfirmListener(UserPrivateProtocalTwiceDialog.OnConfirmListener listener) {
        // Optional; with no listener the buttons only close the dialog.
        this.onConfirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each case cancels before calling back, so the listener runs with the dialog already
        // closed.
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.cancel();
                if (null != onConfirmListener) {
                    onConfirmListener.onCancel();
                }
                break;
            case R.id.tv_sure:
                this.cancel();
                if (null != onConfirmListener) {
                    onConfirmListener.onConfirm();
                }
                break;
        }
    }

    /**
     * onConfirm follows the sure button and onCancel the cancel button. A back-key cancel calls
     * neither.
     */
    public interface OnConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
