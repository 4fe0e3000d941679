/*
 * Runs the password and third-party (QQ and WeChat) login screen. Clicks arrive through OnClick,
 * which records the view id in clickRid and lets a login start only when the protocol checkbox is
 * ticked and UserPrivateProtocalUtils reports consent. Without consent, the privacy dialogs and
 * the permission request run first, and each of their exits replays the action stored in clickRid.
 * Password login checks the input, applies a five-failure, two-hour lockout kept by LoginUtils,
 * and posts the hashed password. Third-party login goes through the Umeng auth listener to
 * otherLogin, which either finishes login or opens the account binding screen, whose result
 * returns through onActivityResult.
 */
package com.zalnebex.cxcz.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.mine.CxczAgreementActivity;
import com.zalnebex.cxcz.bean.CxczLoginBean;
import com.zalnebex.cxcz.bean.CxczOtherLoginBean;
import com.zalnebex.cxcz.bean.event.EventLoginPage;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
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
import com.zalnebex.cxcz.utils.UtilBox;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no login state of its own beyond clickRid; on success the member id, token and login
 * method are written to SharedPreferenceUtil.
 */
public class CxczAccountLoginFragment extends BaseFragment {
    /**
     * These five view fields are filled by CxczAccountLoginFragment_ViewBinding during
     * ButterKnife.bind in onCreateView and set back to null by its unbind, so they can only be
     * used between those two calls.
     */
    EditText etLoginPhone;
    EditText etLoginPassword;
    TextView tvLoginConfirm;
    TextView tvLoginForget;
    CheckBox cb_protocol;

    private View rootView;
    private FragmentActivity mContext;
    private UMShareAPI mUMShareAPI;
    /**
     * Request code checked in onActivityResult; a RESULT_OK under it only calls
     * UtilBox.loginSuccess, with no UserManager refresh, unlike the 123 binding result.
     */
    public static final int REQUEST_CODE_LOGIN = 111;
    /**
     * Id of the last view passed to OnClick; the dialog and permission callbacks switch on it to
     * resume the interrupted action. Its start value 0 matches no case, so nothing resumes before
     * the first click.
     */
    private int clickRid = 0;


    /**
     * Takes no arguments; all setup happens in onCreateView.
     */
    public static BaseFragment newInstance() {
        return new CxczAccountLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_account_login, null, false);
        // Binding must come before the eye-checkbox listener below, because that listener reads
        // etLoginPassword, which ButterKnife.bind fills.
        ButterKnife.bind(this, rootView);
        AnalyticUtils.onEvent("A00_02_B07_00	");
        // mContext is the host activity and serves as the Toast context, Umeng's calling activity
        // and the HTTP cancel tag in onDestroyView.
        mContext = getActivity();
        initUMLogin();

