/*
 * Hosts the app's five-tab home screen. A bottom bar of five items switches which of five
 * fragments is visible inside main_layout, adding each fragment on first use and hiding the
 * previous one instead of replacing it. onCreate wires everything in a fixed order: event bus, a
 * one-shot reward timer, view binding, image picker config, skin colours, the guide screen, the
 * tabs, the user-info listener, a version check and any launch intent. Other screens steer it
 * through EventBus messages that re-click tab views. Login and permission results come back
 * through onActivityResult and onRequestPermissionsResult, which re-click the tab the user first
 * asked for.
 */
package com.zalnebex.cxcz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;
import com.zalnebex.cxcz.activity.login.CxczLoginActivity;
import com.zalnebex.cxcz.bean.CxczOtherAppData;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.VersionBean;
import com.zalnebex.cxcz.bean.event.EventHomePageClick;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.circle.fragment.CxczCircleMainFragment;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.config.UmengConfig;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.fragment.CxczAllHiwayFragment;
import com.zalnebex.cxcz.fragment.CxczMainFragment;
import com.zalnebex.cxcz.fragment.CxczMineFragment;
import com.zalnebex.cxcz.fragment.CxczShangChengFragment;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.manager.VersionManager;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.SkinUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.ActivityUtils;
import com.zalnebex.cxcz.utils.Glide.GlideImageLoader;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UrlUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Static, so it outlives any one MainActivity. onDestroy finishes every activity it holds and
     * then empties it.
     */
    public static LinkedList<BaseActivity> underWebActList = new LinkedList<BaseActivity>();

    @BindView(R.id.main_layout)
    FrameLayout mainLayout;
    @BindView(R.id.main_bottom_ll)
    LinearLayout main_bottom_ll;
    @BindView(R.id.ll_bottom_bg)
    LinearLayout ll_bottom_bg;
    @BindView(R.id.ly1)
    LinearLayout ly1;
    @BindView(R.id.ly2)
    LinearLayout ly2;
    @BindView(R.id.ly3)
    LinearLayout ly3;
    @BindView(R.id.ly4)
    LinearLayout ly4;


    Context context;
    /**
     * Maps tab index to fragment: 0 CxczMainFragment, 1 CxczAllHiwayFragment, 2
     * CxczShangChengFragment, 3 CxczCircleMainFragment, 4 CxczMineFragment. The same index selects
     * the icon in the SkinUtils picture arrays and is the value prePosition stores.
     */
    private Fragment[] fgtArr;
    CxczMainFragment mainFragment;
    CxczAllHiwayFragment allHiwayFragment;
    CxczShangChengFragment shangChengFragment;//商城
    CxczCircleMainFragment circleMainFragment;
    CxczMineFragment mineFragment;
    private ImageView img1, img2, img3, img4, img5;

    private TextView tv1, tv2, tv3, tv4, tv5;

    /**
     * Index of the fragment now shown. -1 means none yet, so the first changeFgt has nothing to
     * hide.
     */
    private int prePosition = -1;

    /**
     * When this extra is present, processIntent skips the KEY_OTHER_DATA handling entirely.
     */
    public static final String KEY_PUSH_DATA = "pushData";

    String phone = "";
    /**
     * Set by the version check callbacks. onBackPressed reads the normal-update flag so that back
     * first closes the update banner.
     */
    private boolean isNeedForceUpdateApk = false;
    private boolean isNeedNormalUpdateApk = false;

    /**
     * Opaque ARGB colours for the selected and unselected tab labels. showSkinViews may overwrite
     * both before initView first applies them.
     */
    private int txtColorChose = 0xff08b56e;
    private int txtColorUnChose = 0xff333333;

    /**
     * 10 × 60 × 1000 = 600000 ms, the single delay before timerTask runs.
     */
    private long taskDelayTime = 10 * 60 * 1000L;


    /**
     * Registered in onCreate and removed in onDestroy. On success it asks CircleManager to load
     * the circle list and keeps the user's phone number in phone; failure is ignored.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {

        @Override
        public void onUserInfoGetSuccess() {
            CircleManager.getInstance(MainActivity.this).requestCircleList();
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            phone = userInfoBean.phone;

        }

        @Override
        public void onUserInfoGetFail(String msg) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry and pans the window instead of resizing it when
        // the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        findViewById(R.id.view_status).setVisibility(View.GONE);
        // Registered here and unregistered in onDestroy. The @Subscribe methods below run on the
        // main thread.
        EventBus.getDefault().register(this);
        startTimer();
        context = this;
        // Binding must come before showSkinViews, which loads a background into the bound
        // ll_bottom_bg. Skin colours must be set before initView applies txtColorChose and
        // txtColorUnChose.
        ButterKnife.bind(this);
        configurationGallerFinal();
        showSkinViews();
        // The guide opens when "isFirst" is unset, or when this version's flag is unset. That key
        // is the version name followed by "hasShowGuide", so for "3.2.0" it is
        // "3.2.0hasShowGuide", and a different version name reads a different key.
        if (!SharedPreferenceUtil.getBooleanData("isFirst")) {
            CxczGuideActivity.from = 0;
            startActivity(new Intent(this, CxczGuideActivity.class));
        } else if (!SharedPreferenceUtil.getBooleanData(CommonUtils.getVersionName(this) + "hasShowGuide")) {
            CxczGuideActivity.from = 0;
            startActivity(new Intent(this, CxczGuideActivity.class));
        }


        initView();
        // The listener is added before mineCenter starts the refresh, so the result of that
        // refresh can reach it.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        mineCenter();
        initVersionInfo();
        // Handled last, so a web page opened from the launch intent starts after the home screen
        // is fully set up.
        processIntent(getIntent());

    }

    /**
     * Sets the global GalleryFinal config: camera, crop, edit, preview and rotate are on, crops
     * are forced square, and images load through GlideImageLoader.
     */
    private void configurationGallerFinal() {
        //配置功能
        ThemeConfig themeConfig = new ThemeConfig.Builder().build();
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)//是否拍照
                .setEnableCrop(true)//是否裁剪
                .setEnableEdit(true)//是否编辑
                .setEnablePreview(true)//是否预览
                .setEnableRotate(true)//是否旋转
                .setCropSquare(true)//是否裁剪正方形
                .build();
        //配置imageloader
        GlideImageLoader imageloader = new GlideImageLoader();
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, themeConfig)
                .setFunctionConfig(functionConfig)
                .build();
        GalleryFinal.init(coreConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "login" value in the "data" extra opens the login screen before the intent's other
        // extras are processed.
        if ("login".equals(intent.getStringExtra("data"))) {
            startActivity(new Intent(this, CxczLoginActivity.class));
        }
        processIntent(intent);
    }

    /**
     * Acts only on an intent carrying KEY_OTHER_DATA and not KEY_PUSH_DATA. The value is parsed
     * from JSON into CxczOtherAppData; a parse failure is printed and leaves data null, so nothing
     * opens. When data.t is 1, data.d goes through UrlUtils.makeCommonInfo and the result opens in
     * CxczWebActivity as "linkUrl". Any other t is only logged.
     */
    private void processIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!intent.hasExtra(KEY_PUSH_DATA) && intent.hasExtra(KEY_OTHER_DATA)) {
            String otherData = intent.getStringExtra(KEY_OTHER_DATA);
            LogUtils.d("H5唤醒:" + otherData);
            CxczOtherAppData data = null;
            try {
                data = GsonUtils.fromJson(otherData, CxczOtherAppData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data != null) {
                LogUtils.d("H5唤醒解析成实例:" + data.toString());
            }
            if (data != null && data.t == 1) {
                Intent intentWeb = new Intent(this, CxczWebActivity.class);
                String shareUrl = UrlUtils.makeCommonInfo(data.d);
                intentWeb.putExtra("linkUrl", shareUrl);
                this.startActivity(intentWeb);
                LogUtils.d("H5唤醒跳转web:" + shareUrl);
            }
        }
    }

    public static final String KEY_OTHER_DATA = "otherData";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login, the "from" preference is checked: "circleMain" re-clicks ly4
        // so the circle tab opens now that the login check passes. The value is reset to empty so
        // a later login does not reuse it.
        if (requestCode == UtilBox.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            String from = SharedPreferenceUtil.getStringData("from");
            if ("circleMain".equals(from)) {
                if (ly4 != null) {
                    ly4.performClick();
                }
            } else if ("main_push".equals(from)) {
            }
            SharedPreferenceUtil.SaveData("from", "");
        } else if (requestCode == 1002) {
            showFloatOpViewLogic();
        }
    }

    @Override
    protected void onDestroy() {
        // Finishes the activities queued in underWebActList and cancels the timer so the reward
        // task cannot fire later. It also cancels HTTP requests tagged with this activity and
        // removes the user-info and event bus registrations made in onCreate.
        super.onDestroy();
        UmengConfig.onKillProcess(this);
        if (underWebActList.size() != 0) {
            for (BaseActivity activity : underWebActList) {
                activity.finish();
            }
            underWebActList.clear();
        }
        stopTimer();
        HttpUtils.cancelTag(this);
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String msg) {
        LogUtils.d("refreshEventBus callBack=" + msg);
        if ("refreshMainInfo".equals(msg)) {
            mineCenter();
        } else if ("notifyMessageArrived".equals(msg)) {
            showFloatOpViewLogic();
        } else if ("finishMain".equals(msg)) {
            // Finishing and relaunching with NEW_TASK and CLEAR_TASK empties the task, leaving a
            // fresh MainActivity, with a new onCreate, as the only activity.
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePageClick(EventHomePageClick eventHomePageClick) {
        if ("luYouquan".equals(eventHomePageClick.eventStr)) {
            if (UtilBox.isLogin(this, "circleMain")) {
                if (ly4 != null) {
                    ly4.performClick();
                }
            }
        } else if ("orderOnline".equals(eventHomePageClick.eventStr)) {
            if (ly3 != null) {
                ly3.performClick();
            }
        } else if ("homePageNews".equals(eventHomePageClick.eventStr)) {
            if (ly1 != null) {
                ly1.performClick();
            }
            if (mainFragment != null) {
                mainFragment.scrollToNewsView();
            }
        }

    }

    /**
     * 初始化各view控件
     */
    private void initView() {
        // All five fragments are created up front. Each is added to the manager only on first
        // show, except index 1.
        fgtArr = new Fragment[5];
        mainFragment = new CxczMainFragment();
        allHiwayFragment = new CxczAllHiwayFragment();
        shangChengFragment = new CxczShangChengFragment();
        circleMainFragment = new CxczCircleMainFragment();
        mineFragment = new CxczMineFragment();


        fgtArr[0] = mainFragment;
        fgtArr[1] = allHiwayFragment;
        fgtArr[2] = shangChengFragment;
        fgtArr[3] = circleMainFragment;
        fgtArr[4] = mineFragment;

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);

        setView();
        img1.setImageResource(SkinUtils.getMainBottomChosePic()[0]);
        tv1.setTextColor(txtColorChose);

        // Fragment 1 is added hidden right away, so it is already in the manager and changeFgt
        // later only shows it.
        if (!fgtArr[1].isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.main_layout, fgtArr[1]).hide(fgtArr[1]);
            transaction.commitAllowingStateLoss();
        }
        // The icon and colour for tab 0 are set just above because changeFgt only swaps fragments
        // and never touches the bar.
        changeFgt(0);
        AnalyticUtils.onEvent("AN00_13_01");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards the restart only when the mine tab (index 4) is the one showing.
        if (prePosition == 4) {
            if (mineFragment != null) mineFragment.onRestart();
        }
    }

    @OnClick({R.id.ly1, R.id.ly2, R.id.ly4, R.id.ly5, R.id.ly3})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ly1:
                setView();
                img1.setImageResource(SkinUtils.getMainBottomChosePic()[0]);
                tv1.setTextColor(txtColorChose);
                AnalyticUtils.onEvent("AN00_13_01");
                changeFgt(0);
                break;
            case R.id.ly2:
                // Tab 1 needs the privacy agreement and then location permission. Without the
                // agreement, the protocol dialog opens. Without location permission, the
                // permission is requested and a toast explains why; in both cases the tab does not
                // switch.
                if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                    showPrivateProtocal();
                    return;
                } else {
                    if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
                        getPermissionLocation();
                        CommonUtils.showToastLong(this, "该功能需要定位才可使用，请打开定位权限，或重新安装允许权限。");
                        return;
                    }
                }
                setView();
                img2.setImageResource(SkinUtils.getMainBottomChosePic()[1]);
                tv2.setTextColor(txtColorChose);
                AnalyticUtils.onEvent("AN00_13_02");
                changeFgt(1);
                break;
            case R.id.ly3:
                // Tabs 2 and 3 need login. When isLogin returns false, the current tab stays in
                // place.
                if (!UtilBox.isLogin(mContext, "")) {
                    return;
                } else {
                    setView();
                    img3.setImageResource(SkinUtils.getMainBottomChosePic()[2]);
                    tv3.setTextColor(txtColorChose);
                    AnalyticUtils.onEvent("AN00_13_03");
                    changeFgt(2);
                }
                break;
            case R.id.ly4: {
                if (!UtilBox.isLogin(mContext, "")) {
                    return;
                } else {
                    setView();
                    img4.setImageResource(SkinUtils.getMainBottomChosePic()[3]);
                    tv4.setTextColor(txtColorChose);
                    AnalyticUtils.onEvent("AN00_13_05");
                    changeFgt(3);
                    // Tells the circle fragment about the tap even when it was already showing,
                    // since changeFgt returns early on the same index.
                    if (circleMainFragment != null)
                        circleMainFragment.onTabClick();
                }
            }
            break;
            case R.id.ly5:
                setView();
                img5.setImageResource(SkinUtils.getMainBottomChosePic()[4]);
                tv5.setTextColor(txtColorChose);
                AnalyticUtils.onEvent("AN00_13_04");
                changeFgt(4);
                break;
            default:
        }
    }

    public void getPermissionLocation() {
        // Request code 1112 ties this request to onRequestPermissionsResult, which expects both
        // results back.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1112);
    }


    /**
     * Resets all five tabs to the unselected icon and colour; callers then mark the chosen one.
     */
    private void setView() {
        tv1.setTextColor(txtColorUnChose);
        tv2.setTextColor(txtColorUnChose);
        tv3.setTextColor(txtColorUnChose);
        tv4.setTextColor(txtColorUnChose);
        tv5.setTextColor(txtColorUnChose);

        img1.setImageResource(SkinUtils.getMainBottomUnChosePic()[0]);
        img2.setImageResource(SkinUtils.getMainBottomUnChosePic()[1]);
        img3.setImageResource(SkinUtils.getMainBottomUnChosePic()[2]);
        img4.setImageResource(SkinUtils.getMainBottomUnChosePic()[3]);
        img5.setImageResource(SkinUtils.getMainBottomUnChosePic()[4]);
    }

    private void changeFgt(int position) {
        // Re-selecting the current tab does nothing, so no empty transaction is committed.
        if (position == prePosition) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps each fragment's views and state across tab switches.
        // For example, moving from 0 to 3 hides fgtArr[0], adds fgtArr[3] if needed and shows it,
        // then sets prePosition to 3.
        if (prePosition != -1) {
            transaction.hide(fgtArr[prePosition]);//隐藏先前

        }
        if (fgtArr[position].isAdded()) {
            transaction.show(fgtArr[position]);  //如果添加就显示
        } else {
            transaction.add(R.id.main_layout, fgtArr[position]).show(fgtArr[position]);  //如果没添加就添加并显示
        }
        // commitAllowingStateLoss lets the switch go through even if it runs after the activity
        // state has been saved.
        transaction.commitAllowingStateLoss();
        prePosition = position;
    }


    private void mineCenter() {
        // Asks UserManager to reload user info; the result comes back through listener.
        UserManager.getInstance().refreshData();
    }

    /**
     * 点击两次退出应用
     */
    private long mExitTime = 0;

    @Override
    public void onBackPressed() {
        // While a normal update banner is up, the first back press only hides it; otherwise back
        // goes to exitApp.
        if (isNeedNormalUpdateApk) {
            if (layout_update_apk != null) {
                layout_update_apk.setVisibility(View.GONE);
            }
            isNeedNormalUpdateApk = false;
        } else if (isNeedForceUpdateApk) {
            exitApp();
        } else {
            exitApp();
        }
    }

    private void exitApp() {
        // Exits only when two presses fall within 2000 ms. With mExitTime at 0, the first press
        // always shows the toast and records the time. A second press 1500 ms later gives 1500,
        // which is not over 2000, so CommonUtils.exit runs. A press 2500 ms later shows the toast
        // again and restarts the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            //弹出提示，可以有多种方式
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            CommonUtils.exit(this);
            return;
        }
    }

    private boolean isShowNationalDayIcon() {
        return TimeUtils.isShowNationalDayContent();
    }

    @BindView(R.id.iv_close_update_apk)
    ImageView iv_close_update_apk;
    @BindView(R.id.layout_update_apk)
    View layout_update_apk;
    @BindView(R.id.bt_update_apk)
    Button bt_update_apk;
    @BindView(R.id.tv_content_apk)
    TextView tv_content_apk;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    /**
     * The version check reports through callbacks. Both update cases fill the same banner with the
     * new version's text and name, and its button opens versionBean.url in an outside browser.
     */
    private void initVersionInfo() {
        VersionManager.getInstance().refreshData(new VersionManager.VersionInfoListener() {
            @Override
            public void onSuccess(final VersionBean versionBean) {

            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void needForceUpdate(final VersionBean versionBean) {
                isNeedForceUpdateApk = true;
                tv_content_apk.setText(versionBean.content);
                tv_version_name.setText("v " + versionBean.versionName);
                layout_update_apk.setVisibility(View.VISIBLE);
                // INVISIBLE hides the close icon while keeping its space, so a forced update
                // banner has no close control.
                iv_close_update_apk.setVisibility(View.INVISIBLE);
                bt_update_apk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ActivityUtils.startOutBrowser(MainActivity.this, versionBean.url);

                    }
                });
            }

            @Override
            public void needNormalUpdate(final VersionBean versionBean) {
                isNeedNormalUpdateApk = true;
                layout_update_apk.setVisibility(View.VISIBLE);
                iv_close_update_apk.setVisibility(View.VISIBLE);
                tv_content_apk.setText(versionBean.content);
                tv_version_name.setText("v " + versionBean.versionName);
                // Closing clears isNeedNormalUpdateApk along with hiding the banner, so back
                // presses return to the exit logic.
                iv_close_update_apk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_update_apk.setVisibility(View.GONE);
                        isNeedNormalUpdateApk = false;
                    }
                });
                bt_update_apk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ActivityUtils.startOutBrowser(MainActivity.this, versionBean.url);

                    }
                });

            }
        });


    }

    /**
     * Cancelling this dialog opens the second one, and cancelling that one reopens this one, so
     * the pair keeps returning until one is confirmed. Confirming here requests location
     * permission. The isFinishing check keeps a dialog from being shown on a closing activity.
     */
    private void showPrivateProtocal() {
        if (isFinishing()) {
            return;
        }
        UserPrivateProtocalDialog dialog = new UserPrivateProtocalDialog(this);
        dialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                getPermissionLocation();
            }

            @Override
            public void onCancel() {
                showPrivateProtocalTwice();
            }
        });
        dialog.show();
    }

    private void showPrivateProtocalTwice() {
        if (isFinishing()) {
            return;
        }
        UserPrivateProtocalTwiceDialog dialog = new UserPrivateProtocalTwiceDialog(this);
        dialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                showPrivateProtocal();
            }
        });
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant of both location permissions counts. The agreement is then stored, an
        // EventUserPrivateLocationAgreed event is posted, and ly2 is re-clicked so the tab the
        // user asked for opens. A denial, or a result array of any other length, changes nothing.
        // Other request codes go to the base class.
        if (requestCode == 1112) {
            if (grantResults != null && grantResults.length == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                    EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
                    if (ly2 != null) {
                        ly2.performClick();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showSkinViews() {
        // Runs only when a skin is active. The bar background then comes from the skin, and both
        // label colours are parsed from its colour strings; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (!SkinUtils.isChangeSkin()) {
            return;
        }
        GlideUtil.showBackGroundImgRes(this, SkinUtils.getBgBottomRes(), ll_bottom_bg);
        String bottomTitleChoseColor = SkinUtils.getBottomTitleChoseColor();
        txtColorUnChose = Color.parseColor(SkinUtils.getBottomTitleUnChoseColor());
        txtColorChose = Color.parseColor(bottomTitleChoseColor);
    }

    private Timer mTimer;

    /**
     * Cancels any earlier Timer before scheduling. schedule with only a delay runs timerTask once,
     * 600000 ms after onCreate.
     */
    private void startTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        mTimer.schedule(timerTask, taskDelayTime);
    }

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Timer runs its task on its own background thread, so the upload request is posted to
            // the UI thread.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RequestCommonUtils.uploadTaskReward(4, this, null);
                }
            });
        }
    };

    private void stopTimer() {
        // Called from onDestroy so the pending task does not run after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }


    private void showFloatOpViewLogic() {

    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_main;
    }

    @Override
    public String setTitleText() {
        return null;
    }

}
