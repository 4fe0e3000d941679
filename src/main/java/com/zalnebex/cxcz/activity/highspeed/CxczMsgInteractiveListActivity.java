/*
 * Shows the signed-in member's interactive messages as a paged list of 20 rows per page. Pull-down
 * refresh, scrolling near the bottom, the reload button and onCreate all call requestData, which
 * posts the page request. The HTTP callback passes the outcome as a Message to mHandlder, and only
 * the handler changes page, listAll and the adapter. isRefreshing is shared by all these paths, so
 * only one list request runs at a time. page is stepped back whenever a later page fails or comes
 * back empty. Tapping a row marks it read locally and reports the read to the server.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.msg.CxczMsgInteractiveBean;
import com.zalnebex.cxcz.bean.msg.CxczMsgParentListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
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
 * <p>
 * 功能描述：互动消息列表
 * </p>
 */

public class CxczMsgInteractiveListActivity extends BaseActivity {

    /**
     * Filled by the view binding when ButterKnife.bind runs in onCreate, so it is null before that
     * call.
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;
    /**
     * Set while a list request is in flight and cleared only in mHandlder; each entry point
     * returns early while it is set, so overlapping pulls, scrolls and reload taps are dropped,
     * not queued.
     */
    private boolean isRefreshing = false;
    /**
     * All rows loaded so far across pages: a page 1 result replaces them and later pages append;
     * the adapter keeps its own copy, refreshed through updateAdapter.
     */
    ArrayList<CxczMsgParentListBean> listAll = new ArrayList<>();

