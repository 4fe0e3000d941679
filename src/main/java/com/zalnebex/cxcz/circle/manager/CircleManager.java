/*
 * Keeps one shared instance that fetches the circle list from the server, stores it as JSON for
 * each logged-in user, and answers lookups from that stored copy. requestCircleList and
 * requestCircleListNoHandler both save a successful result and post EventCircleFocusSuccess on the
 * EventBus; the first also sends a message to every registered Handler. getCircleName,
 * getCircleBean, isJoinForId and the two joined-list getters read through getListData, which
 * parses the JSON saved for the current user id. Handlers are registered with addHandler and
 * dropped with removeHandler or when the instance is destroyed.
 */
package com.zalnebex.cxcz.circle.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.circle.eventbean.EventCircleChange;
import com.zalnebex.cxcz.circle.eventbean.EventCircleFocusSuccess;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.circle.utils.PreferencesUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleManager {

    /**
     * Context from the first getInstance call, passed to PreferencesUtils for every save and read
     * of the list.
     */
    private Context m_Context = null;
    /**
     * Receivers for sendMessage and sendMessageEmpty; addHandler keeps this list free of
     * duplicates.
     */
    private List<Handler> mHandlers = new ArrayList<Handler>();
    private static CircleManager gInstance;


    /**
     * Store name passed to PreferencesUtils together with the current user id whenever the list
     * JSON is written or read.
     */
    public static final String SAVE_LOCAL_CIRCLE_LIST_DATA_FILE = "circle_list";

    private List<CircleAllCircleItemBean> listData;


    /**
     * 圈子列表成功
     */
    public static final int MESSAGE_GET_CIRCLE_LIST_SUCESS = 14566;

    /**
     * 圈子列表失败
     */
    public static final int MESSAGE_GET_CIRCLE_LIST_FAIL = 14567;


    /**
     * 单例
     */
    private CircleManager(Context context) {
        m_Context = context;
    }

    /**
     * 得到该管理单例
     */
    public static CircleManager getInstance(Context cxt) {
        // Locking on the class stops two threads from each creating an instance; cxt is only used
        // on the first call, and later calls return the existing instance whatever context they
        // pass.
        synchronized (CircleManager.class) {
            if (gInstance == null) {
                gInstance = new CircleManager(cxt);
            }
            return gInstance;
        }
    }

    /**
     * 销毁
     */
    public void destory() {
        mHandlers.clear();
    }

    /**
     * Clears the handlers and drops the instance, so the next getInstance builds a new one with
     * the context it is given.
     */
    public static void instanceDestory() {
        if (gInstance != null) {
            gInstance.destory();
        }
        gInstance = null;
    }

    /**
     * 注册监听
     */
    public void addHandler(Handler handler) {
        if (handler != null) {
            // Duplicates are found with equals, and a null handler is ignored.
            boolean needAdd = true;
            for (Handler h : mHandlers) {
                if (handler.equals(h)) {
                    needAdd = false;
                    break;
                }

            }
            if (needAdd) {
                mHandlers.add(handler);
            }
        }
    }

    /**
     * 取消注册
     */
    public void removeHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    /**
     * 发送消息通知到各handler
     */
    public void sendMessage(Message msg) {
        for (int i = 0; i < mHandlers.size(); i++) {
            // Each handler gets its own copy because a Message instance can only be queued once;
            // sending the same msg to a second handler would fail.
            Message msg2 = new Message();
            msg2.copyFrom(msg);
            mHandlers.get(i).sendMessage(msg2);
        }
    }

    /**
     * 发送消息通知到各handler
     */
    public void sendMessageEmpty(int msg) {
        for (int i = 0; i < mHandlers.size(); i++) {
            mHandlers.get(i).sendEmptyMessage(msg);
        }
    }

    /**
     * 保存圈子的信息
     * @param data
     */
    public void saveListData(List<CircleAllCircleItemBean> data){
        // A null list is stored as an empty string, which the readers treat as nothing saved and
        // turn into null.
        String dataStr = null;
        if (data != null){
            dataStr = JSON.toJSONString(data);
        } else {
            dataStr = "";
        }

        String currentUserId = SharedPreferenceUtil.getStringData("userId");
        // When no user id is set, nothing is written.
        if (!TextUtils.isEmpty(currentUserId)){
            PreferencesUtils.writeString(m_Context,SAVE_LOCAL_CIRCLE_LIST_DATA_FILE,currentUserId,dataStr);
        }
    }

    /**
     * 获取到保存在本地的圈子列表数据
     * @return
     */
    public List<CircleAllCircleItemBean> getListData(){
        if (listData != null){
            return listData;
        }
        // Parses the JSON saved for the current user on every call, giving null when no user id is
        // set or nothing was saved, so callers must check for null.
        List<CircleAllCircleItemBean> result = null;
        String currentUserId = SharedPreferenceUtil.getStringData("userId");
        if (!TextUtils.isEmpty(currentUserId)){
            String resultjson = PreferencesUtils.getString(m_Context,SAVE_LOCAL_CIRCLE_LIST_DATA_FILE,currentUserId,"");
            if (!TextUtils.isEmpty(resultjson)) {
                result = JSON.parseArray(resultjson, CircleAllCircleItemBean.class);
            }
        }
        return result;
    }

    /**
     * 获取已经加入的圈子
     * @return
     */
    public List<CircleAllCircleItemBean> getChooseListData() {
        // Keeps only beans with join set, in stored order; the result is an empty list, never
        // null, when nothing is stored.
        List<CircleAllCircleItemBean> listData = getListData();
        List<CircleAllCircleItemBean> result = new ArrayList<>();
        if (listData != null) {
            for (CircleAllCircleItemBean vo : listData){
                if (vo.join){
                    result.add(vo);
                }
            }
        }
        return result;
    }

    /**
     * 获取到保存在本地的圈子列表数据
     * @return
     */
    public List<CircleAllCircleItemBean> getLocalListData(){
        // Same read as getListData, but it always goes to storage and skips the listData field.
        List<CircleAllCircleItemBean> result = null;
        String currentUserId = SharedPreferenceUtil.getStringData("userId");
        if (!TextUtils.isEmpty(currentUserId)){
            String resultjson = PreferencesUtils.getString(m_Context,SAVE_LOCAL_CIRCLE_LIST_DATA_FILE,currentUserId,"");
            if (!TextUtils.isEmpty(resultjson)) {
                return JSON.parseArray(resultjson, CircleAllCircleItemBean.class);
            }
        }
        return result;
    }

    /**
     * 请求圈子信息，并保存
     */
    public void requestCircleList(){
        CircleRequestUtils.getCircleList(this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                // msg.what stays 0 unless the response code is OK, and the message is sent to
                // every handler in both cases, so receivers must check what.
                Message msg = new Message();
                NBaseResponseListBean<CircleAllCircleItemBean> resultBean = new NBaseResponseListBean<CircleAllCircleItemBean>(CircleAllCircleItemBean.class);
                resultBean.parseResultJson(response);
                if (resultBean.code == NBaseResponseBean.RESULT_CODE_OK){
                    // Only an OK response is saved, and it replaces the whole stored list for the
                    // current user id.
                    saveListData(resultBean.mList);
                    EventBus.getDefault().post(new EventCircleFocusSuccess());
                    msg.what = MESSAGE_GET_CIRCLE_LIST_SUCESS;
                }
                sendMessage(msg);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 不需要去调用handler的方法，只是触发数据更新
     */
    public void requestCircleListNoHandler(){
        // Same request and save as requestCircleList but with no Handler message; success is
        // signalled only by the EventBus event.
        CircleRequestUtils.getCircleList(this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CircleAllCircleItemBean> resultBean = new NBaseResponseListBean<CircleAllCircleItemBean>(CircleAllCircleItemBean.class);
                resultBean.parseResultJson(response);
                if (resultBean.code == NBaseResponseBean.RESULT_CODE_OK){
                    saveListData(resultBean.mList);
                    EventBus.getDefault().post(new EventCircleFocusSuccess());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 请求圈子列表，结果交给传入的回调处理
     */
    public void requestCircleListCallback(HttpUtils.CallBack callback){
        // The manager is the request tag; the raw response goes to callback, and nothing is saved
        // or posted here.
        CircleRequestUtils.getCircleList(this, callback);
    }

    /**
     * 通知列表更新
     */
    public static void deleteArticleNotify() {
        // Any EventCircleChange subscriber is told to refresh; the argument identifies the kind
        // of change.
        EventCircleChange event = new EventCircleChange(EventCircleChange.TYPE_DELETE_CIRCLE_ARTICLE);
        // Any EventCircleChange subscriber receives this with the delete-article type.
        EventBus.getDefault().post(event);
    }

    /**
     * 在circle中拿到文章中对应的圈子名称
     * @param scId
     * @return
     */
    public String getCircleName(String scId){
        // Returns the name of the first bean whose id equals scId; an empty scId, no stored list
        // or no match gives the fixed fallback string.
        List<CircleAllCircleItemBean> list = getListData();
        if (!TextUtils.isEmpty(scId) && list != null && list.size() > 0){
            for (CircleAllCircleItemBean vo : list){
                if (vo != null && scId.equals(vo.id)){
                    return vo.name;
                }
            }
        }
        return "未知";
    }

    /**
     * 在circle中拿到文章中对应的圈子
     * @param scId
     * @return
     */
    public CircleAllCircleItemBean getCircleBean(String scId){
        // Same search as getCircleName, but returns the bean itself, or null when nothing matches.
        List<CircleAllCircleItemBean> list = getListData();
        if (!TextUtils.isEmpty(scId) && list != null && list.size() > 0){
            for (CircleAllCircleItemBean vo : list){
                if (vo != null && scId.equals(vo.id)){
                    return vo;
                }
            }
        }
        return null;
    }





    /**
     * Reports the join flag of the first bean with this id; it is false when the id is empty,
     * nothing is stored or no bean matches, so unknown circles read as not joined.
     */
    public boolean isJoinForId(String id){
        List<CircleAllCircleItemBean> list = getListData();
        if (!TextUtils.isEmpty(id) && list != null && list.size() > 0){
            for (CircleAllCircleItemBean vo : list){
                if (vo != null && id.equals(vo.id)){
                    return vo.join;
                }
            }
        }
        return false;
    }





    /**
     * 获取到加入的圈子列表
     * @return
     */
    public List<CircleAllCircleItemBean> getJoinListData() {
        // Like getChooseListData but also skips null entries; the result is empty, never null,
        // when nothing is stored.
        List<CircleAllCircleItemBean> listData = getListData();
        List<CircleAllCircleItemBean> result = new ArrayList<>();
        if (listData != null && listData.size() > 0){
            for (CircleAllCircleItemBean vo : listData){
                if (vo != null && vo.join){
                    result.add(vo);
                }
            }
        }
        return result;
    }
}
