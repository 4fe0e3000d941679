/*
 * Shows one road-condition point passed in the intent's "data" extra: a fixed map centred on the
 * point with a type-specific marker, the road code badge, the straight-line distance from the
 * current position, and the type name, description and icon. onCreate binds the views and starts
 * the map lifecycle. Only when the extra is present does it fill the screen from the bean via
 * initView and query the web service for the road's conditions via initRoadDetails. The
 * XStream-parsed reply is scanned for the item whose coordinates exactly equal the bean's, which
 * then replaces the description and reveals the time. The static helpers map numeric condition
 * types to labels and icons.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.bean.CxczRoadConditionDetailsBean;
import com.zalnebex.cxcz.bean.CxczRoadDetailMarkerBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.AMapUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.MapContainer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Description: 这是路况详情Noupdown的类型
 */

public class CxczRoadDetailsNoUpDownActivity extends BaseActivity {


    /**
     * Assigned by ButterKnife.bind in onCreate; its map lifecycle methods are forwarded from the
     * activity callbacks below.
     */
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    /**
     * Obtained from mMapView in initView; it stays null when the intent has no "data" extra, and
     * initLocation must only run after initView assigns it.
     */
    AMap mMap;
    // 路况点的经纬度，默认取默认位置
    double lng = UtilBox.getDefaultLatLng().longitude;
    /**
     * Both are replaced by the bean's coordinates in initView, and initRoadDetails reloads them
     * from the bean for its exact-match test.
     */
    double lat = UtilBox.getDefaultLatLng().latitude;
    @BindView(R.id.nestedDcrollView)
    NestedScrollView nestedDcrollView;
    @BindView(R.id.nav_bottom_title)
    TextView mNavBottomTitle;
    @BindView(R.id.nav_bottom_distance)
    TextView mNavBottomDistance;
    @BindView(R.id.nav_bottom_address)
    TextView mNavBottomAddress;
    @BindView(R.id.tv_code_toll)
    TextView tv_code_toll;
    @BindView(R.id.tv_lukuang_name)
    TextView tv_lukuang_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_lukuang_des)
    TextView tv_lukuang_des;
    @BindView(R.id.iv_lukuang_img)
    ImageView iv_lukuang_img;
    @BindView(R.id.nav_bottom_road_btn)
    Button nav_bottom_road_btn;
    /**
     * First holds the bean's title, then initView overwrites it with the road-condition title that
     * goes into tv_lukuang_des.
     */
    String title = "";

    /**
     * Item received in the "data" extra; initView, initRoadDetails and the button handler all read
     * it, so it must be set before any of them runs.
     */
    private CxczMarkerListBean bean;
    /**
     * Sent as the rdn request parameter; while it is empty the service query is skipped.
     */
    private String roadName = "";

    /**
     * Binding must come first because mMapView and the other views are null until ButterKnife.bind
     * assigns them, and the map view needs its own onCreate before it is queried.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        mapContainer.setScrollView(nestedDcrollView);
        // Without the extra, neither initView nor the service request runs, and bean stays null.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            // The cast expects a CxczMarkerListBean; any other Serializable throws
            // ClassCastException here.
            bean = (CxczMarkerListBean) serializable;
            roadName = bean.getRoadname();
            initView();
            // Runs after initView, so the map, marker and default description already exist when a
            // reply overwrites the description and time.
            initRoadDetails();
        }


        nav_bottom_road_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看高速路全程路况
                Intent intent = new Intent(CxczRoadDetailsNoUpDownActivity.this, CxczAllHighRoadDetailActivity.class);
                CxczDeliverBean deliverBean = new CxczDeliverBean();
                deliverBean.setRoadId(bean.getRoadId());
                deliverBean.setRoadName(bean.getRoadname());
                intent.putExtra("data", deliverBean);
                // A missing road id stops here, so the whole-road screen only opens with an id;
                // the intent built above is then dropped.
                if (TextUtils.isEmpty(bean.getRoadId())) {
                    return;
                }
                startActivity(intent);
            }
        });


    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_road_details_no_updown;
    }

    @Override
    public String setTitleText() {
        return "路况详情";
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (mMapView != null)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null)
            mMapView.onLowMemory();
    }


    /**
     * Adds a marker with the big icon for the bean's type, jumps the camera to zoom 15 on the
     * point without animation, then disables the map view. It needs both mMap and bean to be set,
     * so it is called only from initView.
     */
    private void initLocation(double latitude, double longitude) {
        int resId = getClickMarkerIconRes(bean.getType());
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(latitude, longitude));
        mMap.addMarker(markerOption).setIcon(BitmapDescriptorFactory.fromResource(resId));

        LatLng latLng = new LatLng(latitude, longitude);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        mMapView.setEnabled(false);
    }

    // 初始化界面
    private void initView() {

        String address = bean.getAddress();
        lat = bean.getLat();
        lng = bean.getLng();
        // Built from the bean's coordinates and used as the far end of the distance calculation.
        LatLng latLng_cor = new LatLng(lat, lng);

        this.title = bean.getTitle();
        // Must precede initLocation, which adds the marker through mMap.
        mMap = mMapView.getMap();
        UtilBox.hintMapLogo(mMap);
        initLocation(lat, lng);
        // Only a non-empty id is examined, so substring(0, 1) cannot fail: "G15" or "g15" gets the
        // ic_gaosulubiao3 badge, "S12" gets ic_gaosulubiao2, and an empty id keeps the layout's
        // background.
        if (!TextUtils.isEmpty(bean.getRoadId())) {
            if (TextUtils.equals("G", bean.getRoadId().substring(0, 1).toUpperCase())) {
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        // The badge text is set even when the id is empty. The distance below runs straight from
        // UtilBox's current position to the point; for example 2500 m becomes 2.5, which
        // UtilBox.ddf formats before "km" is appended.
        tv_code_toll.setText(bean.getRoadId());
        // 距离 由米换算为公里
        mNavBottomDistance.setText(UtilBox.ddf.format(AMapUtils.calculateLineDistance(UtilBox
                .getCurrentLatLng(), latLng_cor) / 1000f) + "km");
        //路名
        mNavBottomAddress.setText(bean.getRoadname());
        //路况描述
        title = bean.getRoadCondtionTitle();
        // The top title line shows the address; title feeds tv_lukuang_des instead.
        mNavBottomTitle.setText(address);
        //交通状况
        tv_lukuang_name.setText(getTypeName(bean.getType()));
        //路况描述
        tv_lukuang_des.setText(title);
        // Clears any start, top, end or bottom drawables the layout placed around the title text.
        mNavBottomTitle.setCompoundDrawablesRelative(null, null, null, null);
        // Picks the normal-size icon for the type, while the map marker uses the big set.
        iv_lukuang_img.setImageResource(getNormalMarkerIconRes(bean.getState(), bean.getType()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (mMapView != null)
            mMapView.onDestroy();
    }

    /**
     * Back only finishes this activity, without calling the superclass's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * @method 查询高速路的路况详情
     */
    private void initRoadDetails() {

        // With no road name there is nothing to query, and the screen keeps what initView set.
        if (TextUtils.isEmpty(roadName)) return;

        //高速路况描述参数
        GetWsdl getWsdl = new GetWsdl();
        // LinkedHashMap keeps insertion order, so hspMap2Xml writes rdn, x, y and radius in this
        // order; x, y and radius are sent empty, so only rdn carries a value.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("rdn", roadName);
        linkedHashMap.put("x", "");
        linkedHashMap.put("y", "");
        linkedHashMap.put("radius", "");
        // Sends the request with service code "04A04" and the id stored under "onlyId" in shared
        // preferences.
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "04A04",
                WsdlUtils.hspMap2Xml(linkedHashMap));

        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result_road_details) {
                UtilBox.Log("高速路况详情" + result_road_details);

                try {
                    // In XML a literal "<——>" would be read as the start of a tag and break
                    // parsing, so it is rewritten to "--" first.
                    if (!TextUtils.isEmpty(result_road_details) && result_road_details.contains("<——>")) {
                        result_road_details = result_road_details.replace("<——>", "--");
                    }
                    // XStream starts with every type forbidden, then admits only null, primitives,
                    // String, collections and classes in the bean's package and its subpackages.
                    // Annotations on CxczRoadConditionDetailsBean give the element mapping, and
                    // unknown elements are skipped instead of failing the parse.
                    XStream xStream = new XStream(new DomDriver());
                    xStream.addPermission(NoTypePermission.NONE);
                    xStream.addPermission(NullPermission.NULL);
                    xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream.allowTypes(new Class[]{String.class});
                    xStream.allowTypeHierarchy(Collection.class);
                    xStream.allowTypesByWildcard(new String[]{
                            CxczRoadConditionDetailsBean.class.getPackage().getName() + ".**"});
                    xStream.processAnnotations(CxczRoadConditionDetailsBean.class);
                    xStream.ignoreUnknownElements();
                    CxczRoadConditionDetailsBean road_details_marker_bean = (CxczRoadConditionDetailsBean) xStream.fromXML
                            (result_road_details);
                    // 1是成功
                    if ("1".equals(road_details_marker_bean.getHead().get(0).getCode())) {
                        // A success reply without items ends here, leaving the values initView
                        // set.
                        if (road_details_marker_bean.getBody().get(0).getItem() == null) {
                            return;
                        }
                        // Scans for the item at exactly the bean's coordinates. The first match
                        // updates the screen and ends the loop; with no match nothing changes.
                        for (int i = 0; i < road_details_marker_bean.getBody().get(0).getItem().size(); i++) {

                            String type = road_details_marker_bean.getBody().get(0).getItem()
                                    .get(i)
                                    .getType();
                            // x is compared with longitude and y with latitude below, and
                            // LatLonPoint takes (y, x) as latitude and longitude.
                            double x = CommonUtils.convert2double(road_details_marker_bean.getBody()
                                    .get(0).getItem()
                                    .get(i).getX());
                            double y = CommonUtils.convert2double(road_details_marker_bean.getBody()
                                    .get(0).getItem()
                                    .get(i).getY());
                            // A value of -1 in either coordinate ends the whole scan, not just
                            // this item.
                            if (x == -1 || y == -1) return;
                            // Reloaded from the bean on every pass. The test is exact double
                            // equality, so the bean's 118.78 matches only when the reply's text
                            // converts to that very same double.
                            lat = bean.getLat();
                            lng = bean.getLng();
                            if (!(lat == y)) {
                                continue;
                            }
                            if (!(lng == x)) {
                                continue;
                            }

                            LatLonPoint latLonPoint = new LatLonPoint(y, x);
                            CxczRoadDetailMarkerBean markerBean = new CxczRoadDetailMarkerBean();
                            markerBean.setTitle(road_details_marker_bean.getBody().get(0).getItem().get(i)
                                    .getTit());
                            String des = road_details_marker_bean.getBody().get(0).getItem().get(i).getDes();
                            if (!TextUtils.isEmpty(des)) {
                                // A non-empty description replaces the road-condition title that
                                // initView showed.
                                tv_lukuang_des.setText(des);
                            }

                            markerBean.setRoad(road_details_marker_bean.getBody().get(0).getItem().get(i).getRdn());
                            markerBean.setType(type);
                            String time = road_details_marker_bean.getBody().get(0).getItem().get(i).getDt();
                            if (!TextUtils.isEmpty(time)) {
                                // tv_time becomes visible only when the matching item has a time.
                                tv_time.setVisibility(View.VISIBLE);
                                tv_time.setText(time);
                            }
                            markerBean.setLatLng(AMapUtil.convertToLatLng(latLonPoint));

                            break;
                        }
                    } else {
                        // Any head code other than "1", and any exception while parsing or reading
                        // the reply (such as an empty head or body list), ends in UtilBox.TER with
                        // the context.
                        UtilBox.TER(mContext);
                    }
                } catch (Exception e) {
                    UtilBox.TER(mContext);
                }
            }
        });
    }


    /**
     * The name of a condition type; also used by the other road-condition screens.
     */
    public static String getTypeName(int type) {
        // Unknown types fall back to the same label as 109, 110 and 112: 101 returns "交通事故", while
        // 106 returns "交通管制".
        String s = "交通管制";

        switch (type) {
            case 101:
                s = "交通事故";
                break;
            case 102:
                s = "养护施工";
                break;
            case 103:
                s = "分流信息";
                break;
            case 104:
                s = "ETC关闭";
                break;
            case 105:
                s = "拥堵信息";
                break;
            case 109:
            case 110:
            case 112:
                s = "交通管制";
                break;
            default:
                break;
        }
        return s;
    }

    /**
     * Big icon for the map marker. An unlisted type falls back to the construction icon used for
     * 102, so 106 shows ic_iconshigong_big.
     */
    public static int getClickMarkerIconRes(int type) {
        int iconRes = R.mipmap.ic_iconshigong_big;
        switch (type) {
            case 101:
                iconRes = R.mipmap.ic_iconshigu_big;
                break;
            case 102:
                iconRes = R.mipmap.ic_iconshigong_big;
                break;
            case 103:
                iconRes = R.mipmap.ic_iconfenliu_big;
                break;
            case 104:
                iconRes = R.mipmap.ic_iconetc_big;
                break;
            case 105:
                iconRes = R.mipmap.ic_iconyongdu_big;
                break;
            case 109:
            case 110:
            case 112:
                iconRes = R.mipmap.ic_iconguanzhi_big;
                break;
            default:
                break;
        }
        return iconRes;
    }

    /**
     * Normal-size counterpart of getClickMarkerIconRes, with the same type cases and a fallback to
     * ic_iconshigong.
     */
    public static int getNormalMarkerIconRes(String state, int type) {
        int res = R.mipmap.ic_iconshigong;

        switch (type) {
            case 101:
                res = R.mipmap.ic_iconshigu;
                break;
            case 102:
                res = R.mipmap.ic_iconshigong;
                break;
            case 103:
                res = R.mipmap.ic_iconfenliu;
                break;
            case 104:
                res = R.mipmap.ic_iconetc;
                break;
            case 105:
                res = R.mipmap.ic_iconyongdu;
                break;
            case 109:
            case 110:
            case 112:
                res = R.mipmap.ic_iconguanzhi;
                break;
            default:
                break;
        }
        return res;
    }

}
