/*
 * Shows a paged list of messages, ten per request, as either urgent or announcement messages
 * chosen by the "type" extra. onCreate sets the title from that extra, then initView wires the
 * refresh layout and adapter, and initData fetches the first page. Pull-down resets page to 1 and
 * load-more advances it. Each response is applied to the shared list, and page is stepped back
 * when a later page fails or comes back empty. Tapping an item opens the detail screen for that
 * message's id.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczMsgListAdapter;
import com.zalnebex.cxcz.bean.CxczMsgListBean;
import com.zalnebex.cxcz.bean.event.MsgRefreshEvent;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CxczMsgListActivity extends BaseActivity {

    private CxczMsgListAdapter mAdapter;
    private String mType;
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_list;
    }

    @Override
    public String setTitleText() {
        return "消息列表";
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // An extra of "1" means urgent messages; any other value, including a missing extra, is
        // treated as announcements.
        mType = getIntent().getStringExtra("type");
        if ("1".equals(mType)) {
            setTitle("紧急消息");
        } else {
            setTitle("公告消息");
        }
        // initView must run before initData, because the response callback uses mAdapter.
        initView();
        initData();
    }

    private void initView() {
        // mRefresh is set here only because ButterKnife.bind ran earlier in onCreate.
        mRefresh.setHeaderView(new SinaRefreshView(mContext));
        mRefresh.setBottomView(new BallPulseView(mContext));

        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The response callback clears list when page is 1, so a refresh replaces the rows
                // instead of appending.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised before the request and lowered again when it fails, so a failed
                // load-more asks for that page the next time.
                page ++;
                initData();
            }
        });
        // Each change the callbacks make to list is followed by notifyDataSetChanged on this
        // adapter.
        mAdapter = new CxczMsgListAdapter(mContext, list);
        mMsgListRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes list directly, and the id is passed as the string extra
                // "msgId".
                startActivity(new Intent(mContext, CxczMsgDetailActivity.class).putExtra("msgId", list.get(position).getId() + ""));
            }
        });
    }


    @BindView(R.id.msgListRv)
    RecyclerView mMsgListRv;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout mRefresh;

    private int page = 1;
    
    /**
     * Rows from every page loaded so far; a successful page 1 response clears it first.
     */
    private List<CxczMsgListBean.DataBean.ListBean> list = new ArrayList<>();

    /**
     * No flag blocks a second call while one is running, so each refresh or load-more sends its
     * own request.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // The request type reverses the extra: extra "1" sends type "2", and any other extra sends
        // "1".
        String type = "1".equals(mType) ? "2":"1";
        params.put("type", type);
        params.put("page", page + "");
        params.put("rows", "10");
        OkHttpUtils
                .post()
                .url(MyUrl.MSG_LIST)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Undoes the load-more increment so the failed page is asked for again;
                        // both indicators are closed because either pull may have started the
                        // request.
                        if (page > 1) {
                            page--;
                        }
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                        if (mRefresh != null) {
                            mRefresh.finishLoadmore();
                            mRefresh.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        if (mRefresh != null) {
                            mRefresh.finishLoadmore();
                            mRefresh.finishRefreshing();
                        }
                        Log.e("消息列表", "onResponse: " + response);
                        CxczMsgListBean bean = JSON.parseObject(response, CxczMsgListBean.class);
                        // A result code of 0 means success; MsgRefreshEvent is then posted on
                        // every successful page, not only the first.
                        if (bean.getResultCode() == 0) {
                            EventBus.getDefault().post(new MsgRefreshEvent());
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(bean.getData().getList());
                            // e.g. if page 4 comes back empty, page returns to 3, so the next
                            // load-more asks for page 4 again.
                            if (bean.getData().getList().size() == 0 && page > 1) {
                                page--;
                            }
                            mAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
