/*
 * Lets a signed-in user change the login password. OnClick checks the three fields in a fixed
 * order and stops with a toast at the first failure. When every check passes, changePassword
 * hashes both passwords and posts them behind a progress dialog. The callback closes the dialog,
 * then either finishes the screen on the success code or shows the server's message. onDestroy
 * closes the dialog again and cancels requests tagged with this activity.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

/**
 * 修改登录密码：原密码 + 两次新密码，均以 SHA-1 摘要提交
 */
public class CxczChangeLoginPasswordActivity extends BaseActivity {

    /**
     * OnClick reads these three fields and changePassword never touches them, so every value it
     * sends has already been validated.
     */
    EditText etChangeLoginPasswordOld;
    EditText etChangeLoginPasswordNew;
    EditText etChangeLoginPasswordAgain;
    TextView tvChangeLoginPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goinLine();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_change_login_password;
    }

    @Override
    public String setTitleText() {
        return "修改登录密码";
    }

    /**
     * Checks run in order and stop at the first failure: empty old password, new password shorter
     * than 6, UtilBox.isLetterDigit rejecting it, then a mismatch with the repeat field. For
     * example, old "abc" with new "ab12" stops at the length check. The old password is only
     * checked for emptiness, and the repeat field is only compared, never validated on its own.
     */
    public void OnClick(View v) {
        String oldPwd = etChangeLoginPasswordOld.getText().toString();
        String newPwd = etChangeLoginPasswordNew.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            CommonUtils.showToastShort(this, "请输入原密码");
        } else if (newPwd.length() < 6) {
            CommonUtils.showToastShort(this, "密码长度不能少于6位");
        } else if (!UtilBox.isLetterDigit(newPwd)) {
            CommonUtils.showToastShort(this, "您设置的密码需要6至20位字母和数字组合，请重新设置！");
        } else if (!newPwd.equals(etChangeLoginPasswordAgain.getText().toString())) {
            CommonUtils.showToastShort(this, "两次输入的密码不一致");
        } else {
            changePassword(oldPwd, newPwd);
        }
    }

    private void changePassword(String oldPwd, String newPwd) {
        HashMap<String, String> params = new HashMap<>();
        // Only CommonUtils.getSHA1 digests go into params, so the typed text is never placed in
        // the request.
        params.put("oldPassword", CommonUtils.getSHA1(oldPwd));
        params.put("newPassword", CommonUtils.getSHA1(newPwd));
        UtilBox.showDialog(this, "提交中...");
        // The activity passed here is the same object that onDestroy hands to HttpUtils.cancelTag.
        RequestLoginRegistUtils.changePassword(params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // Both callback paths dismiss the dialog first, so it closes on any reply, good or
                // bad.
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                // Only RESULT_CODE_OK closes the screen. Any other code keeps the typed values and
                // shows the server's message for another try.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "修改成功");
                    finish();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen while the request is still pending, when no callback has
        // closed the dialog yet.
        UtilBox.dismissDialog();
        HttpUtils.cancelTag(this);
    }
}
