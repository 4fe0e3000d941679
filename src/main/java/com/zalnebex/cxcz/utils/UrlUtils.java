/*
 * Builds web URLs. It either appends the saved user id and access token as query parameters or
 * adds a share JSON as one data parameter. Values are URL-encoded in UTF-8.
 */
package com.zalnebex.cxcz.utils;

import com.zalnebex.cxcz.bean.CxczShareBean;
import com.zalnebex.cxcz.nutils.GsonUtils;

import java.net.URLEncoder;

/**
 * 网页链接拼接
 */
public class UrlUtils {

    /** 给站内网页带上当前用户和令牌：memberId、accessToken */
    public static String makeCommonInfo(String url) {
        // Uses "&" when the URL already has a query, so "a?x=1" becomes "a?x=1&memberId=…".
        // Missing stored values give empty parameters.
        return url + (url.contains("?") ? "&" : "?")
                + "memberId=" + encode(SharedPreferenceUtil.getStringData("userId"))
                + "&accessToken=" + encode(SharedPreferenceUtil.getStringData("accesstoken"));
    }

    /** 分享链接：base（以 ? 结尾）后接 data=分享内容 JSON（URL 编码） */
    public static String makeShareUrl(String base, CxczShareBean shareBean) {
        return base + "data=" + encode(GsonUtils.toJson(shareBean));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            // Falls back to the raw text if encoding throws.
            return s;
        }
    }
}
