/*
 * Shows one circle's articles in a pull-to-refresh list, paged twenty at a time. Pull-down, the
 * reload button and any EventCircleChange from the EventBus call requestData(true), while pull-up
 * calls requestData(false). requestData blocks overlapping requests, derives the page number from
 * the number of loaded items and merges the reply into listData. Every path ends in flushListView,
 * which pushes listData to the adapter, picks the empty page and stops the refresh animations.
 */
package com.zalnebex.cxcz.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.circle.adapter.CxczCircleRecomListAngelCornerAdapter;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.eventbean.EventCircleChange;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一个圈子的文章列表（"cid" 圈子 id，"name" 圈子名），每页 20 条
 */
public class CxczCircleArticleDetailListActivity extends BaseActivity {
    private RecyclerView recycler_view;
    private TwinklingRefreshLayout refreshToll;
    private CxczCircleRecomListAngelCornerAdapter adapter;
    /**
     * The only backing store for the adapter and the pager; its size drives both the next page
     * number and the empty-page choice.
     */
    private ArrayList<CircleRecomItemBean> listData = new ArrayList<>();
    /**
     * True while a request is in flight; requestData sets it and only flushListView clears it, so
     * every callback path has to end there or later requests stay blocked.
     */
    private boolean isRefreshing = false;
    private String cid = "";
    private ReloadBtnClick rbc = new ReloadBtnClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cid = getIntent().getStringExtra("cid");
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
        }
        // Unregistered in onDestroy; the two calls must stay paired, since EventBus throws on
        // double registration and would otherwise keep a destroyed activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(EventCircleChange event) {
        // Reloads from page one, and is silently dropped if a request is already running.
        requestData(true);
    }

    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestData(true);
        }
    }

    private void initViews() {
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        refreshToll = (TwinklingRefreshLayout) findViewById(R.id.refresh_toll);
        refreshToll.setHeaderView(new CustomRefreshGifHeader(this));
        refreshToll.setBottomView(new LoadingView(this));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                requestData(false);
            }
        });
        refreshToll.setEnableRefresh(true);
        refreshToll.setEnableLoadmore(true);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new CxczCircleRecomListAngelCornerAdapter(this);
        adapter.setIsShowJoinBt(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CxczCircleArticleDetailListActivity.this, CxczCircleArticleDetailItemActivity.class);
                // position indexes listData directly, so the adapter has to show exactly listData
                // in the same order.
                intent.putExtra("aid", listData.get(position).id);
                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int clickPosition) {
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(listData.get(position).images)) {
                    // images holds comma-separated relative paths, each given the base image URL
                    // prefix; an empty value yields an empty list, and clickPosition is forwarded
                    // unchanged.
                    for (String img : listData.get(position).images.split(",")) {
                        list.add(MyUrl.baseImgVer2 + img);
                    }
                }
                UtilBox.showBigPic(CxczCircleArticleDetailListActivity.this, list, clickPosition);
            }
        });
        requestData(true);
    }

    private void flushListView() {
        adapter.updateAdapter(listData);
        if (listData.size() == 0) {
            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
        } else {
            hideNodataPage();
        }
        // flushListView has no flag for which gesture started the request, so it stops both
        // animations, then clears isRefreshing to reopen requestData.
        refreshToll.finishLoadmore();
        refreshToll.finishRefreshing();
        isRefreshing = false;
    }

    private void requestData(boolean isRefresh) {
        // Overlapping calls are ignored, not queued, so a refresh requested during a load-more is
        // lost.
        if (isRefreshing) {
            return;
        }
        // 上一页不满 20 条，没有下一页
        if (!isRefresh && listData.size() % 20 != 0) {
            // Still flushes so the load-more footer stops even though nothing is fetched; with 45
            // items, 45 % 20 = 5, so no request goes out.
            flushListView();
            return;
        }
        // Pages are 1-based: 40 loaded items give 40 / 20 + 1 = 3. A load-more on an empty list
        // gives page 1, which then clears and refills like a refresh, and a last page of exactly
        // 20 items still triggers one more request.
        final int cpage = isRefresh ? 1 : listData.size() / 20 + 1;
        isRefreshing = true;
        if (listData.size() == 0) {
            showLoadingPage();
        }
        CircleRequestUtils.getCircleArticleList(this, cid, cpage, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorMsg) {
                // Flushes first so that the no-network page set next replaces any empty page
                // flushListView showed.
                flushListView();
                if (listData.size() == 0) {
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                }
            }

            @Override
            public void onResponse(String json) {
                NBaseResponseSubListBean<CircleRecomItemBean> responseBean = new NBaseResponseSubListBean<>(CircleRecomItemBean.class);
                responseBean.parseResultJson(json);
                if (responseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Clearing waits for a successful reply, so a failed refresh keeps the old
                    // rows on screen.
                    if (cpage == 1) {
                        listData.clear();
                    }
                    listData.addAll(responseBean.mList);
                } else {
                    CommonUtils.showToastShort(CxczCircleArticleDetailListActivity.this, responseBean.message);
                }
                flushListView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Called with the same activity object that was passed to getCircleArticleList when the
        // requests started.
        HttpUtils.cancelTag(this);
    }

    @Override
    public int setBaseView() {
        // The layout must provide refresh_toll, recycler_view and nodata_prompt_layout, which
        // initViews looks up.
        return R.layout.cxcz_fragment_circle_article_square_list;
    }

    @Override
    public String setTitleText() {
        // Default title text; onCreate calls setTitle with the name extra when that is non-empty.
        return "圈子";
    }
}
