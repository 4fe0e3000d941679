/*
 * Builds the form parameters for each circle-module request and posts them to the matching MyUrl
 * endpoint with HttpUtils.post, passing the caller's tag and callback through unchanged.
 * Member-scoped calls read the user id from SharedPreferenceUtil under the key userId at the
 * moment of the call, so they follow whoever is logged in then. Integer arguments are turned into
 * strings, and the paged article calls always ask for 20 items per page.
 */
package com.zalnebex.cxcz.circle.utils;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

/**
 * 圈子模块的网络获取工具类
 */
public class CircleRequestUtils {

    /**
     * 获取到圈子列表
     * @param tag
     * @param callback
     */
    public static void getCircleList(Object tag, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        // This is the same userId key that CircleManager uses to file the saved list, so the
        // fetched list and the stored copy belong to the same member.
        param.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        HttpUtils.post(MyUrl.circleGetCircleList, param,tag, callback);
    }

    /**
     * 上传选择的圈子
     * @param ids
     * @param type
     * @param tag
     * @param callback
     */
    public static void uploadChoseCircleList(String ids,int type,Object tag, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        param.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        // ids is sent unchanged as scIDs, so it must already be in the form the endpoint expects.
        param.put("scIDs",ids);
        // ""+type turns the int into its decimal text; for example, 1 becomes "1".
        param.put("type",""+type);
        HttpUtils.post(MyUrl.circleJoinCircle, param,tag, callback);
    }

    /**
     * 删除文章
     * @param aid
     * @param tag
     * @param callback
     */
    public static void deleteCircleArticle(String aid,Object tag, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        // Only the article id is sent; no member id is added for this request.
        param.put("aid", aid);
        HttpUtils.post(MyUrl.circleDelArticle, param,tag, callback);
    }






    /**
     * 获取的是圈子文章的列表
     * @param tag
     * @param type
     * @param page
     * @param callback
     */
    public static void getCircleArticleList(Object tag,int type,int page, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        param.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        param.put("type",""+type);
        // For example, page 2 sends "2" together with pageSize "20".
        param.put("page",""+page);
        param.put("pageSize","20");
        HttpUtils.post(MyUrl.circleArticleList, param,tag, callback);
    }

    /**
     * 获取的是圈子文章的列表
     * @param tag
     * @param scId
     * @param page
     * @param callback
     */
    public static void getCircleArticleList(Object tag,String scId,int page, HttpUtils.CallBack callback){
        // This overload targets one circle: type is fixed to "2" and scId is added, and the other
        // parameters match the type-based overload.
        HashMap<String,String> param = new HashMap<>();
        param.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        param.put("type","2");
        param.put("scId",scId);
        param.put("page",""+page);
        param.put("pageSize","20");
        HttpUtils.post(MyUrl.circleArticleList, param,tag, callback);
    }






    /**
     * 获取圈子文章的详情
     * @param tag
     * @param aid
     * @param callback
     */
    public static void getCircleArticleItemDetail(String aid,Object tag, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        // The article id alone is sent, under the key aid.
        param.put("aid",aid);
        HttpUtils.post(MyUrl.getArticleItemDetail, param,tag, callback);
    }

    /**
     * 获取圈子文章投票选项
     * @param articleId 文章id
     * @param callback
     */
    public static void getCircleArticleVote(String articleId, Object tag, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        // The article id alone is sent, here under the key articleId rather than aid.
        param.put("articleId",articleId);
        HttpUtils.post(MyUrl.getCircleArticleVote, param,tag, callback);
    }


    /**
     * 获取我的列表
     * @param status
     * @param page
     * @param tag
     * @param callback
     */
    public static void getMyArticleList(int status, int page,Object tag, HttpUtils.CallBack callback){
        HashMap<String,String> param = new HashMap<>();
        param.put("memberId",SharedPreferenceUtil.getStringData("userId"));
        param.put("page",""+page);
        param.put("pageSize","20");
        // status is sent as text alongside the same member id and paging as the article lists.
        param.put("status",""+status);
        HttpUtils.post(MyUrl.getMyArticleList, param,tag, callback);
    }
}
