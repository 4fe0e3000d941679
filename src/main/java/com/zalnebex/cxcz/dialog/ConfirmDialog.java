/*
 * Two-button confirm dialog: setContent fills the title and body and sets the listener, and
 * setCancelSureTxt relabels the buttons. Every button tap closes the dialog before it reports to
 * the listener.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.R;

/**
 * @describe:标题、内容加取消/确定两个按钮的确认弹窗
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title, tv_content, tv_cancel, tv_sure;
    private ConfirmDialog.OnClickListener onClickListener;

    public ConfirmDialog(Context context) {
        super(context, R.style._dialog_bg);
        setContentView(R.layout.cxcz_dialog_confirm);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    /**
     * Can be called again to replace the texts and the listener. A null listener makes both
     * buttons only close the dialog.
     */
    public void setContent(CharSequence title, CharSequence content, ConfirmDialog.OnClickListener listener) {
        tv_title.setText(title);
        tv_content.setText(content);
        this.onClickListener = listener;
    }

    public void setCancelSureTxt(String cancel, String sure) {
        tv_cancel.setText(cancel);
        tv_sure.setText(sure);
    }

    @Override
    public void onClick(View v) {
        // 先关闭弹窗再回调，回调里可以打开新页面或新弹窗
        dismiss();
        if (onClickListener == null) {
            return;
        }
        // Only tv_sure counts as confirm. tv_cancel, the other registered view, goes to onCancel.
        if (v.getId() == R.id.tv_sure) {
            onClickListener.onConfirm(v);
        } else {
            onClickListener.onCancel(v);
        }
    }

    public interface OnClickListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
