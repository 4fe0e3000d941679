/*
 * Shows one market's goods as a category list beside a paged goods list. onCreateView wires both
 * RecyclerViews and requests the market's categories. The category reply in mHandler selects the
 * first category and asks for its first goods page, and each goods reply fills allList and the
 * goods adapter. Tapping another category, or scrolling near the end, sends further goods requests
 * through requestList or autoLoadMore. These share page, currentTypeId and the isRefresh flag,
 * which blocks a new request while one is pending, except that a category switch clears the flag
 * first.
 */
package com.zalnebex.cxcz.servicemall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemAdapter;
import com.zalnebex.cxcz.servicemall.adapter.GoodsTypeAdapter;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsTypeBean;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

public class CxczSuperMarketDetailCommodityFragment extends BaseFragment {

    private View thisView;

    private RelativeLayout rl_empty;
    private RecyclerView rv_type;
    private RecyclerView rv_list;
    private GoodsTypeAdapter cxcz_adapter_type;
    public CxczCommodityItemAdapter cxcz_adapter_common;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Supplied through newInstance and kept on the instance rather than in the arguments Bundle;
     * onCreateView hands it to the goods adapter.
     */
    private CxczCommodityItemAdapter.OnClickListener commodityClickListener;
    private boolean move;
    private int index;
    /**
     * Read from the arguments in onCreateView and reused by the category request and every goods
     * request.
     */
    private String marketId = "";

    /**
     * Goods rows currently shown, already converted to the adapter's row type; a page-1 reply
     * empties it before filling.
     */
    public ArrayList<LayoutCommodityCommonData> allList = new ArrayList<>();
    private ArrayList<GoodsTypeBean> typeList = new ArrayList<>();
    /**
     * 1-based page number of the goods list; autoLoadMore treats a page as holding 20 items.
     */
    private int page = 1;
    /**
     * True while a goods request is pending. requestList and autoLoadMore set it; the goods
     * success and fail replies and onDestroyView clear it.
     */
    private boolean isRefresh = false;
    /**
     * Id of the selected category; each goods reply compares it with its first item's category to
     * drop results for a category no longer selected.
     */
    private String currentTypeId = "";



    public static CxczSuperMarketDetailCommodityFragment newInstance(String marketId, CxczCommodityItemAdapter.OnClickListener commodityClickListener){
        CxczSuperMarketDetailCommodityFragment fragment = new CxczSuperMarketDetailCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("marketId", marketId);
        fragment.commodityClickListener = commodityClickListener;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_supermarket_detail_commodity ,null);
        rl_empty = (RelativeLayout) thisView.findViewById(R.id.rl_empty);
        rv_type = (RecyclerView) thisView.findViewById(R.id.rv_type);
        rv_list = (RecyclerView) thisView.findViewById(R.id.rv_list);

