/*
 * Holds WeChat and QQ app identifiers and keys. Only WECHAT_PAY_APPID is not final, so it can be
 * reassigned at runtime.
 */
package com.zalnebex.cxcz.nutils;

public class Constants {
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static final String WECHAT_APPSECRET = "YOUR_WECHAT_APPSECRET";
    public static final String QQ_ZONE_APPID = "YOUR_QQ_APPID";
    public static final String QQ_ZONE_KEY = "YOUR_QQ_APPKEY";

    public static String WECHAT_PAY_APPID = "YOUR_WECHAT_APPID";
}
