/*
 * Shows a map with markers for nearby toll stations, service areas or road-condition events, and a
 * bottom panel with details for the tapped marker. Creating the view binds widgets and checks the
 * location permission, then initMap wires the map listeners, and once the map loads it calls
 * activate() for a single location fix. The fix, or a geocoded city, seeds mLatLng and
 * mCenterPoint and loads tolls through getPoint. getPoint sends types "3" and "100" to an XML web
 * service and type "4" to a JSON HTTP call, and both rebuild mMarkerListBeen and redraw through
 * addMarker. Camera moves fetch again when the center shifts far enough or the scale bucket
 * changes, and marker clicks fill the panel. searchType, the money button's tag, mZoom,
 * globalRadius and the selected marker are state shared by all these paths.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczShareCommonActivity;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsActivity;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsNoUpDownActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczCurrentAreaListActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.bean.CxczNearInterestBean;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.bean.CxczTollDetailsBean;
import com.zalnebex.cxcz.bean.event.MainBottomGone;
import com.zalnebex.cxcz.bean.map.CxczSgsInterestPointsVo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.request.utils.RequestMapUtils;
import com.zalnebex.cxcz.utils.AMapUtil;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.MapScaleView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近兴趣点在地图上显示 显示样式：包含收费站，服务区，路况
 */
