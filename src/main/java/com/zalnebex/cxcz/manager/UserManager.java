/*
 * Holds the signed-in user's profile in static state, refreshes it by posting the stored userId,
 * and tells registered listeners whether that worked. The userId preference gates refreshData and
 * logout clears it. destoryInstance and logout both drop the cached bean and cancel the pending
 * "userinfo" request. The profile and the listener list are static, so every caller shares them
 * regardless of the instance.
 */
package com.zalnebex.cxcz.manager;

import android.text.TextUtils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.event.LogoutEvent;
import com.zalnebex.cxcz.bean.mine.CxczMemberLevelRule;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.unconsciouspay.UnconsciousManager;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    private static UserManager gInstance = null;
    /**
     * Static, so it outlives the instance; it is null after logout or destoryInstance until it is
     * read or refreshed.
     */
    private static UserInfoBean infoBean;

    /**
     * Listeners are called in registration order.
     */
    private static ArrayList<OnUserInfoChangeListener> listeners = new ArrayList<>();

    private UserManager() {
    }

    public static UserManager getInstance() {
        // Both checks happen under the class lock, so at most one instance is created;
        // destoryInstance never resets it.
        synchronized (UserManager.class) {
            if (gInstance == null) {
                synchronized (UserManager.class) {
                    gInstance = new UserManager();
                }
            }
            return gInstance;
        }
    }

    public static String getMemberId() {
        return SharedPreferenceUtil.getStringData("userId");
    }

    /**
     * Never returns null: after logout a fresh empty bean stands in until refreshData replaces it.
     */
    public UserInfoBean getUserInfoBean() {
        if (infoBean == null) {
            infoBean = new UserInfoBean();
        }
        return infoBean;
    }

    public CxczMemberLevelRule getCurrentLevel(int rank, ArrayList<CxczMemberLevelRule> levelList) {
        CxczMemberLevelRule nLevel = new CxczMemberLevelRule();
        if (levelList == null || levelList.size() == 0) {
            return nLevel;
        }
        for (int i = 0; i < levelList.size(); i++) {
            // Picks the first rule whose range holds rank, with the lower bound inclusive and the
            // upper exclusive. With ranges 0–100 and 100–300, rank 100 gives the second rule. No
            // match returns a new empty rule, not null.
            if (levelList.get(i).experienceLower <= rank && levelList.get(i).experienceUpper > rank) {
                return levelList.get(i);
            }
        }
        return nLevel;
    }

    public void refreshData() {
        String userID = SharedPreferenceUtil.getStringData("userId");
        // Without a stored userId no request is made and no listener is called.
        if(TextUtils.isEmpty(userID)){
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userID);
        HttpUtils.post(MyUrl.mineCenter, param, "userinfo", new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                // The bean is replaced before the code is checked, so a failed reply still
                // overwrites the earlier profile.
                infoBean = new UserInfoBean();
                infoBean.parseResultJson(result);
                if (infoBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    UnconsciousManager.savePhoneNumber(infoBean.phone);
                    notifyDataGetSuccess();
                } else {
                    notifyDataGetFail(infoBean.message);
                }
            }

            @Override
            public void onError(String exception) {
                notifyDataGetFail("用户信息请求失败，请返回重试");
            }
        });
    }

    private void notifyDataGetSuccess() {
        for (OnUserInfoChangeListener l : listeners) {
            l.onUserInfoGetSuccess();
        }
    }

    private void notifyDataGetFail(String msg) {
        for (OnUserInfoChangeListener l : listeners) {
            l.onUserInfoGetFail(msg);
        }
    }
    public void addOnUserInfoChangeListener(OnUserInfoChangeListener l) {
        // Duplicates are ignored, so each listener is called once per notification.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeOnUserInfoChangeListener(OnUserInfoChangeListener l) {
        if (l == null) {
            return;
        }
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    public interface OnUserInfoChangeListener {
        void onUserInfoGetSuccess();
        void onUserInfoGetFail(String msg);
    }

    /**
     * Clears the listeners and the bean but keeps gInstance and the userId preference; logout, by
     * contrast, keeps the listeners.
     */
    public static void destoryInstance() {
        HttpUtils.cancelTag("userinfo");
        SharedPreferenceUtil.SaveData("form", "");
        UnconsciousManager.exit();
        listeners.clear();
        infoBean = null;
    }

    /**
     * Every entry is the same icon, so any index yields the same image.
     */
    public static final int[] levelPics = new int[]{
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,};
    public static final int[] levelPicsNo = new int[]{
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,
            R.mipmap.ic_vip,};


    /**
     * Clearing userId makes later refreshData calls return early until it is set again. Two events
     * are posted in order: the string first, then LogoutEvent.
     */
    public static void logout() {
        HttpUtils.cancelTag("userinfo");
        infoBean=null;
        // 清除保存的用户ID
        SharedPreferenceUtil.SaveData("userId", "");

        EventBus.getDefault().post("http://");

        UnconsciousManager.logout();


        // 发送登出事件
        LogoutEvent logoutEvent = new LogoutEvent();
        EventBus.getDefault().post(logoutEvent);
    }
}
