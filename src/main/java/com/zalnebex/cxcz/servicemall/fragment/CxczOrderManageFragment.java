/*
 * Shows one tab of the user's orders, filtered by a status derived from the fragment's title, in a
 * paged list with pull-to-refresh and load-more. requestData posts a request for the current page.
 * Its callbacks pass the result as a message to mHandler, which runs on the main thread and either
 * replaces or extends mList before updating the adapter. page, mList and isRefreshing are shared
 * by the refresh listener, the scroll listener, the button handlers and the EventBus callback, and
 * isRefreshing keeps only one request in flight. Returning from the pay, refund, comment or detail
 * screens, or receiving a successful payment event, reloads from page 1.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.popupwindow.CommonSelectWindow;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommentActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommonDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderPayActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderRefundCommitActivity;
import com.zalnebex.cxcz.servicemall.adapter.OrderManageItemAdapter;
import com.zalnebex.cxcz.servicemall.bean.OrderItemBean;
import com.zalnebex.cxcz.servicemall.event.PayEvent;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*全部 待付款 待取货 待评论 已完成*/
public class CxczOrderManageFragment extends BaseFragment {
    private View thisView;
    private String title = "";

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;

    private OrderManageItemAdapter adapter;

    private boolean isRefreshing = false;
    /**
     * page starts at 1; pageNum is the page size sent as pageSize, and autoLoadMore also uses it
     * to decide whether another page may exist.
     */
    private int page = 1, pageNum = 20;
    private ArrayList<OrderItemBean> mList = new ArrayList<>();


    public static final int REQUEST_CODE_PAY = 1234;//去支付
    public static final int REQUEST_CODE_ORDER_REFUND = 123;//申请退款
    public static final int REQUEST_CODE_COMMENT = 1235;//评论
    /**
     * Used when opening the order detail screen.
     */
    public static final int REQUEST_CODE_QUCAN_COMMENT = 1236;//订单详情

    /**
     * The title stored here is read back in initData and decides which status is requested.
     */
    public static BaseFragment newInstance(String title) {
        CxczOrderManageFragment fragment = new CxczOrderManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ReloadBtnClick rbc;

    /**
     * Attached to the no-network page; restarts loading from the first page.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            page = 1;
            requestData();
        }
    }


    /**
     * Maps the tab title to the status sent to the server, e.g. "待付款" gives 1; a title outside the
     * five known ones gives -2.
     */
    private int getStatus() {
        if ("全部".equals(title)) {
            return 0;
        } else if ("待付款".equals(title)) {
            return 1;
        } else if ("待取货".equals(title)) {
            return 2;
        } else if ("待评论".equals(title)) {
            return 3;
        } else if ("已完成".equals(title)) {
            return 4;
        }
        return -2;
    }

    private Handler mHandler = null;

    private void initHandler() {
        if (mHandler == null) {
            // Created on the thread running onCreateView, so handleMessage runs on that thread and
            // may touch views.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Both indicators are stopped and isRefreshing is cleared before any handling,
                    // so the next request can start whatever the outcome.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefreshing();
                        swipeRefreshLayout.finishLoadmore();
                    }
                    isRefreshing = false;
                    switch (msg.what) {
                        case 1001:
                            // Undoes the increment made by autoLoadMore, so the next load-more
                            // retries the same page; e.g. a failed page 3 sets page back to 2.
                            if (page > 1) page--;
                            CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                            break;
                        case 1002:
                            String resultData = msg.obj.toString();
                            NBaseResponseSubListBean<OrderItemBean> bean = new NBaseResponseSubListBean<>();
                            bean.t = OrderItemBean.class;
                            bean.parseResultJson(resultData);
                            if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                                // Page 1 replaces the list and later pages append to it.
                                if (page == 1) {
                                    mList.clear();
                                }
                                mList.addAll(bean.mList);
                                adapter.updateAdapter(mList);
                                hideNodataPage();
                            } else {
                                CommonUtils.showToastShort(getActivity(), bean.message);
                                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                            }
                            // Runs after both branches, so on page 1 with no orders the empty page
                            // is what stays shown.
                            if (mList.size() == 0 && page == 1) {
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_4, "", null);
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout
                .cxcz_fragment_order, null);
        // Views must be bound before initViews, which configures them.
        ButterKnife.bind(this, thisView);
        EventBus.getDefault().register(this);
        // The handler must exist before initData starts the first request, because the callbacks
        // drop results when mHandler is null.
        initHandler();
        initViews();
        initData();
        return thisView;
    }

    private void initData() {
        // rbc and title are set before requestData, because the error page uses rbc and the
        // requested status comes from title.
        rbc = new ReloadBtnClick();
        title = getArguments().getString("title", "");
        page = 1;
        requestData();
    }

