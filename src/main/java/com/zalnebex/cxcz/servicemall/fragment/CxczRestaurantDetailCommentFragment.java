/*
 * Lists the comments for one shop within a service area, 20 per page, using RequestCommentUtils,
 * and loads the next page when scrolling stops near the end. The empty-state image opens the
 * comment editor once a login check passes. Each response clears isRefresh, merges the rows into
 * list, refreshes the adapter and no-data page, and reports the server's total to the registered
 * listener. requestSeq lets setServiceIdAndFlush discard replies to a request it supersedes.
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

/**
 * 服务区-超市-评论
 */
public class CxczRestaurantDetailCommentFragment extends BaseFragment {

    private View thisView;
    private RecyclerView rv_list;
    private ImageView iv_rv_empty;
    /**
     * Both ids come from the arguments or setServiceIdAndFlush, and requestList does nothing while
     * either one is empty.
     */
    private String marketId = "";
    private String serviceAreaId = "";

    public CxczSuperMarketCommentsAdapter adapter;
    public ArrayList<CxczCommentEvaluateBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * True while a request is in flight; requestList and autoLoadMore return at once while it is
     * set.
     */
    private boolean isRefresh = false;
    /**
     * Each request captures this value, and its callbacks return without touching state if it has
     * changed since.
     */
    private int requestSeq = 0;

    //监听显示评论的总数
    private SuperMarketCommentInterFace mSuperMarketCommentInterFace;

    public static CxczRestaurantDetailCommentFragment newInstance(String marketId, String serviceAreaId) {
        CxczRestaurantDetailCommentFragment f = new CxczRestaurantDetailCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        bundle.putString("serviceAreaId", serviceAreaId);
        f.setArguments(bundle);
        return f;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_supermarket_detail_comment, null);

        iv_rv_empty = (ImageView) thisView.findViewById(R.id.iv_rv_empty);
        iv_rv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment editor only if the login check passes, passing the service
                // area and shop ids.
                if (UtilBox.isLogin(getActivity(), "service_supermarket_detail_comment")) {
                    startActivity(new Intent(getActivity(), CxczServiceShopEditCommentsActivity.class).putExtra("state", "service").putExtra("into_key", "restaurant").putExtra("id", serviceAreaId).putExtra("exShopId", marketId));
                }
            }
        });

        rv_list = (RecyclerView) thisView.findViewById(R.id.rv_list);

        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        setNodataBackTransparent();
        // The empty-state page is shown from the start and stays until the first response decides.
        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_5, "", R.color.color_fz_txt, null);


        adapter = new CxczSuperMarketCommentsAdapter(getActivity(), list);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });

        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position, int nestedPos) {
                List<String> mPicUrl = new ArrayList<>();
                // imgUrl holds comma-separated paths, each prefixed with the image base URL;
                // nestedPos is the index of the picture the viewer opens on.
                if (!TextUtils.isEmpty(list.get(position).imgUrl)) {
                    String[] url = list.get(position).imgUrl.split(",");
                    for (int i = 0; i < url.length; i++) {
                        mPicUrl.add(MyUrl.baseImgVer2 + url[i]);
                    }
                }
                UtilBox.showBigPic(getActivity(), mPicUrl, nestedPos);
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (adapter == null) {
                    return;
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The threshold is ten rows from the end: with 20 items, a last fully visible
                    // index of 10 or more triggers loading.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= (adapter.getItemCount() - 10)) {
                        autoLoadMore();
                    }
                }
            }
        });


        // The ids must be read before requestList, which returns while either is empty.
        Bundle bundle = getArguments();
        marketId = bundle.getString("marketId", "");
        serviceAreaId = bundle.getString("serviceAreaId", "");
        requestList();
        return thisView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment so no callback runs against the destroyed
        // view.
        HttpUtils.cancelTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void setSuperMarketCommentInterFace(SuperMarketCommentInterFace mSuperMarketCommentInterFace) {
        this.mSuperMarketCommentInterFace = mSuperMarketCommentInterFace;
    }

    public interface SuperMarketCommentInterFace {
        public void getCommentCount(int commentCount);
    }

    private void requestList() {
        if (TextUtils.isEmpty(serviceAreaId) || TextUtils.isEmpty(marketId)) {
            return;
        }
        // 正在刷新，暂不做响应
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        // Snapshot of the sequence number for the staleness checks in both callbacks.
        final int seq = requestSeq;
        int mark = 0;

        RequestCommentUtils.requestShopCommentListData(mark, serviceAreaId, "6", marketId, page, 20, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // A superseded request returns here, leaving page and isRefresh to the newer
                // request.
                if (seq != requestSeq) {
                    return;
                }
                isRefresh = false;
                // Undo the load-more step so the same page is asked again next time; page never
                // drops below 1.
                if (page > 1) page--;
                UtilBox.dismissDialog();
                UtilBox.Log("服务区超市评论列表请求失败");
            }

            @Override
            public void onResponse(String response) {
                if (seq != requestSeq) {
                    return;
                }
                UtilBox.Log("服务区超市评论列表" + response);
                UtilBox.dismissDialog();
                isRefresh = false;
                NBaseResponseSubListBean<CxczCommentEvaluateBean> freightInfoBean = new NBaseResponseSubListBean<>();
                freightInfoBean.t = CxczCommentEvaluateBean.class;
                freightInfoBean.parseResultJson(response);
                if (freightInfoBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Page 1 replaces the rows, so a new service area or a reload shows no old
                    // comments.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(freightInfoBean.mList);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // The image and no-data page are reset on every current reply and shown again only
                // when page 1 came back empty.
                iv_rv_empty.setVisibility(View.GONE);
                hideNodataPage();
                if ((list == null || list.size() == 0) && page == 1) {
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_5, "", R.color.color_fz_txt, null);
                }

                if (mSuperMarketCommentInterFace != null) {
                    mSuperMarketCommentInterFace.getCommentCount(freightInfoBean.total);
                }

            }
        });
    }

    private void autoLoadMore() {
        if (isRefresh) {
            return;
        }

        // A short page means nothing more to fetch: page 1 with 15 items stops, while exactly 20
        // asks for page 2.
        if (adapter.getItemCount() < page * 20) {
            // 总数不够
            return;
        }
        page++;
        requestList();
    }

    /**
     * A new service area restarts at page 1, whose response clears the old list; a request still
     * running is superseded and its response ignored.
     */
    public void setServiceIdAndFlush(String serviceAreaId) {
        this.serviceAreaId = serviceAreaId;
        page = 1;
        requestSeq++;
        // The superseded request may still have isRefresh set, which would make requestList return
        // without sending.
        isRefresh = false;
        requestList();
    }
}
