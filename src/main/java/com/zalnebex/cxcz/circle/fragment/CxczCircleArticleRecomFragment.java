/*
 * Shows a pull-to-refresh list of circle articles for one list type and lets the user open an
 * article, view its pictures full size, or delete it. Every load goes through requestData, which
 * turns the list size into a page number (20 items per page), asks CircleRequestUtils for that
 * page and either replaces or extends listData. flushListView then pushes listData into the
 * adapter and switches between the list and the empty or error page. The isRefreshing flag allows
 * one request at a time, and EventBus events and the reload button all start a fresh page-1 load.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailItemActivity;
import com.zalnebex.cxcz.circle.adapter.CxczCircleRecomListAdapter;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.eventbean.EventCircleChange;
import com.zalnebex.cxcz.circle.eventbean.EventCircleFocusSuccess;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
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

public class CxczCircleArticleRecomFragment extends BaseFragment {
    /**
     * Holds the value from the "type" argument after onCreateView; type 1 turns off load-more, so
     * only page 1 is ever fetched for it.
     */
    private int listType = 1;

    private TwinklingRefreshLayout refreshToll;
    private View rootView;

    private RecyclerView recycler_view;
    private CxczCircleRecomListAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    private Handler mHandler;

    /**
     * Set just before a list request is sent and cleared in flushListView or by mHandler;
     * requestData drops any call made while it is true.
     */
    private boolean isRefreshing = false;
    /**
     * Backing list for the adapter; its size drives the page arithmetic in requestData, so items
     * must only be added by page loads or removed by deletion.
     */
    private ArrayList<CircleRecomItemBean> listData = new ArrayList<>();
    private ReloadBtnClick rbc;

    /**
     * onCreateView reads "type" through getArguments(), so the fragment must be created here or
     * given the same bundle.
     */
    public static CxczCircleArticleRecomFragment newInstance(int type) {
        CxczCircleArticleRecomFragment fragment = new CxczCircleArticleRecomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main thread and reloads page 1, but the reload is skipped if a list request is
     * already in flight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventCircleFocusSuccess event) {
        requestData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(EventCircleChange event) {
        // Article deletion and spring vote events both force a page-1 reload; other event types
        // are ignored.
        if (event.type == EventCircleChange.TYPE_DELETE_CIRCLE_ARTICLE) {
            requestData(true);
        } else if (event.type == EventCircleChange.TYPE_ACTIVITY_SPRING_VOTE) {
            requestData(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_circle_article_list, null, false);
        // Registration lasts as long as the view, because onDestroyView unregisters.
        EventBus.getDefault().register(this);
        listType = getArguments().getInt("type");
        rbc = new ReloadBtnClick();
        initHandler();
        initViews();
        return rootView;
    }

    private void initHandler() {
        // Whatever message arrives, the handler only stops the refresh animation and clears
        // isRefreshing so new requests are allowed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                isRefreshing = false;
            }
        };
    }

    private void initViews() {
        nodataMainView = rootView.findViewById(R.id.nodata_prompt_layout);
        refreshToll = rootView.findViewById(R.id.refresh_toll);
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));

        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });
        refreshToll.setEnableRefresh(true);
        refreshToll.setEnableLoadmore(true);
        // Load-more is enabled first and then turned off again for type 1.
        if(listType == 1){
            refreshToll.setEnableLoadmore(false);
        }
        recycler_view = rootView.findViewById(R.id.recycler_view);
        adapter = new CxczCircleRecomListAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);

        //item点击监听事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The delete icon asks for confirmation; a tap anywhere else opens the detail
                // screen with the article id passed as "aid".
                if (view.getId() == R.id.iv_delete) { //删除
                    final CircleRecomItemBean item = listData.get(position);
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setContent("提示", "确认要删除该文章内容吗？", new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View view) {
                            // The item is read when the dialog opens, not when it is confirmed.
                            deleteArticle(item);
                        }

                        @Override
                        public void onCancel(View view) {
                        }
                    });
                    confirmDialog.show();
                } else { //跳转到文章详情
                    Intent intent = new Intent(getActivity(), CxczCircleArticleDetailItemActivity.class);
                    intent.putExtra("aid", listData.get(position).id);
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int clickPosition, int picturePosition) {
                // images holds comma-separated relative paths, e.g. "a.jpg,b.jpg" gives two URLs
                // each prefixed with baseImgVer2; an empty value leaves the list empty, but the
                // viewer is still called with picturePosition.
                List<String> urlList = new ArrayList<>();
                if (!TextUtils.isEmpty(listData.get(clickPosition).images)) {
                    String[] arr = listData.get(clickPosition).images.split(",");
                    for (int i = 0; i < arr.length; i++)
                        urlList.add(MyUrl.baseImgVer2 + arr[i]);
                }
                UtilBox.showBigPic(getActivity(), urlList, picturePosition);
            }
        });

        // First load when the view is built, always page 1.
        requestData(true);
    }


    //判断该文章是否已经存在  -1表示不存在   否则表示下标
    private int isExist(CircleRecomItemBean bean) {
        // Finds an article by id and returns the first matching index; bean.id must not be null,
        // because equals is called on it.
        if (bean == null || listData == null || listData.size() == 0) {
            return -1;
        }
        for (int i = 0; i < listData.size(); i++) {
            if (bean.id.equals(listData.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    private void autoLoadMore() {
        requestData(false);
    }

    //刷新列表
    private void flushListView() {
        // The only place that resets both the refresh and load-more indicators and clears
        // isRefreshing after a successful or failed load.
        if (adapter != null) {
            adapter.updateAdapter(listData);
        }
        if (listData.size() == 0) {
            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
        } else {
            hideNodataPage();
        }
        refreshToll.finishLoadmore();
        refreshToll.finishRefreshing();
        isRefreshing = false;
    }


    private void requestData(boolean isRefresh) {
        if (isRefreshing) {
            return;
        }
        //如果需要再次加载更多而规定值不能整除，说明没有更多数据了
        if (!isRefresh) {
            // A list whose size is not a multiple of 20 got a short last page, e.g. 45 % 20 = 5,
            // so there is nothing more to load; flushListView runs only to close the load-more
            // footer.
            if (listData != null && listData.size() % 20 != 0) {
                flushListView();
                return;
            }
        }
        //如果是下拉刷新则规定为第一页
        int page = 1;
        if (listData != null) {
            // Next page after the full pages already held, e.g. 40 items gives 40 / 20 + 1 = 3 and
            // an empty list gives 1; a refresh overrides it to 1.
            page = listData.size() / 20 + 1;
        }
        if (isRefresh) {
            page = 1;
        }

        isRefreshing = true;
        // The full-screen loading page is shown only while there is nothing to display; otherwise
        // the refresh or load-more indicator is enough.
        if (listData != null && listData.size() == 0) {
            showLoadingPage();
        }
        // Copied into a final local so the callback knows which page the response belongs to.
        final int cpage = page;
        CircleRequestUtils.getCircleArticleList(this, listType, page, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // flushListView already chose between the empty page and the list, so the network
                // error page must be shown after it to stay visible.
                flushListView();
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            }

            @Override
            public void onResponse(String response) {
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                NBaseResponseSubListBean<CircleRecomItemBean> bean = new NBaseResponseSubListBean<>(CircleRecomItemBean.class);
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) { //正确
                    // A page-1 response replaces the list, so a refresh never keeps stale items;
                    // later pages are appended.
                    if (cpage == 1) {
                        listData.clear();
                    }
                    listData.addAll(bean.mList);
                    flushListView();
                } else {
                    // A server error code is treated like a network failure: indicators are reset
                    // and the reload button is offered.
                    flushListView();
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                }
            }
        });
    }


    /**
     * The button on the error page always restarts from page 1.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The fragment is passed to each request helper above, so cancelling by this tag stops
        // list and delete requests whose callbacks would otherwise touch the destroyed view.
        HttpUtils.cancelTag(this); //取消网络请求
        if (mHandler != null) { //删除handler
            // A null token removes every pending callback and message, and nulling the field stops
            // later use.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    //删除文章
    private void deleteArticle(final CircleRecomItemBean bean) {
        // Looks the article up by id in the current list; if it is no longer there, no delete
        // request is sent.
        final int index = isExist(bean);
        if(index == -1){//不存在  直接返回
            return;
        }
        UtilBox.showDialog(getActivity(), "正在删除...");
        CircleRequestUtils.deleteCircleArticle(bean.id, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp beanResponse = new NBaseResponseBeanImp();
                beanResponse.parseResultJson(response);
                if (beanResponse.code == NBaseResponseBean.RESULT_CODE_OK) { //正确
                    // The index was found before the network call, so its bounds are checked again
                    // before removing the row locally.
                    if(listData!= null && listData.size() > index){
                        listData.remove(index);
                        if (adapter != null) {
                            adapter.updateAdapter(listData);
                        }
                        CommonUtils.showToastShort(getActivity(), "删除成功");
                    }
                    // Runs on every successful response, even when the row was not removed from
                    // this list.
                    CircleManager.deleteArticleNotify();
                } else {
                    // The server's own message is shown on failure, and the list is left
                    // unchanged.
                    CommonUtils.showToastShort(getActivity(), beanResponse.message);
                }
            }
        });
    }
}
