/*
 * Builds string parameter maps for comment and like requests and posts them through HttpUtils.post
 * with the caller's tag and callback. Every method except the map overload reads the current user
 * id from SharedPreferenceUtil under "userId" at call time and sends it as memberId. Integers are
 * sent as their decimal text, for example page 2 becomes "2". Results arrive only through the
 * callback, never as return values.
 */
package com.zalnebex.cxcz.request.utils;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

/**
 * 描述：评论相关
 */
public class RequestCommentUtils {

    //请求评论列表
    public static void requestCommentListData(int type, String sourceId, String serviceTyp, int page, int
            pageSize,Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("type", type + "");
        params.put("sourceId", sourceId);
        // An empty or null serviceTyp is sent as "0", so serviceType is always present. For
        // example, null becomes "0" and "3" stays "3".
        if (TextUtils.isEmpty(serviceTyp)) {
            params.put("serviceType", "0");
        } else {
            params.put("serviceType", serviceTyp);
        }
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        HttpUtils.post(MyUrl.getCommentList, params,tag, c);
    }

    /**
     * This overload is for callers that build the whole map themselves. Nothing is added to it,
     * not even memberId.
     */
    public static void requestCommentListData(HashMap<String, String> params,Object tag, HttpUtils.CallBack c) {
        HttpUtils.post(MyUrl.getCommentList, params,tag, c);
    }

    //请求评论列表
    public static void requestShopCommentListData(int type, String sourceId, String serviceTyp, String shopId,
                                                  int page, int pageSize,Object tag,  HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("type", type + "");
        params.put("sourceId", sourceId);
        if(TextUtils.isEmpty(serviceTyp) ){
            params.put("serviceType","0");
        }else{
            params.put("serviceType", serviceTyp);
        }
        // Unlike serviceType, shopId gets no default. It is left out of the map entirely when
        // empty or null.
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        HttpUtils.post(MyUrl.getCommentList, params,tag, c);
    }

    //取消评论点赞
    public static void requestPraiseCommentCancel(String sourceId, int type,Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.cancelCommentPraise, params,tag, c);
    }

    //评论点赞
    public static void requestPraiseCommentAdd(String sourceId, int type,Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.addCommentPraise, params,tag, c);
    }


    //点赞
    public static void requestPraiseAdd(String sourceId, int type, Object tag,HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.addCommentPraise, params, tag, c);
    }
    //取消点赞
    public static void requestPraiseCancel(String sourceId, int type,Object tag,HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.cancelCommentPraise, params,tag, c);
    }

    //点赞数量
    public static void getPraiseNum(String sourceId, int type,Object tag,HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.getPraise, params,tag, c);
    }
}
