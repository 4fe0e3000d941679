/*
 * Shows one user's own circle articles as a paged list with pull-to-refresh, load-more, image
 * preview, detail navigation and delete. Every load goes through initData, whether it comes from
 * creation, a pull, a load-more, the reload button or an event. initData shares page, isRefreshing
 * and mList with its reply callback, so at most one request runs at a time and the reply decides
 * the final page number. Delete asks for confirmation, finds the row by id, calls the server and
 * removes the row only when the reply succeeds.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailItemActivity;
import com.zalnebex.cxcz.circle.adapter.CxczCircleMyArticleListAdapter;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.circle.eventbean.EventCircleChange;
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

/**
 * 我的文章
 */
public class CxczCircleMyArticleListFragment extends BaseFragment {
    /**
     * Filled in by the generated view binding from the inflated layout; they are null until
     * ButterKnife.bind runs and again after unbind.
     */
    RecyclerView recycler_view;
    TwinklingRefreshLayout refresh_layout;
    TextView tv_null;
    ProgressBar progressbar;
    private FragmentActivity mContext;
    private View rootView;
    /**
     * The last page shown, starting at 1; load-more moves it forward before the request and failed
     * or empty replies move it back.
     */
    private int page = 1;
    private CxczCircleMyArticleListAdapter adapter;
    private Handler mHandler;
    /**
     * List type sent to the server with every page request; it is read from the "type" argument.
     */
    private int listType;

    /**
     * onCreateView reads the "type" argument, so the fragment must be created here or getArguments
     * returns null there.
     */
    public static CxczCircleMyArticleListFragment newInstance(int type) {
        CxczCircleMyArticleListFragment fragment = new CxczCircleMyArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_common_recyclerview_carloading, null);

        // Paired with the unregister in onDestroyView, so each view lifetime holds exactly one
        // subscription.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        listType = getArguments().getInt("type");
        initHandler();
        // Must run before initView, which uses recycler_view and refresh_layout.
        ButterKnife.bind(this, rootView);
        initView();

        rbc = new ReloadBtnClick();

        // The fragment object can outlive its view, so the list is emptied and paging restarts
        // each time the view is rebuilt.
        page = 1;
        mList.clear();
        initData();

