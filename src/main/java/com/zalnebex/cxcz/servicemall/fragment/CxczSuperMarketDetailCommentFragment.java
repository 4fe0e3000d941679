/*
 * Shows paged comments for one supermarket within a service area, and lets the user open an
 * enlarged gallery of a comment's images or, after a login check, open the comment editor.
 * requestList is the single loading path: it needs both ids set and no request in flight, and its
 * callback replaces or appends to list, refreshes the adapter and updates the empty-state views.
 * When scrolling stops near the end of the list, autoLoadMore asks for the next page, and
 * setServiceIdAndFlush restarts from page 1 with a new service area id. mHandler handles no
 * message codes; onDestroyView only clears and drops it.
 */
package com.zalnebex.cxcz.servicemall.fragment;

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
import android.widget.ImageView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceShopEditCommentsActivity;
import com.zalnebex.cxcz.adapter.CxczSuperMarketCommentsAdapter;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczSuperMarketDetailCommentFragment extends BaseFragment {

    private View thisView;
    private RecyclerView rv_list;

    public CxczSuperMarketCommentsAdapter adapter;// 适配器

    private String marketId = "";
    private String serviceAreaId = "";

    /**
     * This same list object is handed to the adapter at construction and is later changed in
     * place, each change followed by notifyDataSetChanged.
     */
    public ArrayList<CxczCommentEvaluateBean> list = new ArrayList<CxczCommentEvaluateBean>();

    /**
     * 1-based page index; it goes back one when a page request fails and is reset to 1 by
     * setServiceIdAndFlush.
     */
    private int page = 1;

    /**
     * Set while a comment request is in flight; requestList returns at once while it is true.
     */
    private boolean isRefresh = false;
    private ImageView iv_rv_empty;

    public static CxczSuperMarketDetailCommentFragment newInstance(String marketId, String serviceAreaId
                                     ) {
        CxczSuperMarketDetailCommentFragment fragment = new CxczSuperMarketDetailCommentFragment();
        Bundle args = new Bundle();

        args.putString("marketId", marketId);
        args.putString("serviceAreaId", serviceAreaId);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_supermarket_detail_comment, null);
        iv_rv_empty = (ImageView) thisView.findViewById(R.id.iv_rv_empty);
        iv_rv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment editor opens only when isLogin returns true.
                if(UtilBox.isLogin(getActivity(), "service_supermarket_detail_comment")) {
                    // The click reads serviceAreaId and marketId at tap time, so it sees the
                    // values read from the arguments or set later by setServiceIdAndFlush.
                    startActivity(new Intent(getActivity(), CxczServiceShopEditCommentsActivity.class).putExtra("state", "service").putExtra("into_key", "supermarket").putExtra("id", serviceAreaId).putExtra("exShopId", marketId));
                }
            }
        });
        rv_list = (RecyclerView) thisView.findViewById(R.id.rv_list);

        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        setNodataBackTransparent();

        // The empty page is shown from the start; the first successful reply hides it again unless
        // page 1 came back empty.
        showNodataPage(R.mipmap.ic_default_empty,R.string.nodata_5, "", R.color.color_fz_txt, null);

        adapter = new CxczSuperMarketCommentsAdapter(CxczSuperMarketDetailCommentFragment.this.getActivity(), list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

            }


        });

        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int imgPosition) {

                // imgUrl holds comma-separated paths, each prefixed with MyUrl.baseImgVer2;
                // "a.jpg,b.jpg" gives two URLs, and an empty imgUrl passes an empty list.
                // imgPosition picks the image to show first.
                List<String> mlist = new ArrayList<String>();
                //添加数据列表
                if(!TextUtils.isEmpty(list.get(position).imgUrl)){
                    String[] list1 = list.get(position).imgUrl.split(",");
                    for(int z=0;z<list1.length;z++){
                        mlist.add(MyUrl.baseImgVer2+list1[z]);
                    }
                }

                UtilBox.showBigPic(getActivity(), mlist, imgPosition);
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (adapter == null) return;

                // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once scrolling has
                // stopped.
                if (newState == 0) {

                    int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                    // Triggers within 10 items of the end. With 20 items it fires once position 10
                    // is fully visible; with no items the position is -1 and -1 >= -10 holds, but
                    // autoLoadMore then returns because 0 < 20.
                    if (lastItem >= adapter.getItemCount() - 10) {

                        autoLoadMore();

                    }
                }
            }
        });

        Bundle bundle = getArguments();
        marketId = bundle.getString("marketId", "");
        serviceAreaId = bundle.getString("serviceAreaId", "");

        // The first load uses page 1 and the ids just read from the arguments.
        requestList();

        return thisView;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        HttpUtils.cancelTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Dropping the handler after clearing its queue leaves nothing for late messages to
            // reach.
            mHandler = null;
        }
    }

    private void requestList() {
        // With either id empty, the call returns without sending a request or changing isRefresh
        // or page.
        if (TextUtils.isEmpty(serviceAreaId)) return;
        if (TextUtils.isEmpty(marketId)) return;

        if (isRefresh) return;

        isRefresh = true;

        // Asks for `page` with a page size of 20, the same size autoLoadMore's page * 20 check
        // expects.
        RequestCommentUtils.requestShopCommentListData(0, serviceAreaId, "4", marketId, page, 20, CxczSuperMarketDetailCommentFragment.this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                UtilBox.Log("评论列表" + result);
                UtilBox.dismissDialog();
                // isRefresh is cleared before parsing, so even a non-OK reply leaves loading open
                // for the next scroll.
                isRefresh = false;
                NBaseResponseSubListBean<CxczCommentEvaluateBean> baseResponseBean = new NBaseResponseSubListBean<CxczCommentEvaluateBean>();
                baseResponseBean.t = CxczCommentEvaluateBean.class;
                baseResponseBean.parseResultJson(result);

                // A non-OK code leaves list as it was, but the adapter and empty-state views below
                // are still refreshed.
                if (baseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    if (page == 1) list.clear();
                    list.addAll(baseResponseBean.mList);
                }
                if(adapter != null)
                adapter.notifyDataSetChanged();

                iv_rv_empty.setVisibility(View.GONE);

                hideNodataPage();
                // The empty page returns only when page 1 came back with no comments; an empty
                // later page keeps the rows already shown.
                if ((list == null||list.size()==0)&&page==1) showNodataPage(R.mipmap.ic_default_empty,R.string.nodata_5, "", R.color.color_fz_txt, null);
            }

            @Override
            public void onError(String result) {
                isRefresh = false;
                // Rolling page back means the next scroll near the end asks for the same page
                // again.
                if (page > 1) page--;
                UtilBox.dismissDialog();
                UtilBox.Log("评论列表请求失败");
            }
        });
    }

    private void autoLoadMore() {
        if (isRefresh) return;

        // A list shorter than page * 20 means the last reply was a partial page: with page 2 and
        // 35 items it stops, and with 40 items it asks for page 3.
        if (adapter.getItemCount() < page * 20) {
            return;
        }
        page++;

        requestList();
    }

    /**
     * Resetting page to 1 makes the reply clear list before adding, but the call is ignored when a
     * request is already in flight or marketId is empty.
     */
    public void setServiceIdAndFlush(String serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
        this.page = 1;
        requestList();
    }
}
