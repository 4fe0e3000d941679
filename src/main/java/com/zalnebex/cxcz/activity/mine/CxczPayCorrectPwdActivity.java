/*
 * Changes the user's 6-digit pay password in one of two modes: with the old password, or with a
 * code sent to the phone number stored in UserManager. The showPwdCorrect flag picks which form is
 * shown and which branch the next button validates, and tapping either mode header flips it and
 * restyles the screen. Valid input is posted to MyUrl.changePayPassword or
 * MyUrl.changePayPasswordByPhone. A response code of 200 closes the screen, and any other code
 * shows the server message. Requests tagged with this activity are cancelled in onDestroy.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class CxczPayCorrectPwdActivity extends BaseActivity {


    @BindView(R.id.rl_pwd)
    RelativeLayout rl_pwd;
    @BindView(R.id.tv_pwd_title)
    TextView tv_pwd_title;
    @BindView(R.id.view_pwd_line)
    View view_pwd_line;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone_title)
    TextView tv_phone_title;
    @BindView(R.id.view_phone_line)
    View view_phone_line;
    @BindView(R.id.ll_pwd_correct)
    LinearLayout ll_pwd_correct;
    @BindView(R.id.ll_pwd_phone)
    LinearLayout ll_pwd_phone;
    @BindView(R.id.et_pwd_yuan)
    EditText et_pwd_yuan;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwd_confirm)
    EditText et_pwd_confirm;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.et_pwd_phone)
    EditText et_pwd_phone;
    @BindView(R.id.et_pwd_confirm_phone)
    EditText et_pwd_confirm_phone;
    @BindView(R.id.et_auth_code)
    EditText et_auth_code;


    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_pay_correct_pwd;
    }

    private String phone = "";
    /**
     * True shows the old-password form and false the phone-code form. Both showPwdCorrect() and
     * the next button read it.
     */
    private boolean showPwdCorrect = true;//显示原密码修改界面

    @Override
    public String setTitleText() {
        return "修改支付密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, and findRequiredView throws if any bound view is missing
        // from the window.
        ButterKnife.bind(this);
        ll_pwd_correct.setVisibility(View.VISIBLE);
        ll_pwd_phone.setVisibility(View.GONE);
        showPwdCorrect = true;

        phone = UserManager.getInstance().getUserInfoBean().phone;
        if (!TextUtils.isEmpty(phone)) {
            // Masks numbers longer than 10 characters, keeping the first three and the four
            // characters after index 6. For example, 12345678901 becomes 123***8901. Shorter
            // numbers leave the label as the layout set it.
            if (phone.length() > 10) {
                String str1 = phone.substring(0, 3);
                String str2 = phone.substring(7, 11);
                String finalPhone = str1 + "***" + str2;
                tv_phone_number.setText(finalPhone);
            }
        }
        showPwdCorrect();
    }

    //显示样式
    private void showPwdCorrect() {
        if (showPwdCorrect) {
            tv_pwd_title.setTextColor(0xff333333);
            tv_phone_title.setTextColor(0xff979797);
            view_pwd_line.setVisibility(View.VISIBLE);
            view_phone_line.setVisibility(View.GONE);
            ll_pwd_correct.setVisibility(View.VISIBLE);
            ll_pwd_phone.setVisibility(View.GONE);
        } else {
            tv_pwd_title.setTextColor(0xff979797);
            tv_phone_title.setTextColor(0xff333333);
            view_pwd_line.setVisibility(View.GONE);
            view_phone_line.setVisibility(View.VISIBLE);
            ll_pwd_correct.setVisibility(View.GONE);
            ll_pwd_phone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached through the listeners that the binding class attaches for these four ids.
     */
    @OnClick({R.id.tv_getCode, R.id.bt_next, R.id.rl_pwd, R.id.rl_phone})
    public void onClick(View v) {
        String pwd;
        String pwd2;
        switch (v.getId()) {
            case R.id.tv_getCode://获取验证码
                UtilBox.hintKeyboard(this);
                getCode();
                break;
            case R.id.bt_next:
                if (showPwdCorrect) {
                    String pwdYuan = et_pwd_yuan.getText().toString().trim();
                    // The trimmed old password must be exactly 6 characters long, and an empty
                    // field fails this same check.
                    if (TextUtils.isEmpty(pwdYuan) || pwdYuan.length() != 6) {
                        CommonUtils.showToastShort(this, "请输入6位原数字密码");
                        return;
                    }
                    pwd = et_pwd.getText().toString().trim();
                    pwd2 = et_pwd_confirm.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                        CommonUtils.showToastShort(this, "请输入6位新数字密码");
                        return;
                    }
                    // The confirmation is compared after trimming, so spaces around either entry
                    // do not cause a mismatch.
                    if (!pwd.equals(pwd2)) {
                        CommonUtils.showToastShort(this, "两次新密码输入不一致，请重新输入");
                        return;
                    }
                    loadPwd(pwdYuan, pwd);
                } else {
                    // Phone mode skips the old password; after the same new-password checks, it
                    // requires a non-empty code instead.
                    pwd = et_pwd_phone.getText().toString().trim();
                    pwd2 = et_pwd_confirm_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                        CommonUtils.showToastShort(this, "请输入6位新数字密码");
                        return;
                    }
                    if (!pwd.equals(pwd2)) {
                        CommonUtils.showToastShort(this, "两次新密码输入不一致，请重新输入");
                        return;
                    }
                    String authCode = et_auth_code.getText().toString().trim();
                    if (TextUtils.isEmpty(authCode)) {
                        CommonUtils.showToastShort(this, "验证码不能为空");
                        return;
                    }

                    loadPhonePwd(pwd, authCode);
                }
                break;
            case R.id.rl_pwd:
                showPwdCorrect = true;
                showPwdCorrect();
                break;
            case R.id.rl_phone:
                showPwdCorrect = false;
                showPwdCorrect();
                break;

        }
    }

    //手机验证修改密码
    private void loadPhonePwd(String newPwd, String authCode) {

        // Only the new password and the code go into the parameters; the phone number is not sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("newPassword", newPwd);
        params.put("code", authCode);

        // Both callbacks dismiss the progress dialog before they handle the result.
        UtilBox.showDialog(this, "正在提交...");

        HttpUtils.post(MyUrl.changePayPasswordByPhone, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczPayCorrectPwdActivity.this, "请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp logingson = new NBaseResponseBeanImp();
                logingson.parseResultJson(response);
                // A code of 200 counts as success and closes the screen; any other code shows the
                // message parsed from the response.
                if (logingson.code == 200) {
                    CommonUtils.showToastShort(CxczPayCorrectPwdActivity.this, "您的支付密码已修改成功");
                    finish();
                } else {
                    CommonUtils.showToastShort(CxczPayCorrectPwdActivity.this, logingson.message);
                }
            }
        });
    }

    //原密码修改
    private void loadPwd(String pwdYuan, String pwdNew) {

        HashMap<String, String> params = new HashMap<>();
        params.put("oldPassword", pwdYuan);
        params.put("newPassword", pwdNew);

        UtilBox.showDialog(this, "正在提交...");

        HttpUtils.post(MyUrl.changePayPassword, params, this, new HttpUtils.CallBack() {//原密码修改
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczPayCorrectPwdActivity.this, "请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp logingson = new NBaseResponseBeanImp();
                logingson.parseResultJson(response);
                if (logingson.code == 200) {
                    CommonUtils.showToastShort(CxczPayCorrectPwdActivity.this, "您的支付密码已修改成功");
                    finish();
                } else {
                    CommonUtils.showToastShort(CxczPayCorrectPwdActivity.this, logingson.message);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkHttp requests tagged with this activity when it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // Requests the code for the full stored phone number, not the masked label text. On
        // success, the code button starts a countdown.
        RequestLoginRegistUtils.getAuthCode(phone, 7, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext, "验证码获取失败，请稍候重试");
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp sendCodeBeen = new NBaseResponseBeanImp();
                sendCodeBeen.parseResultJson(response);
                if (sendCodeBeen.code == 200) {
                    CommonUtils.showToastShort(mContext, R.string.auth_code_send_success);
                    // TimeCount receives 60000 and 1000 along with the code button, which it
                    // updates while it runs.
                    new TimeCount(60000, 1000, tv_getCode).start();
                    return;
                }
                // A failure response shows the server message with a plain Toast.
                Toast.makeText(mContext, sendCodeBeen.message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
