/*
 * Shows the account-security screen: the masked phone number, the QQ and WeChat binding status,
 * and entry points to the pay-password, login-password and phone-change screens. User data comes
 * from the shared UserManager. onCreate registers the listener and requests a refresh, and each
 * successful refresh rewrites the fields and labels. Tapping an unbound QQ or WeChat row starts
 * Umeng platform authorisation, whose result passes through authListener to otherLogin. otherLogin
 * posts the binding and refreshes user data again so the labels update. The listener is removed in
 * onDestroy, and onActivityResult is forwarded so the authorisation can finish.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.login.CxczForgetActivity;
import com.zalnebex.cxcz.bean.CxczLoginBean;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CxczAccountSafeActivity extends BaseActivity {
    /**
     * Passed as the "from" extra when the forget-password screen is opened for an account that has
     * no login password.
     */
    public static final String LOGIN_FROM = "account_safe";
    @BindView(R.id.tv_info_num)
    TextView tv_info_num;
    @BindView(R.id.tv_pwd_manager)
    TextView tv_pwd_manager;
    @BindView(R.id.tv_qq_bind)
    TextView tv_qq_bind;
    @BindView(R.id.tv_wechat_bind)
    TextView tv_wechat_bind;
    /**
     * String forms of the UserInfoBean flags, compared against "1". They stay null until the first
     * successful refresh, so until then both bind rows start authorisation and the password row
     * opens the forget-password screen.
     */
    private String isWx, isQq, isPwd;
    /**
     * Unmasked phone from the last refresh, passed on as "realPhone" when the number is changed.
     */
    private String phone;
    /**
     * Receives every UserManager refresh result while registered, reading the shared UserInfoBean
     * rather than a passed value.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            isWx = userInfoBean.isWx() + "";
            isQq = userInfoBean.isQq() + "";
            isPwd = userInfoBean.isPwd() + "";

            phone = userInfoBean.phone;
            tv_info_num.setText(getStarMobile(phone));
            // Bound rows get dark grey text and unbound rows red; any flag value other than "1"
            // counts as unbound.
            if ("1".equals(isWx)) {
                tv_wechat_bind.setText("已绑定");
                tv_wechat_bind.setTextColor(0xff333333);
            } else {
                tv_wechat_bind.setText("未绑定");
                tv_wechat_bind.setTextColor(0xFFFF3B30);
            }
            if ("1".equals(isQq)) {
                tv_qq_bind.setText("已绑定");
                tv_qq_bind.setTextColor(0xff333333);
            } else {
                tv_qq_bind.setText("未绑定");
                tv_qq_bind.setTextColor(0xFFFF3B30);
            }
        }

        @Override
        public void onUserInfoGetFail(String msg) {

        }
    };
    private UMShareAPI mUMShareAPI;
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            UtilBox.Log("第三方登录" + share_media.name());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if ("QQ".equals(share_media.name())) {
                UtilBox.Log("第三方登录QQ");
                otherLogin(map.get("openid"), "2", map.get("iconurl"), "男".equals(map.get("gender")) ? "1" : "2", map.get("name"));
            } else {
                otherLogin(map.get("openid"), "1", map.get("iconurl"), "男".equals(map.get("gender")) ? "1" : "2", map.get("name"));
                UtilBox.Log("第三方登录微信" + share_media.name());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(mContext, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_account_safe;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initUMLogin();
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        mineCenter();
    }

    /**
     * Forces an authorisation step whenever getPlatformInfo fetches platform user info; the config
     * is applied to the application-wide UMShareAPI instance.
     */
    private void initUMLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI = UMShareAPI.get(MyApplication.getApp());
        mUMShareAPI.setShareConfig(config);
    }

    @Override
    public String setTitleText() {
        return "账户安全";
    }

    /**
     * Reached from the five clickable views through the binding class; tapping an already-bound QQ
     * or WeChat row does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pwd_pay://支付密码验证
                // havePayPassword 0 means no pay password is set yet, so the set screen opens; any
                // other value opens the change screen.
                if (UserManager.getInstance().getUserInfoBean().havePayPassword == 0) {
                    startActivity(new Intent(this, CxczPaySetPwdActivity.class));
                } else {
                    startActivity(new Intent(this, CxczPayCorrectPwdActivity.class));
                }
                break;
            case R.id.tv_info_num:
                Intent intentChange = new Intent(mContext, CxczChangePhoneActivity1.class);
                intentChange.putExtra("phone", tv_info_num.getText().toString());
                intentChange.putExtra("realPhone", phone);
                startActivity(intentChange);
                break;
            case R.id.tv_pwd_manager:
                if ("1".equals(isPwd)) {
                    startActivity(new Intent(mContext, CxczChangeLoginPasswordActivity.class));
                } else {
                    Intent intent=new Intent(mContext,CxczForgetActivity.class);
                    intent.putExtra("from",LOGIN_FROM);
                    startActivity(intent);
                }
                break;
            case R.id.tv_qq_bind:
                if (!"1".equals(isQq)) {
                    mUMShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.tv_wechat_bind:
                if (!"1".equals(isWx)) {
                    mUMShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                }
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mineCenter();
    }

    private void mineCenter() {
        UserManager.getInstance().refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.dismissDialog();
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        OkHttpUtils.getInstance().cancelTag(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Sends the platform identity to the bind endpoint while a progress dialog is shown. On
     * success it triggers a refresh that rewrites the bind labels through the listener. A failed
     * response shows its message, and a network error shows the generic remind string.
     */
    private void otherLogin(String openId, String type, String headUrl, String sex, String nickName) {
        HashMap<String, String> request = new HashMap<>();
        request.put("nickName", nickName);
        request.put("openId", openId);
        request.put("imgUrl", headUrl);
        request.put("sex", sex);
        request.put("type", type);
        UtilBox.showDialog(mContext, "绑定中...");
        RequestLoginRegistUtils.bindOther(request, mContext, new HttpUtils.CallBack() {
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
                    mineCenter();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    /**
     * Masks the fourth to seventh characters of numbers at least 11 long; for example,
     * "13812345678" becomes "138" + "****" + "5678". Shorter strings are returned unchanged, and
     * null or empty becomes "".
     */
    public String getStarMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            }
        } else {
            mobile = "";
        }
        return mobile;
    }
}
