/*
 * Shows the signed-in member's transaction messages as a paged list, using an inner adapter to
 * build the rows. requestData posts the page number and a page size of 20. The HTTP callbacks pass
 * the outcome as a Message to mHandlder, which parses the JSON, replaces or appends to listAll,
 * steps page back when a request fails or returns no rows, and switches the no-data views.
 * Pull-to-refresh, the reload button and scrolling near the end all share the isRefreshing flag
 * and the page counter, so a new request starts only after the previous reply is handled. Tapping
 * a row marks it read on screen, opens an order or refund detail screen, and reports the read to
 * the server.
 */
package com.zalnebex.cxcz.servicemall.activity;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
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
import java.util.Map;

public class CxczMsgOrderListActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;

    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;

    private ListAdapter adapter;
    /**
     * Set by requestData and cleared only in the handler, so it stays true for the whole time a
     * request is in flight.
     */
    private boolean isRefreshing = false;
    /**
     * Rows gathered from every page loaded so far; the adapter keeps its own copy, refreshed
     * through updateAdapter.
     */
    ArrayList<CxczMsgParentListBean> listAll = new ArrayList<>();

    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply, success or failure, first closes the refresh header and clears the busy
            // flag, so the next request can start.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefreshing();
            }
            isRefreshing = false;

            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    //请求失败
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczMsgOrderListActivity.this, msg.obj.toString());
                    break;
                case MSG_WHAT_SUCCESS:
                    String jsonData = msg.obj.toString();
                    NBaseResponseSubListBean<CxczMsgParentListBean> bean = new NBaseResponseSubListBean(CxczMsgParentListBean.class);
                    bean.parseResultJson(jsonData);
                    if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(bean.mList);
                        // Example: page 3 returns 0 rows, so page goes back to 2 and the next
                        // load-more asks for page 3 again.
                        if (bean.mList.size() == 0 && page > 1) {
                            page--;
                        }
                        adapter.updateAdapter(listAll);
                        hideNodataPage();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        CommonUtils.showToastShort(CxczMsgOrderListActivity.this, bean.message);
                    }
                    // Checked after both branches, so when page 1 ends with no rows the
                    // empty-state page is the one left showing.
                    if (listAll.size() == 0) {
                        if(page == 1){
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 1-based page number sent to the server; raised before each load-more request and lowered
     * when that request gives nothing.
     */
    private int page = 1;
    private ReloadBtnClick rbc;  //重新加载 按钮点击

    /**
     * Reload button on the no-data page: restarts from page 1 unless a request is still running.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (isRefreshing) {
                return;
            }
            page = 1;
            requestData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills listView and swipeRefreshLayout, which the setup below relies on.
        ButterKnife.bind(this); // Bind ButterKnife  绑定控件

        rbc = new ReloadBtnClick();
        // Stored before the first request, because requestData and the callbacks show and hide the
        // no-data views.
        nodataMainView = findViewById(R.id.nodata_prompt_layout);   //无数据提示view的父布局

        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A request is already running, so close the pull header at once and leave that
                // request to finish.
                if (isRefreshing) {
                    refreshLayout.finishRefreshing();
                    return;
                }
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });
        swipeRefreshLayout.setEnableRefresh(true);
        // The layout's own load-more is off; further pages are loaded by the scroll listener
        // below.
        swipeRefreshLayout.setEnableLoadmore(false);

        listView.setDividerHeight(0);
        adapter = new ListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CxczMsgParentListBean bean = adapter.getItem(position);
                // Mark the row read locally so it turns grey at once, without waiting for the
                // server.
                adapter.getItem(position).msgRead=1;
                adapter.notifyDataSetChanged();
                /**
                 * 这里跳转
                 */
                if (bean.exTransactionType == 1) {
                    //跳转到订单详情
                   startActivity(new Intent(CxczMsgOrderListActivity.this, CxczOrderCommonDetailActivity.class).putExtra("orderId", bean.sourceId));
                } else if (bean.exTransactionType == 2) {
                    //跳转到退款订单
                    startActivity(new Intent(CxczMsgOrderListActivity.this, CxczOrderCommonRefundDetailActivity.class).putExtra("refundId", bean.sourceId));
                }

                // The read report is sent for every tapped row, whatever its type.
                requestHaveRead(adapter.getItem(position).id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // One past the index of the last visible row, taken from the latest onScroll call.
            private int lastItemIndex;
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // 停止滚动且接近列表末尾时自动加载更多
                int count = adapter.getCount() - 3;
                // Example: with 20 rows the threshold is 17, so stopping with rows 10 to 17
                // visible gives 18 ≥ 17 and loads more; with fewer than 3 rows the threshold is
                // negative, so any stop qualifies.
                if (i == SCROLL_STATE_IDLE && lastItemIndex >= count) {
                    autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // i 为 firstVisibleItem
                // i1 为 visibleItemCount
                // i2 为 totalItemCount
                lastItemIndex = i + i1;
            }
        });
        listView.setAdapter(adapter);

        requestData();
    }

    /**
     * Skipped while busy, so page is not raised twice for one pending request.
     */
    private void autoLoadMore() {
        if (isRefreshing) {
            return;
        }
        page++;
        requestData();
    }

    /**
     * Does nothing while a request runs; the full loading page appears only when there are no rows
     * to show yet.
     */
    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;

        if (listAll != null && listAll.size() == 0) {
            showLoadingPage();
        }
        Map<String, String> map = new HashMap<>();
        // The member id comes from the shared preference key "userId".
        map.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        map.put("page", page + "");
        map.put("pageSize", 20 + "");
        HttpUtils.post(MyUrl.orderMsgList, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                // The no-data page is shown here in the callback; the handler then steps page back
                // and shows the toast.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                // mHandlder is null after onDestroy, so a reply that arrives late is dropped.
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String result) {
                UtilBox.Log("交易信息" + result);
                Message msg = Message.obtain();
                msg.obj = result;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }
        });
    }

    private void requestHaveRead(String id) {
        // Both callbacks are empty, so the result of the read report is ignored and a failed
        // report is neither retried nor shown.
        RequestCommonUtils.requestMsgHaveRead(id, 5, "msgread", new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {

            }

            @Override
            public void onResponse(String result) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //停止请求
        OkHttpUtils.getInstance().cancelTag(this);
        if (mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    /**
     * Holds a separate copy of the rows; updateAdapter ignores a null list and keeps what it had.
     */
    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczMsgParentListBean> list = new ArrayList<>();

        public void updateAdapter(ArrayList<CxczMsgParentListBean> glist) {
            if (glist != null) {
                list.clear();
                list.addAll(glist);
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
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                // New row views are inflated and their child views looked up once, then kept in
                // the tag as a ViewHolder for reuse.
                convertView = LayoutInflater.from(CxczMsgOrderListActivity.this).inflate(R.layout.cxcz_item_order_msg, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_names = (TextView) convertView.findViewById(R.id.tv_names);
                holder.tv_bill_status = (TextView) convertView.findViewById(R.id.tv_bill_status);
                holder.iv_img = convertView.findViewById(R.id.iv_img);
                holder.tv_desc = convertView.findViewById(R.id.tv_desc);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CxczMsgParentListBean bean = getItem(position);

            GlideUtil.ShowImage(CxczMsgOrderListActivity.this.mContext, bean.getTransactionVo().getImg(), holder.iv_img);
            holder.tv_num.setText("共" + bean.getTransactionVo().getProductSize() + "件商品");
            holder.tv_title.setText(bean.getTransactionVo().shopName);
            holder.tv_bill_status.setText(bean.getTransactionVo().statusName);
            holder.tv_names.setText(bean.getTransactionVo().getProductNames());
            holder.tv_time.setText(bean.getTransactionVo().showTime);
            holder.tv_desc.setText(bean.getTransactionVo().statusDepict);
            // Both branches set the colours because reused row views keep whatever colour they had
            // before; read rows are grey and unread rows are black.
            if (bean.msgRead == 1) {
                holder.tv_title.setTextColor(0xff9E9A9E);
                holder.tv_names.setTextColor(0xff9E9A9E);
            } else {
                holder.tv_title.setTextColor(0xff000000);
                holder.tv_names.setTextColor(0xff000000);
            }


            return convertView;
        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_num;
            TextView tv_time;
            TextView tv_names;
            TextView tv_bill_status;
            ImageView iv_img;
            TextView tv_desc;
        }
    }

    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "交易信息";
    }
}
