/*
 * Two null-tolerant helpers that turn bytes into single-line Base64 text and back, using Android's
 * Base64 with NO_WRAP so that no line breaks are added.
 */
package com.zalnebex.cxcz.utils;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {
    /** 编码 */
    public static String encodeToString(byte data[]) {
        // A null array gives an empty string rather than null.
        if (data != null)
            return Base64.encodeToString(data, Base64.NO_WRAP);
        return "";
    }

    /** 解码 */
    public static byte[] decodeToBytes(String data) {
        // Null or empty input gives null, so an empty string does not round-trip back to an empty
        // array.
        if (!TextUtils.isEmpty(data))
            return Base64.decode(data, Base64.NO_WRAP);
        return null;
    }

}
