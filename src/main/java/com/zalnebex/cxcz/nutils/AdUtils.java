/*
 * Classifies ad media by a file-format string and decides whether the home-page ad pop-up may show
 * today. The three format checks each scan their own array for an exact match. The pop-up check
 * compares a timestamp stored by setHomePageADTodayShowTime with today's local midnight. Once the
 * setter stores a time from today, the check stays false until the next midnight.
 */
package com.zalnebex.cxcz.nutils;

import android.text.TextUtils;

import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.Calendar;
import java.util.TimeZone;

public class AdUtils {

    /**
     * The format strings are lowercase and have no dot, and equals is case-sensitive, so "PNG" or
     * ".png" does not match.
     */
    public static final String[] FORMAT_PIC = new String[] {"png", "jpg", "jpeg"};
    public static final String[] FORMAT_VIDEO = new String[] {"mp4"};
    public static final String[] FORMAT_GIF = new String[] {"gif"};

    public static final String AD_HOME_TOP_BANNER_MUTI = "ad_home_top_banner_muti";
    public static final String AD_TOLL_MIDDLE_BANNER_SINGLE = "ad_toll_middle_banner_single";
    public static final String AD_SERVICE_MIDDLE_BANNER_SINGLE = "ad_service_middle_banner_single";
    public static final String AD_OPEN_SCREEN_BIG_SINGLE = "ad_open_screen_big_single";

    /**
     * Returns false for null or empty input before the scan, and otherwise true only on an exact
     * match in FORMAT_PIC.
     */
    public static boolean isPic(String format) {
        if (TextUtils.isEmpty(format)) {
            return false;
        }
        boolean isPicFormat = false;
        for (int i = 0; i < FORMAT_PIC.length; i++) {
            if (FORMAT_PIC[i].equals(format)) {
                isPicFormat = true;
                break;
            }
        }
        return isPicFormat;
    }

    public static boolean isVideo(String format) {
        if (TextUtils.isEmpty(format)) {
            return false;
        }
        boolean isVideoFormat = false;
        for (int i = 0; i < FORMAT_VIDEO.length; i++) {
            if (FORMAT_VIDEO[i].equals(format)) {
                isVideoFormat = true;
                break;
            }
        }
        return isVideoFormat;
    }

    public static boolean isGif(String format) {
        if (TextUtils.isEmpty(format)) {
            return false;
        }
        boolean isGifFormat = false;
        for (int i = 0; i < FORMAT_GIF.length; i++) {
            if (FORMAT_GIF[i].equals(format)) {
                isGifFormat = true;
                break;
            }
        }
        return isGifFormat;
    }

    /**
     * Stores the given epoch-millisecond value under the same key that isShowHomePageAdDialog
     * reads back.
     */
    public static void setHomePageADTodayShowTime(long homepageTime) {
        SharedPreferenceUtil.SaveData("homeAdPopTodayShowTime", homepageTime);
    }

    /**
     * Example: a stored time of 23:50 yesterday is before today's midnight and gives true, while
     * 08:00 today gives false until the day changes.
     */
    public static boolean isShowHomePageAdDialog() {
        long time = System.currentTimeMillis();
        // The start of today is local midnight in the default zone, daylight saving time included.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();

        long longTime = SharedPreferenceUtil.getLongData("homeAdPopTodayShowTime");
        return longTime < today;
    }
}
