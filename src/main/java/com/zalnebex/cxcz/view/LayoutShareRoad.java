/*
 * Share layout for a single road point: a road-code badge, distance, address and title, a
 * road-condition panel, and a map with one marker that the user cannot move. Each constructor
 * inflates the layout and caches its views. onCreate must run next, because it creates the MapView
 * and stores its AMap in eMap, which setData later uses through addMarker. setData fills the text
 * fields and, only when the delivered object is a CxczMarkerListBean, also fills the
 * road-condition panel and drops a marker at the clicked point. The other hooks forward the host's
 * lifecycle to the MapView.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

public class LayoutShareRoad extends LayoutShareAbstract {
    private Context mContext;
    private MapView mMapView;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_title;
    private TextView tv_lukuang_name;
    private TextView tv_lukuang_des;
    private TextView tv_code_toll;
    private ImageView iv_img;
    private ImageView iv_lukuang_img;
    private LinearLayout ll_lukuang_info;
    private ImageView iv_big_pic;
    /**
     * Null until onCreate runs. addMarker dereferences it, so a setData call with a marker-list
     * object must come after onCreate.
     */
    private AMap eMap;

    public LayoutShareRoad(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutShareRoad(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutShareRoad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_share_road, null);
        addView(view);

        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_lukuang_name = (TextView) view.findViewById(R.id.tv_lukuang_name);
        tv_lukuang_des = (TextView) view.findViewById(R.id.tv_lukuang_des);
        tv_code_toll = (TextView) view.findViewById(R.id.tv_code_toll);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_lukuang_img = (ImageView) view.findViewById(R.id.iv_lukuang_img);
        ll_lukuang_info = (LinearLayout) view.findViewById(R.id.ll_lukuang_info);
        mMapView = (MapView) view.findViewById(R.id.mapView);
        iv_big_pic = (ImageView) view.findViewById(R.id.iv_big_pic);
    }

    @Override
    public ImageView getBigView() {
        return iv_big_pic;
    }

    public void setData(CxczShareDeliverData data) {

        String address = data.address;
        String title = data.title;
        String roadId = data.roadId;


        // The badge background depends on the first letter of the road code, ignoring case. "g15"
        // gives "G" and the ic_gaosulubiao3 badge, while "S20" gives ic_gaosulubiao2. An empty or
        // null code keeps the layout's own background.
        if (!TextUtils.isEmpty(roadId)) {
            String firstChar = roadId.substring(0, 1).toUpperCase();
            if (TextUtils.equals("G", firstChar)) {
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        tv_code_toll.setText(roadId);
        // Distance is shown only when both clickLat and mLat are nonzero; a zero latitude is
        // treated as an unset position.
        if ((data.clickLat != 0.0) && data.mLat != 0.0) {
            tv_distance.setVisibility(View.VISIBLE);
            LatLng latlng1 = new LatLng(data.clickLat, data.clickLng);
            LatLng latlng2 = new LatLng(data.mLat, data.mLng);
            // calculateLineDistance returns metres, so dividing by 1000 gives kilometres. For
            // example, 2500 m becomes 2.5 before ddf formats it.
            float v2 = AMapUtils.calculateLineDistance(latlng1, latlng2) / 1000;
            tv_distance.setText(UtilBox.ddf.format(v2) + "km");
        } else {
            tv_distance.setVisibility(View.GONE);
        }
        tv_address.setText(data.roadName);
        tv_title.setText(address);

        // Everything below needs a CxczMarkerListBean. For any other object, or null, the method
        // stops after the basic fields and adds no marker.
        Object object = data.object;
        if (!(object instanceof CxczMarkerListBean)) {
            return;
        }
        CxczMarkerListBean cxczMarkerListBean = (CxczMarkerListBean) object;


        // Type codes 101 to 105 each map to their own label. Any other code keeps this default
        // label, which is also the one that 109, 110 and 112 set explicitly.
        String markerName = "交通管制";
        int iType = cxczMarkerListBean.getType();
        switch (iType) {
            case 101:
                markerName = "交通事故";
                break;
            case 102:
                markerName = "养护施工";
                break;
            case 103:
                markerName = "分流信息";
                break;
            case 104:
                markerName = "ETC关闭";
                break;
            case 105:
                markerName = "拥堵信息";
                break;
            case 109:
            case 110:
            case 112:
                markerName = "交通管制";
                break;
        }
        tv_lukuang_name.setText(markerName);

        // The road-condition panel replaces the plain image, and the bean's road name overwrites
        // the one set from data.roadName above.
        iv_img.setVisibility(View.GONE);
        ll_lukuang_info.setVisibility(View.VISIBLE);

        tv_lukuang_des.setText(cxczMarkerListBean.getRoadCondtionTitle());
        tv_address.setText(cxczMarkerListBean.getRoadname());
        tv_title.setTextSize(16);
        tv_title.setCompoundDrawablesRelative(null, null, null, null);
        // The label's right-side icon comes from the bean's type, so it matches the label chosen
        // above.
        TextViewUtils.setTextViewRightDrawable(tv_lukuang_name, getNormalMarkerIconRes(cxczMarkerListBean.getState(), cxczMarkerListBean.getType()));


        // The panel image always shows this fixed resource, whatever the type.
        int normalMarkerIconRes = R.mipmap.ic_bottom_default_no_roadcondition;
        ImageView iv_lukuang_img = (ImageView) ll_lukuang_info.findViewById(R.id.iv_lukuang_img);
        GlideUtil.ShowImage(mContext, normalMarkerIconRes, iv_lukuang_img);

        // The marker icon follows data.type rather than the bean's type.
        LatLng latlng = new LatLng(data.clickLat, data.clickLng);
        addMarker(latlng, data.state, data.type);

    }


    /**
     * Places one marker at latlng with the icon for that type, then animates the camera there at
     * zoom 15 over 350 ms. Each call adds a new marker and leaves any earlier ones in place.
     */
    private void addMarker(LatLng latlng, String status, int type) {
        int iMarkRes = getClickMarkerIconRes(status, type);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng);
        Marker marker = eMap.addMarker(markerOptions);
        marker.setIcon(BitmapDescriptorFactory
                .fromResource(iMarkRes));
        eMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15f), 350, null);

        // 地图设置
        mMapView.setEnabled(false);
    }

    @Override
    public AMap getAmap() {
        return eMap;
    }


    /**
     * This must be the first hook called. It forwards onCreate to the MapView, takes the MapView's
     * AMap, hides the logo through UtilBox, and turns off all gestures so the user cannot pan or
     * zoom.
     */
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        eMap = mMapView.getMap();
        UtilBox.hintMapLogo(eMap);
        com.amap.api.maps.UiSettings uiSettings = eMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(false);
    }

    /**
     * The map SDK needs the host's lifecycle calls mirrored on the MapView, so this hook and the
     * ones below pass them on.
     */
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    /**
     * Maps a type code to a marker icon; for example, 110 gives ic_iconguanzhi. Unknown codes fall
     * back to ic_iconshigong, the icon that type 102 also uses.
     */
    private int getClickMarkerIconRes(String status, int marderType) {
        int iMarkRes = R.mipmap.ic_iconshigong;
        switch (marderType) {
            case 101:
                iMarkRes = R.mipmap.ic_iconshigu;
                break;
            case 102:
                iMarkRes = R.mipmap.ic_iconshigong;
                break;
            case 103:
                iMarkRes = R.mipmap.ic_iconfenliu;
                break;
            case 104:
                iMarkRes = R.mipmap.ic_iconetc;
                break;
            case 105:
                iMarkRes = R.mipmap.ic_iconyongdu;
                break;
            case 109:
            case 110:
            case 112:
                iMarkRes = R.mipmap.ic_iconguanzhi;
                break;

        }

        return iMarkRes;
    }

    /**
     * Uses the same type-to-icon table and fallback as getClickMarkerIconRes; here the result
     * becomes the label's drawable.
     */
    private int getNormalMarkerIconRes(String status, int marderType) {
        int iMarkRes = R.mipmap.ic_iconshigong;
        switch (marderType) {
            case 101:
                iMarkRes = R.mipmap.ic_iconshigu;
                break;
            case 102:
                iMarkRes = R.mipmap.ic_iconshigong;
                break;
            case 103:
                iMarkRes = R.mipmap.ic_iconfenliu;
                break;
            case 104:
                iMarkRes = R.mipmap.ic_iconetc;
                break;
            case 105:
                iMarkRes = R.mipmap.ic_iconyongdu;
                break;
            case 109:
            case 110:
            case 112:
                iMarkRes = R.mipmap.ic_iconguanzhi;
                break;

        }

        return iMarkRes;
    }
}
