/*
 * Builds requests for listing questions, asking a question and answering one. The two list methods
 * send only type, sourceId and a page number with a fixed page size. The ask and answer methods
 * also attach memberId from SharedPreferenceUtil and the nickname and avatar from UserManager's
 * current user info. Each request is posted through HttpUtils.post with the caller's tag and
 * callback.
 */
package com.zalnebex.cxcz.request.utils;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

public class RequestQuestionAskUtils {

    //获取问答列表
    public static void requestSeriveQuestionListData(int type, String sourceId, int page, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("sourceId", sourceId);
        params.put("page", page + "");
        // The page size is fixed at 20 here, while requestQuestionList uses 10 against another
        // endpoint. Callers control only the page number.
        params.put("pageSize", 20 + "");
        HttpUtils.post(MyUrl.getSeriveQuestionList, params, tag, c);
    }

    //请求新增问答
    public static void requestAskQuestion(int type, String sourceId, String str, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("sourceId", sourceId);
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("questionStr", str);
        // getUserInfoBean() is called twice at request time. If it returns null, this line throws
        // NullPointerException before anything is sent.
        params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
        params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHeadOrignal());
        HttpUtils.post(MyUrl.addAskQuestion, params, tag, c);
    }

    //请求问答列表
    public static void requestQuestionList(int type, String sourceId, int page, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("sourceId", sourceId);
        params.put("page", page + "");
        // This list always requests 10 items per page, so page 3 covers items 21 to 30.
        params.put("pageSize", 10 + "");
        HttpUtils.post(MyUrl.getAskQuestionList, params, tag, c);
    }

    //请求回答问题
    public static void requestAnswer(String questionId, String answer, Object tag, HttpUtils.CallBack c) {
        HashMap<String, String> params = new HashMap<>();
        // No type or sourceId is sent. The answer is linked to its question only through
        // questionId.
        params.put("questionId", questionId);
        params.put("answerStr", answer);
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        // The same user-info lookup as in requestAskQuestion applies: a null bean throws here
        // before posting.
        params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
        params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHeadOrignal());
        HttpUtils.post(MyUrl.addAnswer, params, tag, c);
    }
}
