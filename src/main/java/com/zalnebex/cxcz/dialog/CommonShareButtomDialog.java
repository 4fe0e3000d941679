/*
 * Bottom sheet with four share platforms and a cancel button. A Builder collects the activity, the
 * share fields and an optional listener, and build() creates the dialog, which keeps the Builder
 * and reads from it. Each platform tap closes the sheet, posts a task reward, and shares the url
 * as a web link with its title, description and thumbnail through ShareAction. Only after that is
 * the listener told which platform was chosen. Cancel only notifies.
 */
package com.zalnebex.cxcz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @describe:底部分享弹窗，点击平台后把标题、内容、图片和链接以网页形式分享出去，
 * 设置了监听时再通知监听
 */
public class CommonShareButtomDialog extends Dialog implements View.OnClickListener {
    /**
     * Read on every click, so setContent or setOnclickListner called on the Builder after build()
     * still changes what later taps share and whom they notify.
     */
    private final Builder builder;

    private CommonShareButtomDialog(Builder builder) {
        super(builder.activity, R.style._dialog_bg);
        this.builder = builder;
        setContentView(R.layout.cxcz_dialog_share_buttom);
        // Bottom gravity with full width and wrapped height pins the sheet across the bottom edge
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        findViewById(R.id.tv_share_pengyouquan).setOnClickListener(this);
        findViewById(R.id.tv_share_weibo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first, so the sheet is gone before the share screen or the
        // listener's callback opens anything.
        dismiss();
        OnClickListener listener = builder.listener;
        switch (v.getId()) {
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                if (listener != null) listener.onClickQQ(this);
                break;
            case R.id.tv_share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                if (listener != null) listener.onClickWeChat(this);
                break;
            case R.id.tv_share_pengyouquan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                if (listener != null) listener.onClickWeChatFriend(this);
                break;
            case R.id.tv_share_weibo:
                share(SHARE_MEDIA.SINA);
                if (listener != null) listener.onClickSina(this);
                break;
            // Only tv_cancel reaches here, since it is the one other view given this handler.
            default:
                if (listener != null) listener.onCancel(this);
                break;
        }
    }

    private void share(SHARE_MEDIA media) {
        // 上传分享积分
        RequestCommonUtils.uploadTaskReward(1, builder.activity, null);
        UMWeb web = new UMWeb(builder.url);
        web.setTitle(builder.title);
        // All four share fields come from setContent, and they stay null if setContent was never
        // called.
        web.setThumb(new UMImage(builder.activity, builder.imgUrl));
        web.setDescription(builder.content);
        new ShareAction(builder.activity).withMedia(web).setPlatform(media).share();
    }

    public static class Builder {
        private final Activity activity;
        private String title, content, imgUrl, url;
        private OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * @param title   分享标题
         * @param content 分享描述
         * @param imgUrl  缩略图地址
         * @param url     分享链接
         */
        public Builder setContent(String title, String content, String imgUrl, String url) {
            this.title = title;
            this.content = content;
            this.imgUrl = imgUrl;
            this.url = url;
            return this;
        }

        /**
         * Optional. Without a listener, platform taps still share and cancel only closes the
         * sheet.
         */
        public Builder setOnclickListner(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog that reads this same Builder, so every such dialog sees
         * later changes to it.
         */
        public CommonShareButtomDialog build() {
            return new CommonShareButtomDialog(this);
        }
    }

    public interface OnClickListener {
        void onClickQQ(CommonShareButtomDialog dialog);

        void onClickWeChat(CommonShareButtomDialog dialog);

        void onClickWeChatFriend(CommonShareButtomDialog dialog);

        void onClickSina(CommonShareButtomDialog dialog);

        void onCancel(CommonShareButtomDialog dialog);
    }
}
