/*
 * Lets the user confirm their phone number with an SMS code before resetting the payment password.
 * onCreate fills the phone label from the "phone" intent extra, or from the cached UserInfoBean
 * when that extra is empty. OnClick then either requests a code for that number or submits the
 * code the user typed. A successful check opens CxczSetPayPasswordActivity, but this screen stays
 * open until an EventBus "finishPayPassword" string arrives or the user leaves. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回支付密码
 */

public class CxczPayPasswordActivity extends BaseActivity {
    /**
     * Shows the number the code is sent to; both requests read their phone value from this label's
     * text rather than from a separate field.
     */
    TextView tvPayPasswordPhone;
    /**
     * Despite its name, this holds the SMS verification code: its text is sent as the "code"
     * parameter, and an empty value gets the enter-code prompt.
     */
    EditText etPayPassword;
    TextView tvPayPasswordGetCode;
    TextView tvPayPasswordConfirm;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_pay_password;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets refreshEventBus receive the finish signal; it must stay paired with
        // the unregister in onDestroy, or the default bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
        // Binding must come before the phone lookup below, because it is what assigns
        // tvPayPasswordPhone and the other view fields.
        ButterKnife.bind(this);
        goinLine();
        String phone = getIntent().getStringExtra("phone");
        // A null or empty extra falls through to the profile cached in UserManager.
        if (!TextUtils.isEmpty(phone)) {
            tvPayPasswordPhone.setText(phone);
        } else {
            initPhone();
        }

    }

    /**
     * 初始化手机号码
     */
    private void initPhone() {
        // Uses whatever profile UserManager already holds in memory; no request is made here.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        tvPayPasswordPhone.setText(userInfoBean.phone);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //EventBus跳转完成页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String s) {
        // Any other string posted on the default bus is ignored; because of ThreadMode.MAIN,
        // finish() runs on the main thread.
        if ("finishPayPassword".equals(s)) {
            finish();
        }
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_payPassword_getCode:
                //获取验证码
                getCode();
                break;

            case R.id.tv_payPassword_confirm:
                // Only emptiness is checked locally; whether the code is correct is decided by the
                // server response in setPayPwdCode.
                if (TextUtils.isEmpty(etPayPassword.getText().toString())) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    setPayPwdCode();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", tvPayPasswordPhone.getText().toString());
        // The code type is fixed at "7" on this screen and is sent next to the number read from
        // the label.
        params.put("type", "7");
        UtilBox.Log("获取验证码" + params);
        // post().url(...) is cast back to PostFormBuilder so the form params map can be attached.
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post().url(MyUrl.getCode);
        postFormBuilder.params(params).tag(mContext).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("获取验证码" + response);
                BaseResponseBeanImp baseResponseBeanImp = new BaseResponseBeanImp();
                baseResponseBeanImp.parseData(response);
                // The server message is toasted whatever the result code is.
                Toast.makeText(mContext, baseResponseBeanImp.getMsg(), Toast.LENGTH_SHORT).show();
                // Only on result code 0 is a new TimeCount started, with 60000, 1000 and the
                // get-code view; a failed request leaves that view as it was.
                if (baseResponseBeanImp.getResultCode() == 0) {
                    TimeCount timerCount = new TimeCount(60000, 1000, tvPayPasswordGetCode);
                    timerCount.start();
                }


            }
        });
    }

    /**
     * 判断支付密码验证码是否正确
     */
    private void setPayPwdCode() {
        Map<String, String> params = new HashMap<>();
        // userId comes from shared preferences and phone from the label, trimmed; the code itself
        // is sent untrimmed.
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("phone", tvPayPasswordPhone.getText().toString().trim());
        params.put("code", etPayPassword.getText().toString());
        UtilBox.Log("判断支付密码验证码是否正确" + params);
        PostFormBuilder postFormBuilder = (PostFormBuilder) OkHttpUtils.post().url(MyUrl.setPayPwdCode);
        postFormBuilder.params(params).tag(mContext).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("判断支付密码验证码是否正确" + response);
                BaseResponseBeanImp baseResponseBeanImp = new BaseResponseBeanImp();
                baseResponseBeanImp.parseData(response);
                // On success the next screen is opened without finishing this one; the toast is
                // shown only on failure.
                if (baseResponseBeanImp.getResultCode() == 0) {
                    Intent intent = new Intent(mContext, CxczSetPayPasswordActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, baseResponseBeanImp.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
