/*
 * Posts the caller's parameter map unchanged to the ad-list endpoint. The tag and callback pass
 * straight through to HttpUtils.post.
 */
package com.zalnebex.cxcz.request.utils;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;

import java.util.HashMap;

public class RequestAdUtils {

    //请求广告列表
    public static void requestAdListData(HashMap<String, String> params, Object tag, HttpUtils.CallBack c) {
        HttpUtils.post(MyUrl.getAdList, params, tag, c);
    }
}
