/*
 * Caches the nearby toll list and the nearby service list as strings in shared preferences, each
 * saved with the city it was fetched for and the time it was saved. A getter returns the cached
 * string only when the city matches and the entry is at most five minutes old. Otherwise it
 * returns an empty string.
 */
package com.zalnebex.cxcz.nutils;

import android.text.TextUtils;

import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

public class CacheUtils {
    /**
     * 5 × 60 × 1000 = 300000 milliseconds.
     */
    public static final long CACHE_TIME = 5 * 60 * 1000; // 缓存五分钟

    public static void saveNearTollList(String tollList, String city) {
        SharedPreferenceUtil.SaveData("nearMainCacheTollList", tollList);
        SharedPreferenceUtil.SaveData("nearCacheTollCity", city);
        long current = CommonUtils.getCurrentTimestampMs();
        SharedPreferenceUtil.SaveData("nearCacheTollTime", current);
    }

    /**
     * A null or empty city skips the city check, so any cached city is accepted. Example: saved at
     * time t, a read at t+240000 returns the list, and a read at t+360000 returns "" because
     * 360000 > 300000. A read at exactly t+300000 still returns the list.
     */
    public static String getNearTollList(String city) {
        String oldCity = SharedPreferenceUtil.getStringData("nearCacheTollCity");

        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.equals(city, oldCity)) {
                return "";
            }
        }
        long oldTime = SharedPreferenceUtil.getLongData("nearCacheTollTime");
        long current = CommonUtils.getCurrentTimestampMs();

        if (current - oldTime > CACHE_TIME) {
            return "";
        } else {
            return SharedPreferenceUtil.getStringData("nearMainCacheTollList");
        }
    }

    public static void saveNearServiceList(String serviceList, String city) {
        SharedPreferenceUtil.SaveData("nearCacheServiceList", serviceList);
        SharedPreferenceUtil.SaveData("nearCacheServiceProvince", city);
        long current = CommonUtils.getCurrentTimestampMs();
        SharedPreferenceUtil.SaveData("nearCacheServiceTime", current);
    }

    /**
     * Follows the same city and age rules as getNearTollList, using the service keys.
     */
    public static String getNearServiceList(String city) {
        String oldCity = SharedPreferenceUtil.getStringData("nearCacheServiceProvince");

        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.equals(city, oldCity)) {
                return "";
            }
        }

        long oldTime = SharedPreferenceUtil.getLongData("nearCacheServiceTime");
        long current = CommonUtils.getCurrentTimestampMs();

        if (current - oldTime > CACHE_TIME) {
            return "";
        } else {
            return SharedPreferenceUtil.getStringData("nearCacheServiceList");
        }
    }
}
