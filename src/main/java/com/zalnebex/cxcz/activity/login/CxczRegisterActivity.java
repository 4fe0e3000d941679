/*
 * Runs phone-number registration. The user requests a verification code, fills in the code and a
 * password, and on confirm the screen checks the agreement box and the permission and consent
 * flags. It then registers, logs in with the same credentials and closes with RESULT_OK. Clicks
 * arrive through OnClick from the view binding, and getCode saves the validated number in phone;
 * register and login send that saved number, not the current field text. The confirm path may pass
 * through getPermission and onRequestPermissionsResult before registerClick runs. The progress
 * dialog opened by register stays up until login answers.
 */
package com.zalnebex.cxcz.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.mine.CxczAgreementActivity;
import com.zalnebex.cxcz.bean.CxczLoginBean;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CxczRegisterActivity extends BaseActivity {
    /**
     * These view fields are filled by the view binding during onCreate and are null before that.
     */
    EditText etRegisterCode;
    EditText etRegisterPhone;
    TextView tvRegisterGetCode;
    EditText etRegisterPassword;
    TextView tvRegisterAgreement;
    TextView tvRegisterConfirm;
    CheckBox cb_protocol;


    /**
     * Empty until a code request passes validation, and registerClick reads empty as "no code
     * requested yet". It keeps the number from the time of the request, so later edits to the
     * field do not change what register and login send.
     */
    String phone = "";

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_register;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Dispatches on the view id; an id with no case here does nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_login:
            case R.id.iv_close:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            // The checks run in order: empty, then exactly 11 characters, then UtilBox.isMobileNO.
            // The number is saved to phone only when all three pass, and only then is the code
            // requested.
            case R.id.tv_register_getCode:
                if (TextUtils.isEmpty(etRegisterPhone.getText().toString())) {
                    Toast.makeText(mContext, "请您输入手机号", Toast.LENGTH_SHORT).show();
                } else if (etRegisterPhone.getText().toString().length() != 11) {
                    Toast.makeText(mContext, "您输入的手机号码位数不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                } else if (!UtilBox.isMobileNO(etRegisterPhone.getText().toString())) {
                    Toast.makeText(mContext, "您输入的手机号码不正确，请重新输入！", Toast.LENGTH_SHORT).show();
                }else {
                    phone = etRegisterPhone.getText().toString();
                    getCode();
                }
                break;
            // The agreement checkbox is tested first. When no consent flag is set yet, the
            // permission path decides when validation runs; otherwise validation runs at once.
            case R.id.tv_register_confirm:
            AnalyticUtils.onEvent("A00_05_B08_01");
            if (!cb_protocol.isChecked()){
                CommonUtils.showToastShort(this,"请同意服务协议");
            }else if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()){
                getPermission();
            }else {
                registerClick();
            }
                break;
            case R.id.tv_register_agreement:
                // Both agreement links open the same screen, told apart only by the type extra:
                // "1" here and "3" for the private one.
                startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("type","1"));
                break;
            case R.id.tv_register_agreement_private:
                    startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("type","3"));
                break;
        }
    }

    /**
     * Each failed check shows one toast, and the first failure wins. Example: with a valid phone,
     * a requested code and code "1234", the password "abc12" stops at the length check because 5 <
     * 6, while "abcdef" gets past it and goes on to UtilBox.isLetterDigit.
     */
    private void registerClick() {
        if (TextUtils.isEmpty(etRegisterPhone.getText().toString())) {
            Toast.makeText(mContext, "请您输入手机号", Toast.LENGTH_SHORT).show();
        } else if (etRegisterPhone.getText().toString().length() != 11) {
            Toast.makeText(mContext, "您输入的手机号码位数不正确，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (!UtilBox.isMobileNO(etRegisterPhone.getText().toString())) {
            Toast.makeText(mContext, "您输入的手机号码不正确，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(mContext, "请获取验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etRegisterCode.getText().toString())) {
            Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etRegisterPassword.getText().toString())) {
            Toast.makeText(mContext, "请您输入密码", Toast.LENGTH_SHORT).show();
        } else if (etRegisterPassword.getText().toString().length() < 6) {
            Toast.makeText(mContext, "密码长度不能少于6位", Toast.LENGTH_SHORT).show();
        }else if (!UtilBox.isLetterDigit(etRegisterPassword.getText().toString())) {
            Toast.makeText(mContext, "您设置的密码需要6至20位字母和数字组合，请重新设置！", Toast.LENGTH_SHORT).show();
        } else {
            register();
        }
    }

    private void initView() {
        goinLine();
        ((CheckBox) findViewById(R.id.cb_pwd_eye)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String text = etRegisterPassword.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        // Puts the cursor back at the end after the input type change; this is
                        // skipped for empty text.
                        etRegisterPassword.setSelection(text.length());
                    }
                } else {
                    etRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String text = etRegisterPassword.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        etRegisterPassword.setSelection(text.length());
                    }
                }
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//显示软键盘
        //显示软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to open on the phone field with no flags, alongside the window
        // mode set just above.
        imm.showSoftInput(etRegisterPhone, 0);
    }

    private void getCode() {
        // Sends the current field text, which OnClick has just saved to phone, so the two match at
        // this moment.
        RequestLoginRegistUtils.getAuthCode(etRegisterPhone.getText().toString(), 1, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext,"验证码获取失败，请稍候重试");
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                // Only a RESULT_CODE_OK body starts the countdown on the get-code view, built with
                // 1000*60 = 60 000 ms total and 1 000 ms steps. Any other code only shows the
                // server's message.
                if(bean.code == NBaseResponseBean.RESULT_CODE_OK){
                    CommonUtils.showToastShort(mContext, R.string.auth_code_send_success);
                    TimeCount timeCount = new TimeCount(1000*60,1000,tvRegisterGetCode);
                    timeCount.start();
                }else{
                    Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void register(){
        HashMap<String,String>map=new HashMap<>();
        map.put("phone",phone);
        map.put("code",etRegisterCode.getText().toString());
        // The password goes through CommonUtils.getSHA1, and login recomputes it from the same
        // field, so both requests carry the same value if the field is unchanged between them.
        map.put("password",CommonUtils.getSHA1(etRegisterPassword.getText().toString()));
        // This dialog is closed on a register error or a non-OK register body. A successful
        // register leaves it open, and login closes it when it answers.
        UtilBox.showDialog(this,"注册中...");
        // The activity is passed as the request tag, the same tag onDestroy hands to
        // HttpUtils.cancelTag.
        HttpUtils.post(MyUrl.register, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczRegisterActivity.this, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                if(bean.code == NBaseResponseBean.RESULT_CODE_OK){
                    login();
                }else{
                    UtilBox.dismissDialog();
                    Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void login(){
        RequestLoginRegistUtils.loginLogin(phone, CommonUtils.getSHA1(etRegisterPassword.getText().toString()), this, new HttpUtils.CallBack() {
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
                if(bean.code == NBaseResponseBean.RESULT_CODE_OK){
                    CommonUtils.showToastShort(mContext, "注册成功");
                    // On success the session values are saved, with login_method set to empty. The
                    // two string events are posted and user data is refreshed before RESULT_OK is
                    // returned to the caller.
                    SharedPreferenceUtil.SaveData("login_method","");
                    SharedPreferenceUtil.SaveData("userId",bean.memberId);
                    SharedPreferenceUtil.SaveData("accesstoken",bean.token);
                    EventBus.getDefault().post("openDrawerLocked");
                    EventBus.getDefault().post("refreshMainInfo");
                    UserManager.getInstance().refreshData();
                    setResult(RESULT_OK);
                    finish();
                }else{
                    Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads etRegisterPassword and etRegisterPhone.
        ButterKnife.bind(this);
        findViewById(R.id.view_status).setVisibility(View.GONE);
        AnalyticUtils.onEvent("A00_05_B08_00");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog left open by register or login, and calls cancelTag with the tag those
        // requests used.
        UtilBox.dismissDialog();
        HttpUtils.cancelTag(this);
    }

    /**
     * Consent dialog pair: confirming here goes on to getPermission, while cancelling opens the
     * second dialog, whose cancel reopens this one. The user therefore cycles between the two
     * until confirming one of them.
     */
    private void showPrivateProtocal() {
        UserPrivateProtocalDialog privateProtocalDialog = new UserPrivateProtocalDialog(this);
        privateProtocalDialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getPermission();
            }

            @Override
            public void onCancel() {
                showPrivateProtocalTwice();
            }
        });
        privateProtocalDialog.show();
    }

    private void showPrivateProtocalTwice() {
        UserPrivateProtocalTwiceDialog privateProtocalTwiceDialog = new UserPrivateProtocalTwiceDialog(this);
        privateProtocalTwiceDialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming the second dialog goes straight to validation without requesting any
                // permission.
                registerClick();
            }

            @Override
            public void onCancel() {
                showPrivateProtocal();
            }
        });
        privateProtocalTwiceDialog.show();
    }

    /**
     * When all four permissions are already granted, the three consent flags are recorded and
     * validation runs now. Otherwise the system request is sent with code 1 and answered in
     * onRequestPermissionsResult.
     */
    public void getPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
            UserPrivateProtocalUtils.setAgreedFileAuthed(true);
            UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
            registerClick();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults != null && grantResults.length != 0) {
                    // The consent flags and the EventUserPrivateLocationAgreed event are set only
                    // when all four results, in the order requested, are granted.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED
                            && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                        UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                        UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                        UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                        EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
                    }
                    // Validation runs whether or not the permissions were granted; an empty result
                    // array skips it, and the click then has no further effect.
                    registerClick();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