        return rootView;
    }

    private void initHandler() {
        // On any message it ends both refresh animations, re-enables pulling in both directions
        // and releases the single-flight flag.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (refresh_layout != null) {
                    refresh_layout.finishRefreshing();
                    refresh_layout.finishLoadmore();
                    refresh_layout.setEnableRefresh(true);
                    refresh_layout.setEnableLoadmore(true);
                }
                isRefreshing = false;
            }
        };
    }

    private void initView() {
        nodataMainView = rootView.findViewById(R.id.nodata_prompt_layout);
        // The empty-state layout's own button is hidden, so this screen offers no reload from it.
        nodataMainView.findViewById(R.id.nodata_prompt_btn).setVisibility(View.GONE);
        recycler_view.setBackgroundColor(0);
        refresh_layout.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refresh_layout.setBottomView(new LoadingView(getActivity()));
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advanced before the request; if the load fails the counter is rolled back.
                page++;
                initData();
            }
        });
        refresh_layout.setEnableRefresh(true);
        refresh_layout.setEnableLoadmore(true);

        adapter = new CxczCircleMyArticleListAdapter(getActivity());
        // position indexes mList directly, so the adapter's rows must stay in the same order as
        // mList.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    final CircleRecomItemBean deleteItem = mList.get(position);
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.setContent("提示", "确认要删除该文章内容吗？", new ConfirmDialog.OnClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            // The item is captured when the dialog opens; deleteArticle looks
                            // the item up again by id because the list may change before
                            // confirmation.
                            deleteArticle(deleteItem);
                        }

                        @Override
                        public void onCancel(View v) {

                        }
                    });
                    confirmDialog.show();
                    return;
                }

                // Any click other than the delete icon opens the article detail, passing the
                // item's id as "aid".
                Intent intent = new Intent(getActivity(), CxczCircleArticleDetailItemActivity.class);
                intent.putExtra("aid", mList.get(position).id);

                startActivity(intent);
            }
        });
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int index) {
                // images is a comma-separated list of relative paths; "a.jpg,b.jpg" becomes two
                // URLs, each prefixed with MyUrl.baseImgVer2, and null or empty gives an empty
                // list.
                List<String> showList = new ArrayList<>();
                if (!TextUtils.isEmpty(mList.get(position).images)) {
                    String[] list = mList.get(position).images.split(",");
                    for (int i = 0; i < list.length; i++) {
                        showList.add(MyUrl.baseImgVer2 + list[i]);
                    }
                }
                // index picks which picture in the list opens first.
                UtilBox.showBigPic(getActivity(), showList, index);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);
    }

    /**
     * True from the moment a list request is sent until its reply or error arrives.
     */
    private boolean isRefreshing;
    /**
     * Holds every page fetched so far, in order; the adapter is always given this same list.
     */
    private ArrayList<CircleRecomItemBean> mList = new ArrayList<>();
    private ReloadBtnClick rbc;

    /**
     * Single-flight guard: a call made while a request is pending is dropped, including a page
     * reset from refresh or an event; the pending reply then sets page from the page it fetched.
     */
    private void initData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // Captured so the reply works with the page it actually asked for, even if page changes
        // meanwhile.
        final int requestPage = page;

        CircleRequestUtils.getMyArticleList(listType, requestPage, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                refresh_layout.finishRefreshing();
                refresh_layout.finishLoadmore();
                isRefreshing = false;
                // Error on page 3 sets page to 2, so the next load-more asks for 3 again; an error
                // on page 1 keeps page at 1.
                page = requestPage > 1 ? requestPage - 1 : 1;

                CommonUtils.showToastShort(getActivity(), "请求失败，请重试");
                // The empty state shows only when nothing at all is loaded, so earlier pages stay
                // visible after a failed load-more.
                if (mList.size() == 0) {
                    nodataMainView.setVisibility(View.VISIBLE);
                } else {
                    nodataMainView.setVisibility(View.GONE);
                }
                tv_null.setVisibility(nodataMainView.getVisibility());
            }

            @Override
            public void onResponse(String result) {
                refresh_layout.finishRefreshing();
                refresh_layout.finishLoadmore();
                isRefreshing = false;

                NBaseResponseSubListBean<CircleRecomItemBean> bean = new NBaseResponseSubListBean<>(CircleRecomItemBean.class);
                bean.parseResultJson(result);
                // On a non-200 code the list is left untouched, the page is rolled back and the
                // server message is shown.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Page 1 replaces the list, which covers refresh, reload and events; other
                    // pages append.
                    page = requestPage;
                    if (requestPage == 1) {
                        mList.clear();
                    }

                    mList.addAll(bean.mList);
                    // Example: a load-more that fetched page 3 and got no rows sets page back to
                    // 2, so the next load-more retries page 3.
                    if (bean.mList.size() == 0 && page > 1) {
                        page--;
                    }

                    adapter.updateAdapter(mList);
                } else {
                    page = requestPage > 1 ? requestPage - 1 : 1;
                    CommonUtils.showToastShort(getActivity(), bean.message);
                }

                if (mList.size() == 0) {
                    nodataMainView.setVisibility(View.VISIBLE);
                } else {
                    nodataMainView.setVisibility(View.GONE);
                }
                // tv_null always follows the empty-state layout's visibility.
                tv_null.setVisibility(nodataMainView.getVisibility());
            }
        });
    }

    /**
     * Reload action that restarts paging from page 1.
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            page = 1;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels the list and delete requests still pending, since they were sent with this
        // fragment as the tag.
        HttpUtils.cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(EventCircleChange bean) {
        // Only vote changes concern this list; it reloads from the first page.
        if (bean.type == EventCircleChange.TYPE_ACTIVITY_SPRING_VOTE) {
            page = 1;
            initData();
        }
    }

    /**
     * Does nothing if the item is no longer in mList. Otherwise it shows a blocking progress
     * dialog until the server replies.
     */
    private void deleteArticle(CircleRecomItemBean bean) {
        int index = isExist(bean);
        if (index == -1) {
            return;
        }

        UtilBox.showDialog(getActivity(), "正在删除...");
        // index is fixed here, before the request, and the success branch removes the row at that
        // position.
        CircleRequestUtils.deleteCircleArticle(bean.id, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp ui = new NBaseResponseBeanImp();
                ui.parseResultJson(result);
                if (ui.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // The row is removed, and success is shown, only if the list still reaches
                    // that index; otherwise nothing changes locally.
                    if (mList != null && mList.size() > index) {
                        mList.remove(index);
                        if (adapter != null) {
                            adapter.updateAdapter(mList);
                        }
                        CommonUtils.showToastShort(getActivity(), "删除成功");
                    }

                    // Sent on every success code, even when no local row was removed.
                    CircleManager.deleteArticleNotify();
                } else {
                    CommonUtils.showToastShort(getActivity(), ui.message);
                }
            }
        });
    }

    /**
     * Returns the first position whose id equals the bean's id, or -1 for a null bean or an empty
     * list.
     */
    private int isExist(CircleRecomItemBean bean) {
        if (bean == null || mList == null || mList.size() == 0) {
            return -1;
        }

        for (int index = 0; index < mList.size(); index++) {
            if (bean.id.equals(mList.get(index).id)) {
                return index;
            }
        }

        return -1;
    }
}