        // The eye checkbox is looked up directly rather than bound, and switches the password
        // field between visible and masked input.
        CheckBox cb_pwd_eye = (CheckBox) rootView.findViewById(R.id.cb_pwd_eye);
        cb_pwd_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // 如果选中，显示密码
                if (isChecked) {
                    //A00_02_B07_01	点击显示密码按钮
                    AnalyticUtils.onEvent("A00_02_B07_01");
                    etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    String pwd = etLoginPassword.getText().toString();
                    // Changing the input type can move the cursor, so both branches put it back at
                    // the end of the text; an empty field is skipped because there is nothing to
                    // select.
                    if (!TextUtils.isEmpty(pwd)) {
                        etLoginPassword.setSelection(pwd.length());
                    }
                } else {
                    //A00_02_B07_02	点击隐藏密码按钮
                    AnalyticUtils.onEvent("A00_02_B07_02");
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    String pwd = etLoginPassword.getText().toString();
                    if (!TextUtils.isEmpty(pwd)) {
                        etLoginPassword.setSelection(pwd.length());
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Single click entry for all seven bound views. clickRid is stored before the switch so a
     * detour through the privacy dialogs can replay the same action. The three login buttons share
     * one gate: an unticked protocol box shows a toast asking the user to agree to the service
     * agreement, a ticked box without recorded consent opens the dialogs, and only then does login
     * start.
     */
    public void OnClick(View view) {
        UtilBox.hintKeyboard(mContext);
        clickRid = view.getId();
        switch (view.getId()) {
            case R.id.tv_register_agreement:
                // Both agreement links open CxczAgreementActivity and differ only in the "type"
                // extra, "1" here and "3" below.
                startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("type","1"));
                break;
            case R.id.tv_register_agreement_private:
                startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("type","3"));
                break;
            case R.id.tv_login_confirm:
                if (cb_protocol.isChecked()){
                    if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                        showPrivateProtocal();
                        // break leaves the switch without logging in; the dialog callbacks finish
                        // the job later using clickRid.
                        break;
                    }
                    loginClick();
                }
                else {
                    CommonUtils.showToastShort(mContext, "请同意服务协议");
                }

                break;
            case R.id.tv_login_quick:
                // Only posts EventLoginPage(0) on the default EventBus; this fragment does nothing
                // else for this button.
                EventBus.getDefault().post(new EventLoginPage(0));
                return;

            case R.id.tv_login_forget:
                Intent intent_forget = new Intent(mContext, CxczForgetActivity.class);
                startActivity(intent_forget);
                break;
            case R.id.iv_fastLogin_QQ:
                AnalyticUtils.onEvent("A00_04");
                if (cb_protocol.isChecked()){
                    if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                        showPrivateProtocal();
                        break;
                    }
                    // Starts Umeng authorization for QQ; the result arrives asynchronously in
                    // authListener, which passes it on to otherLogin.
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                }
                else {
                    CommonUtils.showToastShort(mContext, "请同意服务协议");
                }

