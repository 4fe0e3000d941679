/*
 * Shows a short toast by passing the message to CommonUtils.showToastShort.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;

import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 短提示
 */
public class ToastUtils {
    public static void showToast(Context context, String msg) {
        CommonUtils.showToastShort(context, msg);
    }
}
