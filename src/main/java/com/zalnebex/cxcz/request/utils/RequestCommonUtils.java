/*
 * Groups unrelated single requests. Each method fills a HashMap of string parameters and hands it
 * to HttpUtils.post with a tag and a callback. Several methods read memberId from
 * SharedPreferenceUtil under "userId" at call time. Two methods replace the caller's handling with
 * their own: uploadActivityShare ignores the outcome, and uploadTaskReward parses the reply and
 * refreshes UserManager's data when the result code is OK. All are asynchronous.
 */
package com.zalnebex.cxcz.request.utils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

/**
 * 描述:公共请求类
 */
public class RequestCommonUtils {

    //获取车牌号限行
    public static void getPlateNoLimit(String city, String province, Object tag, HttpUtils.CallBack c) {
        // Concatenating with "" turns a null province or city into the text "null" instead of
        // throwing.
        HashMap<String, String> params = new HashMap<>();
        params.put("province", province + "");
        params.put("city",  city+ "");
        HttpUtils.post(MyUrl.getPlateNoLimit, params, tag, c);
    }

    //上传活动通知成功后分享
    public static void uploadActivityShare(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code + "");
        // The tag is fixed as "actShare" and both callback methods are empty. Success and failure
        // alike leave no trace for the caller.
        HttpUtils.post(MyUrl.uploadActivityShare, params, "actShare", new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //上传任务奖励
    public static void uploadTaskReward(int type, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        HttpUtils.post(MyUrl.uploadTaskReward, params, tag, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                // The raw reply is parsed into a response bean. Only a code equal to
                // RESULT_CODE_OK triggers refreshData, and errors are ignored.
                NBaseResponseBeanImp baseResponseBean = new NBaseResponseBeanImp();
                baseResponseBean.parseResultJson(result);
                if (baseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    UserManager.getInstance().refreshData();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //获取定义好的协议和提示信息
    public static void getAgreementTips(String shortName, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        // projectName is the same fixed value on every call. Only shortName varies per request.
        params.put("projectName", "sgs");
        params.put("shortName", shortName);
        HttpUtils.post(MyUrl.tips, params, tag, c);
    }

    //上传jpushId
    public static void uploadJpushId(String jpushId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("jiguangId", jpushId);
        HttpUtils.post(MyUrl.uploadJpushId, params, "uploadrid", null);
    }

    //获取版本信息
    public static void getVersion(String tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        HttpUtils.post(MyUrl.getVersion, params, tag, c);
    }

    //获取首页中心位置的按钮
    public static void getHomeCenterButton(Object tag, HttpUtils.CallBack c) {
        // The map stays empty; this endpoint is called with no parameters from this side.
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(MyUrl.getHomeCenterButton, params, tag, c);
    }


    //根据类型 sourceId新增关注  取消关注
    public static void requestFocus(String sourceId, int type, int action,Object tag, HttpUtils.CallBack c) {
        //action : 1 关注  其他 取消关注
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        // Both endpoints receive an identical map. action only selects the URL and is never sent
        // itself.
        String url = action == 1 ? MyUrl.addFocusCommon : MyUrl.cancelFocusCommon;
        HttpUtils.post(url, params,tag, c);
    }

    //请求关注的列表
    public static void requestFocusList(int type, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("type", type + "");
        HttpUtils.post(MyUrl.myFocusList, params, tag, c);
    }

    //根据父节点获取子节点数据
    public static void requestDictionary(String value, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        // requestDictionary and requestDictionaryCurrent send the same single "val" key. They
        // differ only in the endpoint.
        params.put("val", value);
        HttpUtils.post(MyUrl.getDictInfo, params, tag, c);
    }

    //获取同级信息
    public static void requestDictionaryCurrent(String value, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("val", value);
        HttpUtils.post(MyUrl.getDictCurrentInfo, params, tag, c);
    }


    //获得资讯快报列表
    public static void requestZiXunKuaiBao(Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(MyUrl.getNewLetterList, params, tag, c);
    }

    //获取咨询类型列表
    public static void requestNewsType(Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(MyUrl.getNewsType, params, tag, c);
    }

    //判断是否关注
    public static void requestIsFocus(String sourceId, int type,Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("sourceId", sourceId);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.isFocus, params,tag, c);
    }

    //请求系统消息的已读
    public static void requestMsgHaveRead(String id, int type, Object tag,HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("id", id);
        params.put("type", type + "");
        HttpUtils.post(MyUrl.msgHaveRead, params, tag, back);
    }

    //请求活动详情
    public static void requestMsgActivityDetail(String id, Object tag) {
        // This method takes no callback. Callers cannot receive the detail through it; only the
        // tag is passed along.
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("id", id);
        HttpUtils.post(MyUrl.getActivityMsgDetail, params, tag, null);
    }

    //根据Code获取活动信息
    public static void requestActivityInfoById(String code, Object tag, HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<>();
        // code is put in the map as given, without concatenation. A null stays null, which HashMap
        // accepts.
        params.put("code", code);
        HttpUtils.post(MyUrl.getActivityInfoByCode, params, tag, back);
    }
}
