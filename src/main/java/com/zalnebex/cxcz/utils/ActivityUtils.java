/*
 * Opens a URL in whichever external app handles ACTION_VIEW.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 页面跳转
 */
public class ActivityUtils {

    /** 用系统浏览器打开网址 */
    public static void startOutBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an Activity, such as the application, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
