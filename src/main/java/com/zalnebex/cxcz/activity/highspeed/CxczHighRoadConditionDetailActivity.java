/*
 * Shows one road-condition event passed as a serialized CxczRoadMarkerBean under "data". The
 * screen has a map centred on the event with its marker, plus the title, road, distance from the
 * current position, type name, description, update time and type icon. It reuses the layout of
 * CxczRoadDetailsNoUpDownActivity, whose static helpers turn the numeric type into icons and a
 * name, and it hides that layout's toll code and whole-road button. The MapView gets onCreate
 * before initView calls getMap, and every later lifecycle callback is forwarded to it.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsNoUpDownActivity;
import com.zalnebex.cxcz.bean.CxczRoadMarkerBean;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.MapContainer;

/**
 * 高速路况列表中一条路况事件的详情（"data" 为 CxczRoadMarkerBean）
 */
public class CxczHighRoadConditionDetailActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getMap in initView needs the MapView to have received onCreate with the saved state
        // first, so this call must stay ahead of initView.
        mMapView.onCreate(savedInstanceState);
        mapContainer.setScrollView(nestedDcrollView);
        // 列表里没有高速编号，也不能跳到全程路况
        tv_code_toll.setVisibility(View.GONE);
        nav_bottom_road_btn.setVisibility(View.GONE);
        // If the extra is missing, initView never runs: no marker is added and the text views keep
        // their layout defaults.
        CxczRoadMarkerBean bean = (CxczRoadMarkerBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            initView(bean);
        }
    }

    private void initView(CxczRoadMarkerBean bean) {
        // The type arrives as a string, and parseInt throws on null or non-numeric text, so the
        // bean must carry a numeric type.
        int type = Integer.parseInt(bean.getType());
        AMap map = mMapView.getMap();
        UtilBox.hintMapLogo(map);
        LatLng latLng = bean.getLatLng();
        // addMarker returns the new Marker, and the icon for the type is set on it afterwards,
        // using the clicked-marker variant.
        map.addMarker(new MarkerOptions().position(latLng)).setIcon(BitmapDescriptorFactory.fromResource(CxczRoadDetailsNoUpDownActivity.getClickMarkerIconRes(type)));
        // The camera jumps without animation to the event at zoom level 15.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        mMapView.setEnabled(false);

        mNavBottomTitle.setText(bean.getTitle());
        mNavBottomAddress.setText(bean.getRoad());
        // The straight-line distance in metres from UtilBox.getCurrentLatLng to the event is
        // divided by 1000, formatted with UtilBox.ddf and suffixed with "km". For example, 12345 m
        // becomes 12.345 before formatting.
        mNavBottomDistance.setText(UtilBox.ddf.format(AMapUtils.calculateLineDistance(UtilBox.getCurrentLatLng(), latLng) / 1000f) + "km");
        tv_lukuang_name.setText(CxczRoadDetailsNoUpDownActivity.getTypeName(type));
        tv_lukuang_des.setText(bean.getContent());
        tv_time.setVisibility(View.VISIBLE);
        // The update time is shown exactly as the bean holds it, with no parsing or reformatting.
        tv_time.setText(bean.getUpdateTime());
        // The large icon uses the normal-marker resource for the same type, with null as the first
        // argument.
        iv_lukuang_img.setImageResource(CxczRoadDetailsNoUpDownActivity.getNormalMarkerIconRes(null, type));
    }

    /**
     * This and the following lifecycle overrides each forward the matching call to the MapView.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
        mMapView.onDestroy();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_road_details_no_updown;
    }

    @Override
    public String setTitleText() {
        return "路况详情";
    }
}
