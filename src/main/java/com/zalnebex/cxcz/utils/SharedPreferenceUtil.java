/*
 * Wraps the app's default SharedPreferences, which are fetched from the application context on
 * every call. Writes pick the typed put method from the value's runtime class and fall back to a
 * string. Reads supply fixed defaults: empty string, false or 0.
 */
package com.zalnebex.cxcz.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalnebex.cxcz.MyApplication;

/**
 * 应用默认 SharedPreferences 的读写
 */
public class SharedPreferenceUtil {

    private static SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    /** 按值的类型保存；double 以文本保存，null 存为空串 */
    public static void SaveData(String key, Object data) {
        SharedPreferences.Editor editor = sp().edit();
        if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else {
            // Doubles, Strings and any other objects are stored here as toString() text, which
            // getDoubleData later parses back.
            editor.putString(key, data == null ? "" : data.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        editor.apply();
    }

    public static String getStringData(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBooleanData(String key) {
        return getBooleanData(key, false);
    }

    public static boolean getBooleanData(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static long getLongData(String key) {
        return sp().getLong(key, 0);
    }

    public static double getDoubleData(String key) {
        try {
            // A missing key reads as "0". A stored empty string or other non-number fails parsing
            // and also returns 0.
            return Double.parseDouble(sp().getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