    private ListAdapter adapter;
    private ReloadBtnClick rbc;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "互动消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // One reload listener is reused for every network-error page that offers a retry.
        rbc= new ReloadBtnClick();
        nodataMainView = findViewById(R.id.nodata_prompt_layout);

        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh pulled during a running request is dropped; the pull indicator still
                // closes when that request's result reaches mHandlder.
                if (isRefreshing) {
                    return;
                }
                // Restart from the first page; the handler clears listAll when page is 1.
                page=1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });
        // The footer pull is switched off, so later pages come from the scroll listener below;
        // onLoadMore above only runs if load-more is switched on again.
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(false);

        listView.setDividerHeight(0);
        adapter = new ListAdapter();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CxczMsgParentListBean bean = adapter.getItem(i);
                // getItem returns the same object held in listAll, because updateAdapter copies
                // references, so the read flag survives the next updateAdapter and the row turns
                // grey at once.
                adapter.getItem(i).msgRead = 1;//已读
                adapter.notifyDataSetChanged();
                // Both callbacks of this call are empty, so if it fails the row stays shown as
                // read locally.
                requestHaveRead(adapter.getItem(i).id);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int total = adapter.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more when scrolling stops with the last visible row within three of
                    // the end; e.g. 20 rows, first visible 15 and 3 visible give lastItemIndex 18,
                    // which is at least 17, so the next page is requested. When all rows fit on
                    // screen, any scroll stop qualifies.
                    if (lastItemIndex >= total - 3) {
                        autoLoadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Saved here because onScrollStateChanged gets no positions; the value is one past
                // the index of the last visible row.
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }
        });
        listView.setAdapter(adapter);

        requestData();
    }

    private void autoLoadMore() {
        // Checked before page++, so a scroll during a running request does not skip a page number.
        if (isRefreshing) {
            return;
        }
        // An empty later page steps page back in mHandlder, so repeated scrolling at the end asks
        // for the same page again.
        page++;
        requestData();
    }


    private int page = 1;

    /**
     * 查询互动消息列表
     **/
    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The full loading page appears only while nothing is listed; refreshes and later pages
        // keep the current rows visible.
        if (listAll != null && listAll.size() == 0) {
            showLoadingPage();
        }
        HashMap map = new HashMap();
        map.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        map.put("page", page + "");
        map.put("pageSize", "20");

        // Neither branch touches list state; both hand the result to mHandlder and skip sending
        // once onDestroy has nulled it.
        HttpUtils.post(MyUrl.interactiveMsgList, map, CxczMsgInteractiveListActivity.this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // The network-error page with a reload button is shown at once; the handler then
                // frees isRefreshing, steps page back and shows the toast.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载",rbc);

                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("互动信息" + response);
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }
        });
    }


    private void requestHaveRead(String memberInfoId) {
        RequestCommonUtils.requestMsgHaveRead(memberInfoId, 3, "msgread", new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onResponse(String response) {

            }
        });

    }


    /**
     * What codes that tell mHandlder whether the request failed or returned a body.
     */
    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;

    /**
     * Created during activity construction with the no-argument Handler constructor, so it uses
     * that thread's Looper and results are applied on the main thread.
     */
    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every outcome first closes the pull indicator and frees isRefreshing, so no branch
            // below can leave the list locked.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefreshing();
            }
            isRefreshing = false;

            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    // Undoes the page++ of autoLoadMore, so the failed page is asked for again
                    // next time; page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczMsgInteractiveListActivity.this, msg.obj.toString());
                    break;
                case MSG_WHAT_SUCCESS:
                    String response = msg.obj.toString();
                    NBaseResponseSubListBean<CxczMsgParentListBean> myBaseBean = new NBaseResponseSubListBean<>(CxczMsgParentListBean.class);
                    myBaseBean.parseResultJson(response);
                    // A body that parses but carries a non-OK code is handled like a failure: page
                    // steps back and the network-error page is shown.
                    if (myBaseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        if (page == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(myBaseBean.mList);
                        // e.g. if page 3 comes back empty, listAll is unchanged and page returns
                        // to 2, so the next scroll asks for page 3 again.
                        if (myBaseBean.mList.size() == 0 && page > 1) {
                            page--;
                        }
                        adapter.updateAdapter(listAll);

                        // Clears any error or empty page left by an earlier attempt.
                        hideNodataPage();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载",rbc);
                        CommonUtils.showToastShort(CxczMsgInteractiveListActivity.this, myBaseBean.message);
                    }
                    // Runs after either branch, so an empty list on page 1, whether the first page
                    // was empty or a first load failed, ends on the empty-data page with no reload
                    // button, replacing the network-error page.
                    if (listAll.size() == 0) {
                        if (page == 1) {
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "",null);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this activity, then drops queued messages and nulls
        // the handler so late callbacks skip sending.
        OkHttpUtils.getInstance().cancelTag(this);
        if (mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    /**
     * Used on the network-error page; it restarts from page 1 unless a request is running.
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isRefreshing) {
                return;
            }
            page=1;
            requestData();
        }
    }

    /**
     * Keeps its own list apart from listAll, so rows change only through updateAdapter, which
     * notifies after every replacement.
     */
    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczMsgParentListBean> list = new ArrayList<>();

        public void updateAdapter(ArrayList<CxczMsgParentListBean> list) {
            // A null list is ignored and the current rows stay.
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
        public CxczMsgParentListBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The row is inflated once and its views are cached in a ViewHolder tag, so recycled
            // rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(CxczMsgInteractiveListActivity.this).inflate(R.layout.cxcz_item_msg_interactive, null);

                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_header);
                holder.tv_other_content = (TextView) convertView.findViewById(R.id.tv_other_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Avatar, name, time and both texts come from the nested bean, while the read flag
            // sits on the outer item.
            CxczMsgInteractiveBean bean = getItem(position).getEvaluateExpVo();
            GlideUtil.ShowCircleImg(mContext, bean.getMemberImg(), holder.iv_header);
            String mobile = bean.memberName;
            if (UtilBox.isMobileNO(mobile)) {
                // Keeps the first three characters and characters 7 to 10 and hides 3 to 6; e.g.
                // 12345678901 shows as 123***8901.
                holder.tv_title.setText(mobile.substring(0, 3) + "***" + mobile.substring(7, 11));
            } else {
                holder.tv_title.setText(mobile);
            }
            holder.tv_time.setText(bean.createTime);
            holder.tv_content.setText(bean.content);
            holder.tv_other_content.setText(bean.sourceContent);

            // Both branches set the colors, because a recycled row may still carry the colors of
            // the other state.
            if (getItem(position).msgRead == 1) {
                holder.tv_title.setTextColor(0xff9e9e9e);
                holder.tv_content.setTextColor(0xff9e9e9e);
            } else {
                holder.tv_title.setTextColor(Color.BLACK);
                holder.tv_content.setTextColor(Color.BLACK);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv_header;
            TextView tv_title;
            TextView tv_time;
            TextView tv_content;
            TextView tv_other_content;
        }
    }
}
