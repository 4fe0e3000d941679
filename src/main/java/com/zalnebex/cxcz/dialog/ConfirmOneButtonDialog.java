/*
 * One-button variant that reuses the confirm layout with the cancel view hidden. Its single tap
 * closes the dialog, then calls onConfirm if a listener is set.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;

/**
 * @describe:只有一个确定按钮的提示弹窗
 */
public class ConfirmOneButtonDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_content, tv_sure;
    private ConfirmOneButtonDialog.OnClickListener onClickListener;

    public ConfirmOneButtonDialog(Context context) {
        super(context, R.style._dialog_bg);
        setContentView(R.layout.cxcz_dialog_confirm);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_sure = findViewById(R.id.tv_sure);
        // The hidden cancel view never gets a click listener, so tv_sure is the only button that
        // reacts.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        tv_sure.setOnClickListener(this);
    }

    /**
     * listener可以为null，此时确定只关闭弹窗
     */
    public void setContent(String title, String content, ConfirmOneButtonDialog.OnClickListener listener) {
        tv_title.setText(title);
        tv_content.setText(content);
        this.onClickListener = listener;
    }

    public void setSureTxt(String sure) {
        tv_sure.setText(sure);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first lets onConfirm open another dialog or screen.
        dismiss();
        if (onClickListener != null) {
            onClickListener.onConfirm(v);
        }
    }

    public interface OnClickListener {
        void onConfirm(View view);
    }
}