                break;
            case R.id.iv_fastLogin_weChat:
                AnalyticUtils.onEvent("A00_03");
                if (cb_protocol.isChecked()){
                    if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                        showPrivateProtocal();
                        break;
                    }
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                }
                else {
                    CommonUtils.showToastShort(mContext, "请同意服务协议");
                }

                break;

        }
    }

    /**
     * Runs the lockout check first, then the field checks in order, so only the first failing rule
     * is reported. Index 0 of getLoginErrorNumAndTime is used as a failure count and index 1 as
     * the millisecond time measured from. Example: after five failures, a click 2 h + 1 ms later
     * clears the record and login goes ahead; a click exactly 2 h later still shows the freeze
     * toast, because the comparison is strictly greater.
     */
    private void loginClick() {
        long timeDiff = CommonUtils.getCurrentTimestampMs() - LoginUtils.getLoginErrorNumAndTime()[1];
        // 1000 * 60 * 60 * 2 = 7,200,000 ms, which fits in an int and is widened to long for the
        // comparison.
        if (timeDiff > 1000 * 60 * 60 * 2) { //超过两小时 自动解除账户冻结
            LoginUtils.clearLoginErrorNumAndTime();
        }

        // Read again after the possible clear, so the clear above takes effect in this check.
        if (LoginUtils.getLoginErrorNumAndTime()[0] >= 5) {
            CommonUtils.showToastShort(mContext, "由于登录失败次数过于频繁，为了确保账户安全，账户将冻结2小时。");
        } else if (TextUtils.isEmpty(etLoginPhone.getText().toString())) {
            Toast.makeText(mContext, "请您输入手机号/昵称", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etLoginPassword.getText().toString())) {
            Toast.makeText(mContext, "请您输入密码", Toast.LENGTH_SHORT).show();
        } else if (etLoginPassword.getText().toString().length() < 6) {
            Toast.makeText(mContext, "密码长度不能少于6位", Toast.LENGTH_SHORT).show();
        } else {
            login();
        }
    }

    /**
     * Sends the phone/nickname text as typed, and the password only after passing it through
     * CommonUtils.getSHA1.
     */
    private void login() {
        RequestLoginRegistUtils.loginLogin(
                etLoginPhone.getText().toString() ,
                CommonUtils.getSHA1(etLoginPassword.getText().toString()),
                mContext , new HttpUtils.CallBack() {
                    @Override
                    public void onError(String error) {
                        // A network failure does not count toward the lockout; only a server reply
                        // with a non-OK code does.
                        CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);//提示请检查网络
                    }

                    @Override
                    public void onResponse(String result) {
                        CxczLoginBean bean = new CxczLoginBean();
                        bean.parseResultJson(result);

                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            CommonUtils.showToastShort(mContext, "登录成功");
                            // An empty login_method marks password login; otherLogin writes
                            // "wechat" or "qq" instead.
                            SharedPreferenceUtil.SaveData("login_method", "");
                            SharedPreferenceUtil.SaveData("userId", bean.memberId);
                            SharedPreferenceUtil.SaveData("accesstoken", bean.token);
                            // Success broadcasts two plain string events, refreshes UserManager
                            // and hands off to UtilBox.loginSuccess; third-party login in
                            // otherLogin ends with the same sequence.
                            EventBus.getDefault().post("openDrawerLocked");
                            EventBus.getDefault().post("refreshMainInfo");
                            UserManager.getInstance().refreshData();
                            UtilBox.loginSuccess(getActivity());
                        } else {
                            Toast.makeText(mContext, bean.message, Toast.LENGTH_SHORT).show();
                            //登录失败计数器加一
                            LoginUtils.saveLoginErrorNumAndTime();
                            if (LoginUtils.getLoginErrorNumAndTime()[0] >= 5) {
                                CommonUtils.showToastShort(mContext, "由于登录失败次数过于频繁，为了确保账户安全，账户将冻结2小时。");
                            }
                        }
                    }
                }
        );
    }



    /**
     * type is "1" for WeChat and "2" for QQ, as set in authListener; head, sex and nname are used
     * only when the server reports the account as unbound, and are then forwarded to
     * CxczBindAccountActivity.
     */
    private void otherLogin(final String openid, final String type, final String head, final String sex, final String nname) {
        RequestLoginRegistUtils.loginOther( openid, type,  mContext , new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // Both callbacks return early once the fragment is detached, so a late reply shows
                // no toast and starts no navigation.
                if (isDetached()) return;
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                if (isDetached()) return;
                CxczOtherLoginBean bean = new CxczOtherLoginBean();
                bean.parseResultJson(result);
                // Code 201 means the third-party account has no linked member yet. The login
                // method is saved before the binding screen opens, and that screen's result comes
                // back in onActivityResult under request code 123.
                if (bean.code == 201) { //未绑定   跳转到 绑定界面
                    if ("1".equals(type)){
                        // Only the WeChat path stores the openid with UnconsciousManager; the QQ
                        // path records only the login method.
                        UnconsciousManager.saveOpenid(openid);
                        SharedPreferenceUtil.SaveData("login_method","wechat");
                    }else {
                        SharedPreferenceUtil.SaveData("login_method","qq");
                    }
                    if (mContext != null) {
                        Intent intent = new Intent(mContext, CxczBindAccountActivity.class);
                        intent.putExtra("openId", openid);
                        intent.putExtra("head", head);
                        intent.putExtra("state", type);
                        intent.putExtra("sex", sex);
                        intent.putExtra("nickname", nname);
                        // startActivityForResult from a fragment requires the fragment to be added
                        // to an activity, hence the isAdded check.
                        if (isAdded()) {
                            startActivityForResult(intent, 123);
                        }
                    }
                } else if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    if ("1".equals(type)){
                        UnconsciousManager.saveOpenid(openid);
                        SharedPreferenceUtil.SaveData("login_method","wechat");
                    }else {
                        SharedPreferenceUtil.SaveData("login_method","qq");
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


    /**
     * Uses the application context so the UMShareAPI instance is not tied to one activity;
     * isNeedAuthOnGetUserInfo(true) makes each getPlatformInfo call authorize before it fetches
     * the profile.
     */
    private void initUMLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI = UMShareAPI.get(MyApplication.getApp());
        mUMShareAPI.setShareConfig(config);
    }




    /**
     * Shared by every getPlatformInfo call. onComplete picks the type by platform name: "QQ" gives
     * "2" and anything else gives "1". Gender "男" maps to "1", and every other value, including a
     * missing one, maps to "2". openid, iconurl and name are passed on as received and may be
     * null.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            UtilBox.Log("第三方登录"+platform.name());
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if ("QQ".equals(platform.name())){
                UtilBox.Log("第三方登录QQ"+data);
                otherLogin(data.get("openid"), "2", data.get("iconurl"), "男".equals(data.get("gender")) ? "1" : "2", data.get("name"));
            }else {
                otherLogin(data.get("openid"), "1", data.get("iconurl"), "男".equals(data.get("gender")) ? "1" : "2", data.get("name"));
                UtilBox.Log("第三方登录微信" + platform.name() + data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Auth errors show a short failure toast; onCancel ignores cancellation silently.
            CommonUtils.showToastShort(mContext, "失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending HttpUtils calls tagged with the host activity once the view is gone.
        HttpUtils.cancelTag(mContext);
    }

    /**
     * First consent dialog. Confirm moves on to the permission check; cancel opens the second
     * dialog, whose own cancel comes back here, so the user loops between the two dialogs until
     * one is confirmed.
     */
    private void showPrivateProtocal() {
        UserPrivateProtocalDialog mUserPrivateProtocalDialog = new UserPrivateProtocalDialog(getActivity());
        mUserPrivateProtocalDialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getPermission();
            }

            @Override
            public void onCancel() {
                showPrivateProtocalTwice();
            }
        });
        mUserPrivateProtocalDialog.show();
    }

    /**
     * Confirming this second dialog resumes the action in clickRid directly, without requesting
     * permissions and without setting the agreed flags that OnClick checks.
     */
    private void showPrivateProtocalTwice() {
        UserPrivateProtocalTwiceDialog mUserPrivateProtocalTwiceDialog = new UserPrivateProtocalTwiceDialog(getActivity());
        mUserPrivateProtocalTwiceDialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                UtilBox.hintKeyboard(mContext);
                switch (clickRid) {
                    case R.id.iv_fastLogin_QQ:
                        mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                        break;
                    case R.id.iv_fastLogin_weChat:
                        mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                        break;
                    case R.id.tv_login_confirm:
                        loginClick();
                        break;
                }
            }

            @Override
            public void onCancel() {
                showPrivateProtocal();
            }
        });
        mUserPrivateProtocalTwiceDialog.show();
    }


    /**
     * If all four permissions are already held, sets the three agreed flags and resumes the
     * pending action at once. Otherwise it runs the system request with code 1, and the action
     * resumes in onRequestPermissionsResult.
     */
    public void getPermission() {
        boolean isAgreedAll = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isAgreedAll) {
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
                case R.id.tv_login_confirm:
                    loginClick();
                    break;
            }
        } else {
            // Requesting from the fragment means the result is delivered to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request from getPermission; all other codes go to the superclass.
        if (requestCode == 1) {
            // An empty result, as when the request is cancelled, resumes nothing.
            if (grantResults == null || grantResults.length == 0) {
                return;
            }
            // Indexes 0 to 3 follow the order of the four permissions requested in getPermission.
            boolean isAgreedAll = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED
                    && grantResults[2] == PackageManager.PERMISSION_GRANTED
                    && grantResults[3] == PackageManager.PERMISSION_GRANTED;
            // The agreed flags and the EventUserPrivateLocationAgreed event are set only when
            // every permission is granted.
            if (isAgreedAll) {
                UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
            }
            // The pending action resumes whether or not the permissions were granted.
            UtilBox.hintKeyboard(mContext);
            switch (clickRid) {
                case R.id.iv_fastLogin_QQ:
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.QQ, authListener);
                    break;
                case R.id.iv_fastLogin_weChat:
                    mUMShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authListener);
                    break;
                case R.id.tv_login_confirm:
                    loginClick();
                    break;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123: result of the account binding screen
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // A successful binding finishes login like a direct third-party login. The result is
            // still passed to UMShareAPI, and the early return keeps it from being passed a second
            // time below.
            UserManager.getInstance().refreshData();
            UtilBox.loginSuccess(getActivity());
            UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
            return;

        }
        // REQUEST_CODE_LOGIN only finishes through UtilBox.loginSuccess, without refreshing
        // UserManager.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            UtilBox.loginSuccess(getActivity());
        }
        // Every other result also goes to UMShareAPI, which needs it to complete QQ and WeChat
        // authorization.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

}
