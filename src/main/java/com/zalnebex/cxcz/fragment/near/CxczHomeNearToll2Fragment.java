/*
 * Shows a short list of the toll stations nearest the user. It first renders a cached JSON string
 * from shared preferences, then sends a web-service request with the current coordinates. A
 * successful XML reply is parsed, converted to toll items, sorted by straight-line distance and
 * cut to three. The result is cached and rendered through the same updateNearData path the cache
 * uses. The field tollNearList holds the rows the adapter shows and the rows the click listener
 * indexes into. A "refreshCity" event on the bus repeats the request, and each successful reply
 * posts "refreshCityToll".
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.adapter.near.CxczHomeNearToll2Adapter;
import com.zalnebex.cxcz.bean.CxczHomeNearItemBean;
import com.zalnebex.cxcz.bean.CxczNearInterestBean;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CacheUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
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

/**
 * The three view fields are filled by CxczHomeNearToll2Fragment_ViewBinding when ButterKnife.bind
 * runs in onCreateView, so they are null before that call.
 */
public class CxczHomeNearToll2Fragment extends BaseFragment {

    RecyclerView recycler_view;
    ProgressBar progressbar;
    TextView tv_null_toll;
    private CxczHomeNearToll2Adapter adapter;
    /**
     * Read from the arguments bundle in onCreateView; it is empty when no "type" argument was set.
     */
    private String typeStr = "";

    private View thisView;
    /**
     * Rows currently on screen. The adapter receives this list, and the click listener checks
     * positions against it.
     */
    ArrayList<CxczHomeNearItemBean> tollNearList = new ArrayList<>();

    /**
     * Use this instead of the constructor: the type travels in the arguments bundle under "type",
     * which keeps it when the system recreates the fragment.
     */
    public static CxczHomeNearToll2Fragment newInstance(String typeStr) {
        CxczHomeNearToll2Fragment fragment = new CxczHomeNearToll2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", typeStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_home_near2, null);
        ButterKnife.bind(this, thisView);
        // Registered here and unregistered in onDestroyView, so event delivery follows the view
        // lifecycle. The views are already bound at this point, and the handler touches them.
        EventBus.getDefault().register(this);
        typeStr = getArguments().getString("type", "");
        // initViews needs the views bound, and it already starts the first network request.
        initViews();
        return thisView;
    }


