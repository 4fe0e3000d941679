/*
 * Shows a list of circle articles in a pull-to-refresh RecyclerView, fetched from the server 20
 * rows at a time into listData. requestData is the single entry point for loading: refresh,
 * EventBus events, the reload button and the initial load fetch page 1, while load-more asks for
 * the next page. isRefreshing lets only one request run at a time. flushListView pushes listData
 * to the adapter, switches between list and empty page, and ends the refresh and load-more
 * animations. Deleting asks for confirmation, sends the delete, then removes the row locally and
 * notifies CircleManager.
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
import com.zalnebex.cxcz.circle.adapter.CxczCircleRecomListAngelCornerAdapter;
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

public class CxczCircleArticleSquareFragment extends BaseFragment {
    private RecyclerView recycler_view;
    private LinearLayoutManager mLayoutManager;
    private CxczCircleRecomListAngelCornerAdapter adapter;
    /**
     * Read from the "type" argument in onCreateView and sent as the list type of every request; 1
     * turns load-more off, any other value leaves it on.
     */
    private int listType = 1;
    private View rootView;
    private Handler mHandler;
    /**
     * True while a list request is in flight; requestData returns at once while it is set, and
     * flushListView or mHandler clears it.
     */
    private boolean isRefreshing = false;
    private TwinklingRefreshLayout refreshToll;
    /**
     * Rows on screen; its size also picks the next page number in requestData and decides whether
     * a further page can exist.
     */
    private ArrayList<CircleRecomItemBean> listData = new ArrayList<>();
    /**
     * Reload action handed to the error page; it reloads page 1.
     */
    private ReloadBtnClick rbc;

    /**
     * onCreateView reads "type" from getArguments() with no null check, so the fragment must be
     * built here rather than with the bare constructor.
     */
    public static CxczCircleArticleSquareFragment newInstance(int type) {
        CxczCircleArticleSquareFragment f = new CxczCircleArticleSquareFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }


    /**
     * Any focus-success event reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventCircleFocusSuccess event) {
        requestData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(EventCircleChange event) {
        // Only the delete-article and spring-vote change types reload; every other type is
        // ignored.
        if (event.type == EventCircleChange.TYPE_DELETE_CIRCLE_ARTICLE) {
            requestData(true);
        } else if (event.type == EventCircleChange.TYPE_ACTIVITY_SPRING_VOTE) {
            requestData(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_circle_article_square_list, null, false);
        // Paired with the unregister in onDestroyView, so each created view is registered exactly
        // once.
        EventBus.getDefault().register(this);
        // Must be read before initViews, which uses listType to toggle load-more and sends it in
        // the first request.
        listType = getArguments().getInt("type");
        rbc = new ReloadBtnClick();
        initHandler();
        initViews();
        return rootView;
    }

    private void initHandler() {
        // Bound to the thread running onCreateView; any message it handles ends the refresh
        // animation and clears isRefreshing, whatever its what value.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                isRefreshing = false;
            }
        };
    }

    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //重新加载数据
            requestData(true);
        }

    }


    private void initViews() {
        nodataMainView = rootView.findViewById(R.id.nodata_prompt_layout);
        refreshToll = (TwinklingRefreshLayout) rootView.findViewById(R.id.refresh_toll);

        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestData(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });
        refreshToll.setEnableRefresh(true);
        refreshToll.setEnableLoadmore(true);
        // Overrides the line above, so a type-1 list only supports pull-to-refresh.
        if (listType == 1) {
            refreshToll.setEnableLoadmore(false);
        } else {
            refreshToll.setEnableLoadmore(true);
        }


        recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        adapter = new CxczCircleRecomListAngelCornerAdapter(getActivity());
        adapter.setIsShowJoinBt(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);

        // A tap on the delete icon asks for confirmation first; a tap anywhere else opens the
        // detail screen with the row's id as "aid".
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    final CircleRecomItemBean deleteItem = listData.get(position);
                    ConfirmDialog dialog = new ConfirmDialog(getActivity());
                    dialog.setContent("提示", "确认要删除该文章内容吗？", new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            // The item is captured when the dialog opens. deleteArticle looks
                            // the item up again by id, so a list that changed meanwhile does not
                            // delete the wrong row.
                            deleteArticle(deleteItem);
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });
                    dialog.show();
                } else {
                    Intent intent = new Intent(getActivity(), CxczCircleArticleDetailItemActivity.class);
                    intent.putExtra("aid", listData.get(position).id);
                    startActivity(intent);
                }
            }
        });
        // Turns the row's comma-separated image names into full URLs by prefixing
        // MyUrl.baseImgVer2, e.g. "a.jpg,b.jpg" gives two URLs, and opens the viewer at
        // clickPosition; a row with no images passes an empty list.
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int clickPosition) {
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(listData.get(position).images)) {
                    String[] arr = listData.get(position).images.split(",");
                    for (int i = 0; i < arr.length; i++) {
                        list.add(MyUrl.baseImgVer2 + arr[i]);
                    }
                }
                UtilBox.showBigPic(getActivity(), list, clickPosition);
            }
        });

        // The first load runs with listData empty, so the loading page shows.
        requestData(true);

    }




    /**
     * Returns the index of the first row whose id equals bean.id, or -1 for a null bean or an
     * empty list; bean.id must be non-null.
     */
    private int isExist(CircleRecomItemBean bean) {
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

    /**
     * Called after every load attempt, including the "no next page" shortcut, so the refresh and
     * load-more indicators never stay spinning once a request ends.
     */
    private void flushListView() {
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


    /**
     * 获取文章列表，每页20条
     */
    private void requestData(boolean isOnActor) {
        // A call made while a request is in flight is dropped, even a refresh.
        if (isRefreshing) {
            return;
        }

        if (!isOnActor) { //翻页
            // A full last page means more may follow: 40 rows (40 % 20 == 0) goes on to request,
            // while 35 rows means the last page came back short, so nothing is fetched.
            if (listData != null && listData.size() % 20 != 0) {//没有下一页数据
                flushListView();
                return;
            }
        }
        // Next page is size / 20 + 1, e.g. 40 rows gives page 3; a refresh always restarts at page
        // 1.
        int cpage = listData != null ? (listData.size() / 20 + 1) : 1;
        if (isOnActor) {
            cpage = 1;
        }
        isRefreshing = true;
        // The full-screen loading page appears only when there is nothing to show, so a refresh
        // keeps the current rows visible.
        if (listData != null && listData.size() == 0) {
            showLoadingPage();
        }

        // Final copy for the callback, which uses it to decide whether to replace or append.
        final int tcpage = cpage;

        // Tagged with this fragment so the cancelTag in onDestroyView drops it if the view goes
        // away.
        CircleRequestUtils.getCircleArticleList(this, listType, cpage, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorMsg) {
                // flushListView runs first, so it neither hides the error page nor replaces it
                // with the empty page.
                flushListView();
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            }

            @Override
            public void onResponse(String json) {
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                NBaseResponseSubListBean<CircleRecomItemBean> responseBean = new NBaseResponseSubListBean<>(CircleRecomItemBean.class);
                responseBean.parseResultJson(json);
                if (responseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Page 1 replaces the list, later pages are appended after the existing rows.
                    if (tcpage == 1) {
                        listData.clear();
                    }
                    listData.addAll(responseBean.mList);
                    flushListView();
                } else {
                    // A non-OK code is treated like a network error: the error page with a reload
                    // button replaces whatever flushListView showed.
                    flushListView();
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration from onCreateView.
        EventBus.getDefault().unregister(this);
        // Cancels every request tagged with this fragment, both list loads and deletes.
        HttpUtils.cancelTag(this);
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler = null;
        }
    }

    private void deleteArticle(CircleRecomItemBean itemBean) {
        // A row no longer in the list is skipped without any request.
        final int position = isExist(itemBean);
        if (position == -1) {
            return;
        }
        // The progress dialog is dismissed in both callbacks.
        UtilBox.showDialog(getActivity(), "正在删除...");
        CircleRequestUtils.deleteCircleArticle(itemBean.id, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorMsg) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);
            }

            @Override
            public void onResponse(String json) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp imp = new NBaseResponseBeanImp();
                imp.parseResultJson(json);
                if (imp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Removes by the index found before the request; the size check prevents an
                    // out-of-range removal if the list shrank meanwhile.
                    if (listData != null && listData.size() > position) {
                        listData.remove(position);
                        //更新删除后的列表
                        if (adapter != null) {
                            adapter.updateAdapter(listData);
                        }
                        CommonUtils.showToastShort(getActivity(), "删除成功");
                    }
                    // Sent on every successful delete, even when the local row was already gone.
                    CircleManager.deleteArticleNotify();
                } else {
                    CommonUtils.showToastShort(getActivity(), imp.message);
                }
            }
        });
    }


}
