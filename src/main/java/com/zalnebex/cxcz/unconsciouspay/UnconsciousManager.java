/*
 * Keeps the openid and phone number in SharedPreferences under fixed keys; clearing writes an
 * empty string instead of removing the key.
 */
package com.zalnebex.cxcz.unconsciouspay;

import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

/**
 * 无感支付需要的用户信息：微信登录的 openid（登录时保存）和手机号（取用户信息时保存）
 */
public class UnconsciousManager {
    private static final String KEY_OPENID = "unconscious_openid";
    private static final String KEY_PHONE = "unconscious_phone";

    public static void saveOpenid(String openid) {
        SharedPreferenceUtil.SaveData(KEY_OPENID, openid);
    }

    public static void savePhoneNumber(String phone) {
        SharedPreferenceUtil.SaveData(KEY_PHONE, phone);
    }

    /** 用户信息缓存销毁时清除手机号，下次取用户信息时重新保存 */
    public static void exit() {
        SharedPreferenceUtil.SaveData(KEY_PHONE, "");
    }

    /** 退出登录：全部清除 */
    public static void logout() {
        // Reuses exit for the phone number and then clears the openid, so both keys end up as
        // empty strings.
        exit();
        SharedPreferenceUtil.SaveData(KEY_OPENID, "");
    }
}
