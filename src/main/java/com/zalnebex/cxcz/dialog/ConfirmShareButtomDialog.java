/*
 * Bottom sheet with the same four platform buttons and cancel button as the share layout, but it
 * shares nothing itself. A Builder supplies the activity and the listener. Each tap closes the
 * sheet and then names the chosen platform to the listener, which does the sharing.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;

/**
 * @describe:底部选择分享平台的弹窗，只回调所选平台，分享由监听完成
 */
public class ConfirmShareButtomDialog extends Dialog implements View.OnClickListener {
    /**
     * Copied from the Builder at construction, so setting a listener on the Builder after build()
     * does not reach this dialog.
     */
    private final OnClickListener listener;

    private ConfirmShareButtomDialog(Builder builder) {
        super(builder.activity, R.style._dialog_bg);
        this.listener = builder.listener;
        setContentView(R.layout.cxcz_dialog_share_buttom);
        // Full width and bottom gravity make the dialog sit as a sheet along the bottom edge of
        // the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_pengyouquan).setOnClickListener(this);
        findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Without a listener, every button, platforms included, only closes the sheet.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_share_qq:
                listener.onClickQQ(this);
                break;
            case R.id.tv_share_wechat:
                listener.onClickWeChat(this);
                break;
            case R.id.tv_share_pengyouquan:
                listener.onClickWeChatFriend(this);
                break;
            case R.id.tv_share_weibo:
                listener.onClickSina(this);
                break;
            // Only tv_cancel reaches here, as it is the one remaining registered view.
            default:
                listener.onCancel(this);
                break;
        }
    }

    public static class Builder {
        private final Activity activity;
        private OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOnclickListner(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that holds the listener set so far.
         */
        public ConfirmShareButtomDialog build() {
            return new ConfirmShareButtomDialog(this);
        }
    }

    public interface OnClickListener {
        void onClickQQ(ConfirmShareButtomDialog dialog);

        void onClickWeChat(ConfirmShareButtomDialog dialog);

        void onClickWeChatFriend(ConfirmShareButtomDialog dialog);

        void onClickSina(ConfirmShareButtomDialog dialog);

        void onCancel(ConfirmShareButtomDialog dialog);
    }
}
