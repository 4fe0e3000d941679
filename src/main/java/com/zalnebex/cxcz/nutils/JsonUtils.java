/*
 * Readers for org.json objects and arrays that accept null and fall back to an empty string, zero,
 * false or null instead of throwing, plus a parse helper that turns any parse failure into null.
 */
package com.zalnebex.cxcz.nutils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * org.json 取值：缺少、为 null 或类型不符时返回默认值，不抛异常
 */
public class JsonUtils {

    public static String getString(JSONObject jo, String key) {
        // The isNull check comes first because optString on an explicit JSON null yields the text
        // "null" rather than the fallback.
        if (jo == null || jo.isNull(key)) {
            return "";
        }
        return jo.optString(key, "");
    }

    public static int getInt(JSONObject jo, String key) {
        return getInt(jo, key, 0);
    }

    public static int getInt(JSONObject jo, String key, int defaultValue) {
        // optInt also converts numeric strings, so "12" reads as 12 while "abc" gives
        // defaultValue.
        return jo == null ? defaultValue : jo.optInt(key, defaultValue);
    }

    public static long getLong(JSONObject jo, String key) {
        return jo == null ? 0 : jo.optLong(key, 0);
    }

    public static double getDouble(JSONObject jo, String key) {
        return jo == null ? 0 : jo.optDouble(key, 0);
    }

    public static boolean getBoolean(JSONObject jo, String key) {
        return jo != null && jo.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject jo, String key) {
        return jo == null ? null : jo.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject jo, String key) {
        return jo == null ? null : jo.optJSONArray(key);
    }

    /**
     * Returns the element at index only when it is a JSON object; an index out of range or any
     * other type gives null.
     */
    public static JSONObject getJsonArray(JSONArray ja, int index) {
        return ja == null ? null : ja.optJSONObject(index);
    }

    /** 解析 JSON 对象文本，不是对象时返回 null */
    public static JSONObject getJSONObject(String json) {
        // Any exception, including the one for array text such as "[1]", is swallowed and becomes
        // null.
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
