/*
 * Shows one restaurant's dishes as a horizontal strip of special items above a vertical, paged
 * list of all items, both inside a NestedScrollView. onCreateView reads restaurantId and
 * supplyType from the arguments and starts two requests through RequestCommdityUtil, which report
 * back to mHandler by message code. The handler parses each JSON reply into FoodBean lists,
 * converts them to LayoutCommodityCommonData and hands them to the matching adapter. Reaching the
 * bottom of the scroll view calls autoLoadMore, which asks for the next page only when the last
 * one was full. page and isRefresh are shared between the handler and autoLoadMore, so the order
 * in which they change matters.
 */
package com.zalnebex.cxcz.servicemall.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemAdapter;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommoditySpecialItemAdapter;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.util.ArrayList;

public class CxczRestaurantDetailCommodityFragment extends BaseFragment {
    private View thisView;
    private String restaurantId = "";
    private int supplyType = 0;

    private LinearLayout ll_sepcial_food;
    private RecyclerView rv_special;
    public CxczCommoditySpecialItemAdapter cxcz_adapter_special;

    private RecyclerView rv_common;
    public CxczCommodityItemAdapter cxcz_adapter_common;
    private TextView tv_load_nomore;
    private NestedScrollView nestedScrollView;
    private LinearLayoutManager linearLayoutManager;


    /**
     * 1-based index of the last page requested for the all-food list; rolled back by one when a
     * later page fails.
     */
    private int page = 1;
    /**
     * True while a next-page request is in flight; it blocks further bottom-of-scroll loads until
     * the all-food reply or failure clears it.
     */
    private boolean isRefresh = false;

    /**
     * Holds every all-food item loaded so far, page after page; the adapter is refreshed with this
     * whole list after each successful page.
     */
    public ArrayList<LayoutCommodityCommonData> allList = new ArrayList<LayoutCommodityCommonData>();
    public ArrayList<LayoutCommodityCommonData> specialList = new ArrayList<LayoutCommodityCommonData>();
    private CxczCommodityItemAdapter.OnClickListener commodityClickListener;
    private CxczCommoditySpecialItemAdapter.OnClickListener commoditySpecialItemClickListener;

    /**
     * Only restaurantId and supplyType go into the Bundle; the two listeners are kept in plain
     * fields and are handed to the adapters in onCreateView.
     */
    public static CxczRestaurantDetailCommodityFragment newInstance(String restaurantId, int supplyType, CxczCommoditySpecialItemAdapter.OnClickListener commoditySpecialItemClickListener, CxczCommodityItemAdapter.OnClickListener commodityClickListener) {
        CxczRestaurantDetailCommodityFragment fragment = new CxczRestaurantDetailCommodityFragment();
        Bundle args = new Bundle();

        args.putString("restaurantId", restaurantId);
        args.putInt("supplyType", supplyType);

        fragment.commodityClickListener = commodityClickListener;
        fragment.commoditySpecialItemClickListener = commoditySpecialItemClickListener;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_restaurant_detail_commodity, null);

        nestedScrollView = (NestedScrollView) thisView.findViewById(R.id.nestedScrollView);

        ll_sepcial_food = (LinearLayout) thisView.findViewById(R.id.ll_sepcial_food);

        rv_special = (RecyclerView) thisView.findViewById(R.id.rv_special);

        rv_common = (RecyclerView) thisView.findViewById(R.id.rv_common);
        tv_load_nomore = (TextView) thisView.findViewById(R.id.tv_load_nomore);

        cxcz_adapter_common = new CxczCommodityItemAdapter(getActivity());

        rv_common.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_common.setAdapter(cxcz_adapter_common);

        cxcz_adapter_special = new CxczCommoditySpecialItemAdapter(getActivity());