        //类型
        cxcz_adapter_type = new GoodsTypeAdapter(getActivity());
        rv_type.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_type.setAdapter(cxcz_adapter_type);
        cxcz_adapter_type.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks only the tapped row as selected and clears all others, then redraws the
                // category list once after the loop.
                for(int i = 0 ; i < typeList.size(); i++){
                    GoodsTypeBean bean = typeList.get(i);
                    if( i == position) {
                        // Tapping the category that is already selected reloads nothing. A new one
                        // empties the goods list, restarts at page 1 and clears isRefresh, so
                        // requestList is not blocked by a request still pending for the old
                        // category.
                        if(!currentTypeId.equals(bean.id)) {
                            currentTypeId = bean.id;
                            cxcz_adapter_common.updateAdapter(new ArrayList<LayoutCommodityCommonData>());
                            page = 1;
                            isRefresh = false;
                            requestList();
                        }
                        bean.haveSelect = true;

                    }else{
                        bean.haveSelect = false;
                    }

                }
                cxcz_adapter_type.notifyDataSetChanged();
            }
        });



        //商品数据
        cxcz_adapter_common = new CxczCommodityItemAdapter(getActivity(), 1);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(cxcz_adapter_common);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(cxcz_adapter_common == null){
                    return;
                }

                // Loads more only when scrolling stops and the last fully visible row is within
                // three of the end. Example: with 20 rows and last fully visible position 17, 17
                // >= 17 calls autoLoadMore. With no rows the position is -1 and -1 >= -3 still
                // calls it, where the item-count check returns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当屏幕停止滚动
                    //找到当前列表最后一个Item的position
                    int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    //判断是否滚动到接近底部
                    if(lastItemPosition >= cxcz_adapter_common.getItemCount() - 3){
                        //加载更多功能的代码
                        autoLoadMore();
                    }
                }
            }

        });

        cxcz_adapter_common.setOnClickListener(commodityClickListener);

        // Read after the views exist, so the category reply, which arrives on mHandler, has an
        // adapter and empty view to update.
        marketId = getArguments().getString("marketId", "");
        RequestCommdityUtil.requestMarketTypeList(marketId, getActivity(), mHandler);

        return thisView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment and drops queued replies so none reach views
        // that are gone; mHandler itself is kept for the view created next.
        HttpUtils.cancelTag(this);
        isRefresh = false;
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Built without a Looper argument, so it handles replies on the looper of the thread that
     * constructs the fragment; every case reads msg.obj as the response text.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case RequestCommdityUtil.MSG_WHAT_GET_MARKET_TYPE_LIST_SUCCESS:{ //商店类型
                    String ret = msg.obj.toString();

                    NBaseResponseListBean<GoodsTypeBean> goodsBean = new NBaseResponseListBean<GoodsTypeBean>();
                    goodsBean.t = GoodsTypeBean.class;
                    goodsBean.parseResultJson(ret);

                    if(goodsBean.code == NBaseResponseBean.RESULT_CODE_OK){
                        // An empty category list changes nothing: no selection, no goods request,
                        // and rl_empty keeps its current visibility.
                        if(goodsBean.mList.size() != 0){
                            rl_empty.setVisibility(View.GONE);
                            //type list 设置第一个为默认选中
                            GoodsTypeBean firstBean = goodsBean.mList.get(0);
                            firstBean.haveSelect =  true;

                            typeList.clear();
                            typeList.addAll(goodsBean.mList);
                            cxcz_adapter_type.updateAdapter(typeList);
                            currentTypeId = firstBean.id;
                            // Set before requestList because that method sends page with the
                            // request.
                            page = 1;
                            requestList();

                        }

                    }else{
                        CommonUtils.showToastShort(getActivity(), goodsBean.message);
                    }


                    break;
                }
                case RequestCommdityUtil.MSG_WHAT_GET_MARKET_TYPE_LIST_FAIL:{
                    CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                    rl_empty.setVisibility(View.VISIBLE);


                    break;
                }
                case RequestCommdityUtil.MSG_WHAT_GET_MARKET_GOODS_LIST_SUCCESS:{ //商品列表
                    isRefresh = false;
                    String ret = msg.obj.toString();

                    NBaseResponseListBean<GoodsBean> listData = new NBaseResponseListBean<GoodsBean>();
                    listData.t = GoodsBean.class;
                    listData.parseResultJson(ret);

                    if(listData.code == NBaseResponseBean.RESULT_CODE_OK){
                        if(page == 1){
                            allList.clear();
                        }

                        if(allList.size() > 0){ //发现有列表已经有数据了，停止操作。
                            return;
                        }

                        ArrayList<LayoutCommodityCommonData> tmp = new ArrayList<>();

                        for(GoodsBean b : listData.mList){
                            tmp.add(b.convert2CommodityData());
                        }

                        allList.addAll(tmp);
                        // If the first item belongs to a category other than currentTypeId, the
                        // user has switched categories since the request. The rows just added are
                        // discarded and the adapter gets an empty list. An empty reply skips this
                        // check.
                        if(listData.mList.size() != 0){
                            GoodsBean bead = listData.mList.get(0);
                            if(currentTypeId.equals(bead.goodscategoryId)){
                                //没切过类型

                            }else{
                                allList.clear();
                            }
                        }


                        cxcz_adapter_common.updateAdapter(allList);


                    }else{
                        CommonUtils.showToastShort(getActivity(), listData.message);
                    }

                    break;
                }
                case RequestCommdityUtil.MSG_WHAT_GET_MARKET_GOODS_LIST_FAIL:{
                    isRefresh = false;
                    CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                    break;
                }
            }
        }
    };

    /**
     * Returns without sending anything while another goods request is pending; it sends the
     * current page without changing it.
     */
    private void requestList(){
        if(isRefresh){
            return;
        }
        isRefresh = true;
        RequestCommdityUtil.requestGoodsListData(marketId, currentTypeId, page, getActivity(), mHandler);
    }

    /**
     * Requests the next page only when the shown rows fill every page so far. Example: page 1 with
     * 20 rows gives 20 < 20 false, so page becomes 2. With 15 rows, 15 < 20 returns and the list
     * is treated as complete. page is raised before the request, so the reply handler's page == 1
     * test sees the new value.
     */
    private void autoLoadMore(){
        if(isRefresh){
            return;
        }

        if(cxcz_adapter_common.getItemCount() < page * 20){
            return;
        }

        page++;
        isRefresh = true;

        RequestCommdityUtil.requestGoodsListData(marketId, currentTypeId, page, this, mHandler);
    }





}
