package com.zalnebex.cxcz.news;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.mainhome.CxczHomeNewsAdapter;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.DBHelper;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资讯搜索：热门资讯、搜索历史（search_news_history 表）和按标题搜索的结果
 */
public class SearchNewsActivity extends BaseActivity {
    private static final String TABLE = "search_news_history";
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.common_search_content)
    EditText mSearchContentEt;
    @BindView(R.id.search_history_ll)
    LinearLayout mSearchHistoryLl;
    @BindView(R.id.searchListHistoryRv)
    RecyclerView mSearchListHistoryRv;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;

    private DBHelper dbHelper;
    private HistoryAdapter historyAdapter = new HistoryAdapter();
    private HotNewsHistoryAdapter hotAdapter;
    private CxczHomeNewsAdapter resultAdapter;
    private ArrayList<CxczArticleBean> resultList = new ArrayList<>();
    private String keyword = "";
    private int page = 1;
    private boolean isRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        dbHelper = new DBHelper(this);
        mSearchListHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchListHistoryRv.setAdapter(historyAdapter);
        hotAdapter = new HotNewsHistoryAdapter(this);
        rv_news.setLayoutManager(new LinearLayoutManager(this));
        rv_news.setAdapter(hotAdapter);
        resultAdapter = new CxczHomeNewsAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(resultAdapter);
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setEnableRefresh(false);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (resultList.size() < page * PAGE_SIZE) {
                    swipeRefreshLayout.finishLoadmore();
                    return;
                }
                page++;
                requestSearch();
            }
        });
        swipeRefreshLayout.setVisibility(View.GONE);
        mSearchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoSearch(mSearchContentEt.getText().toString().trim());
                }
                return true;
            }
        });
        loadHistory();
        requestHotList();
    }

    @OnClick({R.id.search_back_btn, R.id.tv_search, R.id.search_delete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_btn:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.tv_search:
                gotoSearch(mSearchContentEt.getText().toString().trim());
                break;
            case R.id.search_delete_btn:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.delete(TABLE, null, null);
                db.close();
                loadHistory();
                break;
        }
    }

    private void gotoSearch(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            CommonUtils.showToastLong(this, "您的输入为空，请重新输入");
            return;
        }
        UtilBox.hintKeyboard(this);
        mSearchContentEt.setText(searchStr);
        saveHistory(searchStr);
        keyword = searchStr;
        page = 1;
        requestSearch();
    }

    private void requestSearch() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("title", keyword);
        params.put("page", page + "");
        params.put("pageSize", PAGE_SIZE + "");
        HttpUtils.post(MyUrl.getNewsList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                isRefreshing = false;
                swipeRefreshLayout.finishLoadmore();
                NBaseResponseSubListBean<CxczArticleBean> bean = new NBaseResponseSubListBean<>(CxczArticleBean.class);
                bean.parseResultJson(result);
                if (bean.code != NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(SearchNewsActivity.this, bean.message);
                    return;
                }
                if (page == 1) {
                    resultList.clear();
                }
                resultList.addAll(bean.mList);
                resultAdapter.updateAdapter(resultList);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mSearchHistoryLl.setVisibility(View.GONE);
                if (resultList.size() == 0) {
                    CommonUtils.showToastShort(SearchNewsActivity.this, R.string.no_result);
                }
            }

            @Override
            public void onError(String error) {
                isRefreshing = false;
                swipeRefreshLayout.finishLoadmore();
                if (page > 1) {
                    page--;
                }
                UtilBox.TER(mContext);
            }
        });
    }

    private void requestHotList() {
        HttpUtils.post(MyUrl.getHotList, new HashMap<String, String>(), this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                NBaseResponseListBean<CxczArticleBean> bean = new NBaseResponseListBean<>(CxczArticleBean.class);
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    hotAdapter.updateAdapter(bean.mList);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 同一关键词只保留最近一次
     */
    private void saveHistory(String title) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE, "title = ?", new String[]{title});
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("time", System.currentTimeMillis());
        cv.put("type", "news");
        db.insert(TABLE, null, cv);
        db.close();
        loadHistory();
    }

    private void loadHistory() {
        ArrayList<String> titles = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"title"}, null, null, null, null, "time desc");
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        historyAdapter.updateData(titles);
    }

    private void deleteHistory(String title) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE, "title = ?", new String[]{title});
        db.close();
        loadHistory();
    }

    @Override
    public void onBackPressed() {
        if (swipeRefreshLayout.getVisibility() == View.VISIBLE) {
            swipeRefreshLayout.setVisibility(View.GONE);
            mSearchHistoryLl.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_search_news;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
        private ArrayList<String> titles = new ArrayList<>();

        void updateData(ArrayList<String> data) {
            titles.clear();
            titles.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(SearchNewsActivity.this).inflate(R.layout.cxcz_adapter_search_history, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final String title = titles.get(position);
            holder.tv_title.setText(title);
            holder.iv_icon.setVisibility(View.GONE);
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteHistory(title);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoSearch(title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            ImageView iv_icon;
            ImageView iv_close;

            ViewHolder(View view) {
                super(view);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
                iv_close = (ImageView) view.findViewById(R.id.iv_close);
            }
        }
    }
}
