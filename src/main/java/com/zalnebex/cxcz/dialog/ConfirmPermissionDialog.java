package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;

/**
 * @describe:首页申请定位和存储权限前的说明弹窗
 */
public class ConfirmPermissionDialog extends Dialog implements View.OnClickListener {
    private ConfirmPermissionDialog.OnClickListener onClickListener;

    public ConfirmPermissionDialog(Context context) {
        super(context, R.style._dialog_bg);
        setContentView(R.layout.cxcz_dialog_confirm);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_title)).setText("权限申请");
        ((TextView) findViewById(R.id.tv_content)).setText("为了向您展示附近的收费站、服务区、路况和天气，需要获取您的位置信息；为了缓存图片等数据，需要使用存储权限。");
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setText("不再提示");
        tv_sure.setText("去授权");
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    public void setListener(ConfirmPermissionDialog.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (onClickListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_sure) {
            onClickListener.onConfirm(v);
        } else {
            onClickListener.onCancel(v);
        }
    }

    public interface OnClickListener {
        void onCancel(View view);

        void onConfirm(View view);
    }
}
