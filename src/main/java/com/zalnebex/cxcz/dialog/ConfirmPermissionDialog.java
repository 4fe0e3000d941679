/*
 * Confirm dialog preset with a fixed permission-explanation title and body, and with buttons
 * relabeled 不再提示 and 去授权. Outside taps do not close it, so the user must pick a button.
 */
package com.zalnebex.cxcz.dialog;

import android.content.Context;

/**
 * @describe:首页申请定位和存储权限前的说明弹窗
 */
public class ConfirmPermissionDialog extends ConfirmDialog {

    public ConfirmPermissionDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelSureTxt("不再提示", "去授权");
    }

    public void setListener(ConfirmPermissionDialog.OnClickListener listener) {
        setContent("权限申请", "为了向您展示附近的收费站、服务区、路况和天气，需要获取您的位置信息；为了缓存图片等数据，需要使用存储权限。", listener);
    }

    /**
     * Only narrows the listener type. Implementers still supply onConfirm and onCancel.
     */
    public interface OnClickListener extends ConfirmDialog.OnClickListener {
    }
}
