/*
 * Tracks failed login attempts in shared preferences under "loginError", stored as
 * "count_timestamp". Each failure raises the count and replaces the time with the latest failure.
 * Callers read both back as a long pair and clear them, for example after a successful login.
 */
package com.zalnebex.cxcz.utils;

import android.text.TextUtils;

import com.zalnebex.cxcz.nutils.CommonUtils;

public class LoginUtils {
    public static void saveLoginErrorNumAndTime(){

        long currentTime = CommonUtils.getCurrentTimestampMs();

        String str = SharedPreferenceUtil.getStringData("loginError");

        if (TextUtils.isEmpty(str))
            SharedPreferenceUtil.SaveData("loginError","1"+"_"+currentTime);
        else {
            // The stored "3_5000" is parsed as count 3 and becomes "4_<now>". Only the count is
            // carried over, and the old time is dropped.
            int num = Integer.parseInt(str.split("_")[0]);
            num++;
            SharedPreferenceUtil.SaveData("loginError", num+"_"+currentTime);
        }
    }

    /**
     * Returns {count, last failure time in ms}, or {0, 0} when nothing is stored or after
     * clearLoginErrorNumAndTime.
     */
    public static long[] getLoginErrorNumAndTime(){
        long[] result = new long[2];
        String text = SharedPreferenceUtil.getStringData("loginError");
        if (TextUtils.isEmpty(text)){
            result[0] = 0;
            result[1] = 0;
        }else {
            String[] list = text.split("_");
            result[0] = Integer.parseInt(list[0]);
            result[1] = Long.parseLong(list[1]);
        }
        return result;
    }

    public static void clearLoginErrorNumAndTime(){
        // Saving "" rather than removing the key works because both readers treat an empty value
        // as no failures.
        SharedPreferenceUtil.SaveData("loginError","");
    }
}
