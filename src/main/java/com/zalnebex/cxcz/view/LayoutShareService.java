/*
 * Builds a share card for a service point: title, address, optional distance, a photo and a small
 * static map with one marker. onCreate must run before setData, because setData draws its marker
 * through eMap, and only onCreate assigns eMap. setData sets the texts first. It changes the
 * photo, the status drawable and the map only when deliverData.object is an
 * NResponseServiceDetailBean. The remaining lifecycle methods pass the host's callbacks to the
 * same MapView so the map keeps pace with the screen.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

/**
 * description 分享 收费service  布局
 */
public class LayoutShareService extends LayoutShareAbstract {
    private Context mContext;
    private TextView tv_distance;
    private TextView tv_address;
    private TextView tv_title;

    private ImageView iv_img;

    private MapView mMapView;
    private AMap eMap;

    private ImageView iv_big_pic;

    public LayoutShareService(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutShareService(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutShareService(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }


    private void initUI(Context context) {
        this.mContext = context;
        // No parent is passed to inflate, so layout_ attributes on the layout's root element are
        // dropped and addView supplies this container's default parameters instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_share_service, null);
        addView(rootView);

        this.tv_distance = rootView.findViewById(R.id.tv_distance);
        this.tv_address = rootView.findViewById(R.id.tv_address);
        this.tv_title = rootView.findViewById(R.id.tv_title);

        this.iv_img = rootView.findViewById(R.id.iv_img);

        this.mMapView = rootView.findViewById(R.id.mapView);

        this.iv_big_pic = rootView.findViewById(R.id.iv_big_pic);
    }


    @Override
    public ImageView getBigView() {
        return iv_big_pic;
    }


    /**
     * Must run before setData, which places its marker on the eMap obtained here; the MapView's
     * own onCreate has to come before getMap.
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
     * Title and address are always written, while the photo, status drawable and marker depend on
     * the type of deliverData.object.
     */
    @Override
    public void setData(CxczShareDeliverData deliverData) {
        String address = deliverData.address;
        String name = deliverData.title;
        String roadId = deliverData.roadId;

        // A latitude of 0 counts as missing, so the distance shows only when both the tapped point
        // and mLat/mLng are set. calculateLineDistance gives metres and the division turns them
        // into kilometres: 2350 m becomes 2.35, which UtilBox.ddf formats before "km" is appended.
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

        // Any other object type leaves the photo, title drawable and map as they were.
        if (deliverData.object instanceof NResponseServiceDetailBean) {
            NResponseServiceDetailBean detailBean = (NResponseServiceDetailBean) deliverData.object;
            if (detailBean == null)
                return;
            String img = detailBean.imgUrl;
            // imgUrl may hold several comma-separated names, and only the first is shown.
            // "a.jpg,b.jpg" gives "a.jpg", which is prefixed with MyUrl.baseImgVer2, while
            // ",b.jpg" gives an empty name and so falls through to the default picture.
            if (!TextUtils.isEmpty(detailBean.imgUrl) && detailBean.imgUrl.contains(",")) {
                img = detailBean.imgUrl.split(",")[0];
            }

            if (TextUtils.isEmpty(img)) {
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.ShowImage(mContext, R.mipmap.ic_bottom_default_no_service, iv_img);
            } else {
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.ShowImage(mContext, MyUrl.baseImgVer2 + img, iv_img);
            }

            // status 1 puts the open drawable to the right of the title; every other value, 0
            // included, gets the closed one.
            if (1 == detailBean.status) {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_open);
            } else {
                TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_close);
            }

            // The marker goes on the tapped point, not on mLat/mLng.
            addMarker(new LatLng(deliverData.clickLat, deliverData.clickLng), deliverData.state, deliverData.type);
        }

    }

    /**
     * 获取 普通的Marker 图标
     */
    private int getNormalMarkerIconRes(String state, int tollState) {
        int iconId;
        if ("111".equals(state)) {
            iconId = R.mipmap.ic_service_open;
        } else {
            iconId = R.mipmap.ic_service_close;
        }
        return iconId;
    }

    /**
     * Mark click marker on the map
     */
    private void addMarker(LatLng latLng, String state, int tollState) {
        // Places one marker at latLng, eases the camera to zoom 15 over 350 ms with no completion
        // callback, then disables the MapView. Markers from earlier calls stay on the map.
        int markerId = getClickMarkerIconRes(state, tollState);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        eMap.addMarker(markerOptions).setIcon(BitmapDescriptorFactory.fromResource(markerId));

        eMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), 350, null);
        mMapView.setEnabled(false);
    }

    /**
     * 获取点击的Marker 图标
     */
    private int getClickMarkerIconRes(String state, int tollState) {
        int markerId;
        // Only the exact string "111" selects the open icon; null or any other string selects the
        // closed one.
        if ("111".equals(state)) {
            markerId = R.mipmap.ic_service_open;
        } else {
            markerId = R.mipmap.ic_service_close;
        }
        return markerId;
    }

    /**
     * Returns null until onCreate has run.
     */
    @Override
    public AMap getAmap() {
        return eMap;
    }

    /**
     * This and the following callbacks must be forwarded from the host's matching lifecycle
     * events; each one does nothing if no map view was found in the layout.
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
