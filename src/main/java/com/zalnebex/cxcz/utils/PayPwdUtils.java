/*
 * Counts failed payment-password attempts in preferences as one string, "count_timeMs". Each save
 * reads the current pair, adds one and stamps the current time. Clear resets the value to empty,
 * so the next read returns {0, 0}.
 */
package com.zalnebex.cxcz.utils;

import android.text.TextUtils;

import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 支付密码输错次数和最后一次输错时间，格式 "次数_时间毫秒"
 */
public class PayPwdUtils {
    private static final String KEY = "payPwdError";

    public static void savePayErrorNumAndTime() {
        long[] old = getPayErrorNumAndTime();
        // For example, stored "2_5000" becomes "3_" followed by the current milliseconds.
        SharedPreferenceUtil.SaveData(KEY, (old[0] + 1) + "_" + CommonUtils.getCurrentTimestampMs());
    }

    /** {次数, 最后输错时间}，没有记录时都为 0 */
    public static long[] getPayErrorNumAndTime() {
        String text = SharedPreferenceUtil.getStringData(KEY);
        if (TextUtils.isEmpty(text)) {
            return new long[]{0, 0};
        }
        String[] parts = text.split("_");
        return new long[]{Long.parseLong(parts[0]), Long.parseLong(parts[1])};
    }

    public static void clearPayErrorNumAndTime() {
        SharedPreferenceUtil.SaveData(KEY, "");
    }
}
