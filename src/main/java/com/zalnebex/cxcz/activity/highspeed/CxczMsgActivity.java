package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.bean.event.MsgRefreshEvent;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息：紧急消息和公告消息两个入口，各带未读红点
 */
public class CxczMsgActivity extends BaseActivity {
    ImageView mMsgQuickIv;
    LinearLayout mMsgQuickBtn;
    ImageView mMsgNoticeIv;
    LinearLayout mMsgNoticeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        requestUnread();
    }

    /**
     * 列表或详情读过消息后刷新红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgRefresh(MsgRefreshEvent event) {
        requestUnread();
    }

    private void requestUnread() {
        // 与 CxczMsgListActivity 相同的对应：紧急消息是服务器类型 2，公告消息是 1
        requestUnread("2", mMsgQuickIv);
        requestUnread("1", mMsgNoticeIv);
    }

    private void requestUnread(String type, final ImageView redPoint) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("type", type);
        HttpUtils.post(MyUrl.HAS_UNREAD_MSG, params, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                BaseResponseBeanImp bean = new BaseResponseBeanImp();
                bean.parseData(result);
                if (bean.getResultCode() == 0 && redPoint != null) {
                    redPoint.setVisibility(JsonUtils.getInt(bean.jo, "unreadNum") > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.msg_quick_btn:
                startActivity(new Intent(this, CxczMsgListActivity.class).putExtra("type", "1"));
                break;
            case R.id.msg_notice_btn:
                startActivity(new Intent(this, CxczMsgListActivity.class).putExtra("type", "2"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg;
    }

    @Override
    public String setTitleText() {
        return "消息";
    }
}
