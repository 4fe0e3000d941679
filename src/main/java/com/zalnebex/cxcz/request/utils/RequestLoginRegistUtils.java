/*
 * Wraps account requests: deregistration, three kinds of login, SMS code, binding and password
 * change. The three login methods and bindPhone first merge the shared fields from
 * HttpUtils.addCommonMapParamters into their map and use the Context as the request tag. The other
 * methods post only what they build or are given. Every call is asynchronous and reports through
 * the supplied callback.
 */
package com.zalnebex.cxcz.request.utils;

import android.content.Context;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;

import java.util.HashMap;

public class RequestLoginRegistUtils {


    //用户注销
    public static void cancelUser(Object tag , HttpUtils.CallBack back){
        // Sends an empty map; the request carries no parameters of its own.
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(MyUrl.cancelMember,params,tag,back);
    }

    //验证码登陆
    public static void loginQuick(String phone, String number, Context context, HttpUtils.CallBack back){
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", number);
        // The common parameters go into the same map as phone and code before posting. The context
        // then doubles as the request tag.
        HttpUtils.addCommonMapParamters(context, params);
        HttpUtils.post(MyUrl.quickLogin,params, context, back);
    }

    //第三方登陆
    public static void loginOther(String openId, String openType, Context context, HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("openType", openType);
        HttpUtils.addCommonMapParamters(context, params);
        HttpUtils.post(MyUrl.otherLogin,params, context, back);
    }

    //账号登陆
    public static void loginLogin(String username, String passWord, Context context, HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", username);
        params.put("password", passWord);
        HttpUtils.addCommonMapParamters(context, params);
        HttpUtils.post(MyUrl.loginLogin,params, context, back);
    }

    //获取验证码
    public static void getAuthCode(String phone, int smsType, Object tag, HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // smsType is sent as its decimal text, for example 2 becomes "2".
        params.put("smsType", smsType + "");
        HttpUtils.post(MyUrl.getCode, params, tag, back);
    }

    //绑定手机号
    public static void bindPhone(HashMap<String, String> params, Context context, HttpUtils.CallBack back) {
        // A null map skips the common parameters but is still handed to HttpUtils.post as null.
        if(params!=null){
            HttpUtils.addCommonMapParamters(context, params);
        }
        HttpUtils.post(MyUrl.bindPhone,params, context, back);
    }

    //绑定第三方
    public static void bindOther(HashMap<String, String> params, Context context, HttpUtils.CallBack back) {
        // Unlike bindPhone, no common parameters are added here. The caller's map is posted
        // exactly as given.
        HttpUtils.post(MyUrl.bindOther,params, context, back);
    }


    //修改密码
    public static void changePassword(HashMap<String, String> params, Context context, HttpUtils.CallBack back) {
        // Like bindOther, the map is posted unchanged, with the context used as the tag.
        HttpUtils.post(MyUrl.changePassword,params, context, back);
    }

}
