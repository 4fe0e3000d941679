/*
 * Shows nearby search results on an AMap map and in a list, plus a bottom panel with the title,
 * address and straight-line distance of one chosen result. When opened with type 2, it shows the
 * single bean passed in the intent. POI results delivered to onPoiSearched replace
 * mMarkerListBeen, the list that feeds both the adapter and the map markers. The map exists only
 * after location and storage permissions are granted, so getPermission, onRequestPermissionsResult
 * and the guard in onCreate decide when addMarker may run. Each marker carries its bean; a marker
 * click reads the bean back, fills the panel and swaps icons by searchType and state, and a map
 * click restores the icon and the list. A one-shot, high-accuracy location fix sets mLatLng, which
 * is the start point for distances; it is started when the map activates this class as its
 * location source.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsActivity;
import com.zalnebex.cxcz.adapter.CxczSearchResultAdapter;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.bean.CxczNearInterestBean;
import com.zalnebex.cxcz.bean.CxczNearPlaysBean;
import com.zalnebex.cxcz.bean.CxczServiceBean;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边搜索结果页
 */
public class CxczSearchResultActivity extends BaseActivity implements
        PoiSearch.OnPoiSearchListener,
        LocationSource, AMapLocationListener {

    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.search_back_btn)
    ImageView mSearchBackBtn;
    @BindView(R.id.search_content_et)
    TextView mSearchContentEt;
    @BindView(R.id.search_result_map)
    MapView mSearchResultMap;
    @BindView(R.id.search_result_list_rv)
    RecyclerView mSearchResultListRv;
    @BindView(R.id.nav_bottom_title)
    TextView mNavBottomTitle;
    @BindView(R.id.nav_bottom_code)
    TextView mNavBottomCode;
    @BindView(R.id.nav_bottom_distance)
    TextView mNavBottomDistance;
    @BindView(R.id.nav_bottom_address)
    TextView mNavBottomAddress;
    @BindView(R.id.nav_bottom_go_btn)
    ImageView mNavBottomGoBtn;
    @BindView(R.id.nav_bottom_ll)
    LinearLayout mNavBottomLl;
    @BindView(R.id.search_result_data_fl)
    FrameLayout mSearchResultDataFl;

    /**
     * Wraps mMarkerListBeen itself, so changes to that list reach the RecyclerView only after
     * notifyDataSetChanged.
     */
    private CxczSearchResultAdapter mAdapter;

    /**
     * Beans shown both as list rows and as map markers; addMarker draws one marker per entry and
     * attaches the bean to it.
     */
    private List<CxczMarkerListBean> mMarkerListBeen = new ArrayList<>();

    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;
    private AMap mMap;

    /**
     * Result category from the intent, -1 when the extra is absent; the code's own labels give 1
     * travel, 2 service area, 3 toll station, 4 highway. Any other value leaves markers with the
     * SDK default icon and gives clicks no type-specific effect.
     */
    private int searchType = -1;

    /**
     * Zoom level applied once, in initMap.
     */
    private float mZoom = 16.0f;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged drops fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;

    /**
     * The single bean passed with type 2; it stays null for other types, and then
     * onLocationChanged forwards fixes to the blue dot.
     */
    private CxczMarkerListBean mBean;

    /**
     * Last successful location fix, null until the first one; distance code falls back to
     * UtilBox.getCurrentLatLng while it is null.
     */
    private LatLng mLatLng;
    /**
     * title, address, lat, lng, state, playId, roadname and roadId mirror the current selection;
     * they are written in onCreate for type 2 and on each marker click.
     */
    private String title = "";
    private String address = "";
    private int type = -1;
    private String playId = "";
    private String roadname = "";
    private String roadId = "";
    /**
     * State string of the last clicked bean, reused by the map click handler to pick the selected
     * marker's unselected icon.
     */
    private String state;
    private double lat, lng;
    private int mCurPosition = -1;
    /**
     * Currently highlighted marker, null until the first marker click; a map click restores its
     * icon but leaves it set.
     */
    public Marker marker;
    private List<CxczNearInterestBean.BodyBean.ItemBean> Interest = new ArrayList<>();
    List<CxczNearPlaysBean.BodyBean.SceneryList.Scenery> playList = new ArrayList<>();
    List<CxczServiceBean.BodyBean.ItemBean> serviceList = new ArrayList<>();
    List<CxczTollBean.BodyBean.ItemBean> tollList = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_search_result;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The MapView must get onCreate before getMap, which getPermission may reach straight away
        // through initMap.
        mSearchResultMap.onCreate(savedInstanceState);
        getPermission();
        mMarkerListBeen.clear();
        initView();
        // type defaults to 1, and only 2 fills the screen from the intent; for any other value the
        // list stays empty until onPoiSearched fills it.
        type = getIntent().getIntExtra("type", 1);
        searchType = getIntent().getIntExtra("searchType", -1);
        if (type == 2) {
            mBean = (CxczMarkerListBean) getIntent().getSerializableExtra("data");
            if (mBean != null) {
                String title = mBean.getTitle();
                mSearchContentEt.setText(title);
                // The code view is shown only for titles containing the toll-station or
                // service-area keyword.
                if (title.contains("收费站") || title.contains("服务区")) {
                    mNavBottomCode.setVisibility(View.VISIBLE);
                } else {
                    mNavBottomCode.setVisibility(View.GONE);
                }
                // roadname is kept only for highway results, where the bottom panel opens road
                // details; roadId stays empty on this path.
                if (searchType == 4) {
                    roadname = mBean.getRoadname();
                }

                // A single passed-in result goes straight to the bottom panel instead of the list.
                mSearchResultListRv.setVisibility(View.GONE);
                mNavBottomLl.setVisibility(View.VISIBLE);
                mSearchResultDataFl.setVisibility(View.VISIBLE);
                this.title = title;
                address = mBean.getAddress();
                lat = mBean.getLat();
                lng = mBean.getLng();
                mNavBottomTitle.setText(this.title);
                mNavBottomAddress.setText(address);
                // Added to the list so that addMarker, here or after the permission result, draws
                // its marker.
                mMarkerListBeen.add(mBean);
                // With permissions still pending the map does not exist yet, so the marker for this
                // bean is drawn once the permission result sets the map up.
                if (mMap == null) return;
                addMarker();
            } else {
                // A missing data extra only shows a toast, and the screen stays empty.
                Toast.makeText(mContext, "数据有误", Toast.LENGTH_SHORT).show();
            }

        }

    }

    private void initView() {
        mAdapter = new CxczSearchResultAdapter(mContext, mMarkerListBeen);
        mSearchResultListRv.setAdapter(mAdapter);
        // Row clicks act only for searchType 4, opening road details for the tapped bean; the
        // branches for the other types do nothing.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mCurPosition = position;
                switch (view.getId()) {
                    case R.id.cxcz_item_search_result_ll:
                        if (searchType == 1) {

                        } else if (searchType == 2) {

                        } else if (searchType == 3) {

                        } else if (searchType == 4) {
                            Intent intent = new Intent(mContext, CxczRoadDetailsActivity.class);
                            intent.putExtra("roadName", mMarkerListBeen.get(position).getRoadname());
                            intent.putExtra("roadId", mMarkerListBeen.get(position).getRoadId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    public void getPermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED. The map is set up at once only if
        // all three permissions are held; otherwise a request with code 1 is sent and initMap
        // waits for the result callback.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == 0 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
            initMap();
        } else {
            // 未全部授权
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 matches the request sent in getPermission; other codes go to the superclass.
        if (requestCode == 1) {
            // Results follow the order of the request array, so indexes 0 to 2 are coarse
            // location, fine location and storage. The length check covers an empty array from a
            // cancelled request.
            if (grantResults.length > 2 && grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
                initMap();
                // Draws the type 2 bean that onCreate could not draw before the map existed; with
                // an empty list nothing is drawn.
                if (!mMarkerListBeen.isEmpty()) addMarker();
            } else {
                // Any refusal leaves mMap uninitialised and only shows a toast.
                Toast.makeText(mContext, "请手动开启权限,否则某些功能不可用", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initMap() {
        // mMap is the field every marker and camera call uses, and it stays null until this line
        // runs.
        mMap = mSearchResultMap.getMap();
        mMap.moveCamera(CameraUpdateFactory.zoomTo(mZoom));
        mMap.getUiSettings().setZoomControlsEnabled(false);

        //初始化定位蓝点样式
        myLocationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE locates once and moves the camera to the fix.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        //设置定位蓝点的Style
        mMap.setMyLocationStyle(myLocationStyle);
        // setMyLocationEnabled is called again after setLocationSource below; with this class as
        // the source, the map calls activate to start the fix.
        mMap.setMyLocationEnabled(true);
        // 设置定位监听
        mMap.setLocationSource(this);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mMap.setMyLocationEnabled(true);

        //设置点击marker事件监听器

        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bean attached by addMarker through setObject.
                CxczMarkerListBean object = (CxczMarkerListBean) marker.getObject();
                // Switches from the list to the bottom panel for the tapped result.
                mSearchResultListRv.setVisibility(View.GONE);
                mNavBottomLl.setVisibility(View.VISIBLE);
                mSearchResultDataFl.setVisibility(View.VISIBLE);
                // These fields become the current selection, read later by the bottom panel click
                // and the map click handler.
                title = object.getTitle();
                address = object.getAddress();
                lat = object.getLat();
                lng = object.getLng();
                state = object.getState();
                mNavBottomTitle.setText(title);
                // playId is kept only for travel results, and roadname and roadId only for highway
                // results; the other types leave these fields with earlier values.
                if (searchType == 1) {
                    playId = "" + object.getId();
                } else if (searchType == 4) {
                    roadname = object.getRoadname();
                    roadId = object.getRoadId();
                }
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                // Fallback start point for when no fix has arrived yet; the coordinates are turned
                // into strings and parsed back to the same doubles.
                String latString = UtilBox.getCurrentLatLng().latitude + "";
                String lonString = UtilBox.getCurrentLatLng().longitude + "";
                LatLng start;
                if (mLatLng == null) {
                    start = new LatLng(Double.valueOf(latString), Double.valueOf(lonString));
                } else {
                    start = mLatLng;
                }
                // 终点坐标
                LatLng end = new LatLng(object.getLat(), object.getLng());
                // calculateLineDistance gives straight-line metres, so 2350 m becomes 2.35 before
                // UtilBox.ddf formats it and the km suffix is added.
                float distance = AMapUtils.calculateLineDistance(start, end);
                mNavBottomDistance.setText(UtilBox.ddf.format(distance / 1000.0f) + "km");
                mNavBottomAddress.setText(address);
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
                // Before the new highlight, the previously selected marker gets an unselected
                // icon, chosen by searchType and, for types 2 and 3, by the state of the bean just
                // tapped.
                if (CxczSearchResultActivity.this.marker != null) {
                    if (searchType == 1) {//旅游
                        CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_smalljingqu)));
                    } else if (searchType == 2) {//服务区
                        if ("1".equals(object.getState())) {
                            CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_open)));
                        } else {
                            CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_close)));
                        }
                    } else if (searchType == 3) {//收费站
                        if ("111".equals(object.getState())) {
                            CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_open)));
                        } else if ("222".equals(object.getState())) {
                            CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_half)));
                        } else {
                            CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_state_close)));
                        }
                    } else if (searchType == 4) {//高速
                        CxczSearchResultActivity.this.marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_iconshigong)));
                    }
                }

                // The tapped marker becomes the selection. Only travel results get a distinct
                // selected icon; the other types get the same icons used when unselecting.
                CxczSearchResultActivity.this.marker = marker;

                if (searchType == 1) {//旅游
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_jingdian)));
                } else if (searchType == 2) {//服务区
                    if ("1".equals(object.getState())) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_open)));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_close)));
                    }
                } else if (searchType == 3) {//收费站
                    if ("111".equals(object.getState())) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_open)));
                    } else if ("222".equals(object.getState())) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_half)));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_state_close)));
                    }
                } else if (searchType == 4) {//高速
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_iconshigong)));
                }
                // Returning true consumes the click, so the SDK's default marker handling does not
                // run.
                return true;
            }
        });

        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // There is nothing to undo until a marker has been tapped. Because marker stays
                // set afterwards, later map clicks repeat the restore.
                if (marker == null) return;
                // Restores the selected marker's unselected icon from the saved state. Types 1 to
                // 3 also bring the list back; type 4 keeps the bottom panel.
                if (searchType == 1) {//旅游
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_smalljingqu)));
                    showSearchList();
                } else if (searchType == 2) {//服务区
                    showSearchList();
                    if ("1".equals(state)) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_open)));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_close)));
                    }
                } else if (searchType == 3) {//收费站
                    showSearchList();
                    if ("111".equals(state)) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_open)));
                    } else if ("222".equals(state)) {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_half)));
                    } else {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_state_close)));
                    }
                } else if (searchType == 4) {//高速
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_iconshigong)));
                }
            }
        });

    }

    @OnClick({R.id.search_back_btn,
            R.id.search_content_et,
            R.id.nav_bottom_ll
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the search text closes the screen just as the back button does.
            case R.id.search_back_btn:
            case R.id.search_content_et:
                finish();
                break;
            case R.id.nav_bottom_ll:
                // Only highway results open road details, using roadname and roadId from the last
                // selection. After a type 2 start with no marker tapped, roadId is still empty.
                if (searchType == 4) {
                    Intent intent = new Intent(mContext, CxczRoadDetailsActivity.class);
                    intent.putExtra("roadName", roadname);
                    intent.putExtra("roadId", roadId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Swaps only the bottom panel and the list; mSearchResultDataFl keeps its visibility.
     */
    private void showSearchList() {
        mNavBottomLl.setVisibility(View.GONE);
        mSearchResultListRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the AMap search success code; any other code keeps the current list and shows a
        // no-result toast.
        if (rCode == 1000) {
            // Old results are dropped first, so the list holds only the POIs of this response.
            mMarkerListBeen.clear();
            for (PoiItem poiItem : result.getPois()) {
                CxczMarkerListBean bean = new CxczMarkerListBean();
                LatLonPoint mLatLonPoint = poiItem.getLatLonPoint();
                bean.setLng(mLatLonPoint.getLongitude());
                bean.setLat(mLatLonPoint.getLatitude());
                bean.setTitle(poiItem.getTitle());
                // The address joins province, city, direction and snippet with no separator.
                bean.setAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getDirection() + poiItem.getSnippet());
                // The distance start point is the last fix, or UtilBox.getCurrentLatLng before any
                // fix; the stored distance is in metres.
                String latString = UtilBox.getCurrentLatLng().latitude + "";
                String lonString = UtilBox.getCurrentLatLng().longitude + "";
                LatLng latLng;
                if (mLatLng == null) {
                    latLng = new LatLng(Double.valueOf(latString), Double.valueOf(lonString));
                } else {
                    latLng = mLatLng;
                }
                bean.setDistance(AMapUtils.calculateLineDistance(latLng, new LatLng(mLatLonPoint.getLatitude(), mLatLonPoint.getLongitude())));
                mMarkerListBeen.add(bean);
            }
            // With no POIs the list is left empty, and the views and the adapter are left
            // untouched.
            if (mMarkerListBeen.size() == 0) {
                return;
            }
            mNavBottomLl.setVisibility(View.GONE);
            mSearchResultListRv.setVisibility(View.VISIBLE);
            mSearchResultDataFl.setVisibility(View.VISIBLE);
            // Refreshes the rows from the shared list, then draws one marker per bean.
            mAdapter.notifyDataSetChanged();
            addMarker();
        } else {
            Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Needs mMap to be set up, which onCreate and onRequestPermissionsResult check before calling.
     */
    private void addMarker() {
        for (CxczMarkerListBean bean : mMarkerListBeen) {
            MarkerOptions markerOptions = new MarkerOptions();
            //位置
            markerOptions.position(new LatLng(bean.getLat(), bean.getLng()));
            //可拖动
            markerOptions.draggable(true);
            //设置标签图片
            setMarkerIcon(markerOptions, bean.getState());
            markerOptions.setFlat(true);
            Marker marker = mMap.addMarker(markerOptions);
            marker.setVisible(true);
            marker.setZIndex(9);//设置marker的层级
            marker.setToTop();
            // The bean attached here is what onMarkerClick reads back through getObject.
            marker.setObject(bean);
        }
    }

    /**
     * Picks the unselected icon from searchType and the state string. Types 1 and 4 use one icon
     * whatever the state; type 2 is open for "111" or "222" and closed otherwise; type 3 is open,
     * half or closed. A null state falls to the last branch, and any other searchType sets no
     * icon, leaving the SDK default.
     */
    private void setMarkerIcon(MarkerOptions markerOptions, String tollBeanState) {
        if ("111".equals(tollBeanState)) {
            if (searchType == 1) {//旅游
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_smalljingqu)));
            } else if (searchType == 2) {//服务区
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_open)));
            } else if (searchType == 3) {//收费站
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_open)));
            } else if (searchType == 4) {//高速
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_iconshigong)));
            }

        } else if ("222".equals(tollBeanState)) {
            if (searchType == 1) {//旅游
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_smalljingqu)));
            } else if (searchType == 2) {//服务区
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_open)));
            } else if (searchType == 3) {//收费站
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_marker_half)));
            } else if (searchType == 4) {//高速
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_iconshigong)));
            }
        } else {
            if (searchType == 1) {//旅游
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_smalljingqu)));
            } else if (searchType == 2) {//服务区
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_service_close)));
            } else if (searchType == 3) {//收费站
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_toll_state_close)));
            } else if (searchType == 4) {//高速
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_iconshigong)));
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map's listener is stored even when a client already exists, but in that case no new
        // fix is started.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            try {
                // The client constructor can throw; the error is only printed, and activate
                // returns without locating.
                mlocationClient = new AMapLocationClient(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mlocationClient == null) return;
        } else return;
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();

    }

    @Override
    public void deactivate() {
        // Nulling the client lets the next activate build a new one and start a fresh fix.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate, when there is no listener, are dropped.
        if (mListener == null || amapLocation == null) {
            return;
        }
        if (amapLocation != null
                && amapLocation.getErrorCode() == 0) {
            // Stored so that later marker clicks and POI distances start from the real fix rather
            // than the UtilBox fallback.
            mLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
            // Outside the default type, when mBean is set, the fix does not reach the blue dot.
            // It updates the distance to mBean and centres the camera on mBean over 350 ms.
            if (type != 1 && mBean != null) {
                float distance = AMapUtils.calculateLineDistance(mLatLng, new LatLng(mBean.getLat(), mBean.getLng()));
                mNavBottomDistance.setText(UtilBox.ddf.format(distance / 1000.f) + "km");
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mBean.getLat(), mBean.getLng())), 350, null);
            } else
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
        } else {
            String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            Log.e("地图定位", errText);
        }
    }
}
