// Stand-in for Umeng share's UMShareAPI: third-party sign-in, which is not available here (every request reports an error).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The config is ignored here; Umeng's UMShareAPI applies it to later sign-ins.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Reports onStart, then onError on the main thread. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, ACTION_GET_PROFILE,
                new IllegalStateException(platform + " 登录服务在此不可用")));
    }

    /** No sign-in screen is ever opened, so no result comes back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
