/*
 * Second step of changing the bound phone number: the user requests a code for a new number and
 * then confirms with that code. getCode sends the recorded number through RequestLoginRegistUtils
 * and, once the server accepts, starts a TimeCount on the get-code view. changeBind then posts the
 * recorded number and the typed code. On success the returned value is saved as the access token,
 * three string events go out on the default EventBus, and the screen closes; one of those events
 * makes CxczChangePhoneActivity1 finish too.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CxczChangePhoneActivity2 extends BaseActivity {

    EditText etChangePhonePhone, etChangePhoneCode;
    TextView tvChangePhoneGetCode;
    /**
     * Set only after a number passes validation for a code request, and this is the value
     * changeBind sends; empty means no code has been requested yet.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("换绑手机号");
        initView();


    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_change_phone2;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_changePhone_getCode:
                // Checks run in order and only the first failure is shown; for example, a blank
                // field gives the enter-number toast without reaching the format check.
                if (TextUtils.isEmpty(etChangePhonePhone.getText().toString()))
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                else if (!UtilBox.isMobileNO(etChangePhonePhone.getText().toString()))
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                else {
                    // The number is recorded before the request, so even a failed send lets the
                    // confirm step pass its code-requested check.
                    phone = etChangePhonePhone.getText().toString();
                    getCode();
                }
                break;
            case R.id.tv_changePhone_confirm:
                if (TextUtils.isEmpty(etChangePhonePhone.getText().toString()))
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                else if (!UtilBox.isMobileNO(etChangePhonePhone.getText().toString()))
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(phone))
                    Toast.makeText(mContext, "请获取验证码", Toast.LENGTH_SHORT).show();
                else if (TextUtils.isEmpty(etChangePhoneCode.getText().toString()))
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                else
                    changeBind();

                break;
        }
    }

    private void getCode() {
        RequestLoginRegistUtils.getAuthCode(phone, 5, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                CommonUtils.showToastShort(
                        CxczChangePhoneActivity2.this,
                        "验证码获取失败，请稍候重试");
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp baseResponseBeanImp = new NBaseResponseBeanImp();
                baseResponseBeanImp.parseResultJson(result);
                if (baseResponseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, R.string.auth_code_send_success);
                    // Started only after the server accepts the send, with 60000, 1000 and the
                    // get-code view; a failed send leaves that view untouched.
                    TimeCount timeCount = new TimeCount(60000, 1000, tvChangePhoneGetCode);
                    timeCount.start();
                } else {
                    Toast.makeText(mContext, baseResponseBeanImp.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void changeBind()//更换绑定手机
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", etChangePhoneCode.getText().toString());


        HttpUtils.post(MyUrl.changeBind, map, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);

            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp baseResponseBeanImp = new NBaseResponseBeanImp();
                baseResponseBeanImp.parseResultJson(result);
                if (baseResponseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    Toast.makeText(mContext, "换绑成功", Toast.LENGTH_SHORT).show();
                    LogUtils.d(baseResponseBeanImp.joArrayOrStr);
                    // On success, the response's joArrayOrStr value replaces the stored
                    // "accesstoken" entry before any event is posted.
                    SharedPreferenceUtil.SaveData("accesstoken", baseResponseBeanImp.joArrayOrStr);
                    // "finishChangePhone" closes the first step through its subscriber;
                    // CxczChangePhoneActivity1 ignores the two refresh strings.
                    EventBus.getDefault().post("finishChangePhone");
                    EventBus.getDefault().post("refreshInfo");
                    EventBus.getDefault().post("refreshMainInfo");
                    finish();
                } else {
                    Toast.makeText(mContext, baseResponseBeanImp.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        goinLine();
    }
}
