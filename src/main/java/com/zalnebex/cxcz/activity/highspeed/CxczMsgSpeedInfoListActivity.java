/*
 * Lists highway messages page by page, 20 per request, in a pull-to-refresh list. Pull-down, the
 * reload button and first start all request page 1, while pull-up and scrolling near the end go
 * through autoLoadMore, which raises page. requestData sends one request at a time, guarded by
 * isRefreshing, and tags each reply with the page it asked for. mHandlder applies replies on the
 * main thread, appending to listAll and copying it into ListAdapter. Tapping a row greys it, opens
 * a detail screen chosen by exGaosuType and reports the message as read.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.bean.msg.CxczMsgParentListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 高速信息列表
 */
public class CxczMsgSpeedInfoListActivity extends BaseActivity{
    /**
     * These what codes tell mHandlder whether msg.obj holds an error text or a raw response body.
     */
    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;

    ListView listView;
    TwinklingRefreshLayout swipeRefreshLayout;

    private ListAdapter adapter;
    private ReloadBtnClick rbc;

    /**
     * True while a list request is in flight; requestData skips new calls until mHandlder clears
     * it, so at most one page loads at a time.
     */
    private boolean isRefreshing = false;
    /**
     * Holds all pages loaded so far, in request order. Only a page-1 success clears it, so a
     * failed refresh keeps the old rows.
     */
    ArrayList<CxczMsgParentListBean> listAll = new ArrayList<>();
    /**
     * Runs network results on the main thread; a result for a page other than the current one is
     * dropped and the current page requested, otherwise the refresh and load-more animations end
     * and isRefreshing is cleared before the result is handled.
     */
    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: page 2 is loading and the user pulls to refresh, which sets page to 1 while
            // requestData skips the call. The page-2 reply then fails this check, is discarded,
            // and page 1 is requested instead.
            if (msg.arg1 != page) {
                isRefreshing = false;
                requestData();
                return;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefreshing();
                swipeRefreshLayout.finishLoadmore();
            }
            isRefreshing = false;
            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    // Stepping back leaves page on the last page that loaded, so the next
                    // load-more asks for the failed page again; page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczMsgSpeedInfoListActivity.this, msg.obj.toString());
                    break;
                case MSG_WHAT_SUCCESS:
                    String obj = msg.obj.toString();
                    NBaseResponseSubListBean<CxczMsgParentListBean> r = new NBaseResponseSubListBean<>(CxczMsgParentListBean.class);
                    r.parseResultJson(obj);
                    if (r.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // A page-1 success replaces the list; later pages append to it.
                        if (page == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(r.mList);
                        // An empty later page means the end was reached. If page 3 returns
                        // nothing, page goes back to 2, so a further pull-up asks for 3 again.
                        if (r.mList.size() == 0 && page > 1) {
                            page--;
                        }
                        adapter.updateAdapter(listAll);
                        hideNodataPage();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        CommonUtils.showToastShort(CxczMsgSpeedInfoListActivity.this, r.message);
                    }

                    // This runs after both branches, so when page 1 leaves nothing loaded, the
                    // empty-list page is the one left showing.
                    if (listAll.size() == 0 && page == 1) {
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                    }
                    break;
            }
        }
    };

    /**
     * The 1-based page of the latest request: raised by autoLoadMore, reset to 1 by refresh and
     * reload, and lowered when a later page fails or comes back empty.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills listView and swipeRefreshLayout through CxczMsgSpeedInfoListActivity_ViewBinding,
        // so it has to run before either is touched below.
        ButterKnife.bind(this);
        // Created before the first request so the error paths can hand a non-null reload listener
        // to showNodataPage.
        rbc=new ReloadBtnClick();
        nodataMainView=findViewById(R.id.nodata_prompt_layout);

        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always restarts from page 1. If a request for another page is still in
                // flight, this call is skipped and mHandlder re-requests when the stale reply
                // arrives.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });

        listView.setDividerHeight(0);
        adapter = new ListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CxczMsgParentListBean msgItem=adapter.getItem(i);
                // The row is marked read locally first so it turns grey at once, whatever happens
                // to the read report sent below.
                adapter.getItem(i).msgRead=1;
                adapter.notifyDataSetChanged();
                // Types 1 and 2 open different detail screens, each passed sourceId as "sid". Any
                // other type opens nothing but is still marked read.
                if (msgItem.exGaosuType==1){
                    startActivity(new Intent(CxczMsgSpeedInfoListActivity.this,
                            CxczTollDetailsNoUpDownActivity.class).putExtra("sid",msgItem.sourceId));
                }else if (msgItem.exGaosuType==2){
                    startActivity(new Intent(CxczMsgSpeedInfoListActivity.this,
                            CxczServiceDetailMutiActivity.class).putExtra("sid",msgItem.sourceId));
                }
                requestHaveRead(adapter.getItem(i).id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                int itemsLastIndex = adapter.getCount();
                // load the next page once scrolling stops within the last 3 items
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex >= itemsLastIndex - 3) {
                    // The pull-up footer reaches the same autoLoadMore; isRefreshing keeps the two
                    // from sending duplicate requests.
                    autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // This is the first visible position plus the visible count, one past the last
                // visible row. With 20 rows, first visible 10 and 8 shown, it is 18, which meets
                // the 20 - 3 = 17 threshold when scrolling stops.
                lastItemIndex = i + i1;
            }
        });
        listView.setAdapter(adapter);
        requestData();
    }
    /**
     * 自动加载更多
     */
    private void autoLoadMore() {
        // While a request is busy, only the footer animation is stopped and page stays unchanged,
        // so the skipped load-more leaves no gap in the pages.
        if (isRefreshing) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishLoadmore();
            }
            return;
        }
        // A failed request steps page back in mHandlder, so the next load-more asks for the same
        // page again.
        page++;
        requestData();
    }

    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // Captured so mHandlder can tell whether page changed while this request was in flight.
        final int requestPage = page;
        // The full loading page appears only when no rows are shown; with rows present, the
        // refresh header or footer is the only indicator.
        if (listAll != null && listAll.size() == 0) {
            showLoadingPage();
        }
        HashMap<String,String> maps=new HashMap<>();
        maps.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        maps.put("page",""+page);
        maps.put("pageSize","20");

        // The activity is passed here, the same object that onDestroy later hands to
        // OkHttpUtils.cancelTag.
        HttpUtils.post(MyUrl.speedMsgList, maps, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                msg.arg1 = requestPage;
                // The no-connection page with its reload button appears here, before mHandlder
                // handles the failure.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("高速信息" + response);
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = MSG_WHAT_SUCCESS;
                msg.arg1 = requestPage;
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }

        });
    }
    /**
     * Both outcomes are ignored, so a tapped row stays grey locally whatever the server answers.
     */
    private void requestHaveRead(String id){
        RequestCommonUtils.requestMsgHaveRead(id, 1, "msgread", new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止当前活动的所有请求
        OkHttpUtils.getInstance().cancelTag(this);
        // Removing queued messages and nulling the handler keeps replies that were already posted
        // from reaching views after destroy; the callbacks' null checks drop later ones.
        if (mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "高速消息";
    }

    class ListAdapter extends BaseAdapter{
        /**
         * Holds its own copy of the rows; updateAdapter replaces the copy wholesale and ignores
         * null.
         */
        private ArrayList<CxczMsgParentListBean> list = new ArrayList<>();

        public void updateAdapter(ArrayList<CxczMsgParentListBean> list) {
            if (list != null) {
                this.list.clear();
                this.list.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CxczMsgParentListBean getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder h;
            if (view == null) {
                view = LayoutInflater.from(CxczMsgSpeedInfoListActivity.this).inflate(R.layout.cxcz_item_msg_speed, null);
                h = new ViewHolder();
                h.tv_title = (TextView) view.findViewById(R.id.tv_title);
                h.tv_content= (TextView) view.findViewById(R.id.tv_content);
                view.setTag(h);
            } else {
                h= (ViewHolder) view.getTag();
            }
            CxczMsgParentListBean item = getItem(position);
            h.tv_title.setText(item.getServiceNoticeVo().title);
            h.tv_content.setText(item.getServiceNoticeVo().content);
            // Both colors are set on every bind because a recycled row keeps the color of whatever
            // it last showed.
            if (item.msgRead==1){
                h.tv_title.setTextColor(0xff9e9e9e);
                h.tv_content.setTextColor(0xff9e9e9e);

            }else {
                h.tv_title.setTextColor(0xff000000);
                h.tv_content.setTextColor(0xff000000);
            }
            return view;
        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_content;
        }
    }
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Restarts at page 1, but requestData ignores the click while another request is in
            // flight.
            page=1;
            requestData();
        }
    }
}
