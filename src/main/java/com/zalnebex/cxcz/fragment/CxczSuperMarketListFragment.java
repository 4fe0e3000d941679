/*
 * Shows a paged, pull-to-refresh list of supermarkets and opens a detail screen for the tapped
 * one. A refresh or reload sets page to 1. requestData then sends the page, size and sort type,
 * plus the current location unless sortType is 1. The handler appends parsed rows to allList,
 * which the adapter copies for display. Load-more raises page only while every page so far came
 * back full, and each failure path steps page back so the same page is asked for again.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczServiceAreaMarket;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.activity.CxczSuperMarketDetailActivity;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczSuperMarketListFragment extends BaseFragment {

    private View rootView;
    private RelativeLayout rl_1;
    private RelativeLayout rl_2;
    private RelativeLayout rl_3;
    /**
     * 1-based number of the page last requested. The failure paths only lower it while it is above
     * 1, so it never drops below 1.
     */
    private int page = 1;
    /**
     * Receives request results. It is created in onCreateView and cleared and nulled in
     * onDestroyView.
     */
    private Handler mHandler = null;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recycler_view;
    private LinearLayoutManager mLayoutManager;
    private ListAdapter adapter;
    private ReloadBtnClick rbc;
    /**
     * All rows loaded so far across pages. Item clicks index into this list, which matches adapter
     * positions because the adapter holds a copy of it.
     */
    private ArrayList<CxczServiceAreaMarket> allList = new ArrayList<>();
    // 1 sends no location with the request; any other value sends lat/lon
    private int sortType = 2;
    /**
     * Rows asked for per page. autoLoadMore also uses it to decide whether another page can exist.
     */
    private int PAGE_SIZE = 20;

    public CxczSuperMarketListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_supermarket_recyclerview, null);
        // The handler must exist before initViews, because initViews ends by starting a refresh
        // whose request is handed mHandler.
        initHandler();
        initViews();
        return rootView;
    }


    private void initHandler() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                // Every result stops both the refresh and the load-more animation, since the
                // message does not say which gesture started the request.
                if (twinklingRefreshLayout != null) {
                    twinklingRefreshLayout.finishRefreshing();
                    twinklingRefreshLayout.finishLoadmore();
                }

                switch (msg.what) {
                    // For what 1024, page steps back so a retry asks for the same page. msg.obj is
                    // shown as a toast, and the no-data page offers the reload button.
                    case 1024:
                        if (page > 1) {
                            page -= 1;
                        }
                        CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        return;
                    case 1025:
                        hideNodataPage();
                        // Parses msg.obj as JSON into a list of CxczServiceAreaMarket. The code
                        // and message checked below come from the same response.
                        NBaseResponseSubListBean res = new NBaseResponseSubListBean(CxczServiceAreaMarket.class);
                        res.parseResultJson(msg.obj.toString());
                        if (res.code == NBaseResponseBean.RESULT_CODE_OK) {
                            //如果刷新数据，就更新adapter
                            if (page == 1) {
                                // Page 1 means a refresh or reload, so earlier rows are dropped;
                                // later pages append. Example: page 2 adds 20 rows to the 20
                                // already held, giving 40.
                                allList.clear();
                            }
                            allList.addAll(res.mList);
                            // The full accumulated list is passed, not just the new page, because
                            // the adapter replaces its whole copy and redraws.
                            adapter.updateAdapter(allList);

                        } else {
                            // A response code other than OK is handled like what 1024: page steps
                            // back, the message is toasted and the reload page is shown.
                            if (page > 1) {
                                page -= 1;
                            }
                            CommonUtils.showToastShort(getActivity(), res.message);
                            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        }
                        break;

                }
            }
        };
    }

    private void initViews() {

        rbc = new ReloadBtnClick();
        nodataMainView = rootView.findViewById(R.id.nodata_prompt_layout);

        //初始化refreshlayout
        twinklingRefreshLayout = (TwinklingRefreshLayout) rootView.findViewById(R.id.twinklingRefreshLayout);

        twinklingRefreshLayout.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        twinklingRefreshLayout.setBottomView(new LoadingView(getActivity()));
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(true);
        // Pull-down calls onRefresh and pull-up calls onLoadMore on refreshListenerAdapter below.
        twinklingRefreshLayout.setOnRefreshListener(refreshListenerAdapter);

        recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        adapter = new ListAdapter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                CxczServiceAreaMarket item = allList.get(position);
                // The detail screen receives the market's id under the extra key "id".
                Intent intent = new Intent(getActivity().getApplicationContext(), CxczSuperMarketDetailActivity.class);
                intent.putExtra("id",item.id);
                startActivity(intent);
            }
        });
        // Starting a refresh runs onRefresh, which requests page 1, so the list begins loading as
        // soon as the view is created.
        twinklingRefreshLayout.startRefresh();
    }

    /**
     * 上拉加载更多
     */
    private void autoLoadMore() {
        int count = adapter.getItemCount();
        // More pages can exist only if every page so far was full. Example: on page 2, PAGE_SIZE
        // 20 expects 40 rows. With 35 the last page was short, so loading simply stops; with 40,
        // page 3 is requested.
        if (count < PAGE_SIZE * page) {
            twinklingRefreshLayout.finishLoadmore();
            return;
        }
        // page is raised before the request and lowered again if the request fails, so a later
        // load-more retries the failed page.
        page += 1;
        requestData();
    }

    private void requestData() {
        //判断是否获取数据网络
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            // Without a network the request is skipped and the page raised by autoLoadMore is
            // given back. Both animations are stopped here because no message will reach the
            // handler, and the reload page is shown.
            if (page > 1) {
                page -= 1;
            }
            twinklingRefreshLayout.finishRefreshing();
            twinklingRefreshLayout.finishLoadmore();
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pageSize", "" + PAGE_SIZE);

        params.put("sortType", "" + sortType);

        if(sortType != 1) {
            params.put("lat", "" + StaticState.getCurrentLat());
            params.put("lon", "" + StaticState.getCurrentLon());
        }
        // The fragment itself is passed along with the handler; it is the same object later given
        // to HttpUtils.cancelTag in onDestroyView.
        RequestCommdityUtil.requestAllSupermarketList(params, this, mHandler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消正在请求的网络
        HttpUtils.cancelTag(this);
        // Queued results are discarded and the handler dropped, so messages still pending are not
        // applied to views that are gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Pull-down restarts from page 1, while pull-up goes through autoLoadMore's full-page check.
     */
    public RefreshListenerAdapter refreshListenerAdapter = new RefreshListenerAdapter() {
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
    };

    /**
     * Click handler for the no-data page's reload button. It restarts from page 1, as a pull-down
     * does.
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            page = 1;
            requestData();
        }
    }

    /**
     * Holds its own copy of the rows, replaced in full by updateAdapter, and reports row taps to
     * one optional listener.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        private Context mContext;
        private ArrayList<CxczServiceAreaMarket> mList;
        private OnItemClickListener listener = null;

        public ListAdapter(Context context) {

            mContext = context;
            mList = new ArrayList<>();
        }

        public void updateAdapter(ArrayList<CxczServiceAreaMarket> list) {
            // A null list is ignored and the current rows stay on screen.
            if (list != null) {
                mList.clear();
                mList.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_supermarket_list, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            CxczServiceAreaMarket info = mList.get(position);

            // The logo URL is the image base URL followed by the row's imgUrl, drawn with a
            // rounded-corner value of 6.
            GlideUtil.ShowRoundCornerImg(mContext, MyUrl.baseImgVer2 + info.imgUrl, holder.iv_logo, 6);
            holder.tv_name.setText(info.marketName);
            // A status of 0 shows the closed label; every other status hides it.
            holder.tv_close.setVisibility(info.status == 0 ? View.VISIBLE : View.GONE);
            // Opening hours appear only when both start and end times are non-empty; otherwise a
            // dash placeholder is shown.
            if (!TextUtils.isEmpty(info.startTime) && !TextUtils.isEmpty(info.endTime)) {
                holder.tv_sub_name.setText("营业时间：" + info.startTime + "～" + info.endTime);
            } else {
                holder.tv_sub_name.setText("营业时间：--");
            }


            if (!TextUtils.isEmpty(info.tel)) {
                holder.tv_sub2_name.setText("电话：" + info.tel);
            } else {
                holder.tv_sub2_name.setText("电话：--");
            }
            holder.tv_sub3_name.setText("地址：" + info.address);

            // getAdapterPosition is read at click time rather than using the bound position, so a
            // row that has moved since binding reports its current index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });

        }
        /**
         * Straight-line distance from the current location to the given point, computed by
         * AMapUtils.
         */
        private float getDistance(double lat, double lon) {
            LatLng destLatLng = new LatLng(lat, lon);
            LatLng startLatLng = UtilBox.getCurrentLatLng();

            return AMapUtils.calculateLineDistance(startLatLng, destLatLng);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * The binding class assigns these fields directly from the constructor's ButterKnife.bind
         * call, so they must keep these names and stay non-private.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_logo;
            TextView tv_close;
            TextView tv_name;
            TextView tv_sub_name;
            TextView tv_sub2_name;
            TextView tv_sub3_name;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
