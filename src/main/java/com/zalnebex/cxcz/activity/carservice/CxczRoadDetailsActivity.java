/*
 * Shows every road-condition event for one highway on a map, with the highway's name and code
 * taken from the launching Intent. onCreate sets up the map and the marker click handler, then
 * initRoadDetails sends one request keyed by the road name. Its callback cleans up the reply,
 * parses it as XML with XStream and hands the bean to addMarkers. addMarkers places one marker per
 * item that has coordinates, fits the camera around them and writes the count into the summary
 * line. The marker click handler reads the marker bean that addMarkers attached with setObject, so
 * markers must be created only through addMarkers.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczRoadConditionDetailsBean;
import com.zalnebex.cxcz.bean.CxczRoadDetailMarkerBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.popupwindow.RoadPop;
import com.zalnebex.cxcz.utils.AMapUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * 一条高速（"roadName"、"roadId"）上的全部路况事件，画在地图上，点标记弹出详情
 */
public class CxczRoadDetailsActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_code_road)
    TextView tv_code_road;
    @BindView(R.id.tv_title_road)
    TextView tv_title_road;
    @BindView(R.id.tv_road_condition_num)
    TextView tv_road_condition_num;
    @BindView(R.id.nav_bottom_road_btn)
    Button nav_bottom_road_btn;

    /**
     * mMap is taken from mMapView in onCreate and used later by the marker click listener and by
     * addMarkers; getWsdl is kept so onDestroy can cancel the request.
     */
    private AMap mMap;
    private GetWsdl getWsdl;
    private String roadName = "";
    private String roadId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();
        UtilBox.hintMapLogo(mMap);
        // Returning true consumes the click, so AMap skips its own marker handling and only the
        // RoadPop opens. The cast works because addMarkers attaches a CxczRoadDetailMarkerBean to
        // every marker it creates.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                new RoadPop(CxczRoadDetailsActivity.this, (CxczRoadDetailMarkerBean) marker.getObject());
                return true;
            }
        });
        // getStringExtra returns null when an extra is missing; every later check uses
        // TextUtils.isEmpty, which treats null and "" alike.
        roadName = getIntent().getStringExtra("roadName");
        roadId = getIntent().getStringExtra("roadId");
        tv_title_road.setText(roadName);
        if (!TextUtils.isEmpty(roadId)) {
            // 国高 G 开头用一种路标底图，其余用另一种
            if (TextUtils.equals("G", roadId.substring(0, 1).toUpperCase())) {
                tv_code_road.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                tv_code_road.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        tv_code_road.setText(roadId);
        initRoadDetails();
    }

    @OnClick(R.id.nav_bottom_road_btn)
    public void onClick(View view) {
        // Without a road code the full-route screen has nothing to look up, so the tap is ignored.
        if (TextUtils.isEmpty(roadId)) {
            return;
        }
        //查看高速路全程路况
        CxczDeliverBean deliverBean = new CxczDeliverBean();
        deliverBean.setRoadId(roadId);
        deliverBean.setRoadName(roadName);
        startActivity(new Intent(this, CxczAllHighRoadDetailActivity.class).putExtra("data", deliverBean));
    }

    private void initRoadDetails() {
        // With no road name no request is sent and no dialog is shown, and getWsdl stays null,
        // which onDestroy checks for.
        if (TextUtils.isEmpty(roadName)) return;
        UtilBox.showDialog(this, "");
        getWsdl = new GetWsdl();
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // Only the road name is sent; x, y and radius go as empty strings, so the query is by road
        // and not by position.
        linkedHashMap.put("rdn", roadName);
        linkedHashMap.put("x", "");
        linkedHashMap.put("y", "");
        linkedHashMap.put("radius", "");
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "04A04", WsdlUtils.hspMap2Xml(linkedHashMap));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("高速路况详情" + result);
                // The dialog is closed before parsing so it goes away whatever happens next,
                // including a parse failure.
                UtilBox.dismissDialog();
                try {
                    // A literal "<" in the text would be read as the start of a tag and break the
                    // XML parse, so this marker is replaced with "--" first.
                    if (!TextUtils.isEmpty(result) && result.contains("<——>")) {
                        result = result.replace("<——>", "--");
                    }
                    XStream xStream = new XStream(new DomDriver());
                    // Starts from no allowed types and then permits only null, primitives, String,
                    // collections and classes under the app's bean package, so fromXML can only
                    // build those types.
                    xStream.addPermission(NoTypePermission.NONE);
                    xStream.addPermission(NullPermission.NULL);
                    xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream.allowTypes(new Class[]{String.class});
                    xStream.allowTypeHierarchy(Collection.class);
                    xStream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    xStream.processAnnotations(CxczRoadConditionDetailsBean.class);
                    // Elements the bean classes do not map are skipped instead of raising an
                    // exception.
                    xStream.ignoreUnknownElements();
                    CxczRoadConditionDetailsBean bean = (CxczRoadConditionDetailsBean) xStream.fromXML(result);
                    // A head code of "1" counts as success. Any other code, or any exception such
                    // as malformed XML or an empty head list, shows the same TER error.
                    if ("1".equals(bean.getHead().get(0).getCode())) {
                        addMarkers(bean);
                    } else {
                        UtilBox.TER(mContext);
                    }
                } catch (Exception e) {
                    UtilBox.TER(mContext);
                }
            }
        });
    }

    private void addMarkers(CxczRoadConditionDetailsBean bean) {
        int count = 0;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        // A missing item list counts as zero items, so the loop is skipped and the "no conditions"
        // text is shown.
        int size = bean.getBody().get(0).getItem() == null ? 0 : bean.getBody().get(0).getItem().size();
        for (int i = 0; i < size; i++) {
            double x = CommonUtils.convert2double(bean.getBody().get(0).getItem().get(i).getX());
            double y = CommonUtils.convert2double(bean.getBody().get(0).getItem().get(i).getY());
            // An item whose x or y converts to -1 has no usable position. It is skipped and not
            // counted.
            if (x == -1 || y == -1) continue;
            String type = bean.getBody().get(0).getItem().get(i).getType();
            // x 为经度，y 为纬度
            LatLng latLng = AMapUtil.convertToLatLng(new LatLonPoint(y, x));
            CxczRoadDetailMarkerBean markerBean = new CxczRoadDetailMarkerBean();
            markerBean.setTitle(bean.getBody().get(0).getItem().get(i).getTit());
            markerBean.setContent(bean.getBody().get(0).getItem().get(i).getDes());
            markerBean.setRoad(bean.getBody().get(0).getItem().get(i).getRdn());
            markerBean.setType(type);
            markerBean.setLatLng(latLng);
            Marker marker = mMap.addMarker(new MarkerOptions().position(latLng));
            // The icon comes from the item type converted to an int.
            marker.setIcon(BitmapDescriptorFactory.fromResource(CxczRoadDetailsNoUpDownActivity.getNormalMarkerIconRes(null, CommonUtils.convert2int(type))));
            marker.setObject(markerBean);
            // Only markers that were actually placed go into the bounds and the count, so the two
            // always match.
            b.include(latLng);
            count++;
        }
        // Building empty bounds would fail, so the camera is moved only when at least one marker
        // exists. Example: 3 items, one with x of -1, gives count 2 and the text "共2条路况信息".
        if (count == 0) {
            tv_road_condition_num.setText("正常通行，暂无路况信息");
            return;
        }
        tv_road_condition_num.setText("共" + count + "条路况信息");
        // The camera fits every marker with 40dp of padding on each edge.
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), CommonUtils.dip2px(this, 40)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must be told about each lifecycle event by hand to pause, resume, save and
        // release its map.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request started in initRoadDetails, if one was started.
        if (getWsdl != null)
            getWsdl.cancel(true);
        mMapView.onDestroy();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_road_details;
    }

    @Override
    public String setTitleText() {
        return "路况详情";
    }
}
