package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.CxczMsgCircleInfoListActivity;
import com.zalnebex.cxcz.activity.CxczMsgPMessageListActivity;
import com.zalnebex.cxcz.bean.BaseResponseBean;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.bean.event.MsgRefreshEvent;
import com.zalnebex.cxcz.bean.msg.CxczMsgHomeItembean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.servicemall.activity.CxczMsgOrderListActivity;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息：紧急消息和公告消息两个入口，各带未读红点；下方是服务器列出的各类消息（未读数、最新一条），点开各自的列表
 */
public class CxczMsgActivity extends BaseActivity {
    ImageView mMsgQuickIv;
    LinearLayout mMsgQuickBtn;
    ImageView mMsgNoticeIv;
    LinearLayout mMsgNoticeBtn;
    /** 各类消息的列表，下标是服务器给的 type */
    private static final Class<?>[] LISTS = {CxczMsgSystemListActivity.class, CxczMsgWeatherListActivity.class,
            CxczMsgActivityListActivity.class, CxczMsgInteractiveListActivity.class, CxczMsgSpeedInfoListActivity.class,
            CxczMsgCircleInfoListActivity.class, CxczMsgOrderListActivity.class, CxczMsgPMessageListActivity.class};
    private ArrayAdapter<CxczMsgHomeItembean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ListView list = findViewById(R.id.msg_home_lv);
        list.setAdapter(mAdapter = new ArrayAdapter<CxczMsgHomeItembean>(this, R.layout.cxcz_item_msg_home) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                view = view != null ? view : getLayoutInflater().inflate(R.layout.cxcz_item_msg_home, parent, false);
                CxczMsgHomeItembean item = getItem(position);
                ((TextView) view.findViewById(R.id.tv_title)).setText(item.title);
                ((TextView) view.findViewById(R.id.tv_content)).setText(item.content);
                ((TextView) view.findViewById(R.id.tv_time)).setText(item.time);
                TextView unread = view.findViewById(R.id.tv_unread);
                unread.setText(String.valueOf(item.unreadNum));
                unread.setVisibility(item.unreadNum > 0 ? View.VISIBLE : View.GONE);
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, LISTS[mAdapter.getItem(position).type])));
        EventBus.getDefault().register(this);
    }

    /** 从各类消息的列表回来时也刷新未读 */
    @Override
    protected void onResume() {
        super.onResume();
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
        HttpUtils.post(MyUrl.msgCenterList, new HashMap<String, String>(), this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                NBaseResponseListBean<CxczMsgHomeItembean> bean = new NBaseResponseListBean<>(CxczMsgHomeItembean.class);
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    mAdapter.clear();
                    mAdapter.addAll(bean.mList);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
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
                if (bean.getResultCode() == BaseResponseBean.REQUEST_CODE_OK && redPoint != null) {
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