    private void initViews() {
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        swipeRefreshLayout.setBottomView(new LoadingView(getActivity()));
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
                autoLoadMore();
            }
        });
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(true);
        adapter = new OrderManageItemAdapter(getActivity());
        listView.setAdapter(adapter);
        // Positions index into mList, the list last handed to the adapter through updateAdapter.
        adapter.setOnItemClickListener(new OrderManageItemAdapter.OnItemClickListener() {
            @Override
            public void onLayoutClick(int position) {
                Intent intent = new Intent(getActivity(), CxczOrderCommonDetailActivity.class);
                intent.putExtra("orderId", mList.get(position).id);
                startActivityForResult(intent, REQUEST_CODE_QUCAN_COMMENT);
            }

            @Override
            public void onButton0Click(int position, String buttonDesc) {
                final OrderItemBean bean = mList.get(position);
                if ("去支付".equals(buttonDesc)) {
                    //判断时间是否在有效时间内
                    if (bean.getFutureEndTime() <= 0) {
                        CommonUtils.showToastShort(getActivity(), "该订单已过期");
                        page = 1;
                        requestData();
                        return;
                    }
                    Intent intent = new Intent(getActivity(), CxczOrderPayActivity.class);
                    intent.putExtra("orderId", bean.id);
                    startActivityForResult(intent, REQUEST_CODE_PAY);
                } else if ("申请退款".equals(buttonDesc)) {
                    new CommonSelectWindow(getActivity(), new String[]{"您可以先和商家沟通，可能会解决您的问题", "申请退款"}, "", null,
                            new CommonSelectWindow.OnItemClickListener() {
                                @Override
                                public void onItemClickListener(View view, int position, String item, Object object) {
                                    // Option 0 calls the shop's phone number and option 1 opens
                                    // the refund form; cancelling does nothing.
                                    if (position == 0) {
                                        UtilBox.callPhone(getActivity(), bean.shopTel);
                                    } else if (position == 1) {
                                        Intent intent = new Intent(getActivity(), CxczOrderRefundCommitActivity.class);
                                        intent.putExtra("orderId", bean.id);
                                        startActivityForResult(intent, REQUEST_CODE_ORDER_REFUND);
                                    }
                                }

                                @Override
                                public void onCancelClickListener(View view, Object object) {

                                }
                            }).showBottom(thisView);
                }
            }

            @Override
            public void onButton1Click(int position, String buttonDesc) {
                OrderItemBean bean = mList.get(position);
                if ("去评论".equals(buttonDesc)) {
                    Intent intent = new Intent(getActivity(), CxczOrderCommentActivity.class);
                    intent.putExtra("title", bean.shopName);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("exShopId", bean.shopId);
                    startActivityForResult(intent, REQUEST_CODE_COMMENT);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int maxDataCount = adapter.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads more when the last visible index is within three of the end; e.g. with
                    // 20 items, first 15 and 5 visible, the index is 20, which is at least 17.
                    if (lastItemIndex >= maxDataCount - 3) {
                        autoLoadMore();
                    }
                }
            }

            // Updated on every scroll and read when scrolling stops.
            private int lastItemIndex;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }
        });
    }

    //自动添加更多
    private void autoLoadMore() {
        if (isRefreshing) {
            return;
        }
        // A list holding full pages so far means another page may exist; e.g. 40 items on page 2
        // requests page 3, while 35 items only stops the footer.
        if (mList.size() >= pageNum * page) {
            page += 1;
            requestData();
        } else {
            swipeRefreshLayout.finishLoadmore();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPay(PayEvent event) {
        // Only a successful payment reloads the list; a failure leaves it as it is.
        if (event.result_code == PayEvent.RESULT_CODE_PAY_SUCCESS) {
            page = 1;
            requestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, each of the four request codes reloads from page 1; any other result is
        // ignored.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_ORDER_REFUND) {
                page = 1;
                requestData();
            } else if (requestCode == REQUEST_CODE_PAY) {
                page = 1;
                requestData();
            } else if (requestCode == REQUEST_CODE_COMMENT) {
                page = 1;
                requestData();
            } else if (requestCode == REQUEST_CODE_QUCAN_COMMENT) {
                page = 1;
                requestData();
            }
        }
    }

    private void requestData() {
        // When a request is already in flight, this call is dropped, even if it is a refresh.
        if (isRefreshing) {
            return;
        }
        // The full loading page appears only when nothing is listed yet; otherwise the refresh
        // indicators show progress.
        if (mList != null && mList.size() == 0) {
            showLoadingPage();
        }
        isRefreshing = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("status", getStatus() + "");
        params.put("page", page + "");
        params.put("pageSize", pageNum + "");
        // Tagged with this fragment so that onDestroyView can cancel it through cancelTag.
        HttpUtils.post(MyUrl.getOrderDataList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // Shown immediately, before the handler message is processed. If the handler is
                // already gone, onDestroyView has cleared isRefreshing.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String result) {
                // Stops the refresh header at once; the handler later also stops load-more and
                // clears isRefreshing.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishRefreshing();
                }
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, which runs again when the view is
        // recreated.
        EventBus.getDefault().unregister(this);
        HttpUtils.cancelTag(this);
        // Reset so that the next onCreateView can start a request even if the cancelled one never
        // reports back.
        isRefreshing = false;
        if (mHandler != null) {
            // Pending messages are dropped and the handler is set to null, so late callbacks skip
            // posting; initHandler builds a new handler on the next onCreateView.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
