/*
 * Resets a password, or sets a first one, through an SMS code. The phone is validated and a code
 * is requested with type 2. On submit the code must be present and the password must pass the
 * length, letter-digit and confirmation checks. Then the saved phone, the code and the SHA-1 of
 * the password are posted to findPassword. When "from" equals CxczAccountSafeActivity.LOGIN_FROM,
 * the title becomes the set-password text. Success shows a toast and finishes.
 */
package com.zalnebex.cxcz.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.mine.CxczAccountSafeActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

/**
 * 找回密码：手机号 + 短信验证码 + 新密码；从账户安全进入（未设置过密码）时用于设置登录密码
 */
public class CxczForgetActivity extends BaseActivity {

    @BindView(R.id.et_pwd_phone)
    EditText et_pwd_phone;
    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_confirm)
    EditText et_pwd_confirm;

    /**
     * 获取验证码时的手机号，提交的是它而不是输入框后来的内容
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goinLine();
        // Calling equals on the constant avoids a NullPointerException when the "from" extra is
        // absent.
        if (CxczAccountSafeActivity.LOGIN_FROM.equals(getIntent().getStringExtra("from"))) {
            setTitle("设置登录密码");
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_forget;
    }

    @Override
    public String setTitleText() {
        return "找回密码";
    }

    @OnClick({R.id.tv_getCode, R.id.bt_commit})
    public void OnClick(View v) {
        String inputPhone = et_pwd_phone.getText().toString();
        // The checks run in order: phone first, so even the code button needs a valid number. The
        // password checks are reached only by the submit button.
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(inputPhone)) {
            CommonUtils.showToastShort(this, "请您输入手机号");
        } else if (!UtilBox.isMobileNO(inputPhone)) {
            CommonUtils.showToastShort(this, "您输入的手机号码不正确，请重新输入！");
        } else if (v.getId() == R.id.tv_getCode) {
            phone = inputPhone;
            getCode();
        } else if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToastShort(this, "请获取验证码");
        } else if (TextUtils.isEmpty(et_auth_code.getText().toString())) {
            CommonUtils.showToastShort(this, "请输入验证码");
        } else if (pwd.length() < 6) {
            CommonUtils.showToastShort(this, "密码长度不能少于6位");
        } else if (!UtilBox.isLetterDigit(pwd)) {
            CommonUtils.showToastShort(this, "您设置的密码需要6至20位字母和数字组合，请重新设置！");
        } else if (!pwd.equals(et_pwd_confirm.getText().toString())) {
            CommonUtils.showToastShort(this, "两次输入的密码不一致");
        } else {
            findPassword(pwd);
        }
    }

    private void getCode() {
        // Same flow as the bind screen, but with code type 2.
        RequestLoginRegistUtils.getAuthCode(phone, 2, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext, "验证码获取失败，请稍候重试");
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, R.string.auth_code_send_success);
                    new TimeCount(60000, 1000, tv_getCode).start();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    private void findPassword(String pwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", et_auth_code.getText().toString());
        // Only the digest from CommonUtils.getSHA1 is sent, never the plain password.
        map.put("password", CommonUtils.getSHA1(pwd));
        UtilBox.showDialog(this, "提交中...");
        HttpUtils.post(MyUrl.findPassword, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "密码设置成功");
                    // The screen finishes without setting a result.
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
        UtilBox.dismissDialog();
        // Dismissing the dialog and cancelling the tagged request keep callbacks from touching a
        // destroyed activity.
        HttpUtils.cancelTag(this);
    }
}