    /**
     * Runs on the main thread because initTollData and its callback touch views. Any other String
     * on the bus is ignored here, including this fragment's own "refreshCityToll".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String str) {
        //刷新
        if ("refreshCity".equals(str)) {//刷新城市
            LogUtils.d("HomeNearFragment-toll收到refreshCity-event");
            initTollData();
        }
    }

    private void initViews() {
        adapter = new CxczHomeNearToll2Adapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions are checked against tollNearList itself, so a click after the list was
                // cleared or shrunk does nothing.
                if (tollNearList.size() == 0) return;
                if (position >= 0 && position < tollNearList.size()) {
                    // The first row reports a different analytics event than every later row; both
                    // cached and fetched lists are sorted nearest first.
                    AnalyticUtils.onEvent(position == 0 ? "B01_01_sfz_01" : "B01_01_sfz_02");
                    CxczHomeNearItemBean cxczHomeNearItemBean = tollNearList.get(position);
                    if (cxczHomeNearItemBean.tollBean == null) return;
                    CxczTollBean.BodyBean.ItemBean tollBean = cxczHomeNearItemBean.tollBean;

                    Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    // Only the station id is passed to the details screen.
                    intent.putExtra("sid", tollBean.getSid());
                    startActivity(intent);
                }
            }
        });
        //启动，先展示缓存内容
        String nearMainCacheTollList = SharedPreferenceUtil.getStringData("nearMainCacheTollList");
        // Cached rows are shown at once, and initTollData replaces them only when a reply parses
        // successfully.
        if (!TextUtils.isEmpty(nearMainCacheTollList)) {
            updateNearData(nearMainCacheTollList);
        }
        initTollData();
    }


    /**
     * Requests toll stations around the current position and rebuilds the list from the reply. x
     * carries the longitude and y the latitude, the same axis order used for station coordinates
     * in addTollList.
     */
    private void initTollData() {
        tollNearList.clear();
        GetWsdl getWsdl = new GetWsdl();
        //设置附近收费站查询条件
        LinkedHashMap<String, String> post_params = new LinkedHashMap<>();
        post_params.put("x", StaticState.getCurrentLon());
        post_params.put("y", StaticState.getCurrentLat());
        post_params.put("radius", "120");
        post_params.put("type", "3");

        progressbar.setVisibility(View.GONE);
        LogUtils.d("请求附近收费站,参数：" + GsonUtils.toJson(post_params));
        // The four strings are handed to GetWsdl in this order, with the parameter map turned into
        // XML last. The reply arrives as one string in wsdlCallBack.
        getWsdl.execute(new String[]{"1", SharedPreferenceUtil.getStringData("onlyId"), "01A03", WsdlUtils.hspMap2Xml(post_params)});
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("收费站列表" + result);
                progressbar.setVisibility(View.GONE);
                try {
                    tollNearList.clear();
                    // The empty view is shown first and is hidden again only by updateNearData
                    // when rows exist. An unsuccessful or empty reply therefore leaves the empty
                    // view showing.
                    tv_null_toll.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                    XStream xStream=new XStream(new DomDriver());
                    // Default security denies every type not allowed explicitly. The wildcard then
                    // admits only CxczNearInterestBean and its nested classes, whose names begin
                    // with that class name.
                    XStream.setupDefaultSecurity(xStream);
                    xStream.allowTypesByWildcard(new String[]{CxczNearInterestBean.class.getName() + "*"});
                    xStream.processAnnotations(CxczNearInterestBean.class);
                    // XML elements with no matching field are skipped instead of failing the
                    // parse.
                    xStream.ignoreUnknownElements();
                    CxczNearInterestBean nearAllInfo = (CxczNearInterestBean) xStream.fromXML(result);
                    // Success needs code "1" and a positive item count in the first head entry.
                    // Any other reply falls through without updating the list.
                    if ("1".equals(nearAllInfo.getHead().get(0).getCode())
                            && nearAllInfo.getHead().get(0).getItemnum() > 0) {//请求成功,有结果
                        if (nearAllInfo.getBody() == null || nearAllInfo.getBody().size() == 0) return;
                        if (nearAllInfo.getBody().get(0).getItem() == null || nearAllInfo.getBody().get(0).getItem().size() == 0)
                            return;
                        List<CxczNearInterestBean.BodyBean.ItemBean> item = nearAllInfo.getBody().get(0).getItem();
                        if (item == null || item.size() == 0) {
                            Toast.makeText(getActivity(), R.string.no_result, Toast.LENGTH_SHORT).show();
                        } else {//处理数据
                            List<CxczTollBean.BodyBean.ItemBean> list = new ArrayList<>();
                            // Converts the service items into toll items, then sorts them nearest
                            // first so the trim below keeps the closest ones.
                            nibConverToTollBean(list, item);
                            sortTollList(list);
                            // Keeps the three nearest stations, each copied into a fresh object
                            // through a JSON round trip before the list is cleared. For example,
                            // seven sorted stations become the first three, and a list of three or
                            // fewer is kept whole.
                            if (list.size() > 3) {
                                //收费站只显示附近最近的3条
                                CxczTollBean.BodyBean.ItemBean itemBean1 = GsonUtils.fromJson(GsonUtils.toJson(list.get(0)), CxczTollBean.BodyBean.ItemBean.class);
                                CxczTollBean.BodyBean.ItemBean itemBean2 = GsonUtils.fromJson(GsonUtils.toJson(list.get(1)), CxczTollBean.BodyBean.ItemBean.class);
                                CxczTollBean.BodyBean.ItemBean itemBean3 = GsonUtils.fromJson(GsonUtils.toJson(list.get(2)), CxczTollBean.BodyBean.ItemBean.class);
                                list.clear();
                                list.add(itemBean1);
                                list.add(itemBean2);
                                list.add(itemBean3);
                            }
                            String json = GsonUtils.toJson(list);
                            //缓存数据
                            CacheUtils.saveNearTollList(json,SharedPreferenceUtil.getStringData("city"));
                            //更新数据
                            updateNearData(json);
                            //通知缓存已更新
                            EventBus.getDefault().post("refreshCityToll");
                        }
                    }
                } catch (XStreamException XmlPullParserException) {
                    XmlPullParserException.printStackTrace();
                    //解析出错，尝试展示缓存
                    String nearMainCacheTollList = SharedPreferenceUtil.getStringData("nearMainCacheTollList");
                    if (!TextUtils.isEmpty(nearMainCacheTollList)) {
                        updateNearData(nearMainCacheTollList);
                    }
                }
            }
        });
    }

    /**
     * Builds one toll item per service item, copying road id and name, station id and title, city,
     * distance and coordinates. State "000" becomes "0", "111" becomes "1", and "222" or any other
     * code becomes "8". targeList is cleared only when origingList has items, so an empty source
     * leaves it unchanged.
     */
    private void nibConverToTollBean(List<CxczTollBean.BodyBean.ItemBean> targeList, List<CxczNearInterestBean.BodyBean.ItemBean> origingList) {
        if (origingList != null && origingList.size() != 0) {
            targeList.clear();
            for (CxczNearInterestBean.BodyBean.ItemBean interestBean : origingList) {
                CxczTollBean.BodyBean.ItemBean tollBean = new CxczTollBean.BodyBean.ItemBean();
                targeList.add(tollBean);
                tollBean.setRid(interestBean.getRoadid());
                tollBean.setRdn(interestBean.getRoadname());
                tollBean.setSid(interestBean.getId());
                tollBean.setSnm(interestBean.getTitle());
                if ("000".equals(interestBean.getState()))
                    tollBean.setSta("0");
                else if ("111".equals(interestBean.getState()))
                    tollBean.setSta("1");
                else if ("222".equals(interestBean.getState()))
                    tollBean.setSta("8");
                else
                    tollBean.setSta("8");
                tollBean.setCity(interestBean.getCityname());
                // The service distance is stored in ds, but the distance shown on screen is
                // recomputed from coordinates in addTollList.
                tollBean.setDs(interestBean.getDistance());
                tollBean.setX(interestBean.getX());
                tollBean.setY(interestBean.getY());
            }
        }
    }

    /**
     * 更新附近的数据
     */
    private void updateNearData(String json) {
        // Serves both cached and fresh JSON: it rebuilds every row from the string, hands
        // tollNearList to the adapter, and shows the recycler only when at least one row exists.
        tollNearList.clear();
        tv_null_toll.setVisibility(View.VISIBLE);
        recycler_view.setVisibility(View.GONE);
        List<CxczTollBean.BodyBean.ItemBean> itemBeanList = GsonUtils.jsonToArrayList(json, CxczTollBean.BodyBean.ItemBean.class);
        // maxSize is the full parsed size, so every item becomes a row; the trim to three happens
        // before caching, not here.
        addTollList(itemBeanList, itemBeanList.size());
        adapter.updateAdapter(tollNearList);
        if (tollNearList.size() > 0) {
            tv_null_toll.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one row per item from index 0 to maxSize - 1, so maxSize must not exceed
     * list.size().
     */
    private void addTollList(List<CxczTollBean.BodyBean.ItemBean> list, int maxSize) {
        int size = 0;
        for (int i = size; i < maxSize; i++) {
            CxczTollBean.BodyBean.ItemBean tollBean = list.get(i);
            CxczHomeNearItemBean cxczHomeNearItemBean = new CxczHomeNearItemBean();
            cxczHomeNearItemBean.title = tollBean.getSnm();
            //计算两点距离
            cxczHomeNearItemBean.distance = "";
            if (!TextUtils.isEmpty(StaticState.getCurrentLon())
                    && !TextUtils.isEmpty(StaticState.getCurrentLat())
                    && !TextUtils.isEmpty(tollBean.getX())
                    && !TextUtils.isEmpty(tollBean.getY())) {
                // LatLng takes latitude first, so y is the latitude and x the longitude.
                // calculateLineDistance returns the straight-line distance in metres.
                LatLng userLatLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                LatLng POILatLng = new LatLng(Double.valueOf(tollBean.getY()), Double.valueOf(tollBean.getX()));
                float v = AMapUtils.calculateLineDistance(userLatLng, POILatLng);
                // Metres are divided by 1000 before formatting: 12345 metres gives 12.345, which
                // UtilBox.moneyFormat then formats before "km" is appended.
                String kmDistance = UtilBox.moneyFormat(v / 1000 + "");
                cxczHomeNearItemBean.distance = kmDistance + "km";//除以1000转米为公里
            } else {
                // When either position lacks a coordinate, the row shows fixed text instead of a
                // distance.
                cxczHomeNearItemBean.distance = "距离未知";
            }
            cxczHomeNearItemBean.rid = tollBean.getRid();
            cxczHomeNearItemBean.subTitle = tollBean.getRdn();
            // Maps the status to the row state: "1" gives 1, "0" or "2" give 2, "8" gives 3, and
            // anything else gives 4. Combined with nibConverToTollBean, "111" becomes state 1,
            // "000" state 2, and every other service code state 3.
            if (TextUtils.equals("1", tollBean.getSta()))
                cxczHomeNearItemBean.state = 1;
            else if (TextUtils.equals("0", tollBean.getSta()) || TextUtils.equals("2", tollBean.getSta()))
                cxczHomeNearItemBean.state = 2;
            else if (TextUtils.equals("8", tollBean.getSta()))
                cxczHomeNearItemBean.state = 3;
            else if (TextUtils.equals("7", tollBean.getSta()))
                cxczHomeNearItemBean.state = 4;
            else
                cxczHomeNearItemBean.state = 4;
            cxczHomeNearItemBean.tollBean = tollBean;
            cxczHomeNearItemBean.objType = 2;
            tollNearList.add(cxczHomeNearItemBean);
        }
    }

    //根据当前位置排序
    private void sortTollList(List<CxczTollBean.BodyBean.ItemBean> list) {
        // Sorts in place, nearest to the current position first.
        if (list == null || list.size() == 0) return;
        Collections.sort(list, new Comparator<CxczTollBean.BodyBean.ItemBean>() {
            @Override
            public int compare(CxczTollBean.BodyBean.ItemBean o1, CxczTollBean.BodyBean.ItemBean o2) {
                // Every comparison parses the current and station coordinates again (the current
                // ones fall back to the default place without a fix).
                boolean e1 = TextUtils.isEmpty(o1.getX()) || TextUtils.isEmpty(o1.getY());
                boolean e2 = TextUtils.isEmpty(o2.getX()) || TextUtils.isEmpty(o2.getY());
                // Stations missing a coordinate sort after every located one, and two such
                // stations compare equal.
                if (e1 || e2) return e1 == e2 ? 0 : e1 ? 1 : -1;
                LatLng user = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                LatLng latLng1 = new LatLng(Double.valueOf(o1.getY()), Double.valueOf(o1.getX()));
                LatLng latLng2 = new LatLng(Double.valueOf(o2.getY()), Double.valueOf(o2.getX()));
                // The difference of the two distances decides the order: 500 m against 800 m gives
                // -300, so the first station comes first. Returning only the sign keeps
                // differences under one metre from collapsing to zero.
                float v = AMapUtils.calculateLineDistance(user, latLng1) - AMapUtils.calculateLineDistance(user, latLng2);
                return v == 0 ? 0 : v > 0 ? 1 : -1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a destroyed view gets no more refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
