/*
 * Decides the launch path. If the privacy agreement was accepted earlier it goes straight to the
 * open-screen step; otherwise it shows the agreement dialog and continues only after confirmation.
 * The open-screen step shows the chosen image for three seconds through mHandler, then opens
 * MainActivity and finishes. Tapping the image while an ad bean exists cancels that timer, opens
 * the main screen at once, and then runs the ad's own click action.
 */
package com.zalnebex.cxcz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczAdvertisesVo;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalSplashDialog;
import com.zalnebex.cxcz.manager.OpenScreenAdManager;
import com.zalnebex.cxcz.manager.OpenScreenManager;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

/**
 * 启动页：未同意隐私协议时先弹协议框，同意后展示缓存的开屏图（广告优先），再进入首页。
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;

    /**
     * This Handler holds the pending delayed jump. onDestroy clears it so the jump is dropped once
     * the activity is destroyed.
     */
    private Handler mHandler = new Handler();

    /**
     * The runnable is kept in a field so the same instance can be posted in showOpenScreen and
     * removed in onAdClick, because removeCallbacks matches by identity.
     */
    private Runnable goMainRunnable = new Runnable() {
        @Override
        public void run() {
            goMain();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (UserPrivateProtocalUtils.isAgreedPrivateWindow()) {
            showOpenScreen();
        } else {
            showPrivateProtocal();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_splash;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    private void showPrivateProtocal() {
        UserPrivateProtocalSplashDialog dialog = new UserPrivateProtocalSplashDialog(this);
        dialog.setOnConfirmListener("", new UserPrivateProtocalSplashDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The flag is stored before the screen continues, so the next launch skips the
                // dialog.
                UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
                showOpenScreen();
            }

            @Override
            public void onCancel() {
                // 不同意：对话框关闭时已结束启动页，退出应用
            }
        });
        dialog.show();
    }

    /**
     * 刷新开屏图缓存供下次启动使用；本次展示已缓存且在有效期内的文件，没有则直接进入首页
     */
    private void showOpenScreen() {
        OpenScreenManager.refreshData();
        OpenScreenAdManager.refreshData();
        // The ad image takes priority. The regular open-screen file is used only when the ad path
        // is empty.
        String path = OpenScreenAdManager.getCurrentFilePath();
        if (TextUtils.isEmpty(path)) {
            path = OpenScreenManager.getCurrentFilePath();
        }
        if (TextUtils.isEmpty(path)) {
            goMain();
            return;
        }
        GlideUtil.ShowImage(this, path, iv_img);
        // The image is shown for 3000 ms. If onAdClick runs first it removes this callback, so
        // goMain is not reached twice.
        mHandler.postDelayed(goMainRunnable, 3000);
    }

    @OnClick(R.id.iv_img)
    public void onAdClick() {
        // Without an ad bean the tap does nothing and the three-second timer keeps running.
        CxczAdvertisesVo adBean = OpenScreenAdManager.getCurrentAdBean();
        if (adBean == null) {
            return;
        }
        mHandler.removeCallbacks(goMainRunnable);
        goMain();
        // goMain has already started MainActivity before the ad's click action begins.
        adBean.onClick(this, "");
    }

    private void goMain() {
        // 外部唤起时带来的数据（如 MainActivity.KEY_OTHER_DATA）交给首页处理
        startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending callback, including goMainRunnable.
        mHandler.removeCallbacksAndMessages(null);
    }
}
