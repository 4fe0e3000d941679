/*
 * First step of changing the bound phone number: it shows the number passed in the launching
 * intent, takes the account password, and asks the server to check it. A successful check opens
 * CxczChangePhoneActivity2, and this screen stays underneath until that step posts
 * "finishChangePhone" on the default EventBus, which refreshEventBus answers by finishing. Bus
 * registration happens in onCreate, while unregistration and cancelling requests tagged with this
 * activity happen in onDestroy, so events and responses stop reaching a destroyed screen.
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
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczChangePhoneActivity1 extends BaseActivity {

    /**
     * Filled during ButterKnife.bind; null before that call and after unbind.
     */
    TextView tvChangePhone;
    EditText et_changePhone_pwd;

    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Binding must come before initView, which writes to tvChangePhone.
        ButterKnife.bind(this);
        initView();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        HttpUtils.cancelTag(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_change_phone1;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    /**
     * Runs on the main thread; any other string posted on the bus falls through without effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String str) {
        switch (str) {
            case "finishChangePhone":
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        goinLine();

        // Shows the "phone" extra as given, while the "realPhone" extra is kept separately in the
        // phone field.
        tvChangePhone.setText(getIntent().getStringExtra("phone"));
        phone = getIntent().getStringExtra("realPhone");

        setTitle("换绑手机号");
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_changePhone_next:
                String pwd = et_changePhone_pwd.getText().toString();
                // An empty password stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    checkPwd(pwd);
                }
                break;

        }
    }

    private void checkPwd(String pwd) {
        final HashMap<String, String> map = new HashMap<>();
        // Only the value returned by CommonUtils.getSHA1 goes into the request map, not the typed
        // text.
        map.put("password", CommonUtils.getSHA1(pwd));

        // The dialog is dismissed at the start of both callbacks, so every finished request clears
        // it.
        UtilBox.showDialog(this, "正在验证...");
        HttpUtils.post(MyUrl.checkPassword, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczChangePhoneActivity1.this, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp baseResponseBeanImp = new NBaseResponseBeanImp();
                baseResponseBeanImp.parseResultJson(result);
                // Any code other than RESULT_CODE_OK shows the server's message and keeps the user
                // on this screen.
                if (baseResponseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    startActivity(new Intent(mContext, CxczChangePhoneActivity2.class));
                } else {
                    CommonUtils.showToastShort(mContext, baseResponseBeanImp.message);
                }
            }
        });
    }
}
