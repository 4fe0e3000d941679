/*
 * Drives the account settings screen: it shows the cache size, font-size label, notification
 * toggle, app version and WeChat binding state, and sends each row tap to another screen, a
 * confirm dialog or a server call. onCreate binds the views, fills them in initView and fetches
 * the wallet so that isSetPay is known before either bind row is tapped. The two binding rows
 * first ask for the payment password in a KeyboardDialog; isPayPwdOk checks it on the server and
 * then either unbinds WeChat or starts the Umeng WeChat authorization, whose openid flows back
 * through authListener into bindWx. After a successful bind or unbind the screen refreshes through
 * UserManager, and its listener updates isWx and the WeChat label. The EventBus subscription and
 * the UserManager listener are registered in onCreate and removed in onDestroy.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.CxczGuideActivity;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;
import com.zalnebex.cxcz.bean.BaseResponseBean;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.bean.CxczMyWalletBean;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.VersionBean;
import com.zalnebex.cxcz.dialog.UpdateApkDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.manager.VersionManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.popupwindow.Dialog;
import com.zalnebex.cxcz.utils.DataCleanManager;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.keyboard.KeyboardDialog;
import com.zalnebex.cxcz.view.keyboard.KeyboardView;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczSettingActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener
{
    /**
     * ButterKnife fills all of these view fields during the bind call in onCreate; they stay null
     * until then, so anything that touches them, initView included, must run after binding.
     */
    @BindView(R.id.tv_setting_cache)
    TextView tv_setting_cache;
    @BindView(R.id.llayout_setting_clean)
    LinearLayout llayoutSettingClean;
    @BindView(R.id.iv_red_point)
    ImageView iv_red_point;
    @BindView(R.id.llayout_setting_agreement)
    LinearLayout llayoutSettingAgreement;
    @BindView(R.id.llayout_setting_guide)
    LinearLayout llayoutSettingGuide;
    @BindView(R.id.llayout_setting_about)
    LinearLayout llayoutSettingAbout;
    @BindView(R.id.llayout_setting_loginPassword)
    LinearLayout llayoutSettingLoginPassword;
    @BindView(R.id.tvSettingTextSize)
    TextView tvSettingTextSize;
    @BindView(R.id.llayout_setting_textSize)
    LinearLayout llayoutSettingTextSize;
    @BindView(R.id.llayout_setting_message)
    LinearLayout llayoutSettingMessage;
    @BindView(R.id.tvSettingBindAlipay)
    TextView tvSettingBindAlipay;
    @BindView(R.id.llayout_setting_bindAlipay)
    LinearLayout llayoutSettingBindAlipay;
    @BindView(R.id.tvSettingBindWeChat)
    TextView tvSettingBindWeChat;
    @BindView(R.id.llayout_setting_bindWeChat)
    LinearLayout llayoutSettingBindWeChat;
    @BindView(R.id.llayout_setting_payPassword)
    LinearLayout llayoutSettingPayPassword;
    @BindView(R.id.llayout_setting_share)
    LinearLayout llayoutSettingShare;
    @BindView(R.id.llayout_setting_finger)
    LinearLayout llayoutSettingFinger;
    @BindView(R.id.llayout_setting_face)
    LinearLayout llayoutSettingFace;
    @BindView(R.id.iv_setting_message)
    ImageView ivSettingMessage;
    @BindView(R.id.iv_setting_finger)
    ImageView ivSettingFinger;
    @BindView(R.id.iv_setting_face)
    ImageView ivSettingFace;
    @BindView(R.id.tv_setting_version)
    TextView tv_setting_version;
    @BindView(R.id.llayout_setting_version)
    LinearLayout llayoutSettingVersion;
    @BindView(R.id.view_version_arrow)
    View view_version_arrow;
    @BindView(R.id.bt_logout)
    Button bt_logout;
    @BindView(R.id.llayout_setting_payPassword_line)
    View llayout_setting_payPassword_line;
    @BindView(R.id.llayout_setting_bindAlipay_line)
    View llayout_setting_bindAlipay_line;
    @BindView(R.id.llayout_setting_loginPassword_line)
    View llayout_setting_loginPassword_line;
    @BindView(R.id.llayout_setting_share_line)
    View llayout_setting_share_line;

    @Override
    public String setTitleText()
    {
        return "设置";
    }

    @Override
    public int setBaseView()
    {
        return R.layout.cxcz_activity_setting;
    }
    /**
     * Holds the WeChat binding flag as a string; only the exact value "1" counts as bound. It is
     * first read from the launching intent and then replaced whenever UserManager delivers fresh
     * user info.
     */
    String isWx = "";
    /**
     * Stays empty until myWallet gets a response with resultCode 0, so a bind row tapped before
     * then, or with no login, always gets the "set a payment password first" dialog rather than
     * the keypad.
     */
    String isSetPay = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy, or EventBus would keep
        // delivering refreshEventBus to a destroyed activity.
        EventBus.getDefault().register(this);
        // Must come before initView and the visibility changes below, because both dereference the
        // bound view fields.
        ButterKnife.bind(this);
        initView();
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        initUMLogin();

        // The same login test runs twice: first it decides whether to fetch the wallet or hide the
        // password, binding and share rows, then it decides whether the logout button shows. A
        // guest sees neither the account rows nor the logout button.
        if (UtilBox.isLoginWithOutUnopenLogin())
        {
            myWallet();
        }else{
            llayoutSettingPayPassword.setVisibility(View.GONE);
            llayout_setting_payPassword_line.setVisibility(View.GONE);
            llayoutSettingLoginPassword.setVisibility(View.GONE);
            llayout_setting_loginPassword_line.setVisibility(View.GONE);
            llayoutSettingBindAlipay.setVisibility(View.GONE);
            llayout_setting_bindAlipay_line.setVisibility(View.GONE);
            llayoutSettingBindWeChat.setVisibility(View.GONE);
            llayoutSettingShare.setVisibility(View.GONE);
            llayout_setting_share_line.setVisibility(View.GONE);
        }
        if (UtilBox.isLoginWithOutUnopenLogin())
        {
            bt_logout.setVisibility(View.VISIBLE);
        }else{
            bt_logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Undoes the addOnUserInfoChangeListener from onCreate, so UserManager stops calling into
        // this activity's views after it is gone.
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        EventBus.getDefault().unregister(this);
    }
    /**
     * Receives plain String events on the main thread. "finishSetting" closes the screen;
     * "refreshSetting" reloads user info and the wallet, so isSetPay and isWx catch up with
     * changes made on other screens. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String from)
    {
        if ("finishSetting".equals(from))
        {
            finish();
        }else if("refreshSetting".equals(from))
        {
            mineCenter();
            myWallet();
        }
    }
    /**
     * Created in initUMLogin during onCreate; isPayPwdOk uses it later to start WeChat
     * authorization, so it must not be used before onCreate has run.
     */
    private UMShareAPI mUMShareAPI;

    /**
     * Callback for the WeChat authorization started in isPayPwdOk. Only onComplete continues the
     * flow: it passes the "openid" entry of the returned map to bindWx(String). Errors and cancels
     * just show a toast.
     */
    UMAuthListener authListener = new UMAuthListener()
    {
        @Override
        public void onStart(SHARE_MEDIA share_media)
        {
            UtilBox.Log("第三方登录"+share_media.name());
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map)
        {

            UtilBox.Log("第三方登录微信"+share_media.name()+map);
            bindWx(map.get("openid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable)
        {

            Toast.makeText(mContext, "失败："+throwable.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i)
        {
            Toast.makeText(mContext, "取消了",
                    Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Keeps isWx and the WeChat "bound" label in step with the server. It runs after any
     * UserManager refresh, including the one mineCenter triggers after a bind or unbind.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener()
    {
        @Override
        public void onUserInfoGetSuccess()
        {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();

            // Appending an empty string turns whatever isWx() returns into text, so it can be
            // compared with "1" in the same way as the intent extra read in initView.
            isWx = userInfoBean.isWx()+ "";
            if ("1".equals(isWx))
            {
                tvSettingBindWeChat.setVisibility(View.VISIBLE);
            }else{
                tvSettingBindWeChat.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUserInfoGetFail(String message)
        {

        }
    };
    private UMShareListener shareListener = new UMShareListener()
    {
        @Override
        public void onResult(SHARE_MEDIA share_media)
        {
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable)
        {
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
            UtilBox.Log("分享失败:"+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media)
        {
            Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media)
        {

        }
    };
    /**
     * Fills every row from local state: the saved preferences, the launching intent, the app
     * version and the on-disk cache size. It also starts the background version check that may
     * reveal the update marker.
     */
    private void initView()
    {
        goinLine();

        String fontSize = SharedPreferenceUtil.getStringData("fontSize");
        // Maps the saved scale to a label: "0.8" gives small, "1.2" gives large, and "1.0", null
        // or empty gives medium. Any other stored value leaves the label as the layout set it.
        if ("0.8".equals(fontSize))
        {
            tvSettingTextSize.setText("偏小");
        }else if("1.0".equals(fontSize) ||fontSize==null|| TextUtils.isEmpty(fontSize)){
            tvSettingTextSize.setText("中等");
        }else if("1.2".equals(fontSize)){
            tvSettingTextSize.setText("偏大");

        }

        String isNotice = SharedPreferenceUtil.getStringData("isNotice");
        // Notifications count as on by default: a missing or empty preference selects the icon,
        // just as "1" does. Only "0" clears it, and any other value leaves the icon unchanged.
        if (TextUtils.isEmpty(isNotice)||"1".equals(isNotice))
        {
            ivSettingMessage.setSelected(true);

        }else if("0".equals(isNotice))
        {
            ivSettingMessage.setSelected(false);
        }
        // A missing extra gives null, which "1".equals treats as not bound, so the label is
        // hidden.
        isWx = getIntent().getStringExtra("isWx");
        if ("1".equals(isWx))
        {
            tvSettingBindWeChat.setVisibility(View.VISIBLE);
        }else{
            tvSettingBindWeChat.setVisibility(View.GONE);
        }

        // The Alipay label, the version arrow and the red dot always start hidden; initVersionInfo
        // shows the arrow and dot again only if the server reports a newer version code.
        tvSettingBindAlipay.setVisibility(View.GONE);
        tv_setting_version.setText("V" + CommonUtils.getVersionName(this));
        view_version_arrow.setVisibility(View.GONE);
        iv_red_point.setVisibility(View.INVISIBLE);
        initVersionInfo();

        // The cache size covers the app's databases directory and its files directory, plus the
        // external cache directory when external storage is mounted. The same File array is what
        // DataCleanManager.getCacheSize sums into the label text.
        File dir = new File("/data/data/" + this.getPackageName() + "/databases");
        File fileCache = this.getFilesDir();
        File[] file;

        // 计算缓存大小的目录：外部缓存（已挂载时）、数据库目录、文件目录
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            File fileDir = this.getExternalCacheDir();
            file = new File[]{fileDir, dir, fileCache};
        } else
        {
            file = new File[]{dir, fileCache};
        }
        // This label text is also what the clean row compares against "0KB" to skip the confirm
        // dialog.
        tv_setting_cache.setText(DataCleanManager.getCacheSize(file));
        // Tapping the screen title shows the installed version code as a short toast.
        base_cxcz_activity_title_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.showToastShort(CxczSettingActivity.this,CommonUtils.getVersionCode(CxczSettingActivity.this)+"");
            }
        });
    }


    /**
     * Kept as a field because the keypad listener callbacks created inside OnClick need to dismiss
     * the same dialog they were attached to.
     */
    KeyboardDialog keyboardDialog;
    /**
     * ButterKnife sends taps on every listed id to this one method, and the switch picks the
     * action. Rows whose ids are not listed, such as the share row, get no handler here.
     */
    @OnClick({R.id.llayout_setting_clean,R.id.llayout_setting_private_privacy,R.id.llayout_setting_private_agreement, R.id.llayout_setting_guide, R.id.llayout_setting_about, R.id.llayout_setting_loginPassword
            , R.id.llayout_setting_message, R.id.llayout_setting_bindAlipay, R.id.llayout_setting_bindWeChat, R.id.llayout_setting_payPassword, R.id.llayout_setting_face, R.id.llayout_setting_finger,R.id.bt_logout
            , R.id.llayout_setting_agreement,R.id.llayout_setting_version})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.llayout_setting_agreement:
                Intent intent1 = new Intent(this,CxczWebActivity.class);
                intent1.putExtra("linkUrl","https://app.example:8189/xy/fuwu.html");
                intent1.putExtra("title","畅行沧州服务条款");
                startActivity(intent1);
                break;

            case R.id.llayout_setting_clean:
                // If the label already reads exactly "0KB", a success toast shows at once without
                // a confirmation. Any other text, such as "1.2MB", first asks for confirmation and
                // then clears and sets the label to "0KB".
                String cacheSize=tv_setting_cache.getText().toString();
                if("0KB".equals(cacheSize))
                {
                    Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
                    return;
                }
                new Dialog(mContext, "确定", "是否确定清空缓存", new OnDialogClickListener()
                {
                    @Override
                    public void onDialogClick(View view)
                    {
                        DataCleanManager.cleanApplicationData(mContext);
                        Toast.makeText(mContext, "清除成功", Toast.LENGTH_SHORT).show();
                        tv_setting_cache.setText("0KB");
                    }
                });
                break;
            case R.id.llayout_setting_private_agreement:
                // Request code 2001 is what onActivityResult checks; a RESULT_OK return from that
                // screen logs the user out and closes this one.
                Intent intent = new Intent(mContext,CxczPrivateProtocalManageActivity.class);
                startActivityForResult(intent,2001);
                break;
            case R.id.llayout_setting_private_privacy:
                Intent intent2 = new Intent(this,CxczWebActivity.class);
                intent2.putExtra("linkUrl","https://app.example:8189/xy/ys.html");
                intent2.putExtra("title","用户隐私协议");
                startActivity(intent2);
                break;
            case R.id.llayout_setting_guide:
                /**使用指南*/
                CxczGuideActivity.from = 1;
                // The static CxczGuideActivity.from is set just before launch, so the guide screen
                // sees the value when it starts.
                Intent guideIntent = new Intent(mContext, CxczGuideActivity.class);
                guideIntent.putExtra("tag","1");
                startActivity(guideIntent);
                break;
            case R.id.llayout_setting_about:
                startActivity(new Intent(mContext, CxczAgreementActivity.class).putExtra("title", "关于我们").putExtra("type","4"));
                break;
            case R.id.llayout_setting_loginPassword:
                startActivity(new Intent(mContext, CxczChangeLoginPasswordActivity.class));
                break;
            case R.id.llayout_setting_message:
                // The new state is stored as "1" or "0", the two values initView reads back from
                // "isNotice" on the next visit.
                ivSettingMessage.setSelected(!ivSettingMessage.isSelected());
                SharedPreferenceUtil.SaveData("isNotice",ivSettingMessage.isSelected() ? "1" : "0");
                break;
            case R.id.llayout_setting_bindAlipay:

                // With a payment password set, both bind rows show the numeric keypad, and the
                // entered text goes to isPayPwdOk. This row passes state "1" and the WeChat row
                // passes "2", which selects what happens after the server accepts the password.
                if ("1".equals(isSetPay))
                {

                    keyboardDialog = new KeyboardDialog(CxczSettingActivity.this, KeyboardView.getInstance(mContext, new KeyboardView.OnPayListener()
                    {
                        @Override
                        public void onSurePay(String text)
                        {
                            // The keypad is dismissed before the server check starts, so a wrong
                            // password ends with only a toast of the server's message, and the
                            // user must tap the row again to retry.
                            keyboardDialog.dismiss();
                            /**判断支付密码是否正确*/
                            isPayPwdOk("1",text);

                        }
                        @Override
                        public void onCancelPay()
                        {
                            keyboardDialog.dismiss();
                        }
                    }).getView());
                    keyboardDialog.show();
                }else{
                    // Without a payment password (isSetPay not "1"), confirming opens the
                    // payment-password screen and forwards the "phone" extra this activity was
                    // started with.
                    new Dialog(mContext, "确定", "未设置支付密码,是否现在去设置", new OnDialogClickListener()
                    {
                        @Override
                        public void onDialogClick(View view)
                        {
                            startActivity(new Intent(mContext, CxczPayPasswordActivity.class).
                                    putExtra("phone", getIntent().getStringExtra("phone")));
                        }
                    });
                }

                break;

            case R.id.llayout_setting_bindWeChat:
                // Same gate as the Alipay row, but it sends state "2", so a correct password leads
                // to WeChat unbinding or binding, depending on isWx.
                if ("1".equals(isSetPay))
                {

                    keyboardDialog = new KeyboardDialog(CxczSettingActivity.this, KeyboardView.getInstance(mContext, new KeyboardView.OnPayListener()
                    {
                        @Override
                        public void onSurePay(String text)
                        {
                            keyboardDialog.dismiss();
                            /**判断支付密码是否正确*/
                            isPayPwdOk("2",text);

                        }
                        @Override
                        public void onCancelPay()
                        {
                            keyboardDialog.dismiss();
                        }
                    }).getView());
                    keyboardDialog.show();
                }else{
                    new Dialog(mContext, "确定", "未设置支付密码,是否现在去设置", new OnDialogClickListener()
                    {
                        @Override
                        public void onDialogClick(View view)
                        {
                            startActivity(new Intent(mContext, CxczPayPasswordActivity.class).
                                    putExtra("phone", getIntent().getStringExtra("phone")));
                        }
                    });
                }

                break;
            case R.id.llayout_setting_payPassword:
                // Opens the payment-password screen directly, forwarding the caller's "phone"
                // extra unchanged; a null extra is passed as null.
                startActivity(new Intent(mContext, CxczPayPasswordActivity.class).
                        putExtra("phone", getIntent().getStringExtra("phone")));
                break;
            case R.id.llayout_setting_finger:
                ivSettingFinger.setSelected(!ivSettingFinger.isSelected());
                break;
            case R.id.llayout_setting_face:
                ivSettingFace.setSelected(!ivSettingFace.isSelected());
                break;
            case R.id.bt_logout:
                new Dialog(mContext, "确定", "确定退出当前账户?", new OnDialogClickListener()
                {
                    @Override
                    public void onDialogClick(View view)
                    {
                        // After logout the screen stays open and only hides the logout button; the
                        // account rows stay as they were until the activity is recreated.
                        UserManager.logout();
                        bt_logout.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.llayout_setting_version:
                // Uses the version info cached by VersionManager. If the installed code is lower,
                // the update dialog opens at once. Otherwise loadVersionInfo asks the server again
                // before saying the app is current. Example: installed 12 and cached 15 gives the
                // dialog; installed 15 and cached 15 gives a fresh request.
                int newCode = VersionManager.getInstance().getVersionBean().versionCode;
                if (CommonUtils.getVersionCode(this) >= newCode)
                {
                    loadVersionInfo();
                } else
                {
                    UpdateApkDialog updateApkDialog = new UpdateApkDialog(this);
                    updateApkDialog.setContentBean(VersionManager.getInstance().getVersionBean());
                    updateApkDialog.show();
                }
                break;

        }
    }

    /**判断支付密码是否正确*/
    private void isPayPwdOk(String state,String pwd) {
        // Sends the stored userId and the entered password to the server; resultCode 0 means the
        // password was accepted. The state argument only matters on success. Any other code shows
        // the server's message as a toast, and a network failure goes to UtilBox.TER.
        Map<String, String> map = new HashMap<>();

        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        map.put("password",pwd);
        UtilBox.Log(""+map.get("userId"));
        OkHttpUtils.post()
                .url(MyUrl.isPayPwdOk)
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        UtilBox.Log(""+response);
                        BaseResponseBeanImp bean = new BaseResponseBeanImp();
                        bean.parseData(response);
                        if (bean.getResultCode() == 0)
                        {
                            if("1".equals(state))
                            {

                            }else if("2".equals(state)){
                                // Unbinding needs one more confirmation and then calls the
                                // no-argument bindWx. Binding starts Umeng's getPlatformInfo for
                                // WeChat, and its result arrives later in authListener.onComplete
                                // and then goes to bindWx with the openid.
                                if ("1".equals(isWx))
                                {
                                    new Dialog(mContext, "解绑", "是否确定解绑微信", new OnDialogClickListener()
                                    {
                                        @Override
                                        public void onDialogClick(View view)
                                        {
                                            bindWx();
                                        }
                                    });
                                }else{
                                    /**绑定微信*/

                                   mUMShareAPI.getPlatformInfo(CxczSettingActivity.this,SHARE_MEDIA.WEIXIN,authListener);

                                }
                            }

                        }else{
                            Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }
    /**
     * 我的钱包
     */
    private void myWallet()
    {
        // Only isSetPay is taken from the wallet response, and only when resultCode is 0. A failed
        // or non-zero response leaves the previous value, which is empty on first load.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        UtilBox.Log("我的钱包"+map);
        OkHttpUtils.post()
                .url(MyUrl.myWallet)
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        UtilBox.TER(mContext);

                    }

                    @Override
                    public void onResponse(String response)
                    {
                        UtilBox.Log("我的钱包"+response);
                        // Gson maps the raw response onto CxczMyWalletBean; getData() is read only
                        // inside the resultCode 0 branch.
                        CxczMyWalletBean bean = new Gson().fromJson(response, CxczMyWalletBean.class);
                        if (bean.getResultCode() == 0)
                        {
                            isSetPay = bean.getData().getIsSetPay();
                        }
                    }
                });

    }
    /**
     * Uses the application context for the UMShareAPI instance, so it does not hold on to this
     * activity. It must run in onCreate before isPayPwdOk can call getPlatformInfo on mUMShareAPI.
     */
    private void initUMLogin()
    {
        UMShareConfig config = new UMShareConfig();
        // Makes Umeng run authorization when user info is requested, which is what lets
        // getPlatformInfo return the openid that bindWx needs.
        config.isNeedAuthOnGetUserInfo(true);
        mUMShareAPI = UMShareAPI.get(MyApplication.getApp());
        mUMShareAPI.setShareConfig(config);
    }

    /**绑定微信*/
    private void bindWx(String code){
        // Posts to the same endpoint as the two other binding calls; the three differ only in
        // their type and state values, and this one alone adds the openId from the WeChat
        // authorization.
        Map<String, String> map = new HashMap<>();

        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        map.put("type","1");
        map.put("state","2");
        map.put("openId",code);
        UtilBox.Log("绑定微信"+map);
        OkHttpUtils.post()
                .url(MyUrl.bindAli)
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        UtilBox.Log("绑定微信"+response);
                        BaseResponseBeanImp bean = new BaseResponseBeanImp();
                        bean.parseData(response);
                        Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();

                        // The server message is shown before this check, whatever the outcome. On
                        // success, "refreshMainInfo" goes out to other EventBus subscribers, and
                        // mineCenter reloads user info so the listener can update isWx and the
                        // label.
                        if (bean.getResultCode() == BaseResponseBean.REQUEST_CODE_OK)
                        {
                            EventBus.getDefault().post("refreshMainInfo");
                            mineCenter();
                        }

                    }
                });
    }
    /**解绑支付宝*/
    private void bindAli(){
        // Same request shape as the WeChat calls, with its own type and state values and no
        // openId; success triggers the same two refreshes.
        Map<String, String> map = new HashMap<>();

        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        map.put("type","2");
        map.put("state","1");
        UtilBox.Log("解绑支付宝"+map);
        OkHttpUtils.post()
                .url(MyUrl.bindAli)
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        UtilBox.Log("解绑支付宝"+response);
                        BaseResponseBeanImp bean = new BaseResponseBeanImp();
                        bean.parseData(response);
                        Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();

                        if (bean.getResultCode() == BaseResponseBean.REQUEST_CODE_OK)
                        {
                            EventBus.getDefault().post("refreshMainInfo");
                            mineCenter();
                        }

                    }
                });
    }
    /**解绑微信*/
    private void bindWx(){
        // Called only from the unbind confirmation in isPayPwdOk, after the password check has
        // passed. It sends no openId, and success triggers the same refreshes as binding.
        Map<String, String> map = new HashMap<>();

        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        map.put("type","2");
        map.put("state","2");
        UtilBox.Log("解绑微信"+map);
        OkHttpUtils.post()
                .url(MyUrl.bindAli)
                .params(map)
                .tag(mContext)
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        UtilBox.Log("解绑微信"+response);
                        BaseResponseBeanImp bean = new BaseResponseBeanImp();
                        bean.parseData(response);
                        Toast.makeText(mContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // The updated isWx comes from the user-info refresh, not from this
                        // response, so the label changes only once that refresh reports back.
                        if (bean.getResultCode() == BaseResponseBean.REQUEST_CODE_OK)
                        {
                            EventBus.getDefault().post("refreshMainInfo");

                            mineCenter();
                        }

                    }
                });
    }
    /**
     * 个人中心接口
     */
    private void mineCenter()
    {
        // Does not return anything; it only asks UserManager to reload, and the result reaches
        // this screen through the OnUserInfoChangeListener registered in onCreate.
        UserManager.getInstance().refreshData();
    }

    /**
     * Handles results from two sources: Umeng's authorization activity, forwarded first, and the
     * private-agreement screen opened with request code 2001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, because UMShareAPI receives the outcome of the WeChat
        // authorization through onActivityResult before authListener can fire.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the agreement-management screen logs the user out and closes settings;
        // other result codes leave everything as it is.
        if (requestCode == 2001){
            if (resultCode == RESULT_OK){
                UserManager.logout();
                // The null check allows for the view not being bound when the result arrives.
                if (bt_logout != null){
                    bt_logout.setVisibility(View.GONE);
                }
                finish();
            }
        }
    }

    @Override
    public void onDownload(int i, int i1, String s)
    {

    }

    @Override
    public void onCheckUpdate(boolean b, String s)
    {

    }

    @Override
    public void onRemove(boolean b, String s, String s1)
    {

    }
    /**
     * Silent check at startup: it reveals the red dot and arrow only when the server's version
     * code is higher than the installed one. Equal or lower codes, and failures, leave them
     * hidden.
     */
    private void initVersionInfo()
    {
        VersionManager.getInstance().refreshData(new VersionManager.VersionInfoListener()
        {
            @Override
            public void onSuccess(VersionBean versionBean)
            {
                // Reads the code through VersionManager's cached bean rather than the versionBean
                // argument, so the comparison uses whatever the manager stored.
                int newCode = VersionManager.getInstance().getVersionBean().versionCode;
                if (CommonUtils.getVersionCode(CxczSettingActivity.this) >= newCode)
                {

                } else
                {
                    iv_red_point.setVisibility(View.VISIBLE);
                    view_version_arrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void needForceUpdate(VersionBean bean)
            {

            }

            @Override
            public void needNormalUpdate(VersionBean bean)
            {

            }

            @Override
            public void onFail(String msg)
            {

            }
        });
    }
    /**
     * Explicit check from the version row: a progress dialog covers the request. On success it
     * either confirms the app is current or opens the update dialog; on failure it shows the
     * message.
     */
    private void loadVersionInfo()
    {
        UtilBox.showDialog(CxczSettingActivity.this, "请求版本信息...");
        VersionManager.getInstance().refreshData(new VersionManager.VersionInfoListener()
        {
            @Override
            public void needForceUpdate(VersionBean bean)
            {

            }

            @Override
            public void needNormalUpdate(VersionBean bean)
            {

            }

            @Override
            public void onSuccess(VersionBean versionBean)
            {
                // onSuccess and onFail each dismiss the progress dialog before going on.
                UtilBox.dismissDialog();
                int newCode = VersionManager.getInstance().getVersionBean().versionCode;
                if (CommonUtils.getVersionCode(CxczSettingActivity.this) >= newCode)
                {
                    Toast.makeText(mContext, "此版本已经是最新版本啦！", Toast.LENGTH_SHORT).show();
                } else
                {
                    UpdateApkDialog updateApkDialog = new UpdateApkDialog(CxczSettingActivity.this);
                    updateApkDialog.setContentBean(VersionManager.getInstance().getVersionBean());
                    updateApkDialog.show();
                }
            }

            @Override
            public void onFail(String msg)
            {
                // The failure text from VersionManager is shown exactly as given.
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczSettingActivity.this, msg);
            }
        });
    }
}
