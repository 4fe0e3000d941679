/*
 * Collects a new six-character payment password twice and submits it. onClick checks the length
 * and that both entries match, then loadPwd posts the password while a progress dialog is shown.
 * On the OK result code it asks UserManager to refresh the user data, shows a success toast and
 * finishes. On any other code it shows the server message. Requests tagged with this activity are
 * cancelled in onDestroy.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 设置支付密码
 */
public class CxczPaySetPwdActivity extends BaseActivity {
    /**
     * New password entry; it is read trimmed, so surrounding spaces do not count toward the six
     * characters.
     */
    EditText et_pwd;
    EditText et_pwd_confirm;
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_pay_set_pwd;
    }

    @Override
    public String setTitleText() {
        return "设置支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                String newPassword = et_pwd.getText().toString().trim();
                String confirmPassword = et_pwd_confirm.getText().toString().trim();
                // Only the length is tested: an empty value or a trimmed value of 5 or 7
                // characters is rejected, while any six characters go on to the match check.
                if (TextUtils.isEmpty(newPassword) || newPassword.length() != 6) {
                    CommonUtils.showToastShort(this, "请输入6位数字密码");
                    return;
                } else if (!newPassword.equals(confirmPassword)) {
                    CommonUtils.showToastShort(this, "两次密码输入不一致，请重新输入");
                    return;
                }
                // Reached only when both checks pass; the returns above send no request.
                loadPwd(newPassword);
                break;
        }
    }

    /**
     * 提交设置支付密码
     */
    private void loadPwd(String newPassword){
        HashMap<String, String> params = new HashMap<>();
        // Only the password is posted; no user ID or verification code is added here.
        params.put("password",newPassword);
        // The dialog is dismissed first in both callbacks, before any toast or navigation.
        UtilBox.showDialog(this, "正在提交...");
        HttpUtils.post(MyUrl.setPayPassword, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczPaySetPwdActivity.this, "请求失败，请返回重试");
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp baseResponseBeanImp = new NBaseResponseBeanImp();
                baseResponseBeanImp.parseResultJson(result);
                if (baseResponseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // The profile refresh is only triggered here; its result arrives through
                    // UserManager, not in this callback.
                    mineCenter();
                    CommonUtils.showToastShort(CxczPaySetPwdActivity.this, "您的支付密码设置成功");
                    finish();
                } else {
                    CommonUtils.showToastShort(CxczPaySetPwdActivity.this, baseResponseBeanImp.message);
                }
            }
        });
    }

    /**
     * 请求个人中心用户信息
     */
    private void mineCenter() {
        UserManager.getInstance().refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp calls tagged with this activity, so a late answer does not act on a
        // destroyed screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
