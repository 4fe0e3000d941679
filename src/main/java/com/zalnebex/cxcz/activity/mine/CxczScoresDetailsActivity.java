/*
 * Shows the member's points history as a paged list that reloads on pull-down and grows on scroll
 * to the bottom. Pull-to-refresh sets page to 1 and load-more raises it. Both then call
 * requestData, which posts page and pageSize and hands the reply or the error to mHandler as
 * message 1002 or 1001. The handler parses the reply, clears allList on page 1, appends the new
 * rows and copies allList into the adapter. Any failure lowers page by one so the next load-more
 * asks for the same page again, and shows a reload placeholder whose button starts over from page
 * 1.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczScoreHistoryBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 会员中心  -- 积分明细
 */
public class CxczScoresDetailsActivity extends BaseActivity {
    /**
     * Drives both pull-to-refresh and load-more; its spinners are stopped in handleMessage, or
     * directly in requestData when there is no network.
     */
    private TwinklingRefreshLayout swipeRefreshLayout;

    /**
     * 1-based number of the last page asked for; raised before a load-more request and lowered
     * again on any failure, but never below 1.
     */
    private int page = 1;
    private RecyclerView recycler_view;
    private ListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private Handler mHandler = null;
    /**
     * Sent as pageSize and also used by autoLoadMore, so a page that comes back with fewer rows
     * than this is taken as the end of the list.
     */
    private int PAGE_SIZE = 20;
    /**
     * Every row fetched so far, in page order; the adapter holds its own copy, which is refreshed
     * from this list after each successful page.
     */
    private ArrayList<CxczScoreHistoryBean> allList = new ArrayList<>();

