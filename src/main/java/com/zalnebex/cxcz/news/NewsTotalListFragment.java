/*
 * Shows a paged news list with pull-to-refresh and load-more, topped by a swipeable banner header
 * that a second request fills. requestData posts the type, page and page size, and its callback
 * forwards the outcome to mHandler as message 1001 or 1002. The handler stops the refresh
 * indicators, clears isRefreshing, and either merges the page into mList or reports the failure. A
 * successful first page replaces mList and calls requestHeaderData, which adds or removes the
 * header and wires the pager, its counter and title labels, and taps that open the article detail
 * screen. The refresh listener, autoLoadMore and the handler share page, mList and isRefreshing.
 * onDestroyView cancels requests tagged with this fragment and drops the handler so late list
 * responses are not delivered.
 */
package com.zalnebex.cxcz.news;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczNewsDetailsActivity;
import com.zalnebex.cxcz.adapter.CxczServiceImagePagerAdapter;
import com.zalnebex.cxcz.adapter.mainhome.CxczHomeNewsListViewAdapter;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.layout.bean.SlideItemBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.zalnebex.cxcz.view.CustomViewpager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsTotalListFragment extends BaseFragment {
    private String title = "";
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;
    private String type = "";
    private CxczHomeNewsListViewAdapter adapter;
    private View rootView;
    /**
     * Guards against overlapping list requests; while it is set, both requestData and autoLoadMore
     * return without doing anything.
     */
    private boolean isRefreshing = false;
    /**
     * Pages count from 1 and pageNum is the page size sent to the server; mList accumulates every
     * page loaded so far, in order.
     */
    private int page = 1;
    private int pageNum = 20;
    private ArrayList<CxczArticleBean> mList = new ArrayList<>();
    private View headerView;

    /**
     * Type and title travel in the arguments bundle so initData can read them each time the view
     * is created.
     */
    public static BaseFragment newInstance(String type,String title) {
        NewsTotalListFragment fragment = new NewsTotalListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private Handler mHandler = null;

    private void initHandler() {
        if (mHandler == null) {
            // The handler is built in onCreateView, so it handles messages on that thread's
            // looper. Every message first stops both the refresh and load-more indicators,
            // whatever its outcome.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefreshing();
                        swipeRefreshLayout.finishLoadmore();
                    }
                    isRefreshing = false;
                    switch (msg.what) {
                        case 1001:
                            // On failure the page counter is rolled back so the next load-more
                            // asks for the same page again. For example, a failed request for page
                            // 3 leaves page at 2, and page 1 is never decremented.
                            if (page > 1) page--;
                            CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                            break;
                        case 1002:
                            String response = msg.obj.toString();
                            // The parser builds list elements of the class given in t, so t must
                            // be set before parseResultJson.
                            NBaseResponseSubListBean mBaseResponseBean = new NBaseResponseSubListBean<CxczArticleBean>();
                            mBaseResponseBean.t = CxczArticleBean.class;
                            mBaseResponseBean.parseResultJson(response);
                            if (mBaseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                                // Page 1 replaces the list instead of appending and refetches the
                                // banner, so both the first load and every pull-to-refresh reload
                                // the header.
                                if (page == 1) {
                                    mList.clear();

                                    requestHeaderData();
                                }
                                mList.addAll(mBaseResponseBean.mList);
                                adapter.updateAdapter(mList);
                            } else {
                                // A non-OK code shows the server's message and leaves mList and
                                // page unchanged.
                                CommonUtils.showToastShort(getActivity(), mBaseResponseBean.message);
                            }
                            break;

                        default:
                            break;
                    }
                }
            };
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: fields must be bound before initViews uses them, and the handler must
        // exist before initData starts the first request.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_news_total_list, null);
        ButterKnife.bind(this, rootView);
        initHandler();
        initViews();
        initData();
        return rootView;
    }

    private void initData() {
        Bundle arguments = getArguments();
        title = arguments.getString("title", "");
        type = arguments.getString("type", "");
        // Resetting page means a recreated view always starts again from the first page.
        page = 1;
        requestData();
    }

    private void initViews() {
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        swipeRefreshLayout.setBottomView(new LoadingView(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // If a request is still pending, requestData returns at once and this refresh
                // sends nothing new.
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
        adapter = new CxczHomeNewsListViewAdapter(getActivity());
        listView.setAdapter(adapter);

        //头布局
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_news_total, null);
        // The header is inflated here but not attached; requestHeaderData adds it only once banner
        // data arrives.
        RelativeLayout rlBanner = (RelativeLayout) headerView.findViewById(R.id.rl_banner);
        ViewGroup.LayoutParams layoutParams = rlBanner.getLayoutParams();
        Point outSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
        // Keeps the banner at a 2.37:1 ratio to the screen width minus 24dp. For example, 1080px
        // wide at density 3 gives (1080 − 72) / 2.37 ≈ 425px.
        layoutParams.height = Math.round((outSize.x - CommonUtils.dip2px(getActivity(), 24)) / 2.37f);
        mViewPager = (CustomViewpager) headerView.findViewById(R.id.viewpager);
        slView = (TextView) headerView.findViewById(R.id.tv_num);
        tv_banner_title = (TextView) headerView.findViewById(R.id.tv_banner_title);

    }

    //listView
    private void requestData() {
        // A request already in flight makes this a no-op; the flag is cleared in the handler or
        // when the view is destroyed, so every live request must end in a handler message or no
        // further requests can start.
        if (isRefreshing) return;
        isRefreshing = true;
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty type is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(type)) params.put("type", type);
        params.put("page", "" + page);
        params.put("pageSize", "" + pageNum);
        HttpUtils.post(MyUrl.getNewsList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                Message message = Message.obtain();
                message.obj = "数据请求失败，请返回重试";
                message.what = 1001;
                // Once onDestroyView has nulled the handler, the error is dropped here.
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(String response) {
                Message message = Message.obtain();
                message.obj = response;
                message.what = 1002;
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }
        });

    }

    //头布局轮播
    private void requestHeaderData() {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpUtils.post(MyUrl.getHotList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                if (mViewPager != null) {
                    // With no banner data, the header is removed and the pager is dropped until
                    // banner data arrives again.
                    if (listView.getHeaderViewsCount() == 1) {
                        listView.removeHeaderView(headerView);
                    }
                    mViewPager.onPause();

                    mViewPager = null;
                }
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczArticleBean> mBaseResponseBean = new NBaseResponseListBean<CxczArticleBean>();
                mBaseResponseBean.t = CxczArticleBean.class;
                mBaseResponseBean.parseResultJson(response);

                if (mBaseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // A non-empty list guarantees bannerSize is above zero for the modulo used in
                    // the listeners below.
                    if (mBaseResponseBean.mList.size() > 0 && listView != null) {
                        // The check keeps repeated page-1 loads from stacking the same header
                        // twice.
                        if (listView.getHeaderViewsCount() == 0) {
                            listView.addHeaderView(headerView);
                        }

                        ArrayList<SlideItemBean> slideItemBean = new ArrayList<>();
                        for (CxczArticleBean uportBean : mBaseResponseBean.mList) {
                            SlideItemBean mSlideItem = new SlideItemBean();
                            mSlideItem.pic_url = uportBean.getImgUrl();
                            slideItemBean.add(mSlideItem);
                        }
                        final int bannerSize = slideItemBean.size();
                        // The pager is looked up again if an earlier failed or empty response
                        // dropped it.
                        if (mViewPager == null) {
                            mViewPager = (CustomViewpager) headerView.findViewById(R.id.viewpager);
                        }
                        mViewPager.setAutoSlide(true);
                        CommonUtils.changeViewPagerSpeedScroll(mViewPager);
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                if (slView != null) {
                                    // Pager positions are mapped back into the banner list with
                                    // modulo. With 4 banners, position 9 shows "2/4" and the
                                    // second title.
                                    slView.setText(position % bannerSize + 1 + "/" + bannerSize);
                                }
                                if (tv_banner_title != null) {
                                    tv_banner_title.setText(mBaseResponseBean.mList.get(position % bannerSize).title);

                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // The pager's onPause is called while a drag or settle is in
                                // progress, and onResume once scrolling is idle.
                                if (state == ViewPager.SCROLL_STATE_IDLE) {
                                    if (mViewPager != null) {
                                        mViewPager.onResume();
                                    }
                                } else {
                                    if (mViewPager != null) {
                                        mViewPager.onPause();
                                    }
                                }
                            }
                        });

                        // The labels start on the first banner, before any page change has been
                        // reported.
                        if (tv_banner_title != null) {
                            tv_banner_title.setText(mBaseResponseBean.mList.get(0).title);
                        }
                        if (slView != null) {
                            slView.setText("1/" + bannerSize);
                        }
                        CxczServiceImagePagerAdapter mAdapter = new CxczServiceImagePagerAdapter(slideItemBean,
                                R.layout.slide_image_layout_news_banner, getActivity(), 1);
                        mViewPager.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Taps use the same modulo mapping to open the detail screen with
                                // that article's id.
                                startActivity(new Intent(getActivity(), CxczNewsDetailsActivity.class).putExtra("id",mBaseResponseBean.mList.get(position % bannerSize).id));
                            }
                        });

                    } else {
                        // An OK response with no items detaches the header and drops the pager,
                        // just as an error does.
                        if (mViewPager != null) {
                            if (listView.getHeaderViewsCount() == 1) {
                                listView.removeHeaderView(headerView);
                            }
                            mViewPager.onPause();
                            mViewPager = null;
                        }
                    }
                }
            }
        });
    }

    private CustomViewpager mViewPager;
    private TextView slView;
    private TextView tv_banner_title;

    private void autoLoadMore() {
        if (isRefreshing) return;

        // A full last page means more may follow. For example, on page 2 with 37 items, 37 < 2 ×
        // 20, so the list has ended and only the indicator is stopped.
        if (mList.size() < page * pageNum) {//判断是不是能加载更多
            swipeRefreshLayout.finishLoadmore();
            return;
        }

        // The page is advanced before the request; the handler rolls it back if the request fails.
        page++;
        requestData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this fragment and clears the flag so a new view can
        // request again.
        HttpUtils.cancelTag(this);
        isRefreshing = false;
        if (mHandler != null) {
            // Discards queued results so none of them touch the destroyed views.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mViewPager != null) {
            mViewPager.onPause();
            mViewPager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager is resumed here and paused in onPause, matching the fragment's visibility.
        if (mViewPager != null) {
            mViewPager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewPager != null) {
            mViewPager.onPause();
        }
    }
}