public class CxczMapFragment extends BaseFragment implements View.OnClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private static final float ZOOM_LEVEL_HIDE_TEXT = 10f;
    /**
     * Starting zoom of the map, and the zoom a tab switch restores when the view is still centred
     * exactly on the user's own location.
     */
    private static final float ZOOM_LEVEL_DEFAULT_SHOW = 10f;
    /**
     * Zoom at which marker titles appear. Both marker view builders hide the title below it, and
     * refreshMarkerViews redraws the markers only when the zoom crosses this value.
     */
    public static final float ZOOM_SHOW_TXT = 11.700314f;

    @BindView(R.id.map_view)
    MapView mMapView;

    @BindView(R.id.ll_bottom_function)
    LinearLayout ll_bottom_function;

    /**
     * Besides its background, this button's tag holds a drawable id. A tag equal to
     * bg_gray_corner_10_top is read throughout as "toll mode active" and forces searchType back to
     * SGS_SELECT.
     */
    @BindView(R.id.nav_money_btn)
    FrameLayout mNavMoneyBtn;
    @BindView(R.id.nav_server_btn)
    FrameLayout mNavServerBtn;
    @BindView(R.id.nav_lukuang_btn)
    FrameLayout mNavLukuangBtn;
    @BindView(R.id.nav_location_btn)
    ImageView mNavLocationBtn;

    /**
     * Bottom detail panel. hideMainBottom shows it when a marker is tapped and showMainBottom
     * hides it again. Its click listeners are replaced on every fill, so they act on the most
     * recently tapped item.
     */
    @BindView(R.id.nav_bottom_ll)
    LinearLayout mNavBottomLl;
    @BindView(R.id.nav_bottom_title)
    TextView mNavBottomTitle;
    @BindView(R.id.nav_bottom_address)
    TextView mNavBottomAddress;
    @BindView(R.id.nav_bottom_distance)
    TextView mNavBottomDistance;
    @BindView(R.id.nav_bottom_go_btn)
    Button mNavBottomGoBtn;
    @BindView(R.id.nav_bottom_road_btn)
    Button nav_bottom_road_btn;

    @BindView(R.id.rl_compass)
    RelativeLayout rl_compass;
    /**
     * Scale view. Its kilometre reading picks the search radius in hasHandleCamera, and
     * onCameraChange refreshes it.
     */
    @BindView(R.id.bilichi)
    MapScaleView bilichi;
    /**
     * Tapping this opens the area list screen. The text of tv_bottom_list_num, not searchType,
     * decides which of the three lists is sent.
     */
    @BindView(R.id.rl_list_zie)
    RelativeLayout rl_list_zie;
    @BindView(R.id.rl_interest)
    RelativeLayout rl_interest;
    @BindView(R.id.iv_toll_reason_more)
    ImageView iv_toll_reason_more;

    @BindView(R.id.tv_code_toll)
    TextView tv_code_toll;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.ll_down_dir)
    LinearLayout ll_down_dir;
    @BindView(R.id.ll_up_dir)
    LinearLayout ll_up_dir;
    @BindView(R.id.tv_up_dir)
    TextView tv_up_dir;
    @BindView(R.id.tv_up_dir_sta)
    TextView tv_up_dir_sta;
    @BindView(R.id.tv_down_dir)
    TextView tv_down_dir;
    @BindView(R.id.tv_down_dir_sta)
    TextView tv_down_dir_sta;
    @BindView(R.id.ll_toll_des)
    LinearLayout ll_toll_des;

    @BindView(R.id.ll_toll_reason_1)
    LinearLayout ll_toll_reason_1;
    @BindView(R.id.ll_toll_reason_2)
    LinearLayout ll_toll_reason_2;
    @BindView(R.id.tv_toll_reason_1)
    TextView tv_toll_reason_1;
    @BindView(R.id.tv_toll_reason_2)
    TextView tv_toll_reason_2;
    @BindView(R.id.ll_toll_reason)
    LinearLayout ll_toll_reason;

    @BindView(R.id.iv_toll_pay_wechat)
    ImageView iv_toll_pay_wechat;
    @BindView(R.id.iv_toll_pay_ali)
    ImageView iv_toll_pay_ali;

    @BindView(R.id.iv_compass)
    ImageView iv_compass;
    /**
     * Holds "当前范围显示N个…" after each load. onClick searches this text for the category word, so the
     * wording must keep containing 收费站, 服务区 or 路况.
     */
    @BindView(R.id.tv_bottom_list_num)
    TextView tv_bottom_list_num;

    @BindView(R.id.ll_lukuang_info)
    LinearLayout ll_lukuang_info;
    @BindView(R.id.tv_lukuang_des)
    TextView tv_lukuang_des;
    @BindView(R.id.iv_lukuang_img)
    ImageView iv_lukuang_img;
    @BindView(R.id.view_line_second)
    View view_line_second;
    @BindView(R.id.ll_function)
    LinearLayout ll_function;

    /**
     * Kept so initView can look up the tab views and the tab highlight, which are not bound by
     * ButterKnife.
     */
    private View rootView;
    private AMap mMap;
    private MyLocationStyle myLocationStyle;
    /**
     * The user's reference location. Every assignment first checks for null, so the first value
     * sticks: the first fix, the first geocoded city, or UtilBox's current position. Distances,
     * share data and the "centred on me" checks all read it.
     */
    private LatLng mLatLng;
    Context mContext;

    private RotateAnimation rotateAnimation;

    /**
     * Last known camera zoom. The marker builders compare it with ZOOM_SHOW_TXT, and addMarker
     * compares it with 13 for hiding duplicates.
     */
    private float mZoom = ZOOM_LEVEL_DEFAULT_SHOW;
    /**
     * One bean per marker shown, in the same order as markerList. Clicks and the panel use
     * mCurPosition to index into it, and each new load clears and refills it.
     */
    private List<CxczMarkerListBean> mMarkerListBeen = new ArrayList<>();
    private int searchType = -1;  // -1 未选择 2 服务区 3 收费站 4 路况
    /**
     * The marker drawn in its enlarged "selected" form, or null when none is selected. A new click
     * first resets the old one to the normal icon.
     */
    public Marker marker;

    /**
     * title, address, lat and lng are copied from the tapped bean. hideMainBottom shows them and
     * puts them into shareDeliverData.
     */
    private String title = "";
    private String address = "";
    private double lat;
    private double lng;
    /**
     * City saved in preferences, read once at creation. If it differs from the city of the
     * location fix, the map centres on this city through geocoding instead of on the fix.
     */
    private String toCity = "";

    /**
     * Index in mMarkerListBeen of the tapped marker. It stays -1 until the first click, and if a
     * click's id is not found it keeps its previous value.
     */
    private int mCurPosition = -1;

    /**
     * Markers currently on the map, added by addMarker. setCloseShow and refreshMarker walk this
     * list.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Reference point for deciding whether a pan is far enough to fetch again. It is set by the
     * first fix or geocode and moved to the camera target after each distance-triggered fetch.
     */
    private LatLng mCenterPoint = null;   // 手指滑动后的地图的中心
    /**
     * Threshold in degrees, applied to latitude and longitude separately. For example, a center at
     * latitude 30.00 moved to 30.31 exceeds it and triggers a new fetch, while 30.25 does not.
     */
    private static final double LATLNG_DISTANCE_REQUEST = 0.3;

    private GeocodeSearch geocoderSearch;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Type of the last getPoint call ("3", "4" or "100"). Camera-triggered fetches reuse it so a
     * pan keeps the current category.
     */
    private String currentType = "";
    /**
     * Search radius sent with every point request, kept as a string. hasHandleCamera switches it
     * between "70", "120" and "180".
     */
    private String globalRadius = "70";

    /**
     * Payload for the share screen. hideMainBottom fills the location and marker fields, and each
     * share click handler adds searchType, isFromHome and the detail object before starting the
     * activity.
     */
    private CxczShareDeliverData shareDeliverData = new CxczShareDeliverData();
    /**
     * Type of the tapped bean. onMapClick and the "showMainBottom" event pass it, with state, to
     * reset the selected marker's icon.
     */
    private int globalType = 0;
    private String roadname;
    private String roadId;
    private String state;
    /**
     * Sliding highlight under the three tabs, moved by startAnimation.
     */
    private View tab_bg_view;
    /**
     * Inset of 50dp applied on both sides of the highlight inside each tab's third of the screen.
     */
    private int offSelBg;
    private ArrayList<TextView> tabTvs;
    /**
     * Index of the highlighted tab. It is -1 before the first animation, which startAnimation
     * treats as 0.
     */
    private int mSelectIndex = -1;

    /**
     * Keeps the context for the permission checks, toasts, the geocoder and the location client,
     * all of which run before or outside view creation.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Order matters. ButterKnife must bind before mMapView is used, the MapView needs onCreate
     * with the saved state before getMap, and toCity is read before getPermission because initMap
     * can run at once and the later location fix compares against it. The isRegistered check stops
     * a second registration when the view is rebuilt while the fragment object lives on, since
     * EventBus throws on a double register.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cxcz_fragment_map, container, false);
        ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mMapView.onCreate(savedInstanceState);
        toCity = SharedPreferenceUtil.getStringData("city");
        initView();
        getPermission();
        return rootView;
    }

    /**
     * Gives the money button the gray background and matching tag so toll mode is the default, and
     * sets up the three tab texts with click handling.
     */
    private void initView() {
        mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
        mNavMoneyBtn.setTag(R.drawable.bg_gray_corner_10_top);

        offSelBg = CommonUtils.dip2px(getActivity(), 50);
        tabTvs = new ArrayList<>();
        // Walks the numeric range of resource ids from fav_tab_bt_1 to fav_tab_bt_3, so it depends
        // on those generated ids being consecutive. Any id in the range with no view in this
        // layout returns null and is skipped.
        for (int i = R.id.fav_tab_bt_1; i <= R.id.fav_tab_bt_3; i++) {
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                tabTvs.add(textView);
                textView.setBackgroundColor(0);
                textView.setTextColor(0xff333333);
                textView.setOnClickListener(this);
            }
        }

        tab_bg_view = rootView.findViewById(R.id.tab_bg_view);
        // Highlight width is a third of the screen minus the inset on each side. For example, a
        // 1080px screen at density 3 gives offSelBg 150, so the width is 360 - 300 = 60px.
        tab_bg_view.getLayoutParams().width = CommonUtils.getScreenWidth() / 3 - offSelBg * 2;

        // Puts the highlight and the theme text colour on the first tab at start-up.
        startAnimation(0);
    }

    /**
     * Runs on the main thread for string events from other screens. "showMainBottom" restores the
     * map controls and redraws the selected marker as normal; unlike onMapClick, it leaves the
     * marker field set. "refreshCity" re-centres on the city saved in preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String event) {
        if ("showMainBottom".equals(event)) {
            showMainBottom();
            setMarkerLayout(marker, 0, state, globalType);
        } else if ("refreshCity".equals(event)) {
            LogUtils.d("mapFragment收到refreshCity-event");
            refreshCity();
        }
    }

    /**
     * When the saved city contains "全国", the camera zooms out to level 4 around mLatLng, falling
     * back to UtilBox's position if unset. The city name, with 城区 replaced by 市, is geocoded
     * either way, and onGeocodeSearched then animates to the first match.
     */
    private void refreshCity() {
        String city = SharedPreferenceUtil.getStringData("city");
        LogUtils.d("mapFragment--city:" + city);
        if (city.contains("全国")){
            if (mLatLng==null)
               mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
            if (mMap != null) mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 4f));
        }
        GeocodeQuery query = new GeocodeQuery(city.replaceAll("城区", "市"), "");
        if (geocoderSearch != null) geocoderSearch.getFromLocationNameAsyn(query);
    }

    // 获取权限【定位】
    public void getPermission() {
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION") == 0 && ContextCompat.checkSelfPermission(mContext, "android.permission.ACCESS_FINE_LOCATION") == 0)
            initMap();
        else
            requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 1);
    }

    /**
     * The result arrays follow the order of the request: coarse first, fine second. An empty
     * array, as after a cancelled dialog, returns with no toast and no map. Other request codes go
     * to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults == null || grantResults.length == 0)
                return;
            if (grantResults[0] == 0 && grantResults[1] == 0)
                initMap();
            else
                Toast.makeText(mContext, "请手动开启权限,否则某些功能不可用", Toast.LENGTH_SHORT).show();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs mMapView.onCreate to have run. It applies the starting zoom, hides the built-in zoom
     * and scale controls, turns on the traffic layer, and registers the marker, map-click, camera
     * and load listeners.
     */
    private void initMap() {
        mMap = mMapView.getMap();
        mMap.moveCamera(CameraUpdateFactory.zoomTo(mZoom));
        UiSettings settings = mMap.getUiSettings();
        settings.setZoomControlsEnabled(false);//设置地图缩放的按钮
        settings.setScaleControlsEnabled(false);//设置是否显示比例尺
        settings.setLogoBottomMargin(-60);//设置高德地图的logo位置

        mMap.setTrafficEnabled(true);//显示路况信息

        // The bean attached in addMarker supplies everything shown. The loop finds the bean's
        // position by id, and the first match wins.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                CxczMarkerListBean markerListBean = (CxczMarkerListBean) marker.getObject();
                String id = markerListBean.getId();
                for (int i = 0; i < mMarkerListBeen.size(); i++) {
                    if (mMarkerListBeen.get(i).getId().equals(id)) {
                        mCurPosition = i;
                        break;
                    }
                }
                // Only road mode saves the road name and id, which the bottom-panel click passes
                // to the road detail screen.
                if (searchType == LUKUANG_SELECT) {
                    AnalyticUtils.onEvent("A01_08_B03_00");
                    roadname = markerListBean.getRoadname();
                    roadId = markerListBean.getRoadId();
                }
                address = markerListBean.getAddress();
                lat = markerListBean.getLat();
                lng = markerListBean.getLng();
                state = markerListBean.getState();
                globalType = markerListBean.getType();
                title = markerListBean.getTitle();
                // Redraws the previously selected marker as normal using its own bean's state and
                // type, then enlarges the tapped one. This keeps at most one enlarged marker.
                if (CxczMapFragment.this.marker != null) {
                    CxczMarkerListBean clickLBean = (CxczMarkerListBean) CxczMapFragment.this.marker.getObject();
                    setMarkerLayout(CxczMapFragment.this.marker, 0, clickLBean.getState(), clickLBean.getType());
                }
                CxczMapFragment.this.marker = marker;
                setMarkerLayout(CxczMapFragment.this.marker, 1, markerListBean.getState(), markerListBean.getType());

                // Fills the shared part of the panel first. Service mode then adds status from the
                // value object already loaded, while toll mode fetches details by id
                // asynchronously and fills the rest when they arrive.
                hideMainBottom(markerListBean);
                // 添加埋点
                if (searchType == FUWU_SELECT) {
                    AnalyticUtils.onEvent("A01_07_B02_00");
                    initServiceDetails(markerListBean.getSgsInterestPointsVo());
                } else if (searchType == SGS_SELECT) {
                    AnalyticUtils.onEvent("A01_06_B01_00");
                    initTollDetails(id);
                }
                // Returning true tells the map the click is handled, so its default marker
                // behaviour does not run.
                return true;
            }
        });

        // Tapping empty map closes the panel and shrinks the selected marker. The marker field is
        // then cleared, so the next marker click has nothing to reset.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showMainBottom();
                setMarkerLayout(marker, 0, state, globalType);
                marker = null;
            }
        });

        mMap.setOnCameraChangeListener(cameraChangeListener);

        // Location display is set up only after the map has loaded. The transparent stroke and
        // fill hide the accuracy circle, and setLocationSource(this) makes the map call activate()
        // and deactivate() here.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(1);
                myLocationStyle.showMyLocation(true);
                myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
                myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
                mMap.setMyLocationStyle(myLocationStyle);
                mMap.setMyLocationEnabled(true);
                mMap.setLocationSource(CxczMapFragment.this);
                mMap.setMyLocationEnabled(true);
            }
        });

        // If building the geocoder throws, geocoderSearch stays null, and every caller checks for
        // null before querying.
        try {
            geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only service and toll markers carry titles that depend on zoom. hasShowTxt records whether
     * the last drawn view showed its title, so redrawing happens once per crossing. For example,
     * with titles hidden, zoom 12 is at or above 11.70 and triggers a redraw, while a later zoom
     * of 12.5 does not.
     */
    private void refreshMarkerViews(float zoom) {
        if (searchType != FUWU_SELECT && searchType != SGS_SELECT) return;
        mZoom = zoom;
        if (mZoom >= ZOOM_SHOW_TXT && !hasShowTxt) {
            refreshMarker();
        }
        if (mZoom < ZOOM_SHOW_TXT && hasShowTxt) {
            refreshMarker();
        }
    }

    /**
     * onCameraChange runs repeatedly during a gesture and only updates the compass and the scale
     * view. onCameraChangeFinish decides whether to fetch again or to redraw.
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // The bearing is read from cameraPosition before the null check that follows.
            mBearing = cameraPosition.bearing;
            startIvCompass(mBearing);

            if (cameraPosition == null) return;
            bilichi.refreshScaleView(mMap);
        }

        // Before any mode is set or a reference center exists, it only records the zoom. After
        // that, a change of radius bucket has already fetched inside hasHandleCamera. Otherwise a
        // pan beyond LATLNG_DISTANCE_REQUEST fetches at the new target, and a smaller move with a
        // zoom change only adjusts which markers are visible and how they are drawn.
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            UtilBox.Log("zoom:" + cameraPosition.zoom);
            if (searchType == -1 || mCenterPoint == null) {
                mZoom = cameraPosition.zoom;
                if ((Integer) mNavMoneyBtn.getTag() == R.drawable.bg_gray_corner_10_top) {
                    searchType = SGS_SELECT;
                }
                return;
            }
            if (!hasHandleCamera(cameraPosition.target)) {
                if (Math.abs(mCenterPoint.longitude - cameraPosition.target.longitude) > LATLNG_DISTANCE_REQUEST
                        || Math.abs(mCenterPoint.latitude - cameraPosition.target.latitude) > LATLNG_DISTANCE_REQUEST) {
                    // Scenic-spot mode never fetches on pan, but the reference center still moves
                    // to the new target.
                    if (searchType != J_QU_SELECT) {
                        LogUtils.d("CxczMapFragment+onCameraChangeFinish:getPoint(" + searchType + ")");
                        getPoint(currentType, cameraPosition.target, -1);
                    }
                    mCenterPoint = cameraPosition.target;
                } else if (searchType != -1 && mZoom != cameraPosition.zoom) { // 不大于0.3 缩放地图时调用
                    // 处理地图缩放
                    if (cameraPosition.zoom < 13) {
                        if (mZoom >= 13)
                            setCloseShow(false);
                    } else {
                        if (mZoom < 13)
                            setCloseShow(true);
                    }
                    refreshMarkerViews(cameraPosition.zoom);
                }
            }
            // The zoom is always recorded last, so the comparisons above see the previous zoom.
            // The tag check then keeps toll mode selected while the money button is gray.
            mZoom = cameraPosition.zoom;
            if ((Integer) mNavMoneyBtn.getTag() == R.drawable.bg_gray_corner_10_top) {
                searchType = SGS_SELECT;
            }
        }
    };

    /**
     * Converts the scale bar reading with AMapUtil.getRealKM and maps it to a radius bucket: up to
     * 20 km gives "70", between 20 and 50 gives "120", and 50 or more gives "180". It fetches only
     * when the bucket changes and returns true so the caller skips its own distance check. For
     * example, a reading of 35 while the radius is "70" switches to "120", fetches at the target
     * and returns true.
     */
    private boolean hasHandleCamera(LatLng latLng) {
        double scale = AMapUtil.getRealKM(bilichi.getScalKm());
        if (scale <= 20 && !"70".equals(globalRadius)) {
            globalRadius = "70";
            getPoint(currentType, latLng, -1);
            return true;
        } else if (scale > 20 && scale < 50 && !"120".equals(globalRadius)) {
            globalRadius = "120";
            getPoint(currentType, latLng, -1);
            return true;
        } else if (scale >= 50 && !"180".equals(globalRadius)) {
            globalRadius = "180";
            getPoint(currentType, latLng, -1);
            return true;
        }
        return false;
    }

    /**
     * 参数说明:
     *
     * @param type 0 普通状态 1 选中状态
     */
    private void setMarkerLayout(Marker marker, int type, String state, int roadType) {
        // A null marker is ignored, and a type other than 0 or 1 leaves the icon as it is. The
        // icon is a bitmap rendered from a freshly inflated view on every call.
        if (marker == null) return;
        View markerView = null;
        if (type == 0) {
            markerView = getNormalMarkerIconView(state, roadType, marker);
        } else if (type == 1) {
            markerView = getClickMarkerIconView(state, roadType, marker);
        }
        if (markerView != null) {
            marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
        }
    }

    /**
     * Angle at which the last compass animation ended, so the next rotation starts from the
     * compass's current position instead of jumping.
     */
    private float lastBearing;
    private float mBearing;

    /**
     * The compass turns opposite to the map. For example, a map bearing of 90 gives a compass
     * target of 270, animated from lastBearing around the image's center and held there by
     * fillAfter.
     */
    private void startIvCompass(float bearing) {
        bearing = 360 - bearing;
        rotateAnimation = new RotateAnimation(lastBearing, bearing,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        iv_compass.startAnimation(rotateAnimation);
        lastBearing = bearing;
    }

    /**
     * Bearing 360 is the same as 0, so this turns the map back to north-up without animation.
     */
    private void clickCompass() {
        CameraUpdateFactory cameraUpdateFactory = new CameraUpdateFactory();
        if (mMap != null){
            mMap.moveCamera(CameraUpdateFactory.changeBearing(360));
        }
    }

    // 控制Marker显示数
    private void setCloseShow(boolean b) {
        if (b || searchType == LUKUANG_SELECT) {
            for (Marker mapMarker : markerList) {
                mapMarker.setVisible(true);
            }
        } else {
            List<Marker> showMarker = new ArrayList<>();
            for (Marker mapMarker : markerList) {
                if (!isExistSameName(mapMarker, showMarker)) {
                    showMarker.add(mapMarker);
                }
            }
            for (Marker mapMarker : markerList) {
                if (showMarker.contains(mapMarker)) {
                    mapMarker.setVisible(true);
                } else {
                    mapMarker.setVisible(false);
                }
            }
        }
    }

    /**
     * 列表中是否有相同的Marker值：名字相同 && 距离小于1000米
     *
     * @param marker
     * @param showMarker
     * @return
     */
    private boolean isExistSameName(Marker marker, List<Marker> showMarker) {
        // An empty kept list returns false, so the first marker in setCloseShow is always kept.
        // The distance is the straight-line distance in metres from AMapUtils.
        if (marker == null || showMarker == null || showMarker.size() == 0) {
            return false;
        }
        for (Marker listmarker : showMarker) {
            CxczMarkerListBean listMarkerListBean = (CxczMarkerListBean) listmarker.getObject();
            CxczMarkerListBean markerListBean = (CxczMarkerListBean) marker.getObject();
            if (markerListBean.getTitle().equals(listMarkerListBean.getTitle())) {
                double i = AMapUtils.calculateLineDistance(marker.getPosition(), listmarker.getPosition());
                if (i < 1000) {
                    return true;
                }
            }

        }
        return false;
    }

    /*
       生命周期管理
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Unregisters from EventBus, matching the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels pending OkHttp requests tagged with this fragment. The location client is destroyed
     * and nulled so a later activate() builds a new one instead of reusing a dead client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag(this); // 取消本页面的请求
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        if (iv_compass != null) iv_compass.clearAnimation();
        if (bilichi != null) bilichi.destroy();
    }

    /**
     * Called by the map after setLocationSource. The client is built only once and asks for a
     * single high-accuracy fix. If construction throws, the method returns with mListener set but
     * no location request running.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mlocationClient == null) return;
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//启动定位
        }
    }

    /**
     * Clearing the listener makes onLocationChanged drop any fix that arrives late.
     */
    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * A fix with error code 0 first goes to the map's own location dot. If the saved city is set
     * and differs from the fix's city, the saved city is geocoded and onGeocodeSearched does the
     * first load. Otherwise the fix seeds mLatLng and mCenterPoint, the camera animates there over
     * 350 ms, toll mode is selected, and tolls load at the current zoom.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener == null || aMapLocation == null) {
            return;
        }
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            String addr = aMapLocation.getCity();
            LogUtils.d("定位当前城市:" + addr);
            mListener.onLocationChanged(aMapLocation);
            if (!TextUtils.isEmpty(toCity) && !toCity.equals(addr)) {
                LogUtils.d("定位当前城市(首页城市):" + toCity);
                GeocodeQuery query = new GeocodeQuery(toCity.replaceAll("城区", "市"), "");
                if (geocoderSearch != null) geocoderSearch.getFromLocationNameAsyn(query);
            } else {
                LogUtils.d("定位当前城市(自己定位)");
                if (mLatLng == null) mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (mCenterPoint == null) mCenterPoint = mLatLng;
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng), 350, null);
                mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
                mNavMoneyBtn.setTag(R.drawable.bg_gray_corner_10_top);
                initTollList(-1);
            }
        } else {
            // On a failed fix, only the error code and message are logged; no toast is shown and
            // nothing loads.
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            LogUtils.d("地图定位", errText);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * Only rCode 1000 is handled; any other code is dropped without a message. The first match
     * centres the camera every time, but mLatLng and mCenterPoint are seeded only if still null.
     * Only the very first geocode, made while mCenterPoint is null, also selects toll mode and
     * starts the toll load.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                double latitude = address.getLatLonPoint().getLatitude();
                double longititude = address.getLatLonPoint().getLongitude();
                if (mLatLng == null) mLatLng = new LatLng(latitude, longititude);
                if (mCenterPoint == null) {
                    mCenterPoint = mLatLng;
                    mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
                    mNavMoneyBtn.setTag(R.drawable.bg_gray_corner_10_top);
                    LogUtils.d("CxczMapFragment+onGeocodeSearched:initTollList");
                    initTollList(-1);
                }
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longititude)), 350, null);
                LogUtils.d("CxczMapFragment+地理编码" + address.getAdcode());
                LogUtils.d("CxczMapFragment+纬度latitude" + latitude);
                LogUtils.d("CxczMapFragment+经度longititude" + longititude);
            } else {
                Toast.makeText(mContext, "地址名出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The three map buttons and the three tabs share one pattern: return if already in that mode,
     * reset all button backgrounds, highlight the chosen one, clear the map, close the panel, then
     * load. The tabs repeat this in changePage with their own analytics events.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_money_btn:  // 收费站
                // The tag is gray exactly while toll mode is shown, so this forces searchType to
                // SGS_SELECT and the check below returns. A repeat tap therefore does nothing, and
                // loading continues only when another mode reset the tag to white.
                if ((Integer) mNavMoneyBtn.getTag() == R.drawable.bg_gray_corner_10_top) {
                    searchType = SGS_SELECT;
                }
                if (mMap == null) return;
                if (searchType == SGS_SELECT) {
                    return;
                }
                searchType = SGS_SELECT;
                setMarkerFocus();
                mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
                mNavMoneyBtn.setTag(R.drawable.bg_gray_corner_10_top);
                mMap.clear(true);
                showMainBottom();
                // If the view is still centred exactly on the user's location, the load also zooms
                // back to ZOOM_LEVEL_DEFAULT_SHOW. Otherwise -1 tells getPoint to keep the current
                // zoom.
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude && mLatLng.longitude == mCenterPoint.longitude) {
                    initTollList(ZOOM_LEVEL_DEFAULT_SHOW);
                } else {
                    initTollList(-1);
                }

                break;
            case R.id.nav_server_btn:  // 服务区
                if (mMap == null) return;
                if (searchType == FUWU_SELECT) {
                    return;
                }
                searchType = FUWU_SELECT;
                setMarkerFocus();
                mNavServerBtn.setBackgroundResource(R.drawable.bg_gray_10);
                mMap.clear(true);
                showMainBottom();
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude && mLatLng.longitude == mCenterPoint.longitude) {
                    initServiceList(ZOOM_LEVEL_DEFAULT_SHOW);
                } else {
                    initServiceList(-1);
                }
                break;
            case R.id.nav_lukuang_btn:  // 路况
                if (mMap == null) return;
                if (searchType == LUKUANG_SELECT) {
                    return;
                }
                searchType = LUKUANG_SELECT;
                showMainBottom();
                setMarkerFocus();
                mNavLukuangBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_bottom);
                mMap.clear(true);
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude && mLatLng.longitude == mCenterPoint.longitude) {
                    // Road conditions are requested with type "100" at the reference center.
                    // getPoint then keeps only items whose type is above 100.
                    getPoint("100", mCenterPoint, ZOOM_LEVEL_DEFAULT_SHOW);
                } else {
                    getPoint("100", mCenterPoint, -1);
                }
                break;
            case R.id.nav_location_btn:  // 定位
                AnalyticUtils.onEvent("A01_03");
                if (mMap == null) return;
                if (mLatLng != null) {
                    // Reverse-geocodes the user's position within 200 m, with the result delivered
                    // to onRegeocodeSearched, and animates the camera back to mLatLng over 350 ms.
                    LatLonPoint latLonPoint = new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                    if (geocoderSearch != null) geocoderSearch.getFromLocationAsyn(query);
                    mMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng), 350, null);
                }
                break;
            case R.id.nav_bottom_ll: // 点击底部信息
                // Opens the detail screen for the tapped marker's id, using the index saved by the
                // marker click, or in road mode the saved road name and id.
                if (searchType == FUWU_SELECT) {    // 服务区
                    Intent intent = new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                    intent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(intent);
                } else if (searchType == SGS_SELECT) {   // 收费站
                    Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    intent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(intent);
                } else if (searchType == LUKUANG_SELECT) {  // 路况
                    Intent intent = new Intent(getActivity(), CxczRoadDetailsActivity.class);
                    intent.putExtra("roadName", roadname);
                    intent.putExtra("roadId", roadId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_compass:
                clickCompass();
                break;
            case R.id.rl_list_zie: // 底部列表展示
                // Returns unless at least one list has items, then picks the list from the count
                // text and returns again if that particular list is empty. The user's location
                // goes along with the list.
                if (tollList.size() == 0 && roadList.size() == 0 && serviceList.size() == 0) return;
                Intent intent = new Intent(getActivity(), CxczCurrentAreaListActivity.class);
                if (tv_bottom_list_num.getText().toString().contains("收费站")) {   // 收费站展示
                    intent.putExtra("name", "收费站");
                    if (tollList.size() == 0) return;
                    intent.putExtra("list", (Serializable) tollList);
                } else if (tv_bottom_list_num.getText().toString().contains("服务区")) {        // 服务区展示
                    intent.putExtra("name", "服务区");
                    if (serviceList.size() == 0) return;
                    intent.putExtra("list", (Serializable) serviceList);
                } else if (tv_bottom_list_num.getText().toString().contains("路况")) {          // 路况展示
                    intent.putExtra("name", "路况");
                    if (roadList.size() == 0) return;
                    intent.putExtra("list", (Serializable) roadList);
                } else {  // 其他的不展示
                    return;
                }
                intent.putExtra("latlng", mLatLng);
                startActivity(intent);
                break;
            case R.id.fav_tab_bt_1:
            case R.id.fav_tab_bt_2:
            case R.id.fav_tab_bt_3:
                // Switches category by the tab's position in tabTvs and records it in lastIndex,
                // which changePage reads on the next switch.
                changePage(tabTvs.indexOf(v));
                lastIndex = tabTvs.indexOf(v);
                break;
        }
    }

    /**
     * Turns all three category buttons white and sets the money button's tag white, so every
     * toll-mode tag check fails until toll mode is chosen again.
     */
    private void setMarkerFocus() {
        mNavLukuangBtn.setBackgroundResource(R.drawable.bg_white_corner_10_bottom);
        mNavMoneyBtn.setBackgroundResource(R.drawable.bg_white_corner_10_top);
        mNavMoneyBtn.setTag(R.drawable.bg_white_corner_10_top);
        mNavServerBtn.setBackgroundResource(R.drawable.bg_white_10);
    }

    /**
     * Returns the screen to map-browsing layout and posts MainBottomGone with 2, where
     * hideMainBottom posts 1. The scale view stays hidden in both layouts.
     */
    private void showMainBottom() {
        EventBus.getDefault().post(new MainBottomGone(2));
        mNavBottomLl.setVisibility(View.GONE);
        mNavLocationBtn.setVisibility(View.VISIBLE);
        rl_compass.setVisibility(View.VISIBLE);
        rl_list_zie.setVisibility(View.VISIBLE);
        bilichi.setVisibility(View.GONE);
    }

    /**
     * Resets every mode-specific part of the panel to hidden before filling it, so nothing left
     * over from an earlier mode or marker shows. The toll detail loader later reveals direction,
     * reason and payment parts as its data allows.
     */
    private void hideMainBottom(CxczMarkerListBean markerListBean) {
        if (markerListBean == null) return;
        EventBus.getDefault().post(new MainBottomGone(1));
        iv_toll_pay_wechat.setVisibility(View.INVISIBLE);
        iv_toll_pay_ali.setVisibility(View.INVISIBLE);
        ll_toll_des.setVisibility(View.GONE);

        mNavBottomLl.setVisibility(View.VISIBLE);
        mNavLocationBtn.setVisibility(View.GONE);
        bilichi.setVisibility(View.GONE);
        rl_compass.setVisibility(View.GONE);
        rl_list_zie.setVisibility(View.GONE);
        ll_toll_reason.setVisibility(View.GONE);
        ll_lukuang_info.setVisibility(View.GONE);
        nav_bottom_road_btn.setVisibility(View.GONE);
        view_line_second.setVisibility(View.GONE);
        mNavBottomTitle.setTextSize(16);
        address = markerListBean.getAddress();
        lat = markerListBean.getLat();
        lng = markerListBean.getLng();
        title = markerListBean.getTitle();

        // A road id starting with G, in either case, gets one badge background and any other id
        // gets the second. An empty id leaves the badge background unchanged.
        if (!TextUtils.isEmpty(markerListBean.getRoadId())) {
            if (TextUtils.equals("G", markerListBean.getRoadId().substring(0, 1).toUpperCase()))
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            else
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
        }

        if (shareDeliverData != null) {
            shareDeliverData.address = address;
            shareDeliverData.clickLat = lat;
            shareDeliverData.clickLng = lng;
            shareDeliverData.title = title;
            shareDeliverData.roadId = markerListBean.getRoadId();
            // Reads mLatLng, which both list loaders set before any marker exists.
            shareDeliverData.mLat = mLatLng.latitude;
            shareDeliverData.mLng = mLatLng.longitude;
            shareDeliverData.state = markerListBean.getState();
            shareDeliverData.type = markerListBean.getType();
            shareDeliverData.roadName = markerListBean.getRoadname();
        }

        tv_code_toll.setText(markerListBean.getRoadId());

        // getDistance returns metres, divided here into kilometres and formatted by UtilBox.ddf.
        // For example, 12345 m becomes 12.345 before formatting.
        mNavBottomDistance.setText("距您" + UtilBox.ddf.format(getDistance(lat, lng) / 1000) + "km");
        mNavBottomAddress.setText(address);
        mNavBottomTitle.setText(title);

        // In road mode the panel title shows the address and the subtitle shows the road name. The
        // event type is mapped to a label, and codes other than 101 to 105 fall back to 交通管制.
        if (searchType == LUKUANG_SELECT) {
            title = markerListBean.getRoadCondtionTitle();
            mNavBottomTitle.setText(address);
            mNavBottomAddress.setText(markerListBean.getRoadname());
            String typeName = "交通管制";
            switch (markerListBean.getType()) {
                case 101:  // 交通事故
                    typeName = "交通事故";
                    break;
                case 102:   // 养护施工
                    typeName = "养护施工";
                    break;
                case 103:   // 分流信息
                    typeName = "分流信息";
                    break;
                case 104:   // ETC关闭
                    typeName = "ETC关闭";
                    break;
                case 105:   // 拥堵
                    typeName = "拥堵信息";
                    break;
                case 109:
                case 110:
                case 112:
                    typeName = "交通管制";
                    break;
            }
            ((TextView) ll_lukuang_info.findViewById(R.id.tv_lukuang_name)).setText(typeName);
            iv_img.setVisibility(View.GONE);
            ll_lukuang_info.setVisibility(View.VISIBLE);
            view_line_second.setVisibility(View.GONE);
            nav_bottom_road_btn.setVisibility(View.VISIBLE);
            // Appends a green "详情 >>" link as HTML. The plain setText is replaced at once by the
            // Html.fromHtml version.
            String format = "<font color='#08B56E'> 详情 >></font>";
            title += format;
            tv_lukuang_des.setText(title);
            tv_lukuang_des.setText(Html.fromHtml(title));
            mNavBottomTitle.setTextSize(16);
            mNavBottomTitle.setCompoundDrawablesRelative(null, null, null, null);
            iv_lukuang_img.setImageResource(getBigRoadIconRes(markerListBean.getType()));

            // 路况--- 分享底部的点击
            mNavBottomLl.findViewById(R.id.nav_bottom_share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticUtils.onEvent("A01_08_B03_01");
                    if (shareDeliverData == null) return;
                    if (UtilBox.isLogin(getActivity(), "share_bottom_road")) {
                        if (markerListBean instanceof CxczMarkerListBean) {
                            Intent intent = new Intent(getActivity(), CxczShareCommonActivity.class);
                            shareDeliverData.searchType = searchType;
                            shareDeliverData.isFromHome = 0;
                            shareDeliverData.object = markerListBean;
                            intent.putExtra("data", shareDeliverData);
                            startActivity(intent);
                        }
                    }
                }
            });
            mNavBottomLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticUtils.onEvent("A01_08_B03_02\t");
                    if (searchType == LUKUANG_SELECT) {   // 路况详情
                        Intent intent = new Intent(getActivity(), CxczRoadDetailsNoUpDownActivity.class);
                        intent.putExtra("data", markerListBean);
                        startActivity(intent);
                    }
                }
            });
            // 整条高速详情
            nav_bottom_road_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchType == LUKUANG_SELECT) {
                        Intent intent = new Intent(getActivity(), CxczAllHighRoadDetailActivity.class);
                        CxczDeliverBean deliverBean = new CxczDeliverBean();
                        deliverBean.setRoadId(markerListBean.getRoadId());
                        deliverBean.setRoadName(markerListBean.getRoadname());
                        intent.putExtra("data", deliverBean);
                        startActivity(intent);
                    }
                }
            });
            mNavBottomLl.findViewById(R.id.ll_highway_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchType == LUKUANG_SELECT) {
                        Intent intent = new Intent(getActivity(), CxczAllHighRoadDetailActivity.class);
                        CxczDeliverBean deliverBean = new CxczDeliverBean();
                        deliverBean.setRoadId(markerListBean.getRoadId());
                        deliverBean.setRoadName(markerListBean.getRoadname());
                        intent.putExtra("data", deliverBean);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Toll status codes pick the icon to the right of the title: "1" open, "0" or "2" closed, "8"
     * partly closed, and "7" or any other value partly open. A null item leaves the panel as
     * hideMainBottom set it.
     */
    private void initTollBottomShow(final CxczTollDetailsBean.BodyBean.ItemBean data) {
        if (data == null) return;
        mNavBottomAddress.setText(address);

        if (TextUtils.equals("1", data.getSta()))
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open);
        else if (TextUtils.equals("0", data.getSta()) || TextUtils.equals("2", data.getSta()))
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_close);
        else if (TextUtils.equals("8", data.getSta()))
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_close_part);
        else if (TextUtils.equals("7", data.getSta()))
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open_part);
        else TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open_part);

        // Only version "1" data shows the per-direction block. Each direction shows 开启 in green
        // when its status is "1" and 关闭 in red otherwise. A row is hidden when its direction name
        // is empty or "无".
        if ("1".equals(data.getVer())) {
            ll_toll_des.setVisibility(View.VISIBLE);
            // up-------------------------------------------------------------------
            String dir = data.getUpdir();
            tv_up_dir.setText(dir);
            if ("1".equals(data.getUpdirsta())) {  // up direction
                tv_up_dir_sta.setText("开启");
                tv_up_dir_sta.setTextColor(0xFF77E56B);
            } else {
                tv_up_dir_sta.setText("关闭");
                tv_up_dir_sta.setTextColor(0xFFFF3C2F);
            }
            // down----------------------------------------------------------
            String down = data.getDowndir();
            tv_down_dir.setText(down);
            if ("1".equals(data.getDowndirsta())) {  // down direction
                tv_down_dir_sta.setText("开启");
                tv_down_dir_sta.setTextColor(0xFF77E56B);
            } else {
                tv_down_dir_sta.setText("关闭");
                tv_down_dir_sta.setTextColor(0xFFFF3C2F);
            }
            if (!TextUtils.isEmpty(dir) && !"无".equals(dir))
                ll_up_dir.setVisibility(View.VISIBLE);
            else
                ll_up_dir.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(down) && !"无".equals(down))
                ll_down_dir.setVisibility(View.VISIBLE);
            else
                ll_down_dir.setVisibility(View.GONE);
        }

        // 原因--------------------------------------------------------------------
        String reason = data.getReason();
        // The "\\n" regex splits on newline characters, and only the first two lines are shown.
        // For example, "a\nb\nc" shows "a" and "b". An empty reason leaves the reason block
        // hidden.
        if (!TextUtils.isEmpty(reason)) {
            String[] split = reason.split("\\n");
            ll_toll_reason.setVisibility(View.VISIBLE);
            tv_toll_reason_1.setText(split[0]);
            if (split == null || split.length <= 1)
                ll_toll_reason_2.setVisibility(View.GONE);
            else {
                ll_toll_reason_2.setVisibility(View.VISIBLE);
                tv_toll_reason_2.setText(split[1]);
            }
        }

        // 支付方式------------------------------------------------------------------
        String paymtd = data.getPaymtd();
        // Payment codes are comma-separated. 1 reveals iv_toll_pay_wechat and 2 reveals
        // iv_toll_pay_ali, both hidden in hideMainBottom first. For example, "2,1" shows both, and
        // codes that fail to convert are ignored.
        if (!TextUtils.isEmpty(paymtd)) {
            String[] payTypes = paymtd.split(",");
            if (payTypes != null && payTypes.length != 0) {
                for (int i = 0; i < payTypes.length; i++) {
                    int roadType = CommonUtils.convert2int(payTypes[i]);
                    if (roadType == 1) {  // 微信
                        iv_toll_pay_wechat.setVisibility(View.VISIBLE);
                    } else if (roadType == 2) { //  支付宝
                        iv_toll_pay_ali.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 收费站--- 分享底部的点击
        mNavBottomLl.findViewById(R.id.nav_bottom_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_06_B01_03");
                if (shareDeliverData == null) return;
                if (UtilBox.isLogin(getActivity(), "share_bottom_toll")) {
                    if (data instanceof CxczTollDetailsBean.BodyBean.ItemBean) {
                        Intent intent = new Intent(getActivity(), CxczShareCommonActivity.class);
                        shareDeliverData.searchType = searchType;
                        shareDeliverData.isFromHome = 0;
                        shareDeliverData.object = data;
                        intent.putExtra("data", shareDeliverData);
                        startActivity(intent);
                    }
                }
            }
        });

        // 高速两边都详情
        mNavBottomLl.findViewById(R.id.ll_highway_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_06_B01_05");
                if (searchType == SGS_SELECT) {   // 收费站
                    Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    intent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(intent);
                }
            }
        });

        // 整体的详情
        mNavBottomLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_06_B01_05");
                if (searchType == SGS_SELECT) {   // 收费站
                    Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    intent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Service areas need no extra request, since the value object from the list load is enough. A
     * status of 1 shows the open icon and any other value shows the closed icon, and sharing sends
     * the detail bean taken from the same object.
     */
    private void initServiceBottomShow(CxczSgsInterestPointsVo serviceDetailBean) {
        if (serviceDetailBean == null) return;
        mNavBottomAddress.setText(address);
        String imgUrl = serviceDetailBean.imgUrl;
        if (!TextUtils.isEmpty(serviceDetailBean.imgUrl) && serviceDetailBean.imgUrl.contains(",")) {
            imgUrl = serviceDetailBean.imgUrl.split(",")[0];
        }
        if (1 == serviceDetailBean.status) {  // 开启
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open);
        } else {   // 关闭
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_close);
        }
        final NResponseServiceDetailBean serviceBean = serviceDetailBean.getServiceDetailBean();
        // 服务区--- 分享底部的点击
        mNavBottomLl.findViewById(R.id.nav_bottom_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_07_B02_03");
                if (shareDeliverData == null) return;
                if (UtilBox.isLogin(getActivity(), "share_bottom_service")) {
                    if (serviceBean instanceof NResponseServiceDetailBean) {
                        Intent intent = new Intent(getActivity(), CxczShareCommonActivity.class);
                        shareDeliverData.searchType = searchType;
                        shareDeliverData.isFromHome = 0;
                        shareDeliverData.object = serviceBean;
                        intent.putExtra("data", shareDeliverData);
                        startActivity(intent);
                    }
                }
            }
        });
        mNavBottomLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_07_B02_05");
                if (searchType == FUWU_SELECT) {  // 服务区
                    Intent intent = new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                    intent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(intent);
                }
            }
        });
        mNavBottomLl.findViewById(R.id.ll_highway_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_07_B02_05");
                if (searchType == FUWU_SELECT) {  // 服务区
                    Intent intent = new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                    intent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 计算我所在位置和目标点的距离
     *
     * @param lat
     * @param lng
     * @return
     */
    private float getDistance(double lat, double lng) {

        LatLng moveLatng = new LatLng(lat, lng);
        return AMapUtils.calculateLineDistance(mLatLng, moveLatng);
    }

    /**
     * Redraws every marker so titles appear or disappear at the current zoom. The selected marker
     * is matched by equal latitude, longitude and id, and keeps its enlarged icon.
     */
    private void refreshMarker() {
        for (int i = 0; i < markerList.size(); i++) {
            Marker mapMarker = markerList.get(i);
            CxczMarkerListBean markerListBean = (CxczMarkerListBean) mapMarker.getObject();
            if (CxczMapFragment.this.marker != null) {
                CxczMarkerListBean clickLBean = (CxczMarkerListBean) CxczMapFragment.this.marker.getObject();
                if (clickLBean.getLat() == markerListBean.getLat() && clickLBean.getLng() == markerListBean.getLng() && clickLBean.getId().equals(markerListBean.getId())) {
                    setMarkerLayout(mapMarker, 1, markerListBean.getState(), markerListBean.getType());
                } else {
                    setMarkerLayout(mapMarker, 0, markerListBean.getState(), markerListBean.getType());
                }
            } else {
                setMarkerLayout(mapMarker, 0, markerListBean.getState(), markerListBean.getType());
            }

        }
    }

    /**
     * Clears the map and markerList and closes the panel before drawing, so no stale marker or
     * open panel refers to an old bean. Each marker carries its bean through setObject for the
     * click handlers, and the bean records its index. Below zoom 13, same-named markers that are
     * close together are then hidden.
     */
    private void addMarker() {
        markerList.clear();
        mMap.clear(true);
        showMainBottom();
        for (int i = 0; i < mMarkerListBeen.size(); i++) {
            // 将自定义Marder图标转成MarkerOptions可以接收的格式
            MarkerOptions options = new MarkerOptions();
            options.position(new LatLng(mMarkerListBeen.get(i).getLat(), mMarkerListBeen.get(i).getLng()));
            Marker addMarker = mMap.addMarker(options);
            addMarker.setObject(mMarkerListBeen.get(i));
            setMarkerLayout(addMarker, 0, mMarkerListBeen.get(i).getState(), mMarkerListBeen.get(i).getType());
            mMarkerListBeen.get(i).setPosition(i);
            addMarker.setVisible(true);
            markerList.add(addMarker);
        }
        if (mZoom < 13)   // 小于13级时隐藏同名且相近的Marker
            setCloseShow(false);
    }

    /**
     * Picks the normal icon with the same rules as getNormalMarkerIconView. When the money
     * button's tag is gray, the toll icon for the state is the baseline, otherwise -1, and each
     * searchType then overrides it. States "000" and "111" mean closed and open, and any other
     * state gets the half icon.
     */
    private int getNormalMarkerIconRes(String state, int roadType) {
        int resIds = -1;
        int iconR;
        if ((Integer) mNavMoneyBtn.getTag() == R.drawable.bg_gray_corner_10_top) {
            if ("000".equals(state)) {  // 关闭
                iconR = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {  // 开启
                iconR = R.mipmap.ic_toll_marker_open;
            } else {
                iconR = R.mipmap.ic_toll_marker_half;
            }
        } else {
            iconR = resIds;
        }
        if (searchType == J_QU_SELECT) {
            iconR = R.mipmap.ic_smalljingqu;
        } else if (searchType == FUWU_SELECT) {
            iconR = "111".equals(state) ? R.mipmap.ic_service_open : R.mipmap.ic_service_close;
        } else if (searchType == SGS_SELECT) {
            if ("000".equals(state)) {  // 关闭
                iconR = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {  // 开启
                iconR = R.mipmap.ic_toll_marker_open;
            } else {
                iconR = R.mipmap.ic_toll_marker_half;
            }
        } else if (searchType == LUKUANG_SELECT) {
            switch (roadType) {
                case 101:  // 交通事故
                    iconR = R.mipmap.ic_iconshigu;
                    break;
                case 102:   // 养护施工
                    iconR = R.mipmap.ic_iconshigong;
                    break;
                case 103:   // 分流信息
                    iconR = R.mipmap.ic_iconfenliu;
                    break;
                case 104:   // ETC关闭
                    iconR = R.mipmap.ic_iconetc;
                    break;
                case 105:   // 拥堵
                    iconR = R.mipmap.ic_iconyongdu;
                    break;
                case 109:
                case 110:
                case 112:
                    iconR = R.mipmap.ic_iconguanzhi;
                    break;
                default:
                    iconR = R.mipmap.ic_iconshigong;
            }
        } else if (searchType == PHOTO_SELECT) {
            iconR = R.mipmap.ic_camera;
        }
        return iconR;
    }

    /**
     * 获取普通状态的自定义Marker
     */
    private View getNormalMarkerIconView(String state, int roadType, Marker marker) {
        // Normal markers are 28x35dp. Titles longer than 8 characters are cut to the first 7 plus
        // "...", so a 10-character name shows 7 characters and the ellipsis.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_marker_txt, null);
        ImageView markerIv = (ImageView) view.findViewById(R.id.custom_marker_iv);
        markerIv.getLayoutParams().height = CommonUtils.dip2px(getActivity(), 35);
        markerIv.getLayoutParams().width = CommonUtils.dip2px(getActivity(), 28);
        TextView markerT = (TextView) view.findViewById(R.id.custom_marker_title);

        int iconR;
        if ((Integer) mNavMoneyBtn.getTag() == R.drawable.bg_gray_corner_10_top) {
            if ("000".equals(state))  // 关闭
                iconR = R.mipmap.ic_toll_marker_close;
            else if ("111".equals(state))  // 开启
                iconR = R.mipmap.ic_toll_marker_open;
            else    // 部分关闭
                iconR = R.mipmap.ic_toll_marker_half;
        } else {
            iconR = -1;
        }

        if (searchType == J_QU_SELECT) {
            iconR = R.mipmap.ic_smalljingqu;
        } else if (searchType == FUWU_SELECT) {
            iconR = "111".equals(state) ? R.mipmap.ic_service_open : R.mipmap.ic_service_close;
        } else if (searchType == SGS_SELECT) {
            if ("000".equals(state)) {  // 关闭
                iconR = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {  // 开启
                iconR = R.mipmap.ic_toll_marker_open;
            } else {
                iconR = R.mipmap.ic_toll_marker_half;
            }
        } else if (searchType == LUKUANG_SELECT) {
            switch (roadType) {
                case 101:  // 交通事故
                    iconR = R.mipmap.ic_iconshigu;
                    break;
                case 102:   // 养护施工
                    iconR = R.mipmap.ic_iconshigong;
                    break;
                case 103:   // 分流信息
                    iconR = R.mipmap.ic_iconfenliu;
                    break;
                case 104:   // ETC关闭
                    iconR = R.mipmap.ic_iconetc;
                    break;
                case 105:   // 拥堵
                    iconR = R.mipmap.ic_iconyongdu;
                    break;
                case 109:
                case 110:
                case 112:
                    iconR = R.mipmap.ic_iconguanzhi;
                    break;
                default:
                    iconR = R.mipmap.ic_iconshigong;
            }
        } else if (searchType == PHOTO_SELECT) {
            iconR = R.mipmap.ic_camera;
        }
        String title = "";
        Object object = marker.getObject();
        if (object != null && object instanceof CxczMarkerListBean) {
            title = ((CxczMarkerListBean) object).getTitle();
        } else {
            title = "";
        }

        // Updating hasShowTxt here is what refreshMarkerViews relies on to detect a zoom crossing.
        // The last view drawn decides the flag.
        if (mZoom < ZOOM_SHOW_TXT) {
            hasShowTxt = false;
            markerT.setVisibility(View.GONE);

        } else {
            markerT.setVisibility(View.VISIBLE);
            hasShowTxt = true;
            title = title.length() > 8 ? title.substring(0, 7) + "..." : title;
            markerT.setText(title);
        }
        markerIv.setImageResource(iconR);


        return view;
    }

    /**
     * Whether the most recently built marker view showed its title. refreshMarkerViews compares it
     * with the current zoom.
     */
    private boolean hasShowTxt = false;

    /**
     * Selected markers are larger, at 37x53dp, and always use one highlight icon whatever their
     * state or type. An empty title is hidden even at high zoom.
     */
    private View getClickMarkerIconView(String state, int roadType, Marker marker) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_marker_txt, null);
        ImageView markerIv = (ImageView) view.findViewById(R.id.custom_marker_iv);
        markerIv.getLayoutParams().height = CommonUtils.dip2px(getActivity(), 53);
        markerIv.getLayoutParams().width = CommonUtils.dip2px(getActivity(), 37);
        TextView markerT = (TextView) view.findViewById(R.id.custom_marker_title);
        String title = "";
        Object object = marker.getObject();
        if (object != null && object instanceof CxczMarkerListBean) {
            title = ((CxczMarkerListBean) object).getTitle();
        } else {
            title = "";
        }
        if (mZoom < ZOOM_SHOW_TXT) {
            hasShowTxt = false;
            markerT.setVisibility(View.GONE);
        } else {
            markerT.setVisibility(View.VISIBLE);
            hasShowTxt = true;
            if (TextUtils.isEmpty(title))
                markerT.setVisibility(View.GONE);
            else if (title.length() > 8)
                markerT.setText(title.substring(0, 7) + "...");
            else
                markerT.setText(title);
        }
        markerIv.setImageResource(R.mipmap.ic_marker_click);
        return view;
    }

    /**
     * Requests toll stations, type "3", around the reference center. A zoom of -1 means keep the
     * current zoom.
     */
    private void initTollList(float zoom) {
        getPoint("3", mCenterPoint, zoom);
    }

    /**
     * These three lists feed the area list screen. The converters and the road branch of getPoint
     * refill them, and each keeps its old content when a load returns nothing.
     */
    List<CxczTollBean.BodyBean.ItemBean> tollList = new ArrayList<>(); // 当前区域收费站列表
    List<CxczMarkerListBean> roadList = new ArrayList<>(); // 当前区域路况列表
    List<NResponseServiceDetailBean> serviceList = new ArrayList<>(); // 当前区域服务区列表

    /**
     * A null or empty input returns before clearing, so the previous toll list stays. State "000"
     * becomes "0" and "111" becomes "1", and every other state becomes "8". Each item is added
     * first and filled afterwards, which works because the list holds the same object.
     */
    private void nibConverToTollBean(List<CxczNearInterestBean.BodyBean.ItemBean> item) {
        if (item == null || item.size() == 0) return;
        tollList.clear();
        for (CxczNearInterestBean.BodyBean.ItemBean itemBean : item) {
            CxczTollBean.BodyBean.ItemBean itemBean1 = new CxczTollBean.BodyBean.ItemBean();
            tollList.add(itemBean1);
            itemBean1.setRid(itemBean.getRoadid());
            itemBean1.setRdn(itemBean.getRoadname());
            itemBean1.setSid(itemBean.getId());
            itemBean1.setSnm(itemBean.getTitle());
            itemBean1.setReason(itemBean.getReason());
            if ("000".equals(itemBean.getState()))
                itemBean1.setSta("0");
            else if ("111".equals(itemBean.getState()))
                itemBean1.setSta("1");
            else if ("222".equals(itemBean.getState()))
                itemBean1.setSta("8");
            else
                itemBean1.setSta("8");
            itemBean1.setCity(itemBean.getCityname());
            itemBean1.setDs(itemBean.getDistance());
            itemBean1.setX(itemBean.getX());
            itemBean1.setY(itemBean.getY());
        }
    }

    /**
     * Copies the fields the list screen shows from each service value object. Like the toll
     * converter, it leaves the old list untouched on null or empty input.
     */
    private void nibConverToServiceBean(List<CxczSgsInterestPointsVo> item) {
        if (item == null || item.size() == 0) return;
        serviceList.clear();
        for (CxczSgsInterestPointsVo itemBean : item) {
            NResponseServiceDetailBean itemBean1 = new NResponseServiceDetailBean();
            serviceList.add(itemBean1);
            itemBean1.id = itemBean.id;
            itemBean1.roadId = itemBean.roadID;
            itemBean1.roadName = itemBean.roadName;
            itemBean1.saName = itemBean.name;
            itemBean1.exOnlinFood = itemBean.exOnlinFood;
            itemBean1.alat = itemBean.lat;
            itemBean1.alon = itemBean.lng;
        }
    }

    /**
     * Requests service areas, which getPoint sends to the JSON endpoint because of type "4".
     */
    private void initServiceList(float zoom) {
        getPoint("4", mCenterPoint, zoom);
    }

    /**
     * currentType is recorded before the empty check, so camera-triggered fetches reuse the last
     * category. Type "4" goes to the HTTP service. Other types go to the XML service with
     * operation code "01A03", x as longitude, y as latitude, the type and globalRadius. A null
     * position falls back to UtilBox's current location.
     */
    private void getPoint(final String type, LatLng latLng, final float zoom) {
        currentType = type;
        if (TextUtils.isEmpty(type)) return;
        if ("4".equals(type)) {
            initPointServiceJava(latLng, zoom);
            return;
        }
        GetWsdl wsdl = new GetWsdl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (latLng != null) {
            map.put("x", "" + latLng.longitude);
            map.put("y", "" + latLng.latitude);
        } else {
            map.put("x", "" + UtilBox.getCurrentLatLng().longitude);
            map.put("y", "" + UtilBox.getCurrentLatLng().latitude);
        }
        map.put("type", type);
        map.put("radius", globalRadius);
        wsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "01A03", WsdlUtils.hspMap2Xml(map));
        wsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                // searchType is set from the request type as soon as the reply arrives, before
                // parsing, so a failed parse still leaves the mode switched.
                try {
                    String markerName = "";
                    if ("3".equals(type)) {
                        searchType = SGS_SELECT;
                        markerName = "收费站";
                    } else if ("100".equals(type)) {
                        searchType = LUKUANG_SELECT;
                        markerName = "路况";
                    }

                    LogUtils.d("MapFragment获取附近兴趣点---" + markerName + "----wsdlCallBack: " + result);
                    XStream s = newBeanXStream();
                    s.processAnnotations(CxczNearInterestBean.class);
                    s.ignoreUnknownElements();
                    CxczNearInterestBean fromXML = (CxczNearInterestBean) s.fromXML(result);
                    // A result counts only when the head code is "1" and itemnum is positive. Any
                    // missing body or item list returns quietly without touching the markers.
                    if ("1".equals(fromXML.getHead().get(0).getCode()) && fromXML.getHead().get(0).getItemnum() > 0) { // 有结果
                        if (fromXML.getBody() == null || fromXML.getBody().size() == 0 || fromXML.getBody().get(0).getItem() == null || fromXML.getBody().get(0).getItem().size() == 0)
                            return;
                        List<CxczNearInterestBean.BodyBean.ItemBean> item = fromXML.getBody().get(0).getItem();
                        if (item == null || item.size() == 0) return;
                        List<CxczNearInterestBean.BodyBean.ItemBean> list = new ArrayList<>(); //   坐标信息
                        list.clear();
                        list.addAll(item);

                        // 转化成收费站
                        if ("3".equals(type)) {
                            nibConverToTollBean(list);
                            searchType = SGS_SELECT;
                            tv_bottom_list_num.setText("当前范围显示" + tollList.size() + "个收费站");
                        } else if ("100".equals(type)) {
                            searchType = LUKUANG_SELECT;
                            list.clear();
                            for (int i = 0; i < item.size(); i++) {
                                int roadType = CommonUtils.convert2int(item.get(i).getType());
                                if (roadType > 100)  // 大于100的全部是路况
                                    list.add(item.get(i));
                            }
                            if (list.size() == 0) {
                                Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        if (mLatLng == null)
                            mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
                        // -1 is the "keep current zoom" sentinel, and any other value animates
                        // back to that zoom.
                        if (zoom != -1) { // 设置回来最初级别
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                        }

                        mMarkerListBeen.clear();

                        // x and y become longitude and latitude. Road beans get an empty marker
                        // title, with the text kept as the road condition title for the panel,
                        // which is why setCloseShow exempts road mode. An empty distance becomes
                        // 0.
                        for (CxczNearInterestBean.BodyBean.ItemBean itemBean : list) {
                            CxczMarkerListBean markerListBean = new CxczMarkerListBean();
                            markerListBean.setLng(Double.valueOf(itemBean.getX()));
                            markerListBean.setLat(Double.valueOf(itemBean.getY()));
                            markerListBean.setId(itemBean.getId());
                            markerListBean.setRoadId(itemBean.getRoadid());
                            if ("100".equals(type)) {
                                markerListBean.setTitle("");
                                markerListBean.setRoadCondtionTitle(itemBean.getTitle());
                            } else
                                markerListBean.setTitle(itemBean.getTitle());
                            markerListBean.setRoadname(itemBean.getRoadname());
                            markerListBean.setCode(itemBean.getPiles());
                            markerListBean.setAddress(itemBean.getSnippet());
                            markerListBean.setDistance(TextUtils.isEmpty(itemBean.getDistance()) ? 0 : Integer.valueOf(itemBean.getDistance()));
                            markerListBean.setState(itemBean.getState());
                            markerListBean.setType(CommonUtils.convert2int(itemBean.getType()));

                            mMarkerListBeen.add(markerListBean);
                        }

                        if ("100".equals(type)) {
                            roadList.clear();
                            roadList.addAll(mMarkerListBeen);
                            tv_bottom_list_num.setText("当前范围显示" + roadList.size() + "个路况");
                        }
                        addMarker();
                    } else {
                        // itemnum 0 gives the generic no-result toast, and any other failure shows
                        // the server's own message.
                        if (fromXML.getHead().get(0).getItemnum() == 0) {
                            Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, fromXML.getHead().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("获取附近兴趣点---wsdlCallBack: " + e.toString());
                    UtilBox.TER(getActivity());
                }
            }
        });
    }

    /**
     * Sends lng, lat, radius and type "2" to the nearby-points service, tagged with this fragment
     * so onDestroyView can cancel it. An empty result shows a toast and leaves the markers as they
     * were. On success, status 1 becomes state "111" and anything else "000", every bean gets type
     * 4 and the road name as address, and the value object is kept for the panel.
     */
    private void initPointServiceJava(LatLng latLng, final float zoom) {
        HashMap<String, String> params = new HashMap<>();
        if (latLng != null) {
            params.put("lng", "" + latLng.longitude);
            params.put("lat", "" + latLng.latitude);
        } else {
            params.put("lng", "" + UtilBox.getCurrentLatLng().longitude);
            params.put("lat", "" + UtilBox.getCurrentLatLng().latitude);
        }
        params.put("radius", globalRadius);
        params.put("type", "2");
        RequestMapUtils.getNearbyPoints(params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                // On a network error, the mode still switches to service areas, so a repeat tap on
                // the service button returns early without fetching.
                searchType = FUWU_SELECT;
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseListBean<CxczSgsInterestPointsVo> baseResponse = new NBaseResponseListBean<CxczSgsInterestPointsVo>(CxczSgsInterestPointsVo.class);
                baseResponse.parseResultJson(result);
                if (baseResponse.code == NBaseResponseBean.RESULT_CODE_OK) {
                    if (baseResponse.mList.size() == 0) {
                        CommonUtils.showToastShort(mContext, R.string.no_result);
                    } else {
                        searchType = FUWU_SELECT;
                        if (mLatLng == null) {
                            mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
                        }
                        if (zoom != -1) { // 设置回来最初级别
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                        }
                        mMarkerListBeen.clear();
                        for (CxczSgsInterestPointsVo vo : baseResponse.mList) {
                            CxczMarkerListBean markerListBean = new CxczMarkerListBean();
                            markerListBean.setLng(vo.lng);
                            markerListBean.setLat(vo.lat);
                            markerListBean.setId(vo.id);
                            markerListBean.setRoadId(vo.roadID);
                            markerListBean.setTitle(vo.name);
                            markerListBean.setRoadname(vo.roadName);
                            markerListBean.setCode(vo.piles + "");
                            markerListBean.setAddress(vo.roadName);
                            markerListBean.setDistance(vo.distance);
                            markerListBean.setState(vo.status == 1 ? "111" : "000");
                            markerListBean.setType(4);
                            markerListBean.setSgsInterestPointsVo(vo);
                            mMarkerListBeen.add(markerListBean);
                        }

                        nibConverToServiceBean(baseResponse.mList);   // 服务区转化
                        tv_bottom_list_num.setText("当前范围显示" + serviceList.size() + "个服务区");
                        addMarker();
                    }
                } else
                    CommonUtils.showToastShort(mContext, baseResponse.message);
            }
        });
    }

    /**
     * Tab index last tapped. changePage clears the count text unless this is 3.
     */
    private int lastIndex = 0;

    /**
     * Fetches one toll station's details with operation "02A02", the station id and an empty name,
     * and shows the first item. A non-"1" head code or any exception is reported through
     * UtilBox.TER, while a missing body returns quietly.
     */
    private void initTollDetails(String searchId) {
        GetWsdl wsdl = new GetWsdl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("sid", searchId);
        map.put("snm", "");
        wsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "02A02", WsdlUtils.hspMap2Xml(map));
        wsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(final String result) {
                UtilBox.Log("收费站详情" + result);
                try {
                    XStream s = newBeanXStream();
                    s.processAnnotations(CxczTollDetailsBean.class);
                    s.ignoreUnknownElements();
                    CxczTollDetailsBean fromXML = (CxczTollDetailsBean) s.fromXML(result);
                    if ("1".equals(fromXML.getHead().get(0).getCode())) {
                        if (fromXML.getBody() == null || fromXML.getBody().size() == 0 || fromXML.getBody().get(0).getItem() == null || fromXML.getBody().get(0).getItem().size() == 0)
                            return;
                        CxczTollDetailsBean.BodyBean.ItemBean data = fromXML.getBody().get(0).getItem().get(0);
                        initTollBottomShow(data);
                    } else
                        UtilBox.TER(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilBox.TER(mContext);
                }
            }
        });
    }

    /**
     * No request is made here; the value object from the list load goes straight to the panel.
     */
    private void initServiceDetails(CxczSgsInterestPointsVo serviceDetailBean) {
        initServiceBottomShow(serviceDetailBean);
    }

    /**
     * Builds an XStream for parsing server XML that starts from no allowed types, then opens only
     * null, primitives, String, Collection subtypes and classes under com.zalnebex.cxcz.bean. Any
     * other type named in a response makes fromXML throw, which the callers catch and report
     * through UtilBox.TER.
     */
    private static XStream newBeanXStream() {
        XStream s = new XStream(new DomDriver());
        s.addPermission(NoTypePermission.NONE);
        s.addPermission(NullPermission.NULL);
        s.addPermission(PrimitiveTypePermission.PRIMITIVES);
        s.allowTypeHierarchy(Collection.class);
        s.allowTypes(new Class[]{String.class});
        s.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
        return s;
    }

    // ------------------------------------------------------------------------
    private static final int FUWU_SELECT = 2;                // 服务区
    /**
     * These codes are the values searchType takes, with -1 meaning nothing selected. They are
     * compared in the click, camera and icon code.
     */
    private static final int SGS_SELECT = 3;                 // 收费站
    private static final int LUKUANG_SELECT = 4;             // 路况
    private static final int PHOTO_SELECT = 9;             // 探头
    private static final int J_QU_SELECT = 1;             // 景区
    // ------------------------------------------------------------------------

    private synchronized void startAnimation(int newIndex) {
        if (mSelectIndex == -1) mSelectIndex = 0;
        int parts = CommonUtils.getScreenWidth() / tabTvs.size();
        TranslateAnimation ta = new TranslateAnimation(offSelBg + parts * mSelectIndex, offSelBg + parts * (newIndex), 0, 0);
        ta.setFillAfter(true);
        tab_bg_view.startAnimation(ta);

        mSelectIndex = newIndex;
        for (int i = 0; i < tabTvs.size(); i++) {
            TextView textView = tabTvs.get(i);
            if (i == mSelectIndex) {
                textView.setTextColor(getResources().getColor(R.color.themeColor));
            } else {
                textView.setTextColor(0xff333333);
            }
        }
    }

    /**
     * Moves the highlight first, then switches category with the same steps as the map buttons in
     * onClick, sending its own analytics event for each tab. An index outside 0 to 2 only moves
     * the highlight.
     */
    public void changePage(int index) {
        startAnimation(index);
        if (lastIndex != 3) tv_bottom_list_num.setText("当前范围显示0个");
        switch (index) {
            case 0:
                AnalyticUtils.onEvent("A01_11_B04_01");
                if ((Integer) mNavMoneyBtn.getTag() == R.drawable.bg_gray_corner_10_top)
                    searchType = SGS_SELECT;
                if (mMap == null) return;
                if (searchType == SGS_SELECT) {
                    return;
                }
                searchType = SGS_SELECT;
                setMarkerFocus();
                mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
                mNavMoneyBtn.setTag(R.drawable.bg_gray_corner_10_top);
                mMap.clear(true);
                showMainBottom();
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude && mLatLng.longitude == mCenterPoint.longitude) {
                    initTollList(ZOOM_LEVEL_DEFAULT_SHOW);
                } else {
                    initTollList(-1);
                }
                break;
            case 1:
                AnalyticUtils.onEvent("A01_11_B04_02");
                if (mMap == null) return;
                if (searchType == FUWU_SELECT) {
                    return;
                }
                searchType = FUWU_SELECT;
                setMarkerFocus();
                mNavServerBtn.setBackgroundResource(R.drawable.bg_gray_10);
                mMap.clear(true);
                showMainBottom();
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude && mLatLng.longitude == mCenterPoint.longitude) {
                    initServiceList(ZOOM_LEVEL_DEFAULT_SHOW);
                } else {
                    initServiceList(-1);
                }
                break;
            case 2:
                AnalyticUtils.onEvent("A01_11_B04_03");
                if (mMap == null) return;
                if (searchType == LUKUANG_SELECT) {
                    return;
                }
                searchType = LUKUANG_SELECT;
                showMainBottom();
                setMarkerFocus();
                mNavLukuangBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_bottom);
                mMap.clear(true);

                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude && mLatLng.longitude == mCenterPoint.longitude) {
                    getPoint("100", mCenterPoint, ZOOM_LEVEL_DEFAULT_SHOW);
                } else {
                    getPoint("100", mCenterPoint, -1);
                }
                break;
        }
    }

    /**
     * Large panel icon for a road event type. Types other than 101 to 105, 109, 110 and 112 keep
     * the construction icon set at the start.
     */
    private int getBigRoadIconRes(int type) {
        int iconR = R.mipmap.ic_iconshigong_big;
        switch (type) {
            case 101:  // 交通事故
                iconR = R.mipmap.ic_iconshigu_big;
                break;
            case 102:   // 养护施工
                iconR = R.mipmap.ic_iconshigong_big;
                break;
            case 103:   // 分流信息
                iconR = R.mipmap.ic_iconfenliu_big;
                break;
            case 104:   // ETC关闭
                iconR = R.mipmap.ic_iconetc_big;
                break;
            case 105:   // 拥堵
                iconR = R.mipmap.ic_iconyongdu_big;
                break;
            case 109:
            case 110:
            case 112:
                iconR = R.mipmap.ic_iconguanzhi_big;
                break;
        }
        return iconR;
    }
}
