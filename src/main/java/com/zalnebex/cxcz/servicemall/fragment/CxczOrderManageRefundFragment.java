/*
 * Shows the user's refund orders as a paged list with pull-to-refresh, pull-up and
 * scroll-triggered loading, and actions to open a refund's detail, call the shop or file a
 * complaint. requestData posts the page number, page size and stored credentials. Its callbacks
 * hand the result to mHandler on the main thread, which stops both refresh animations, clears
 * isRefreshing, and then either rolls page back or merges the parsed rows into mList. The refresh
 * gesture, load-more, the reload button and a returned complaint all reuse the shared page and
 * isRefreshing fields. onDestroyView cancels requests tagged with this fragment and drops the
 * handler so that late replies go nowhere.
 */
package com.zalnebex.cxcz.servicemall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommonRefundDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderComplainActivity;
import com.zalnebex.cxcz.servicemall.adapter.OrderManageRefundItemAdapter;
import com.zalnebex.cxcz.servicemall.bean.OrderRefundItemBean;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CxczOrderManageRefundFragment extends BaseFragment {

    private View thisView;
    /**
     * Filled in by the generated binding during ButterKnife.bind in onCreateView, before initViews
     * uses it.
     */
    ListView listView;
    TwinklingRefreshLayout swipeRefreshLayout;

    private OrderManageRefundItemAdapter adapter;
    private String title = "";
    /**
     * Set by requestData and cleared by the handler or onDestroyView; while it is true,
     * requestData and autoLoadMore return at once, so at most one page request is in flight.
     */
    private boolean isRefreshing = false;

    /**
     * One-based page sent to the server; load-more raises it before requesting and a failure
     * lowers it again.
     */
    private int page = 1;
    /**
     * Page size, also used by autoLoadMore to tell whether the last page came back full.
     */
    private int pageNum = 20;

    /**
     * Rows of every page loaded so far; the positions passed to the adapter callbacks index into
     * this list.
     */
    private ArrayList<OrderRefundItemBean> mList = new ArrayList<>();
    private Handler mHandler = null;

    /**
     * The title goes into the arguments so that initData can read it back after the fragment is
     * recreated.
     */
    public static BaseFragment newInstance(String title) {
        CxczOrderManageRefundFragment orderFragment = new CxczOrderManageRefundFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        orderFragment.setArguments(bundle);

        return orderFragment;
    }

    /**
     * Built only when null; onDestroyView nulls it, so a recreated view gets a fresh handler.
     */
    private void initHandler() {
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // 关闭动画
                    if (swipeRefreshLayout != null) {
                        // Both animations are finished because the same handler serves refresh and
                        // load-more replies.
                        swipeRefreshLayout.finishRefreshing();
                        swipeRefreshLayout.finishLoadmore();
                    }
                    isRefreshing = false;

                    switch (msg.what) {
                        case 1001:
                            // 失败
                            if (page > 1) page--;
                            CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                            break;
                        case 1002:
                            // 成功
                            String result = msg.obj.toString();
                            NBaseResponseSubListBean<OrderRefundItemBean> orderBean = new NBaseResponseSubListBean<>();
                            // The element class is set before parsing because the generic type
                            // argument is not available at runtime.
                            orderBean.t = OrderRefundItemBean.class;
                            orderBean.parseResultJson(result);
                            if (orderBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                                // Page 1 replaces the list, so a refresh shows no stale rows;
                                // later pages append.
                                if (page == 1) {
                                    mList.clear();
                                }
                                mList.addAll(orderBean.mList);
                                adapter.updateAdapter(mList);
                                hideNodataPage();
                            } else {
                                // 获取数据失败
                                CommonUtils.showToastShort(getActivity(), orderBean.message);
                                // A non-OK result code shows the no-network page whose reload
                                // button restarts from page 1 through rbc.
                                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                            }

                            // Checked after either branch, so an empty first page always ends on
                            // the empty-state page without a button.
                            if (mList.size() == 0 && page == 1) {
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_4, "", null);
                            }
                            break;
                    }
                }
            };
        }
    }

    /**
     * Created in initData, before the first request can show the reload page that uses it.
     */
    private ReloadBtnClick rbc;
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Restarting at page 1 makes the successful reply clear the list.
            page = 1;
            requestData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_order, null);
        ButterKnife.bind(this, thisView);

        // The handler and the views, including the adapter and no-data view, must exist before
        // initData sends the first request.
        initHandler();
        initViews();
        initData();
        return thisView;
    }

    private void initData() {
        rbc = new ReloadBtnClick();

        Bundle bundle = getArguments();
        // The arguments are always set by newInstance, so getArguments is not checked for null.
        title = bundle.getString("title", "");
        page = 1;

        requestData();
    }

    private void initViews() {
        // nodataMainView is inherited from BaseFragment and is the view that the show and hide
        // no-data helpers act on.
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);

        CustomRefreshGifHeader headerView = new CustomRefreshGifHeader(getActivity());
        swipeRefreshLayout.setHeaderView(headerView);
        LoadingView bottomView = new LoadingView(getActivity());
        swipeRefreshLayout.setBottomView(bottomView);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down always restarts at page 1.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pull-up goes through the same full-page check as scroll-triggered loading.
                autoLoadMore();
            }
        });

        adapter = new OrderManageRefundItemAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Index just past the last visible row, that is, first visible position plus visible
            // count.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                int adapterCount = adapter.getCount();

                // Loads more when scrolling stops within three rows of the end; with 20 rows,
                // first visible 12 and 6 visible, 18 >= 17 triggers it.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex >= adapterCount - 3) {
                    autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                lastItemIndex = i + i1;
            }
        });

        adapter.setOnItemClickListener(new OrderManageRefundItemAdapter.OnItemClickListener() {
            @Override
            public void onLayoutClick(int position) {

                Intent intent = new Intent(getActivity(), CxczOrderCommonRefundDetailActivity.class);

                intent.putExtra("refundId", mList.get(position).id);

                startActivity(intent);

            }

            /**
             * 拨打电话事件
             */
            @Override
            public void onButton0Click(int position, String btnStr) {
                OrderRefundItemBean bean = mList.get(position);

                // 联系商家
                if ("联系商家".equals(btnStr)) {
                    UtilBox.callPhone(getActivity(), bean.shopTel);
                }
            }

            /**
             * 投诉事件
             */
            @Override
            public void onButton1Click(int position, String btnStr) {
                OrderRefundItemBean bean = mList.get(position);

                // 投诉
                if ("投诉".equals(btnStr)) {
                    // A complain value of 1 blocks a second complaint with a toast.
                    if (bean.complain == 1) {
                        CommonUtils.showToastShort(getActivity(), "您已经投诉过该订单，正在处理");
                    } else {

                        Intent intent = new Intent(getActivity(), CxczOrderComplainActivity.class);

                        intent.putExtra("refundId", mList.get(position).id);

                        // Request code 123 is matched in onActivityResult.
                        startActivityForResult(intent, 123);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful complaint the list reloads from page 1 to show the new state.
        if (resultCode == getActivity().RESULT_OK && requestCode == 123) {
            page = 1;
            requestData();
        }
    }

    private void autoLoadMore() {

        if (isRefreshing) {
            return;
        }

        // A short last page means nothing more to fetch: page 2 with 35 rows is under 40, so only
        // the footer is closed.
        if (mList.size() < page * pageNum) {
            swipeRefreshLayout.finishLoadmore();
            return;
        }

        // page is raised before the request, and the failure branch of the handler rolls it back.
        page++;
        requestData();
    }

    /**
     * 获取退款列表数据
     */
    private void requestData() {

        if (isRefreshing) {
            return;
        }

        // The full-screen loading page is shown only when no rows are on screen yet.
        if (mList != null && mList.size() == 0) {
            showLoadingPage();
        }

        isRefreshing = true;

        Map<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("page", page + ""); // 页号
        params.put("pageSize", pageNum + ""); // 每页数量

        // Tagged with this fragment so that HttpUtils.cancelTag in onDestroyView cancels it.
        HttpUtils.post(MyUrl.getOrderRefundList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // The reload page is shown right in the callback, and the handler then stops the
                // animations and shows the message.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                // mHandler is null after onDestroyView, so a reply that arrives later is dropped.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String response) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        HttpUtils.cancelTag(this);
        // Reset so that the gate does not block requests if the view is created again.
        isRefreshing = false;

        if (mHandler != null) {
            // Pending reply messages are removed so they do not touch views that are gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
