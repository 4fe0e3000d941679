/*
 * Lists up to three service areas near the current position, nearest first, and opens the detail
 * screen of a tapped one. initViews first shows rows saved in preferences under "mainHomeService",
 * then initServiceData posts the current latitude and longitude. A successful reply is sorted by
 * straight-line distance and trimmed to three. addServiceList turns those entries into display
 * items with a distance in kilometres, saves them back to the cache and hands them to the adapter.
 * A "refreshCity" EventBus event repeats the request.
 */
package com.zalnebex.cxcz.fragment.near;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.adapter.near.CxczHomeNearToll2Adapter;
import com.zalnebex.cxcz.bean.CxczHomeNearItemBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczHomeNearService2Fragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    TextView tv_null_toll;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private View thisView;

    private CxczHomeNearToll2Adapter adapter;

    /**
     * Read from the "type" argument in onCreateView; empty when the argument is absent.
     */
    private String typeStr = "";


    public static CxczHomeNearService2Fragment newInstance(String typeStr) {
        CxczHomeNearService2Fragment f = new CxczHomeNearService2Fragment();
        Bundle b = new Bundle();
        b.putString("type", typeStr);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_home_near2, null);
        ButterKnife.bind(this, thisView);
        // Must be balanced by the unregister in onDestroyView, since EventBus refuses a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        typeStr = getArguments().getString("type", "");
        initViews();
        return thisView;
    }

    /**
     * Runs on the main thread so the request can update views; other String events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String event) {
        if ("refreshCity".equals(event)) {
            LogUtils.d("HomeNearFragment-toll收到refreshCity-event");
            initServiceData();
        }
    }


    private void initViews() {
        adapter = new CxczHomeNearToll2Adapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // Rows shown from the cache never enter tollNearList, so taps are ignored until a
                // network reply has filled it.
                if (tollNearList.size() == 0) {
                    return;
                }

                if (position >= 0 && position < tollNearList.size()) {
                    CxczHomeNearItemBean itemBean = tollNearList.get(position);

                    // The detail screen is opened with the id from serviceBean; an item without
                    // one opens nothing.
                    if (itemBean.serviceBean==null){
                        return;
                    }
                    NResponseServiceDetailBean resultBean = itemBean.serviceBean;
                    Intent intent = new Intent(getActivity(),
                            CxczServiceDetailMutiActivity.class);
                    intent.putExtra("sid", resultBean.id);
                    startActivity(intent);
                }
            }
        });

        // Cache first, then request: the saved rows stay visible while waiting and remain if the
        // request fails.
        showCache();
        initServiceData();
    }

    /**
     * Items from the latest successful reply, at most three; click positions index into it, and it
     * is emptied as each request starts.
     */
    ArrayList<CxczHomeNearItemBean> tollNearList = new ArrayList<>();

    private void initServiceData() {
        tollNearList.clear();
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", "" + UtilBox.getCurrentLatLng().latitude);
        params.put("lon", "" + UtilBox.getCurrentLatLng().longitude);
        progressbar.setVisibility(View.VISIBLE);
        HttpUtils.post(MyUrl.getHomeNearbyServiceArea, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // On failure only the spinner is hidden, so whatever the adapter already shows,
                // such as cached rows, stays.
                if (progressbar!=null){
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response) {
                if (progressbar!=null)progressbar.setVisibility(View.GONE);

                NBaseResponseListBean<NResponseServiceDetailBean> result = new NBaseResponseListBean<>(NResponseServiceDetailBean.class);
                result.parseResultJson(response);
                // Starts from the empty state; only a successful reply with at least one entry
                // switches back to the list, so an error code or an empty list hides the rows.
                if (tv_null_toll!=null)tv_null_toll.setVisibility(View.VISIBLE);
                if (recycler_view!=null)recycler_view.setVisibility(View.GONE);
                if (result.code == NBaseResponseBean.RESULT_CODE_OK) {
                    if (result.mList.size() == 0) {
                        return;
                    }

                    // Sorted before trimming, so the three kept are the three nearest.
                    sortServiceList(result.mList);
                    if (tv_null_toll!=null)tv_null_toll.setVisibility(View.GONE);
                    if (recycler_view!=null) recycler_view.setVisibility(View.VISIBLE);
                    // Keeps min(3, size) entries: seven results show the first three, two show
                    // both.
                    if (result.mList.size()>3){
                        addServiceList(result.mList,3);
                    }else {
                        addServiceList(result.mList,result.mList.size());
                    }

                }
            }
        });
    }

    /**
     * size must not exceed list.size(). Each entry gets its name as title, its road name as
     * subtitle, a distance text, and state 1 when status is 1, otherwise 2.
     */
    private void addServiceList(List<NResponseServiceDetailBean> list, int size) {
        tollNearList.clear();
        for (int i = 0; i < size; i++) {
            NResponseServiceDetailBean bean = list.get(i);
            CxczHomeNearItemBean itemBean = new CxczHomeNearItemBean();
            itemBean.title = bean.saName;
            // A zero in either coordinate is shown as "0.0km" instead of a distance to that point.
            if (bean.alat != 0 && bean.alon != 0) {
                LatLng latLng = new LatLng(bean.alat, bean.alon);
                LatLng curLatlng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
                // calculateLineDistance gives metres, so dividing by 1000 gives kilometres: 2345 m
                // becomes 2.345 before moneyFormat formats it.
                float distance = AMapUtils.calculateLineDistance(curLatlng, latLng) / 1000;
                itemBean.distance = UtilBox.moneyFormat("" + distance) + "km";
            } else {
                itemBean.distance = "0.0km";
            }

            itemBean.rid = bean.roadId;
            itemBean.subTitle = bean.roadName;
            itemBean.state = bean.status == 1 ? 1 : 2;
            itemBean.objType = 1;

            itemBean.serviceBean = bean;

            tollNearList.add(itemBean);
        }
        // An empty result never overwrites the cache, so the earlier rows stay available to
        // showCache.
        if (tollNearList.size() != 0) {
            SharedPreferenceUtil.SaveData("mainHomeService", GsonUtils.toJson(tollNearList));
        }
        showAdapter(tollNearList);
    }


    /**
     * 取缓存
     */
    private void showCache() {
        String cache = SharedPreferenceUtil.getStringData("mainHomeService");
        if (TextUtils.isEmpty(cache)) {
            return;
        }

        // Cached entries are shown as stored, with the distances computed when they were saved.
        ArrayList<CxczHomeNearItemBean> current = GsonUtils.jsonToArrayList(cache, CxczHomeNearItemBean.class);
        showAdapter(current);
    }

    private void showAdapter(ArrayList<CxczHomeNearItemBean> current) {
        adapter.updateAdapter(current);
    }

    /**
     * Sorts in place by straight-line distance from StaticState's position, nearest first, while
     * addServiceList measures displayed distances from UtilBox.getCurrentLatLng(); null or empty
     * input is left alone.
     */
    private void sortServiceList(List<NResponseServiceDetailBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        Collections.sort(list, new Comparator<NResponseServiceDetailBean>() {
            @Override
            public int compare(NResponseServiceDetailBean o1, NResponseServiceDetailBean o2) {
                // The current position is parsed from StaticState's strings on every comparison;
                // they must parse as numbers or Double.valueOf throws and the sort aborts.
                LatLng latLng2 = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                LatLng startLatLng1 = new LatLng(o1.alat, o1.alon);
                LatLng startLatLng2 = new LatLng(o2.alat, o2.alon);
                float distance1 = AMapUtils.calculateLineDistance(latLng2, startLatLng1);
                float distance2 = AMapUtils.calculateLineDistance(latLng2, startLatLng2);
                float tempF = distance1 - distance2;
                // Returns only the sign of the difference; casting the float difference to int
                // would turn gaps under one metre, such as 0.4, into 0 and treat those areas as
                // equally far.
                return tempF == 0 ? 0 : (tempF > 0 ? 1 : -1);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
