/*
 * Lists the member's points together with their expiration dates, fetched in a single request with
 * no paging. Pull-down refresh, the refresh started in initViews and the reload button all call
 * requestData. It posts an empty parameter map and passes the reply or the error to mHandler as
 * message 1002 or 1001. On success the handler replaces allList with the parsed rows and copies it
 * into the adapter. On failure the old rows stay and the reload placeholder is shown. Rows whose
 * status is 已过期 are drawn in a separate color.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Context;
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
import com.zalnebex.cxcz.bean.mine.CxczScoresExpirationVo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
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
 * 会员中心  -- 积分明细 -- 有效期查询
 */
public class CxczScoresDetailsValuateActivity extends BaseActivity {
    private TwinklingRefreshLayout swipeRefreshLayout;
    private RecyclerView recycler_view;
    private ListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private Handler mHandler = null;
    /**
     * The last successful result; it is replaced whole on each success because there are no pages
     * to append.
     */
    private ArrayList<CxczScoresExpirationVo> allList = new ArrayList<>();

    //断网点击处理
    private ReloadBtnClick rbc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHandler comes first because initViews starts the refresh whose result must find
        // mHandler set, or the callbacks drop it.
        initHandler();
        initViews();
    }

    private void initHandler() {
        // Created in onCreate, so handleMessage runs on the main thread and may update the list
        // and the placeholder.
        mHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // Stop the spinners before anything else so they end whatever the message code.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishLoadmore();
                    swipeRefreshLayout.finishRefreshing();
                }
                switch (msg.what) {
                    case 1001://错误
                        //网络请求失败，请检查您的网络
                        CommonUtils.showToastShort(CxczScoresDetailsValuateActivity.this,msg.obj.toString());
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect,"重新加载",rbc);
                        break;
                    case 1002://数据返回
                        hideNodataPage();
                        // A list-response envelope: code and message decide success, and mList
                        // carries every row.
                        NBaseResponseListBean<CxczScoresExpirationVo> bean = new NBaseResponseListBean<>(CxczScoresExpirationVo.class);
                        bean.parseResultJson(msg.obj.toString());
                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            // Clear before adding so that each refresh replaces the rows instead
                            // of piling them up.
                            allList.clear();
                            allList.addAll(bean.mList);
                            adapter.updateAdapter(allList);
                        } else {
                            CommonUtils.showToastShort(CxczScoresDetailsValuateActivity.this,bean.message);
                            // Rows shown before the failure stay in the list underneath the
                            // placeholder.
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
            requestData();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // Does nothing beyond the base call; load-more is switched off in initViews, since the
            // whole list comes in one response.
            super.onLoadMore(refreshLayout);
        }
    };

    private void initViews() {
        rbc = new ReloadBtnClick();
        // The placeholder view is looked up before the first request, which may need to show it.
        nodataMainView = findViewById(R.id.nodata_prompt_layout);

        swipeRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        CustomRefreshGifHeader refreshGifHeader = new CustomRefreshGifHeader(this);
        swipeRefreshLayout.setHeaderView(refreshGifHeader);
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setEnableRefresh(true);
        // Load-more is disabled, so only the refresh spinner is ever started and stopped here.
        swipeRefreshLayout.setEnableLoadmore(false);
        swipeRefreshLayout.setOnRefreshListener(refreshListenerAdapter);

        recycler_view = (RecyclerView)findViewById(R.id.recycler_view);
        adapter = new ListAdapter(CxczScoresDetailsValuateActivity.this);
        mLayoutManager = new LinearLayoutManager(CxczScoresDetailsValuateActivity.this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        // Starts the first load as the screen opens, through onRefresh.
        swipeRefreshLayout.startRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests posted with this activity as the tag argument.
        HttpUtils.cancelTag(CxczScoresDetailsValuateActivity.this);
        if (mHandler != null) {
            // Drop queued messages and null the handler so that late callbacks, which check for
            // null, do nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    //网络解析  //-----------------------服务器请求------------------------//
    private void requestData() {
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            //无网络
            swipeRefreshLayout.finishRefreshing();
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect,"重新加载",rbc);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        //无请求参数
        HttpUtils.post(MyUrl.scoresExpirationList, map, CxczScoresDetailsValuateActivity.this, new HttpUtils.CallBack() {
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
            // Reload repeats the same single request; there is no page to reset.
            requestData();
        }
    }
    //-----------------------------改为你对应的布局文件 不可缺少-------------------//
    @Override
    public int setBaseView() {
        // Screen layout; it must contain nodata_prompt_layout, swipeRefreshLayout and
        // recycler_view, which initViews uses without null checks.
        return R.layout.cxcz_activity_scores_detail_valuate;
    }
    //-----------------------------改为你对应的标题 不可缺少-------------------//
    @Override
    public String setTitleText() {
        return "有效期查询";
    }
    //-------------------------内置RecyclerAdapter-----------------------------------------//
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private OnItemClickListener listener = null;/**每个item点击监听*/
        private Context mContext;/**上下文*/
        private ArrayList<CxczScoresExpirationVo> mList = new ArrayList<>();/**数据源*/
        public ListAdapter(Context context) {
            mContext = context;
        }
        public void updateAdapter(ArrayList<CxczScoresExpirationVo> list){
            // A null list is ignored and the current rows stay.
            if(list!=null){
                mList.clear();
                mList.addAll(list);
                this.notifyDataSetChanged();
            }
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_score_detail_valuate, parent, false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            CxczScoresExpirationVo bean = mList.get(position);
            holder.tv_state.setText(bean.status);
            holder.tv_time.setText(bean.expirationDate);
            // scores is turned into text by string concatenation and shown without a sign prefix.
            holder.tv_scores.setText(bean.scores+ "");

            // The literal is the receiver of equals, so a null status falls to the else branch
            // without an exception. All three colors are set in both branches because a reused
            // holder keeps the colors of its last row.
            if("已过期".equals(bean.status)){ // 已过期
                holder.tv_scores.setTextColor(0xFF9E9E9E);
                holder.tv_time.setTextColor(0xFF9E9E9E);
                holder.tv_state.setTextColor(0xFF9E9E9E);
            }else{
                holder.tv_scores.setTextColor(0xFF333333);
                holder.tv_time.setTextColor(0xFF333333);
                holder.tv_state.setTextColor(0xFF333333);
            }

            // Forwards the click with the position bound here to the listener from
            // setOnItemClickListener, if one is set.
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
            @BindView(R.id.tv_state)
            TextView tv_state;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.tv_scores)
            TextView tv_scores;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills tv_state, tv_time and tv_scores from this row's view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
