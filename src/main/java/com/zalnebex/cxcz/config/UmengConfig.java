/*
 * Passes the process-kill hook through to MobclickAgent, so callers can save statistics with one
 * call before ending the process.
 */
package com.zalnebex.cxcz.config;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计
 */
public class UmengConfig {
    /** 退出应用前保存统计数据 */
    public static void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
