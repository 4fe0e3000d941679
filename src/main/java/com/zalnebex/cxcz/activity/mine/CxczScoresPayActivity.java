/*
 * Shows a two-column, paged grid of point-exchange items and lets the user redeem an item or open
 * its detail screen. Pull-to-refresh resets the page to 1 and load-more advances it. requestData
 * posts the page request, and its callbacks hand the raw result to mHandler as message 1001
 * (error) or 1002 (response). The handler parses it on the main thread, merges it into allList and
 * pushes a copy to the adapter. page, allList and the adapter's list are shared by these paths,
 * failures roll page back by one, and a successful redemption reloads from page 1.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.mine.CxczScoresConvert;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczScoresPayActivity extends BaseActivity {

    /**
     * Number of the page last requested, starting at 1; load-more increments it before the request
     * and failures undo the increment.
     */
    private int page = 1;
    private Handler mHandler = null;
    private TwinklingRefreshLayout swipeRefreshLayout;
    private RecyclerView recycler_view;
    private GridLayoutManager mLayoutManager;
    private ListAdapter adapter;
    /**
     * Items per page, sent as pageSize and used by autoLoadMore to judge whether another page can
     * exist.
     */
    private int PAGE_SIZE = 20;
    /**
     * Every item loaded so far across pages, in order; item clicks index into this list, so it
     * must stay aligned with the adapter's copy.
     */
    private ArrayList<CxczScoresConvert> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before initViews, because initViews ends with startRefresh, which
        // leads to a request whose callbacks post to mHandler.
        initHandler();
        initViews();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_scores_pay;
    }

    @Override
    public String setTitleText() {
        return "积分兑换";
    }

    private void initHandler() {
        // Runs on the thread that created it, the main thread in onCreate, so the list and views
        // are only touched here and not in the HTTP callbacks.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Whatever the outcome, both the refresh header and the load-more footer are
                // stopped first so neither spinner is left running.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadmore();
                    swipeRefreshLayout.finishRefreshing();
                }
                switch (msg.what) {
                    case 1001:
                        // Undoes the page increment from autoLoadMore so the next load-more asks
                        // for the same page again; a failed page 3 sets page back to 2, and with
                        // 40 items shown the next load-more finds 40 < 40 false and requests page
                        // 3 again.
                        if (page > 1) {
                            page--;
                        }
                        CommonUtils.showToastShort(CxczScoresPayActivity.this, msg.obj.toString());
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        break;
                    case 1002:
                        hideNodataPage();
                        NBaseResponseSubListBean<CxczScoresConvert> mResultData = new NBaseResponseSubListBean<>(CxczScoresConvert.class);
                        mResultData.parseResultJson(msg.obj.toString());
                        if (mResultData.code == NBaseResponseBean.RESULT_CODE_OK) {
                            // Page 1 replaces the whole list (refresh, reload or after a
                            // redemption); later pages append.
                            if (page == 1) {
                                allList.clear();
                            }
                            allList.addAll(mResultData.mList);
                            // The adapter copies allList into its own list, so later changes to
                            // allList show only after another updateAdapter call.
                            adapter.updateAdapter(allList);
                            // An empty result shows the empty page with no reload button, since
                            // the listener passed is null.
                            if (allList.size() == 0) {
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                            }
                        } else {
                            // A server-reported failure is handled like a network error: roll back
                            // the page, show the server message and offer reload.
                            if (page > 1) {
                                page--;
                            }
                            CommonUtils.showToastShort(CxczScoresPayActivity.this, mResultData.message);
                            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Shared reload listener for the no-network page; created in initViews before any request can
     * show that page.
     */
    private ReloadBtnClick rbc;

    /**
     * 初始化控件
     */
    private void initViews() {
        rbc = new ReloadBtnClick();
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        swipeRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListenerAdapter);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new ListAdapter(this);
        // Two columns, with each item taking one grid cell.
        mLayoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the adapter position captured at bind time, used directly as an
                // index into allList, which holds the same items in the same order as the adapter.
                CxczScoresConvert convert = allList.get(position);
                // Only the exchange button reports tv_pay's id, and the adapter drops those clicks
                // for sold-out items; any other click comes from the whole row and opens the
                // detail screen keyed by the item id.
                if (v.getId() == R.id.tv_pay) {
                    //兑换
                    requestPay(convert.id);
                } else {
                    //详情
                    Intent intent = new Intent(CxczScoresPayActivity.this, CxczScoresPayDetailActivity.class);
                    intent.putExtra("id", convert.id);
                    startActivity(intent);
                }
            }
        });
        // Starts the first load through the same onRefresh path a pull gesture uses, so page is
        // reset to 1 and requestData runs.
        swipeRefreshLayout.startRefresh();
    }

    /**
     * Reload button handler: resets to the first page and requests again, as a pull-to-refresh
     * does.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            page = 1;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests posted with this activity as their tag, both list and redemption
        // requests.
        HttpUtils.cancelTag(this);
        if (null != mHandler) {
            // Removes queued messages; nulling mHandler makes any callback that still arrives skip
            // posting, since both callbacks check it for null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            page = 1;
            requestData();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            autoLoadMore();
        }
    };

    /**
     * Decides from the number of items shown whether another page can exist: with PAGE_SIZE 20 and
     * page 2, 40 items mean page 2 was full, so page becomes 3 and is requested; 33 items mean the
     * last page was short, so loading stops without a request.
     */
    private void autoLoadMore() {
        int size = adapter.getItemCount();
        if (size < PAGE_SIZE * page) {
            swipeRefreshLayout.finishLoadmore();
            return;
        } else {
            // Incremented before requestData so the request carries the new page number; the
            // failure paths decrement it again.
            ++page;
        }
        requestData();
    }

    /**
     * 联网获取兑换列表
     */
    private void requestData() {
        // When offline, no request is sent; the indicators are stopped and the reload page is
        // shown.
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            // Same rollback as the handler's failure branches, needed here because no request is
            // sent and the handler will not run.
            if (page > 1) {
                page--;
            }
            swipeRefreshLayout.finishLoadmore();
            swipeRefreshLayout.finishRefreshing();
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // Page and size are sent as decimal strings.
        params.put("page", page + "");
        params.put("pageSize", PAGE_SIZE + "");
        // The activity is passed as the tag so onDestroy can cancel this request.
        HttpUtils.post(MyUrl.getScoersPayList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String exception) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    // The exception text is dropped; the handler shows a fixed network-error
                    // string instead.
                    msg.obj = getResources().getString(R.string.http_error_remind);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String result) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 联网兑换
     */
    private void requestPay(String id) {
        // Progress dialog; both callbacks dismiss it before doing anything else.
        UtilBox.showDialog(this, "加载中...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpUtils.post(MyUrl.getScoersPayConvert, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String exception) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczScoresPayActivity.this, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp mBean = new NBaseResponseBeanImp();
                mBean.parseResultJson(result);
                if (mBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // After a successful redemption the list is reloaded from page 1 so the
                    // remaining quantities update, and the user data is refreshed too.
                    page = 1;
                    requestData();
                    UserManager.getInstance().refreshData();
                }
                // The server's message is shown on success and on failure alike.
                CommonUtils.showToastShort(CxczScoresPayActivity.this, mBean.message);
            }
        });
    }

    /**
     * Keeps its own copy of the items, replaced whole by updateAdapter, and reports clicks through
     * one OnItemClickListener with the clicked view and the bound position.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private Context mContext;
        private ArrayList<CxczScoresConvert> mList;
        private OnItemClickListener listener = null;

        public ListAdapter(Context context) {
            this.mContext = context;
            mList = new ArrayList<>();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_scores_pay, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            CxczScoresConvert convert = mList.get(position);
            //加载图片
            GlideUtil.ShowImage(mContext, convert.getImgUrl(), holder.iv_logo);
            //标题
            holder.tv_title.setText(convert.name);
            //积分
            holder.tv_scores.setText(convert.scores + "积分");
            //剩余数量
            final int currentNum = convert.num - convert.receiveNum;
            // Remaining stock is num minus receiveNum; num 50 and receiveNum 50 give 0, so the
            // item shows as sold out with the grey button and the overlay image.
            if (currentNum < 1) {
                holder.iv_none.setVisibility(View.VISIBLE);
                holder.tv_pay.setText("已抢光");
                holder.tv_pay.setTextColor(0xff9e9e9e);
                holder.tv_pay.setBackgroundResource(R.mipmap.bt_scorepay_none);
            } else {
                // Both branches set every property, because a recycled holder keeps whatever its
                // previous item set.
                holder.iv_none.setVisibility(View.GONE);
                holder.tv_pay.setText("兑换");
                holder.tv_pay.setTextColor(0xffffffff);
                holder.tv_pay.setBackgroundResource(R.mipmap.bt_scorepay_normal);
            }
            //按钮点击
            holder.tv_pay.setOnClickListener(new View.OnClickListener() {
                // Sold-out items swallow button clicks, so the listener never gets an exchange
                // request for them, while the row click below still opens details.
                @Override
                public void onClick(View v) {
                    //已抢光 不分发点击事件
                    if (currentNum < 1)
                        return;
                    if (listener != null)
                        listener.onItemClick(v, position);
                }
            });
            // Row clicks pass the item view itself, whose id is not tv_pay, so the activity treats
            // them as detail requests.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(v, position);
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void updateAdapter(ArrayList<CxczScoresConvert> convertList) {
            // A null list is ignored and leaves the current items in place; otherwise the items
            // are copied and the whole grid is redrawn.
            if (null != convertList) {
                mList.clear();
                mList.addAll(convertList);
                notifyDataSetChanged();
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_logo)
            ImageView iv_logo;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.iv_none)
            ImageView iv_none;
            @BindView(R.id.tv_scores)
            TextView tv_scores;
            @BindView(R.id.tv_pay)
            TextView tv_pay;

            public ViewHolder(View view) {
                super(view);
                // Fills the five annotated view fields from the row through the matching view
                // binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
