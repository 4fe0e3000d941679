/*
 * Writes debug logs through android.util.Log, with a fixed default tag.
 */
package com.zalnebex.cxcz.nutils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {
    private static final String TAG = "cxcz";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", so Log.d always receives text.
        Log.d(tag, String.valueOf(msg));
    }
}
