/*
 * Shows nearby toll stations in a pull-to-refresh list, nearest first, and filters them by name.
 * initData sends the current position and saved city to a web service. Its callback parses the XML
 * reply into list, copies it into searchList sorted by distance, caches it, and posts message 1001
 * so the handler updates the views. gotoSearch rebuilds searchList from list. A tapped row opens
 * the details screen with that station's sid. EventBus events, refresh gestures and the reload
 * button each re-run initData.
 */
package com.zalnebex.cxcz.fragment;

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
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.adapter.CxczNearTollAdapter;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CacheUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczNearTollFragment extends BaseNearFragment {

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    private Handler mHandler;
    private ReloadBtnClick rbc;
    View thisView;
    /**
     * The full station list from the last reply, in server order; it is cleared at the start of
     * every reply, and the handler's empty check reads it.
     */
    List<CxczTollBean.BodyBean.ItemBean> list = new ArrayList<>();
    CxczNearTollAdapter adapter;
    CxczTollBean tollBean;
    /**
     * The rows the adapter shows: either all of list sorted by distance or a name filter of list;
     * click positions index into it.
     */
    List<CxczTollBean.BodyBean.ItemBean> searchList = new ArrayList<>();
    String searchStr = "";

    String type = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_toll, null, false);
        ButterKnife.bind(this, thisView);
        EventBus.getDefault().register(this);
        // The handler and the adapter (made in initView) must exist before initData, because its
        // callback posts to the handler and the handled message updates the adapter; rbc is also
        // set before initData since the no-network page attaches it.
        initHandler();
        initView();
        rbc = new ReloadBtnClick();
        initData();
        return thisView;
    }

    private void initHandler() {
        // Created with the no-argument constructor inside onCreateView, so messages run on that
        // thread's looper whichever thread the callback posts from.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1001) {
                    hideNodataPage();
                    progressbar.setVisibility(View.GONE);
                    if (refreshToll != null) {
                        refreshToll.finishRefreshing();
                    }
                    // A reply that yields no stations (failed parse, non-success code or empty
                    // items) leaves list empty, so the no-data page replaces the list here.
                    if (list.size() <= 0) {
                        rvToll.setVisibility(View.GONE);
                        showNodataPage(R.mipmap.ic_default_empty,
                                R.string.nodata_11, "", null);
                    } else {
                        rvToll.setVisibility(View.VISIBLE);
                        hideNodataPage();
                    }
                    // The adapter is refreshed in both branches, so an empty reply also clears
                    // rows shown earlier.
                    adapter.updateAdapter(searchList);
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String event) {
        // Only the exact string refreshCityToll reloads; other String events on the bus are
        // ignored here.
        if ("refreshCityToll".equals(event)) {
            LogUtils.d("NearTollFragment收到refreshCity-event");
            initData();
        }
    }

    private void initData() {
        // The loading page appears only when nothing is loaded yet, so a pull-to-refresh over
        // existing rows keeps them visible.
        if (list != null && list.size() == 0) {
            showLoadingPage();
        }
        // With no connection the request is skipped, the reload button is wired to rbc, and the
        // refresh header is closed so it does not keep spinning.
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            if (refreshToll != null) {
                refreshToll.finishRefreshing();
            }
            return;
        }
        GetWsdl wsdl = new GetWsdl();
        // LinkedHashMap keeps the parameters in the order they are put, which is the order
        // hspMap2Xml receives them.
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();

        hashMap.put("rdn", "");
        hashMap.put("dir", "");
        hashMap.put("pos", "");
        // The current latitude goes out as x and the longitude as y.
        hashMap.put("x", StaticState.getCurrentLat());
        hashMap.put("y", StaticState.getCurrentLon());
        hashMap.put("city", SharedPreferenceUtil.getStringData("city"));

        hashMap.put("sta", "");
        wsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "02A01", WsdlUtils.hspMap2Xml(hashMap));
        wsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String data) {

                UtilBox.Log("收费站列表" + data);
                try {
                    // Both lists are cleared before parsing, so a failed parse or a non-success
                    // code leaves them empty and the handler shows the empty page.
                    list.clear();
                    searchList.clear();

                    XStream outStream = new XStream(new DomDriver());
                    // Deserialization is restricted to XStream's default allowed types plus every
                    // class under the bean package, before the CxczTollBean annotations are
                    // registered.
                    XStream.setupDefaultSecurity(outStream);
                    outStream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    outStream.processAnnotations(CxczTollBean.class);
                    // Elements with no matching field are skipped instead of failing the parse.
                    outStream.ignoreUnknownElements();
                    tollBean = (CxczTollBean) outStream.fromXML(data);
                    // Only head code 1 counts as success; any other code falls through to the 1001
                    // message with empty lists.
                    if ("1".equals(tollBean.getHead().get(0).getCode())) {
                        // An empty item list posts 1001 and returns early, so the progress bar
                        // and the refresh header are ended and the empty page is shown.
                        if (tollBean.getBody().get(0).getItem() == null || tollBean.getBody().get(0).getItem().size() == 0) {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(1001);
                            }
                            return;
                        }
                        List<CxczTollBean.BodyBean.ItemBean> itemlist = tollBean.getBody().get(0).getItem();
                        list.addAll(itemlist);
                        // searchList gets the same items and is then sorted, while list keeps
                        // server order; the cache stores list as JSON under the saved city.
                        searchList.addAll(list);
                        sortList(searchList);
                        CacheUtils.saveNearTollList(GsonUtils.toJson(list), SharedPreferenceUtil.getStringData("city"));
                    }
                } catch (XStreamException e) {
                    e.printStackTrace();
                }
                // mHandler is null after onDestroyView, so a reply that arrives after the view is
                // gone posts nothing.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1001);
                }
            }
        });
    }

    /**
     * 根据当前位置经纬度和收费站经纬度计算距离，从近到远排列
     */
    private void sortList(List<CxczTollBean.BodyBean.ItemBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Sorts in place, so the caller's searchList is reordered; the current position is read
        // again on every comparison.
        Collections.sort(list, new Comparator<CxczTollBean.BodyBean.ItemBean>() {
            @Override
            public int compare(CxczTollBean.BodyBean.ItemBean o1, CxczTollBean.BodyBean.ItemBean o2) {
                // Stations with an empty coordinate sort after all others.
                boolean e1 = TextUtils.isEmpty(o1.getX()) || TextUtils.isEmpty(o1.getY());
                boolean e2 = TextUtils.isEmpty(o2.getX()) || TextUtils.isEmpty(o2.getY());
                if (e1 || e2) return e1 == e2 ? 0 : e1 ? 1 : -1;
                LatLng p0 = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                // Double.valueOf throws on a non-numeric coordinate, which aborts the whole sort.
                LatLng p1 = new LatLng(Double.valueOf(o1.getY()), Double.valueOf(o1.getX()));
                LatLng p2 = new LatLng(Double.valueOf(o2.getY()), Double.valueOf(o2.getX()));
                // Straight-line distance in metres from the current position, with each item's y
                // used as latitude and x as longitude.
                float c1 = AMapUtils.calculateLineDistance(p0, p1);
                float c2 = AMapUtils.calculateLineDistance(p0, p2);
                // Example: c1 = 1200 and c2 = 350 give 850, so 1 is returned and o2 sorts first;
                // the float difference is reduced to its sign.
                float result = c1 - c2;
                if (result == 0) {
                    return 0;
                } else if (result > 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    private void initView() {
        //添加loading和nodata的page
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);

        // A custom GIF header for pull-to-refresh and a LoadingView footer.
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more is disabled below, but if triggered it also reloads the whole list
                // rather than adding a page.
                initData();
            }
        });
        refreshToll.setEnableRefresh(true);
        refreshToll.setEnableLoadmore(false);

        adapter = new CxczNearTollAdapter(getActivity());
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AnalyticUtils.onEvent("A01_11_B04_04");

                // Ignores a click position beyond searchList, which can be shorter than list after
                // a search.
                if (searchList == null || searchList.size() <= position) {
                    return;
                }
                Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                // Only the station's sid is passed to the details screen.
                intent.putExtra("sid", searchList.get(position).getSid());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Dropping pending 1001 messages and nulling the handler keeps a late reply from
            // touching views after they are gone; the unregister pairs with the register in
            // onCreateView.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void gotoSearch(String s) {
        // adapter is null until initView runs, so a search before the view exists does nothing.
        if (adapter == null) {
            return;
        }
        // An empty keyword restores the full list, sorted by distance again.
        if (TextUtils.isEmpty(s)) {
            searchList.clear();
            searchList.addAll(list);
            sortList(searchList);
            adapter.updateAdapter(searchList);    //空关键字，则显示总列表
            return;
        }
        searchList.clear();
        if (list.size() != 0) {
            // Filtering walks list, so matches keep server order, not distance order; the test is
            // a case-sensitive substring match on the station name, e.g. s = "A" keeps every name
            // containing A.
            for (CxczTollBean.BodyBean.ItemBean bean : list) {
                if (!TextUtils.isEmpty(bean.getSnm()) && bean.getSnm().contains(s)) {
                    searchList.add(bean);
                }
            }
        }
        adapter.updateAdapter(searchList);
    }

    /**
     * Attached to the no-network page's reload button; a tap re-runs initData.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            initData();
        }
    }

}