    //断网点击处理
    private ReloadBtnClick rbc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMoreText("有效期查询");
        setMoreTextColorInt(0xFF626262);
        // initHandler must run before initViews, because initViews starts a refresh whose result
        // is delivered to mHandler, and the callbacks drop the result while mHandler is null.
        initHandler();
        initViews();
    }

    private void initHandler() {
        // Built in onCreate, so handleMessage runs on the main thread and may touch the views,
        // whichever thread the HttpUtils callbacks use.
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // Both spinners are stopped first, so they end on success, on error and on unknown
                // message codes alike.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadmore();
                    swipeRefreshLayout.finishRefreshing();
                }
                switch (msg.what) {
                    case 1001://错误
                        //网络请求失败，请检查您的网络
                        if (page > 1) {
                            page--;
                        }
                        CommonUtils.showToastShort(CxczScoresDetailsActivity.this,msg.obj.toString());
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect,"重新加载",rbc);
                        break;
                    case 1002://数据返回
                        hideNodataPage();
                        NBaseResponseSubListBean<CxczScoreHistoryBean> bean = new NBaseResponseSubListBean<>(CxczScoreHistoryBean.class);
                        // The body arrives as the raw response string; code and message come from
                        // the parsed envelope, and mList holds the rows of this page.
                        bean.parseResultJson(msg.obj.toString());
                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            if (page == 1) {//第一页时先清空
                                allList.clear();
                            }
                            allList.addAll(bean.mList);
                            // updateAdapter copies allList into the adapter's own list, so the two
                            // lists stay separate objects.
                            adapter.updateAdapter(allList);
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            CommonUtils.showToastShort(CxczScoresDetailsActivity.this,bean.message);
                            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect,"重新加载",rbc);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A refresh always starts over at page 1, which makes handleMessage clear allList
            // before it adds rows.
            page = 1;
            requestData();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            autoLoadMore();
        }
    };

    private void initViews() {
        rbc = new ReloadBtnClick();
        // The placeholder view is looked up before the first request so that showNodataPage and
        // hideNodataPage can act on it.
        nodataMainView = findViewById(R.id.nodata_prompt_layout);

        swipeRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        CustomRefreshGifHeader refreshGifHeader = new CustomRefreshGifHeader(this);
        swipeRefreshLayout.setHeaderView(refreshGifHeader);
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(true);
        swipeRefreshLayout.setOnRefreshListener(refreshListenerAdapter);

        recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
        adapter = new ListAdapter(CxczScoresDetailsActivity.this);
        mLayoutManager = new LinearLayoutManager(CxczScoresDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Starts the first refresh as the screen opens, so the list loads through onRefresh with
        // page 1.
        swipeRefreshLayout.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests were posted with this activity as the tag argument, so this cancels them under
        // that same tag.
        HttpUtils.cancelTag(CxczScoresDetailsActivity.this);
        if (mHandler != null) {
            // Drop any queued 1001/1002 messages and null the handler; callbacks that arrive later
            // see null and do nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Fetches the next page only if every page so far was full. With page 1 and 20 rows, 20 < 20
     * is false, so page becomes 2; if that page brings 15 rows, 35 < 40 and loading stops.
     */
    private void autoLoadMore(){
        int lastPosition = adapter.getItemCount();
        if(lastPosition<PAGE_SIZE*page){
            swipeRefreshLayout.finishLoadmore();
            return;
        }
        page++;
        requestData();
    }


    //网络解析  //-----------------------服务器请求------------------------//
    private void requestData() {
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            //无网络
            if (page > 1) {
                page--;
            }
            // With no request in flight, nothing will reach handleMessage, so both spinners are
            // stopped here.
            swipeRefreshLayout.finishLoadmore();
            swipeRefreshLayout.finishRefreshing();
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect,"重新加载",rbc);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page + "");//页数
        map.put("pageSize", PAGE_SIZE+"");//每页条数
        // Replies and errors are passed to mHandler as messages rather than handled in the
        // callback.
        HttpUtils.post(MyUrl.scoresDetail, map, CxczScoresDetailsActivity.this, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = getResources().getString(R.string.http_error_remind);//网络请求失败，请检查您的网络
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
    //-----------------------------子view实现-----------------------------------------------//
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View control) {
            // Reload always starts over from the first page, as a refresh does.
            page = 1;
            requestData();
        }
    }
    //-----------------------------改为你对应的布局文件 不可缺少-------------------//
    @Override
    public int setBaseView() {
        // Screen layout; it must contain nodata_prompt_layout, swipeRefreshLayout and
        // recycler_view, which initViews looks up by id and then uses without null checks.
        return R.layout.cxcz_activity_scores_detail;
    }
    //-----------------------------改为你对应的标题 不可缺少-------------------//
    @Override
    public String setTitleText() {
        return "积分明细";
    }
    @Override
    public void moretextListener() {
        // Opens the expiration screen when the "有效期查询" text set in onCreate is clicked.
        startActivity(new Intent(CxczScoresDetailsActivity.this, CxczScoresDetailsValuateActivity.class));
    }
    //-------------------------内置RecyclerAdapter-----------------------------------------//
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private OnItemClickListener listener = null;/**每个item点击监听*/
        private Context mContext;/**上下文*/
        private ArrayList<CxczScoreHistoryBean> mList = new ArrayList<>();/**数据源*/
        public ListAdapter(Context context) {
            mContext = context;
        }
        public void updateAdapter(ArrayList<CxczScoreHistoryBean> list){
            // A null list is ignored and leaves the current rows shown.
            if(list!=null){
                mList.clear();
                mList.addAll(list);
                this.notifyDataSetChanged();
            }
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_score_detail, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            CxczScoreHistoryBean bean = mList.get(position);
            holder.tv_title.setText(bean.remark); //名称
            holder.tv_time.setText(bean.createTime); // 时间
            // Only positive scores get a "+": 5 shows as "+5", while -3 shows as "-3" and 0 as
            // "0", both in the second color. Both branches set the color, because a reused holder
            // would otherwise keep the color of its last row.
            if(bean.scores>0) {
                holder.tv_scores.setText("+" + bean.scores);//积分
                holder.tv_scores.setTextColor(0xFF333333);
            }else{
                holder.tv_scores.setText(bean.scores+""); //积分
                holder.tv_scores.setTextColor(0xFFFF4055);
            }
            // Forwards the click with the position bound here to whatever listener
            // setOnItemClickListener set, if any.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(v,position);
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return mList.size();
        }
        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_scores)
            TextView tv_scores;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the three @BindView fields from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
