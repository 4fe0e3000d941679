/*
 * Thin logging facade whose every level (i, v, d, e, s) goes through LogUtils.d, gated by one
 * compile-time switch.
 */
package com.zalnebex.cxcz.utils;

import com.zalnebex.cxcz.nutils.LogUtils;

/**
 * 自定义Log，所有级别统一输出为debug日志
 */

public class Loggers {
    /**
     * Because this is a constant, setting it false lets the compiler drop every call body below.
     */
    private static final boolean LOG_ENABLE = true;// 是否需要日志记录

    public static void i(String tag, String msg) {
        if (LOG_ENABLE)// 有选择的不输出log
            LogUtils.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE)// 有选择的不输出log
            LogUtils.d(tag, msg);
    }

    public static void d(String tag, String text) {
        if (LOG_ENABLE)// 有选择的不输出log
            LogUtils.d(tag, text);
    }

    public static void e(String tag, String text) {
        if (LOG_ENABLE)// 有选择的不输出log
            LogUtils.d(tag, text);
    }

    public static void s(String tag, String text) {
        if (LOG_ENABLE)// 有选择的不输出log
            LogUtils.d(tag, text);
    }

}
