/*
 * A thin wrapper that posts a caller-built parameter map to the nearby-points endpoint, passing
 * the tag and callback through unchanged.
 */
package com.zalnebex.cxcz.request.utils;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;

import java.util.HashMap;

/**
 * 描述：地图相关接口封装
 */
public class RequestMapUtils {

    //获取附近点位信息
    public static void getNearbyPoints(HashMap<String, String> params, Object tag, HttpUtils.CallBack c) {
        HttpUtils.post(MyUrl.getNearbyPoints, params, tag, c);
    }
}
