/*
 * Shows service areas for the stored province, sorted by straight-line distance from the current
 * position, with name filtering and a tap-through to a detail screen. initData takes the list from
 * a per-province cache when one exists; otherwise it posts a request and caches a non-empty reply.
 * Either path fills `list`, copies it into a distance-sorted `searchList`, and posts 1000 or 1001
 * to the handler. The handler then shows the list, the empty page or a toast on its thread.
 * onCreateView registers for EventBus, and onDestroyView cancels requests, clears the handler and
 * unregisters.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.adapter.CxczNearServiceAdapter;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CacheUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczNearServiceFragment extends BaseNearFragment {

    @BindView(R.id.tv_null_toll)
    TextView tv_null_toll;
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    View thisView;


    /**
     * Service areas in the order the cache or server returned them; only searchList is sorted.
     */
    List<NResponseServiceDetailBean> list = new ArrayList<>();
    CxczNearServiceAdapter adapter;
    private Handler mHandler;
    /**
     * What the adapter shows and what item clicks index into; sorted by distance except after a
     * non-empty filter.
     */
    List<NResponseServiceDetailBean> searchList = new ArrayList<>();

    String searchStr = "";
    private ReloadBtnClick rbc;
    String type = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_toll, null, false);
        ButterKnife.bind(this, thisView);

        EventBus.getDefault().register(this);
        initHandler();
        initView();
        // Created before initData, which hands it to the no-network page.
        rbc = new ReloadBtnClick();

        initData();
        return thisView;

    }

    private void initHandler() {
        // Runs on the thread that called onCreateView; both network callbacks post here instead of
        // updating views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 1000 stops refreshing, hides both the empty page and the list, and toasts
                    // the message string carried in obj.
                    case 1000:// 获取数据失败
                        if (refreshToll != null) {
                            refreshToll.finishRefreshing();
                        }
                        hideNodataPage();
                        rvToll.setVisibility(View.GONE);

                        CommonUtils.showToastShort(getActivity(), msg.obj.toString());
                        break;

                    case 1001:
                        if (refreshToll != null) {
                            refreshToll.finishRefreshing();
                        }
                        // Binds searchList, but picks the empty page or the list by the size of
                        // the unfiltered `list`.
                        adapter.updateAdapter(searchList);

                        if (list.size() == 0) {
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                            rvToll.setVisibility(View.GONE);
                        } else {
                            rvToll.setVisibility(View.VISIBLE);
                            hideNodataPage();
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }


    /**
     * Only the string event "refreshLatlonService" triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String str) {
        //手动刷新列表
        if ("refreshLatlonService".equals(str)) {
            LogUtils.d("NearServiceFragment收到refreshLatlon-event");
            initData();
        }
    }

    /**
     * The loading page shows only while nothing is listed. With no connection it shows the
     * no-network page with the reload button and returns. Otherwise a non-empty cached list for
     * the province is used as is and no request is sent, so refresh keeps showing cached data for
     * as long as the cache returns something.
     */
    private void initData() {
        if (list.size() == 0) {
            showLoadingPage();
        }
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            if (refreshToll != null) {
                refreshToll.finishRefreshing();
            }
            return;
        }


        String cache = CacheUtils.getNearServiceList(SharedPreferenceUtil.getStringData("province"));
        if (!TextUtils.isEmpty(cache)) {

            // The cached JSON has the list shape saved after a successful request below.
            ArrayList<NResponseServiceDetailBean> lis = GsonUtils.jsonToArrayList(cache, NResponseServiceDetailBean.class);

            list.clear();
            searchList.clear();
            Message msg = Message.obtain();
            list.addAll(lis);
            searchList.addAll(list);
            // Only the copy is sorted; `list` keeps its received order.
            sortList(searchList);
            msg.what = 1001;
            if (null != mHandler) {
                mHandler.sendMessage(msg);
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The stored province value is sent as the city parameter and also keys the cache.
            map.put("city", SharedPreferenceUtil.getStringData("province"));

            // Tagged with this fragment so that onDestroyView can cancel it through
            // HttpUtils.cancelTag.
            HttpUtils.post(MyUrl.getServiceAreaList, map, this, new HttpUtils.CallBack() {
                @Override
                public void onResponse(String val) {
                    list.clear();
                    searchList.clear();

                    Message msg = Message.obtain();
                    // This local `list` hides the field, which is why the field is reached below
                    // as CxczNearServiceFragment.this.list.
                    NBaseResponseListBean<NResponseServiceDetailBean> list = new NBaseResponseListBean<>(NResponseServiceDetailBean.class);
                    list.parseResultJson(val);
                    if (list.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // An empty successful reply is not cached, so the next load asks the
                        // server again.
                        if (list.mList.size() != 0) {
                            CacheUtils.saveNearServiceList(GsonUtils.toJson(list.mList), SharedPreferenceUtil.getStringData("province"));
                        }

                        CxczNearServiceFragment.this.list.addAll(list.mList);
                        searchList.addAll(CxczNearServiceFragment.this.list);
                        sortList(searchList);

                        msg.what = 1001;
                    } else {
                        msg.what = 1000;
                        msg.obj = list.message;
                    }
                    // mHandler is null after onDestroyView, so a late reply posts nothing.
                    if (null != mHandler) {
                        mHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onError(String val) {
                    // The generic network-error text is built and posted as 1000 only while the
                    // handler exists.
                    if (null != mHandler) {
                        Message msg = Message.obtain();
                        msg.what = 1000;
                        msg.obj = getActivity().getResources().getString(R.string.http_error_remind);
                        mHandler.sendMessage(msg);
                    }
                }
            });
        }


    }


    /**
     * Sorts in place, nearest first, by AMap straight-line distance in metres from the current
     * position to each item's alat/alon. Example: A at 2000 m and B at 500 m give 2000 − 500 =
     * 1500 > 0, so compare returns 1 and B comes first. Null or empty input is returned untouched.
     * The current latitude and longitude strings are parsed on every comparison and must be valid
     * doubles, or Double.valueOf throws NumberFormatException.
     */
    private void sortList(List<NResponseServiceDetailBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Collections.sort(list, new Comparator<NResponseServiceDetailBean>() {
            @Override
            public int compare(NResponseServiceDetailBean lhs, NResponseServiceDetailBean rhs) {
                LatLng currentLatLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));//当前经纬度
                LatLng lhsLatLng = new LatLng(lhs.alat, lhs.alon);
                LatLng rhsLatLng = new LatLng(rhs.alat, rhs.alon);
                float distanceDiff = AMapUtils.calculateLineDistance(currentLatLng, lhsLatLng) - AMapUtils.calculateLineDistance(currentLatLng, rhsLatLng);
                if (distanceDiff == 0) {
                    return 0;
                } else {
                    return distanceDiff > 0 ? 1 : -1;
                }
            }
        });
    }

    /**
     * Pull-down refresh reruns initData; load more is disabled, and its listener only calls super.
     * The adapter is not bound to searchList here but on the first 1001 message.
     */
    private void initView() {
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        refreshToll.setEnableLoadmore(false);

        refreshToll.setEnableRefresh(true);
        adapter = new CxczNearServiceAdapter(getActivity());
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                AnalyticUtils.onEvent("A01_11_B04_05");
                // events阅读埋点
                Intent intent = new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                // Out-of-range positions are ignored; otherwise the item's id is passed as "sid".
                if (searchList != null && searchList.size() > postion) {
                    intent.putExtra("sid", searchList.get(postion).id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Cancels requests tagged with this fragment, drops pending handler messages and nulls the
     * handler, then undoes the EventBus registration from onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpUtils.cancelTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing until the adapter exists. An empty filter restores the full list sorted by
     * distance. Otherwise it keeps items whose non-empty saName contains the filter, in the
     * unsorted order of `list`.
     */
    @Override
    public void gotoSearch(String filterStr) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(filterStr)) {
            searchList.clear();
            searchList.addAll(list);
            sortList(searchList);
            adapter.updateAdapter(searchList);
        } else {
            searchList.clear();
            // The cleared list is shown before it is refilled.
            adapter.notifyDataSetChanged();

            if (list.size() != 0) {
                for (NResponseServiceDetailBean item : list) {
                    if (!TextUtils.isEmpty(item.saName) && item.saName.contains(filterStr)) {
                        searchList.add(item);
                    }
                }
            }

            adapter.updateAdapter(searchList);
        }

    }

    /**
     * Reload button on the no-network page; retries initData.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            initData();
        }

    }

}
