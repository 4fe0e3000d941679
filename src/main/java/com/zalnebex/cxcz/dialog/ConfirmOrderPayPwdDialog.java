/*
 * Payment-password dialog that opens with the keyboard showing and watches the text field. As soon
 * as the field holds exactly six characters, the text goes to onSuccessCode. The dialog does not
 * close itself on success: the caller checks the code, can call setErrorDes with the tries left,
 * and then calls hideSoft and dismiss. The password-manager link reports to onSetPwd, while cancel
 * only closes the dialog.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnebex.cxcz.R;

/**
 * @describe:订单支付时输入6位支付密码的弹窗，输满6位回调onSuccessCode
 */
public class ConfirmOrderPayPwdDialog extends Dialog implements View.OnClickListener {
    private static final int PWD_LENGTH = 6;
    private EditText et_pwd;
    private TextView tv_remind;
    private ConfirmOrderPayPwdDialog.OnClickListener onClickListener;

    public ConfirmOrderPayPwdDialog(Context context) {
        super(context, R.style._dialog_bg);
        setContentView(R.layout.cxcz_dialog_confirm_order_pay_pwd);
        // 弹出时自动显示软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd = findViewById(R.id.et_pwd);
        tv_remind = findViewById(R.id.tv_remind);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_pwd_manager).setOnClickListener(this);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text becomes exactly six characters, so deleting one
                // character and typing another sends a new code. Text of any other length never
                // fires, and nothing fires before a listener is set.
                if (s.length() == PWD_LENGTH && onClickListener != null) {
                    onClickListener.onSuccessCode(s.toString());
                }
            }
        });
    }

    /**
     * @param num 剩余可输入次数
     */
    public void setErrorDes(long num) {
        // For num = 2 the text reads 您还可以输入2次.
        tv_remind.setText("您还可以输入" + num + "次");
    }

    public void setOnClickListener(ConfirmOrderPayPwdDialog.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Hides only the keyboard opened for et_pwd. The dialog stays open.
     */
    public void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Any other registered view, which here is only tv_cancel, closes the dialog without
        // notifying the listener.
        if (v.getId() == R.id.tv_pwd_manager) {
            if (onClickListener != null) {
                onClickListener.onSetPwd(v);
            }
        } else {
            dismiss();
        }
    }

    public interface OnClickListener {
        void onSetPwd(View v);

        void onSuccessCode(String code);
    }
}
