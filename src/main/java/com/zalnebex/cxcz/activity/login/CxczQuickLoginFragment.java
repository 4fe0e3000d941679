/*
 * Runs the SMS-code login screen and the QQ and WeChat login buttons, and carries each attempt
 * through to a logged-in state. A click passes a protocol checkbox and then a stored
 * privacy-consent check. If consent is missing, a pair of privacy dialogs leads to a runtime
 * permission request, and clickRid lets the same action resume afterwards. SMS login goes getCode,
 * which fills phone, then loginClick and quickLogin; social login goes through the Umeng
 * authListener into otherLogin, which either logs in directly or opens a binding screen whose
 * result returns in onActivityResult. Successful logins store user id, token and login method in
 * shared preferences and post refresh events, while failed SMS logins feed a LoginUtils counter
 * that blocks code requests and logins after five failures until two hours pass.
 */
package com.zalnebex.cxcz.activity.login;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.mine.CxczAgreementActivity;
import com.zalnebex.cxcz.bean.CxczLoginBean;
import com.zalnebex.cxcz.bean.CxczOtherLoginBean;
import com.zalnebex.cxcz.bean.event.EventLoginPage;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.unconsciouspay.UnconsciousManager;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.LoginUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TimeCount;
import com.zalnebex.cxcz.utils.UtilBox;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速登录
 */

