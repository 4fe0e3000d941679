/*
 * Static helpers that store and read single strings in a private SharedPreferences file named by
 * fileName. A read sees a write only when both use the same fileName and key.
 */
package com.zalnebex.cxcz.circle.utils;

import android.content.Context;

/**
 * 读写指定名字的 SharedPreferences 文件
 */
public class PreferencesUtils {

    public static void writeString(Context context, String fileName, String key, String value) {
        // apply() writes to disk in the background, but getString in the same process sees the new
        // value at once.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
