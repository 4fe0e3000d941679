/*
 * After a third-party login (WeChat "1" or QQ "2") that has no linked account, this screen binds a
 * mobile number. It shows the avatar and nickname from the extras and sends an SMS code to the
 * entered phone. It then posts the phone, the code and the third-party profile taken from the
 * intent. On success it stores userId and accesstoken, posts two EventBus strings, sets RESULT_OK
 * and finishes. The number bound is the one saved when the code was requested, so getCode must run
 * before submitting.
 */
package com.zalnebex.cxcz.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczLoginBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 第三方(微信"1"/QQ"2")登录后尚未绑定账号时，绑定手机号；成功即登录并以 RESULT_OK 返回
 */
public class CxczBindAccountActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_pwd_phone)
    EditText et_pwd_phone;
    @BindView(R.id.et_auth_code)
    EditText et_auth_code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    /**
     * This is the phone number captured when a code was requested. It stays empty until then,
     * which blocks submission.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goinLine();
        GlideUtil.ShowCircleImg(this, getIntent().getStringExtra("head"), iv_head);
        tv_name.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_bind_account;
    }

    @Override
    public String setTitleText() {
        return "绑定手机号";
    }

    @OnClick({R.id.tv_getCode, R.id.bt_commit})
    public void OnClick(View v) {
        // Both buttons first validate the field's current text, but submit sends the saved phone.
        // For example, requesting a code for A and then editing the field to B still binds A.
        String inputPhone = et_pwd_phone.getText().toString();
        if (TextUtils.isEmpty(inputPhone)) {
            CommonUtils.showToastShort(this, "请您输入手机号");
        } else if (!UtilBox.isMobileNO(inputPhone)) {
            CommonUtils.showToastShort(this, "您输入的手机号码不正确，请重新输入！");
        } else if (v.getId() == R.id.tv_getCode) {
            // The number is saved as soon as a code is requested, even if the send later fails.
            phone = inputPhone;
            getCode();
        } else if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToastShort(this, "请获取验证码");
        } else if (TextUtils.isEmpty(et_auth_code.getText().toString())) {
            CommonUtils.showToastShort(this, "请输入验证码");
        } else {
            bindPhone();
        }
    }

    private void getCode() {
        // The code request uses type 4 and is tagged with this activity for cancellation.
        RequestLoginRegistUtils.getAuthCode(phone, 4, this, new HttpUtils.CallBack() {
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
                    // The resend countdown on tv_getCode starts only after the server confirms the
                    // send.
                    new TimeCount(60000, 1000, tv_getCode).start();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    private void bindPhone() {
        Intent intent = getIntent();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", et_auth_code.getText().toString());
        params.put("openId", intent.getStringExtra("openId"));
        // The open type comes from the "state" extra, not a field named openType.
        params.put("openType", intent.getStringExtra("state"));
        params.put("imgUrl", intent.getStringExtra("head"));
        params.put("sex", intent.getStringExtra("sex"));
        params.put("nickName", intent.getStringExtra("nickname"));
        // Both callbacks dismiss this dialog, and onDestroy dismisses it too in case the activity
        // is destroyed while the request is pending.
        UtilBox.showDialog(this, "绑定中...");
        RequestLoginRegistUtils.bindPhone(params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                CxczLoginBean bean = new CxczLoginBean();
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "绑定成功");
                    // The member id and token are stored under the keys that other screens read,
                    // "userId" and "accesstoken".
                    SharedPreferenceUtil.SaveData("userId", bean.memberId);
                    SharedPreferenceUtil.SaveData("accesstoken", bean.token);
                    EventBus.getDefault().post("openDrawerLocked");
                    EventBus.getDefault().post("refreshMainInfo");
                    // RESULT_OK tells the screen that started this one that the binding succeeded
                    // and the user is now logged in.
                    setResult(RESULT_OK);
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
        // The pending request is cancelled so neither callback runs after destruction.
        HttpUtils.cancelTag(this);
    }
}
