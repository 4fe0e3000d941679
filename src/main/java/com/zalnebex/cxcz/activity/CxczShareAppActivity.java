/*
 * Shows a share picture and lets the user post it to WeChat, WeChat Moments, Weibo or QQ through
 * the Umeng share SDK, or cancel. onCreate loads the picture saved by ShareBgUtils into the
 * preview. Each share tap shows a progress dialog, decodes that picture into the bitmap field (or
 * the launcher icon when no path is saved) and starts a share. The share callbacks, onPause and
 * onDestroy dismiss the dialog. The callbacks and onDestroy also recycle and clear the bitmap, so
 * after a share ends the field is empty again.
 */
package com.zalnebex.cxcz.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.ShareBgUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享应用页面
 */
public class CxczShareAppActivity extends BaseActivity {

    ImageView rl_share;
    private Bitmap bitmap;
    private String sharePicPath = "";

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_share_app;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        sharePicPath = ShareBgUtils.getCurrentFilePath();
        // With no saved path, the preview keeps its layout content.
        if (!TextUtils.isEmpty(sharePicPath)) {
            GlideUtil.ShowImage(this, sharePicPath, rl_share, R.drawable.ic_launcher);
        }
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is closed whenever this screen is paused, for example when a share target app
        // comes to the front.
        UtilBox.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.dismissDialog();
        HttpUtils.cancelTag(this);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

    }

    @OnClick({R.id.tv_share_wechat, R.id.tv_share_pengyouquan, R.id.tv_share_weibo, R.id.tv_share_qq, R.id.tv_cancel})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_share_wechat:
                shareGo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_pengyouquan:
                shareGo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_weibo:
                shareGo(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_qq:
                shareGo(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void shareGo(SHARE_MEDIA shareMedia) {
        UtilBox.showDialog(this,"分享中...");
        // Runs before the share result is known, so it happens even when the share is later
        // cancelled or fails.
        RequestCommonUtils.uploadTaskReward(1,this,null);
        if (!TextUtils.isEmpty(sharePicPath)) {
            bitmap = BitmapFactory.decodeFile(sharePicPath);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        }
        // If decoding fails, no share starts and the progress dialog stays until onPause or
        // onDestroy closes it.
        if (bitmap == null) {
            return;
        }
        UMImage umImage = new UMImage(this, bitmap);
        // The image is set to scale-style compression and PNG encoding before it is handed to the
        // platform.
        umImage.compressStyle = UMImage.CompressStyle.SCALE;
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        ShareAction shareAction = new ShareAction(this)
                .withMedia(umImage)
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    // Every ending callback closes the dialog and frees the bitmap; onStart does
                    // nothing.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UtilBox.dismissDialog();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        UtilBox.dismissDialog();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        UtilBox.dismissDialog();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }
                });
        shareAction.share();
    }

}