public class CxczQuickLoginFragment extends BaseFragment {
    /**
     * onActivityResult treats RESULT_OK with this request code as a completed login; no code in
     * this class starts an activity with it.
     */
    public static final int REQUEST_CODE_LOGIN = 111;
    @BindView(R.id.et_fastLogin_phone)
    EditText etFastLoginPhone;
    @BindView(R.id.tv_fastLogin_getCode)
    TextView tvFastLoginGetCode;
    @BindView(R.id.et_fastLogin_code)
    EditText etFastLoginCode;
    /**
     * Must be checked before QQ, WeChat or SMS login may proceed; the agreement links and code
     * request do not consult it.
     */
    CheckBox cb_protocol;
    /**
     * Set only after a code request passes validation, so loginClick uses its emptiness to mean no
     * code was requested yet. quickLogin sends this value, not the field text, so editing the
     * number after requesting a code still logs in with the earlier number.
     */
    private String phone;
    private View rootView;
    private FragmentActivity mContext;
    private UMShareAPI mUMShareAPI;
    /**
     * View id of the most recent click, read after the privacy dialogs or the permission result to
     * resume the same action; 0 until the first click.
     */
    private int clickRid = 0;
    /**
     * Receives Umeng platform info. onComplete turns the platform into registState "2" for QQ and
     * "1" for any other platform, and turns gender "男" into sex "1" and anything else, including a
     * missing value, into "2".
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            UtilBox.Log("第三方登录" + share_media.name());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if ("QQ".equals(share_media.name())) {
                UtilBox.Log("第三方登录QQ" + map);
                otherLogin(map.get("openid"), "2", map.get("iconurl"), "男".equals(map.get("gender")) ? "1" : "2", map.get("name"));
            } else {
                otherLogin(map.get("openid"), "1", map.get("iconurl"), "男".equals(map.get("gender")) ? "1" : "2", map.get("name"));
                UtilBox.Log("第三方登录微信" + share_media.name() + map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Any authorization failure gets the same short failure toast; a cancel does nothing.
            CommonUtils.showToastShort(mContext, "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    public static BaseFragment newInstance() {
        return new CxczQuickLoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, then bound by ButterKnife before any bound view is touched
        // below.
        this.rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_quick_login, null, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // Forces the soft keyboard up and puts focus on the phone field so typing can start at
        // once.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Service.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etFastLoginPhone, 0);
        etFastLoginPhone.requestFocus();
        // Must run before any click, because the click handlers and permission callbacks call
        // mUMShareAPI.
        initUMLogin();
        return rootView;
    }

    @OnClick({R.id.iv_fastLogin_weChat, R.id.iv_fastLogin_QQ, R.id.tv_fastLogin_confirm,
            R.id.tv_fastLogin_getCode, R.id.tv_register_agreement, R.id.tv_register_agreement_private,
            R.id.tv_login_pwd})
    public void OnClick(View view) {
        // The keyboard is hidden and clickRid recorded before branching, so every later dialog or
        // permission path knows which button started it.
        UtilBox.hintKeyboard(mContext);
        clickRid = view.getId();
        switch (view.getId()) {
            case R.id.iv_fastLogin_QQ:
                AnalyticUtils.onEvent("A00_04");
                // The checkbox is checked before consent; without consent the privacy dialog opens
                // and this click ends, with the action resumed later from the dialog or permission
                // callbacks.
                if (!cb_protocol.isChecked()) {
                    CommonUtils.showToastShort(mContext, "请同意服务协议");
                    return;
                }
                if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                    showPrivateProtocal();
                    return;
                }
                // Umeng answers asynchronously through authListener, which then calls otherLogin.
                mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.iv_fastLogin_weChat:
                AnalyticUtils.onEvent("A00_03");
                if (!cb_protocol.isChecked()) {
                    CommonUtils.showToastShort(mContext, "请同意服务协议");
                    return;
                }
                if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                    showPrivateProtocal();
                    return;
                }
                mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_fastLogin_confirm:
                if (!cb_protocol.isChecked()) {
                    CommonUtils.showToastShort(mContext, "请同意服务协议");
                    return;
                }
                if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                    showPrivateProtocal();
                    return;
                }
                loginClick();
                break;
            case R.id.tv_fastLogin_getCode:
                // Index 1 is the last failure time and index 0 the failure count. Past 7,200,000
                // ms (two hours) the record is cleared; e.g. a failure three hours ago resets the
                // count to 0 and the request goes through, while five failures within the window
                // show the freeze message.
                if (CommonUtils.getCurrentTimestampMs() - LoginUtils.getLoginErrorNumAndTime()[1] > 2 * 60 * 60 * 1000) {
                    LoginUtils.clearLoginErrorNumAndTime();
                }
                if (LoginUtils.getLoginErrorNumAndTime()[0] >= 5) {
                    CommonUtils.showToastShort(mContext, "由于登录失败次数过于频繁，为了确保账户安全，账户将冻结2小时。");
                } else {
                    if (TextUtils.isEmpty(etFastLoginPhone.getText().toString())) {
                        Toast.makeText(mContext, "请您输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean b = UtilBox.isMobileNO(etFastLoginPhone.getText().toString());
                    if (!b) {
                        Toast.makeText(mContext, "您输入的手机号不正确，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // phone is stored only once the number is non-empty and passes
                    // UtilBox.isMobileNO.
                    phone = etFastLoginPhone.getText().toString();
                    getCode();
                }
                break;
            case R.id.tv_register_agreement:
                startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("type", "1"));
                break;
            case R.id.tv_register_agreement_private:
                startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("type", "3"));
                break;
            case R.id.tv_login_pwd:
                // Posts page value 1 for whichever subscriber handles EventLoginPage; this
                // fragment does nothing else on that click.
                EventBus.getDefault().post(new EventLoginPage(1));
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the lockout and phone checks because it is also entered from the dialog and
     * permission callbacks, not only from a click. It then requires a requested code (phone set)
     * and a non-empty code field before calling quickLogin.
     */
    private void loginClick() {
        if (CommonUtils.getCurrentTimestampMs() - LoginUtils.getLoginErrorNumAndTime()[1] > 2 * 60 * 60 * 1000) {
            LoginUtils.clearLoginErrorNumAndTime();
        }
        if (LoginUtils.getLoginErrorNumAndTime()[0] >= 5) {
            CommonUtils.showToastShort(mContext, "由于登录失败次数过于频繁，为了确保账户安全，账户将冻结2小时。");
        } else {
            if (TextUtils.isEmpty(etFastLoginPhone.getText().toString())) {
                Toast.makeText(mContext, "请您输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean b = UtilBox.isMobileNO(etFastLoginPhone.getText().toString());
            if (!b) {
                Toast.makeText(mContext, "您输入的手机号不正确，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(mContext, "请获取验证码", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(etFastLoginCode.getText().toString())) {
                    Toast.makeText(mContext, "请您输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    quickLogin();
                }
            }
        }
    }

    /**
     * Sends the current field text with type 3. On a success code it toasts and starts a TimeCount
     * of 60000 ms total with 1000 ms ticks on the get-code button; any other code shows the server
     * message.
     */
    private void getCode() {
        RequestLoginRegistUtils.getAuthCode(etFastLoginPhone.getText().toString(), 3, mContext,
                new HttpUtils.CallBack() {
                    @Override
                    public void onError(String e) {
                        // Skips all UI work when the response arrives after the fragment has been
                        // detached; the other callbacks guard the same way.
                        if (isDetached()) {
                            return;
                        }
                        CommonUtils.showToastShort(mContext, "验证码获取失败，请稍候重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isDetached()) {
                            return;
                        }
                        NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                        bean.parseResultJson(response);
                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            CommonUtils.showToastShort(mContext, R.string.auth_code_send_success);
                            new TimeCount(60000, 1000, tvFastLoginGetCode).start();
                        } else {
                            Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Logs in with the stored phone and the typed code. Success saves the session and notifies the
     * app; failure counts toward the two-hour lockout.
     */
    private void quickLogin() {
        RequestLoginRegistUtils.loginQuick(phone, etFastLoginCode.getText().toString(),
                mContext, new HttpUtils.CallBack() {
                    @Override
                    public void onError(String e) {
                        if (isDetached()) {
                            return;
                        }
                        CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (isDetached()) {
                            return;
                        }
                        CxczLoginBean bean = new CxczLoginBean();
                        bean.parseResultJson(response);
                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            CommonUtils.showToastShort(mContext, "登录成功");
                            // An empty login method marks an SMS login, in contrast to the
                            // "wechat" and "qq" values otherLogin writes.
                            SharedPreferenceUtil.SaveData("login_method", "");
                            SharedPreferenceUtil.SaveData("userId", bean.memberId);
                            SharedPreferenceUtil.SaveData("accesstoken", bean.token);
                            // Plain string events are posted for subscribers elsewhere, followed
                            // by a user data refresh and the shared login-success handling.
                            EventBus.getDefault().post("openDrawerLocked");
                            EventBus.getDefault().post("refreshMainInfo");
                            UserManager.getInstance().refreshData();
                            UtilBox.loginSuccess(getActivity());
                        } else {
                            CommonUtils.showToastShort(mContext, bean.message);
                            // The failure is recorded first and the count re-read, so the fifth
                            // failure already shows the freeze message; later attempts stop at the
                            // checks in loginClick and OnClick until two hours pass.
                            LoginUtils.saveLoginErrorNumAndTime();
                            if (LoginUtils.getLoginErrorNumAndTime()[0] >= 5) {
                                CommonUtils.showToastShort(mContext, "由于登录失败次数过于频繁，为了确保账户安全，账户将冻结2小时。");
                            }
                        }
                    }
                });
    }

    /**
     * 第三方登录
     */
    private void otherLogin(final String openid, final String registState, final String littleIcon, final String sex,
                            final String nickname) {
        // Result code 201 sends the user to CxczBindAccountActivity with request code 123 and the
        // profile data from authListener; RESULT_CODE_OK logs in directly. Any other code leaves
        // the screen as it is.
        RequestLoginRegistUtils.loginOther(openid, registState, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                if (isDetached()) {
                    return;
                }
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                if (isDetached()) {
                    return;
                }
                CxczOtherLoginBean bean = new CxczOtherLoginBean();
                bean.parseResultJson(response);
                if (bean.code == 201) {
                    // WeChat ("1") also saves the openid in UnconsciousManager; QQ only records
                    // its login method.
                    if ("1".equals(registState)) {
                        UnconsciousManager.saveOpenid(openid);
                        SharedPreferenceUtil.SaveData("login_method", "wechat");
                    } else {
                        SharedPreferenceUtil.SaveData("login_method", "qq");
                    }
                    if (mContext != null) {
                        Intent intent = new Intent(mContext, CxczBindAccountActivity.class);
                        intent.putExtra("openId", openid);
                        intent.putExtra("head", littleIcon);
                        intent.putExtra("state", registState);
                        intent.putExtra("sex", sex);
                        intent.putExtra("nickname", nickname);
                        // startActivityForResult on a fragment needs it attached, so the bind
                        // screen opens only while added.
                        if (isAdded()) {
                            startActivityForResult(intent, 123);
                        }
                    }
                } else if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    if ("1".equals(registState)) {
                        UnconsciousManager.saveOpenid(openid);
                        SharedPreferenceUtil.SaveData("login_method", "wechat");
                    } else {
                        SharedPreferenceUtil.SaveData("login_method", "qq");
                    }
                    CommonUtils.showToastShort(mContext, "登录成功");
                    SharedPreferenceUtil.SaveData("userId", bean.memberId);
                    SharedPreferenceUtil.SaveData("accesstoken", bean.token);
                    EventBus.getDefault().post("openDrawerLocked");
                    EventBus.getDefault().post("refreshMainInfo");
                    UserManager.getInstance().refreshData();
                    UtilBox.loginSuccess(getActivity());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the bind screen completes the login here and returns early. Every path
        // forwards the result to Umeng exactly once, since the SDK may need it to finish its own
        // authorization.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                UserManager.getInstance().refreshData();
                UtilBox.loginSuccess(getActivity());
                UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            UtilBox.loginSuccess(getActivity());
        }
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isNeedAuthOnGetUserInfo(true) makes getPlatformInfo authorize first, as the comment notes;
     * the API is obtained from the application context.
     */
    private void initUMLogin() {
        UMShareConfig umShareConfig = new UMShareConfig();
        //打开该开关才可以进行登录
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI = UMShareAPI.get(MyApplication.getApp());
        mUMShareAPI.setShareConfig(umShareConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttp requests tagged with the host activity when the view goes away.
        OkHttpUtils.getInstance().cancelTag(mContext);
        // Without an activity there is no input manager to ask, so the keyboard step is skipped.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null && rootView != null) {
            //关闭键盘
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * 显示用户隐私声明弹窗
     */
    private void showPrivateProtocal() {
        // Confirm moves on to the permission request; cancel opens the second dialog, and the two
        // dialogs alternate until one is confirmed.
        UserPrivateProtocalDialog dialog = new UserPrivateProtocalDialog(getActivity());
        dialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                //向用户请求权限
                getPermission();
            }

            @Override
            public void onCancel() {
                //再次确认是否拒绝勾选
                showPrivateProtocalTwice();
            }
        });
        dialog.show();
    }

    /**
     * 再次查看用户隐私声明弹窗
     */
    private void showPrivateProtocalTwice() {
        // Confirming here resumes the clicked action with no permission request and no consent
        // flags saved; cancel reopens the first dialog.
        UserPrivateProtocalTwiceDialog dialog = new UserPrivateProtocalTwiceDialog(getActivity());
        dialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                UtilBox.hintKeyboard(mContext);
                // Only the QQ, WeChat and confirm ids resume an action; any other id does nothing.
                switch (clickRid) {
                    case R.id.iv_fastLogin_QQ:
                        mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                        break;
                    case R.id.iv_fastLogin_weChat:
                        mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                        break;
                    case R.id.tv_fastLogin_confirm:
                        loginClick();
                        break;
                }
            }

            @Override
            public void onCancel() {
                //重新再次弹出用户隐私弹窗
                showPrivateProtocal();
            }
        });
        dialog.show();
    }

    /**
     * 向用户请求授权：权限。
     */
    public void getPermission() {
        // If even one of the four permissions is missing, all four are requested together under
        // request code 1; otherwise location, file and camera consent are saved and the clicked
        // action resumes at once.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, android.Manifest.permission
                .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission
                (mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat
                .checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest
                    .permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
            UserPrivateProtocalUtils.setAgreedFileAuthed(true);
            UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
            UtilBox.hintKeyboard(mContext);
            switch (clickRid) {
                case R.id.iv_fastLogin_QQ:
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                    break;
                case R.id.iv_fastLogin_weChat:
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                    break;
                case R.id.tv_fastLogin_confirm:
                    loginClick();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request in getPermission. An empty result, as from an interrupted
        // request, returns without resuming anything.
        if (requestCode == 1) {
            if (grantResults == null || grantResults.length == 0) {
                return;
            }
            // Consent flags and the agreement event are set only when all four permissions are
            // granted, yet the clicked action resumes either way, so a denial does not block
            // login.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager
                    .PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] ==
                    PackageManager.PERMISSION_GRANTED) {
                UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
            }
            UtilBox.hintKeyboard(mContext);
            switch (clickRid) {
                case R.id.iv_fastLogin_QQ:
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                    break;
                case R.id.iv_fastLogin_weChat:
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                    break;
                case R.id.tv_fastLogin_confirm:
                    loginClick();
                    break;
            }
            return;
        }
        // Results for any other request code go to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
