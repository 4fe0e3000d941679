/*
 * Adjusts an activity's status bar. setStatusBarColor paints a solid color, and
 * translucentStatusBar makes the bar transparent with layout extending under it. refreshStatusFull
 * extends layout with dark status icons and decides whether the content view pads itself away from
 * the bar.
 */
package com.zalnebex.cxcz.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸
 */
public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status is cleared and system bar backgrounds are enabled; otherwise
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void translucentStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 内容延伸到状态栏下，状态栏文字用深色（浅色状态栏上可读）
     *
     * @param needOffsetView 为 true 时页面内容让出状态栏高度
     */
    public static void refreshStatusFull(Activity activity, boolean needOffsetView) {
        // Each call replaces the whole set of system UI flags, so flags set elsewhere are dropped.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        View child = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (child != null) {
            // With fitsSystemWindows true, the child gets padding for the status bar.
            // requestApplyInsets reapplies the insets so the change shows at once.
            child.setFitsSystemWindows(needOffsetView);
            child.requestApplyInsets();
        }
    }
}
