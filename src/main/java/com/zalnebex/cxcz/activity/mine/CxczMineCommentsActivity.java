/*
 * Shows the signed-in user's comments as a paged list from MyUrl.myComments, 20 rows per page.
 * Pull-to-refresh resets page to 1 and load-more raises it; both then call requestData.
 * requestData adds each page to listAll and passes the whole list to the adapter. isRefreshing
 * lets only one request run at a time, and finishRefresh clears it. Failed or empty pages roll
 * page back, and list size and page number decide between the loading, error and empty pages.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.mine.CxczMineCommentsAdapter;
import com.zalnebex.cxcz.bean.CxczMineCommentsBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的评论：分页列出自己发表的评论及被评论的内容
 */
public class CxczMineCommentsActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;

    /**
     * All rows loaded so far, across pages. Only a successful page-1 reply clears it.
     */
    private ArrayList<CxczMineCommentsBean> listAll = new ArrayList<>();
    private CxczMineCommentsAdapter adapter;
    /**
     * Set before posting, and reset by finishRefresh at the start of both callbacks.
     */
    private boolean isRefreshing = false;
    /**
     * The 1-based page being requested. It is moved before the request and lowered again when a
     * later page fails or comes back empty.
     */
    private int page = 1;

    /**
     * Used by the error page's reload button; it restarts from page 1, like a pull-to-refresh.
     */
    private View.OnClickListener reloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            page = 1;
            requestData();
        }
    };

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "我的评论";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised before posting. If that page fails or is empty the callbacks
                // lower it again, so the next load-more asks for the same number.
                page++;
                requestData();
            }
        });
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(true);
        adapter = new CxczMineCommentsAdapter(this);
        listView.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        // Returns without posting while a request is still pending.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The full loading page appears only when nothing is listed yet. Later refreshes show only
        // the refresh layout's header or footer.
        if (listAll.size() == 0) {
            showLoadingPage();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("page", page + "");
        params.put("pageSize", "20");
        HttpUtils.post(MyUrl.myComments, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                finishRefresh();
                // Undoes a failed load-more. For example, page 3 failing leaves page at 2, so the
                // next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", reloadClick);
                CommonUtils.showToastShort(mContext, "数据请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                finishRefresh();
                NBaseResponseSubListBean<CxczMineCommentsBean> bean = new NBaseResponseSubListBean<>(CxczMineCommentsBean.class);
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // A successful first page replaces the list, which is how pull-to-refresh
                    // drops old rows. Later pages append.
                    if (page == 1) {
                        listAll.clear();
                    }
                    listAll.addAll(bean.mList);
                    // An empty later page means there is no more data. page goes back to the last
                    // page that had rows; for example, an empty page 4 leaves 3.
                    if (bean.mList.size() == 0 && page > 1) {
                        page--;
                    }
                    adapter.updateAdapter(listAll);
                    hideNodataPage();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", reloadClick);
                    CommonUtils.showToastShort(mContext, bean.message);
                }
                // Runs after either branch. An empty list on page 1 replaces the page just shown,
                // the error page included, with the empty-content page.
                if (listAll.size() == 0 && page == 1) {
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_5, "", null);
                }
            }
        });
    }

    /**
     * Called first in both callbacks, so the guard and both refresh animations are reset before
     * any view changes.
     */
    private void finishRefresh() {
        isRefreshing = false;
        swipeRefreshLayout.finishRefreshing();
        swipeRefreshLayout.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
    }
}