        // The special items scroll sideways inside the vertical scroll view.
        rv_special.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rv_special.setAdapter(cxcz_adapter_special);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY equals content height minus viewport height, that is, at
                // the very bottom; with content 3000 px and viewport 1800 px it fires at scrollY
                // 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    autoLoadMore();
                }
            }
        });


        cxcz_adapter_special.setOnClickListener(commoditySpecialItemClickListener);
        cxcz_adapter_common.setOnClickListener(commodityClickListener);


        // Arguments are read before the requests below, so both requests use the restaurantId and
        // supplyType passed to newInstance.
        Bundle bundle = getArguments();

        restaurantId = bundle.getString("restaurantId", "");
        supplyType = bundle.getInt("supplyType", 0);

        RequestCommdityUtil.requestSpeciaFoodListData(restaurantId, supplyType, getActivity(), mHandler);

        // The first all-food request uses page 1, the field's starting value.
        RequestCommdityUtil.requestAllFoodListData(restaurantId, supplyType, page, getActivity(), mHandler);


        return thisView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        HttpUtils.cancelTag(this);

        if (mHandler != null) {
            // Drops queued messages so that no late message touches views that are gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * A Handler built with no Looper argument is tied to the thread that creates it, here the one
     * creating the fragment, so the view updates below run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // For the two FAIL codes, msg.obj carries the text shown in the toast.
                case RequestCommdityUtil.MSG_WHAT_GET_RESTAURANT_SPECIAL_FAIL:
                    CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                    break;
                case RequestCommdityUtil.MSG_WHAT_GET_RESTAURANT_SPECIAL_SUCCESS:
                    String result = msg.obj.toString();
                    NBaseResponseListBean<FoodBean> baseResponseBean = new NBaseResponseListBean<FoodBean>();
                    baseResponseBean.t = FoodBean.class;
                    baseResponseBean.parseResultJson(result);

                    // Only the OK result code updates the strip; any other code shows the server
                    // message and leaves the current strip unchanged.
                    if (baseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {

                        refreshSpecailViews(baseResponseBean.mList);

                        page = 1;

                    } else {
                        CommonUtils.showToastShort(getActivity(), baseResponseBean.message);
                    }
                    break;
                case RequestCommdityUtil.MSG_WHAT_GET_RESTAURANT_ALL_FOOD_FAIL:
                    // Clearing isRefresh lets a later bottom hit retry, and the page rollback
                    // makes that retry ask for the same page again.
                    isRefresh = false;
                    if (page > 1) page--;

                    CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                    break;
                case RequestCommdityUtil.MSG_WHAT_GET_RESTAURANT_ALL_FOOD_SUCCESS:
                    isRefresh = false;
                    String result2 = msg.obj.toString();
                    NBaseResponseSubListBean<FoodBean> baseResponseBean2 = new NBaseResponseSubListBean<FoodBean>();
                    baseResponseBean2.t = FoodBean.class;

                    baseResponseBean2.parseResultJson(result2);

                    if (baseResponseBean2.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Page 1 replaces the list and later pages append to it; a page-2 reply of
                        // 20 items after a full page 1 leaves allList with 40 entries.
                        if (page == 1) allList.clear();
                        ArrayList<LayoutCommodityCommonData> list = new ArrayList<>();
                        for (FoodBean element : baseResponseBean2.mList) {
                            list.add(element.convert2CommodityData());
                        }

                        allList.addAll(list);
                        cxcz_adapter_common.updateAdapter(allList);

                    } else {
                        // A non-OK reply also rolls back the page, so the next bottom hit asks for
                        // the same page again.
                        if (page > 1) page--;
                        CommonUtils.showToastShort(getActivity(), baseResponseBean2.message);
                    }
                    break;
            }
        }
    };

    /**
     * An empty or null list hides the whole special block and leaves the adapter unchanged;
     * otherwise the block is shown and the adapter receives the freshly rebuilt specialList.
     */
    private void refreshSpecailViews(ArrayList<FoodBean> list) {

        specialList.clear();
        if (list == null || list.size() == 0) {
            ll_sepcial_food.setVisibility(View.GONE);
        } else {
            ll_sepcial_food.setVisibility(View.VISIBLE);

            for (FoodBean e : list) {
                specialList.add(e.convert2CommodityData());
            }

            cxcz_adapter_special.updateAdapter(specialList);
        }
    }

    /**
     * Treats 20 items as a full page. With page 1 and 20 items, 20 < 20 is false, so page 2 is
     * requested; with 15 items the last page is taken as reached.
     */
    private void autoLoadMore() {
        if (isRefresh) return;

        if (cxcz_adapter_common.getItemCount() < page * 20) {
            if (cxcz_adapter_common.getItemCount() == 0) {
                // An empty list hides the no-more text, and a partial final page shows it.
                tv_load_nomore.setVisibility(View.GONE);
            } else {
                tv_load_nomore.setVisibility(View.VISIBLE);
            }

            return;
        }
        // page is advanced before the request, so the all-food handler appends rather than clears,
        // because it clears allList only when page is 1.
        page++;
        // Set before the request so further bottom hits are ignored until the all-food reply
        // clears it.
        isRefresh = true;

        RequestCommdityUtil.requestAllFoodListData(restaurantId, supplyType, page, this, mHandler);
    }
}
