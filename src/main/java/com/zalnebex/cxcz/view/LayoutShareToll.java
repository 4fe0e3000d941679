/*
 * Builds a share card for a CxczTollDetailsBean item: title, address, optional distance, a status
 * drawable, optional direction and reason rows, and a small static map with one marker. onCreate
 * has to run before setData, since setData adds its marker through eMap, which only onCreate
 * assigns. setData writes the texts first. Only when deliverData.object is a
 * CxczTollDetailsBean.BodyBean.ItemBean does it go on to set the status drawable, the direction
 * and reason rows and the marker. The other lifecycle methods hand the host's callbacks straight
 * to the MapView.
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
import com.amap.api.maps.model.MarkerOptions;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.bean.CxczTollDetailsBean;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

/**
 * description 分享车路云布局 封闭
 */

public class LayoutShareToll extends LayoutShareAbstract {
    private Context mContext;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_title;

    private TextView tv_toll_reason;
    private TextView tv_up_dir;
    private TextView tv_down_dir;
    private LinearLayout ll_toll_des;
    private LinearLayout ll_toll_reason;
    private MapView mMapView;
    private AMap eMap;

    private ImageView iv_big_pic;

    public LayoutShareToll(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutShareToll(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutShareToll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }


    private void initUI(Context context) {
        this.mContext = context;
        // Passing no parent drops the layout_ attributes of the inflated root, and addView then
        // applies this container's defaults.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_toll, null);
        addView(rootView);


        this.tv_distance = rootView.findViewById(R.id.tv_distance);
        this.tv_address = rootView.findViewById(R.id.tv_address);
        this.tv_title = rootView.findViewById(R.id.tv_title);

        this.tv_toll_reason = rootView.findViewById(R.id.tv_toll_reason);
        this.tv_up_dir = rootView.findViewById(R.id.tv_up_dir);
        this.tv_down_dir = rootView.findViewById(R.id.tv_down_dir);

        this.ll_toll_des = rootView.findViewById(R.id.ll_toll_des);
        this.ll_toll_reason = rootView.findViewById(R.id.ll_toll_reason);

        this.mMapView = rootView.findViewById(R.id.mapView);

        this.iv_big_pic = rootView.findViewById(R.id.iv_big_pic);

    }

    @Override
    public ImageView getBigView() {
        return iv_big_pic;
    }


    /**
     * Must precede setData, whose marker goes through the eMap fetched here; the MapView's
     * onCreate has to run before getMap returns a usable map.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        eMap = mMapView.getMap();
        UtilBox.hintMapLogo(eMap);
        // 禁用所有地图手势
        eMap.getUiSettings().setAllGesturesEnabled(false);
    }

    /**
     * Title and address are always written; the status drawable, the extra rows and the marker
     * depend on the type of deliverData.object.
     */
    @Override
    public void setData(CxczShareDeliverData deliverData) {
        String address = deliverData.address;
        String name = deliverData.title;
        String roadId = deliverData.roadId;

        // A latitude of 0 is read as absent, so the distance appears only when both the tapped
        // point and mLat/mLng are set. The metres from calculateLineDistance are divided into
        // kilometres: 800 m gives 0.8, which UtilBox.ddf formats before "km" is added.
        if (deliverData.clickLat != 0 && deliverData.mLat != 0) {
            tv_distance.setVisibility(VISIBLE);
            LatLng startPoi = new LatLng(deliverData.clickLat, deliverData.clickLng);
            LatLng endPoi = new LatLng(deliverData.mLat, deliverData.mLng);
            String dis = UtilBox.ddf.format(AMapUtils.calculateLineDistance(startPoi, endPoi) / 1000) + "km";
            tv_distance.setText(dis);
        } else {
            tv_distance.setVisibility(GONE);
        }

        tv_address.setText(address);
        tv_title.setText(name);

        // With any other object type the drawable, rows and map keep whatever they showed before.
        if (deliverData.object instanceof CxczTollDetailsBean.BodyBean.ItemBean) {
            CxczTollDetailsBean.BodyBean.ItemBean itemBean = (CxczTollDetailsBean.BodyBean.ItemBean) deliverData.object;
            if (itemBean == null)
                return;

            // "1" gives the open drawable, "0" or "2" the closed one, and "8" the partly closed
            // one. "7", null and every other value get the partly open one.
            if (TextUtils.equals("1", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_open);
            } else if (TextUtils.equals("0", itemBean.getSta()) || TextUtils.equals("2", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_close);
            } else if (TextUtils.equals("8", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_close_part);
            } else if (TextUtils.equals("7", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_open_part);
            } else {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_open_part);
            }

            // The direction rows are only ever made visible here, never hidden, so when ver is not
            // "1" they keep whatever visibility they already had. The reason row below follows the
            // same rule and appears only for a non-empty reason.
            if ("1".equals(itemBean.getVer())) {
                ll_toll_des.setVisibility(VISIBLE);
                tv_up_dir.setText(itemBean.getUpdir());
                tv_down_dir.setText(itemBean.getDowndir());
            }

            if (!TextUtils.isEmpty(itemBean.getReason())) {
                ll_toll_reason.setVisibility(VISIBLE);
                tv_toll_reason.setText(itemBean.getReason());
            }

            // The marker sits on the tapped point, and its icon is chosen from deliverData.state.
            addMarker(new LatLng(deliverData.clickLat, deliverData.clickLng), deliverData.state);
        }

    }


    /**
     * Mark click marker on the map
     */
    private void addMarker(LatLng latLng, String state) {
        // Adds one marker at latLng, eases the camera to zoom 15 over 350 ms without a callback,
        // then disables the MapView; earlier markers are not removed.
        int markerId = getClickMarkerIconRes(state);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        eMap.addMarker(markerOptions).setIcon(BitmapDescriptorFactory.fromResource(markerId));

        eMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), 350, null);
        mMapView.setEnabled(false);
    }

    /**
     * 获取点击的Marker 图标
     */
    private int getClickMarkerIconRes(String state) {
        int markerId;
        // "000" gives the closed marker and "111" the open one; "222", null and any other value
        // get the half marker.
        if ("000".equals(state)) {
            markerId = R.mipmap.ic_toll_marker_close;
        } else if ("111".equals(state)) {
            markerId = R.mipmap.ic_toll_marker_open;
        } else if ("222".equals(state)) {
            markerId = R.mipmap.ic_toll_marker_half;
        } else {
            markerId = R.mipmap.ic_toll_marker_half;
        }
        return markerId;
    }

    /**
     * Null until onCreate has assigned eMap.
     */
    @Override
    public AMap getAmap() {
        return eMap;
    }

    /**
     * This and the following methods must be called from the host's matching lifecycle events;
     * each is a no-op when no map view was found.
     */
    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onLowMemory() {
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }
}
