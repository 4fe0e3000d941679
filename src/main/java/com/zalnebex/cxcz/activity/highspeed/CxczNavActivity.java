/*
 * Plans a driving route from the device's current location to a destination, shows up to three
 * alternative routes on an AMap map, and opens the turn-by-turn screen for the chosen one. Startup
 * passes through the privacy dialogs and the location permission before initMap takes a one-shot
 * fix. A destination from the launching intent or from the search screen then triggers startPlan,
 * whose result arrives in onCalculateRouteSuccess(int[]); that callback draws one RouteOverLay per
 * route id, fills the route cards and selects the first card. Selecting a card recolors the
 * overlays, requests toll and service-area markers through GetWsdl and, in weather mode, weather
 * points sampled along the path. The selected route id, the two marker lists and the per-path
 * weather cache are shared state that later steps read; the other navigation callbacks have empty
 * bodies.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.route.DriveRouteResult;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.bean.CxczLocationBean;
import com.zalnebex.cxcz.bean.CxczNavSearchBean;
import com.zalnebex.cxcz.bean.CxczNavWeatherPointInfoBean;
import com.zalnebex.cxcz.bean.CxczNearInterestBean;
import com.zalnebex.cxcz.bean.CxczRequestRoutePlanMarkerBean;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LocationUtilsAmap;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.RollTextView;
import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own navigation listener and as the click listener for the route cards, the mode
 * tabs and the two weather close buttons, all dispatched in onClick. ButterKnife binds the
 * annotated fields, and onViewClicked handles the back button, the start button and the address
 * row.
 */
public class CxczNavActivity extends BaseActivity implements AMapNaviListener, View.OnClickListener {


    private static final float ROUTE_SELECTED_TRANSPARENCY = 1.0f;
    private static final float ROUTE_UNSELECTED_TRANSPARENCY = 0.30f;

    @BindView(R.id.nav_back_btn)
    ImageView mNavBackBtn;
    @BindView(R.id.navStartBtn)
    TextView mNavStartBtn;
    @BindView(R.id.mapView)
    MapView mNavMapView;
    @BindView(R.id.tv_address_start)
    TextView tv_address_start;
    @BindView(R.id.tv_address_end)
    TextView tv_address_end;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.rl_bottom_solution)
    RelativeLayout rl_bottom_solution;
    private LinearLayout calculate_route_strategy_tab;
    private LinearLayout route_line_one_ll;
    private LinearLayout route_line_two_ll;
    private LinearLayout route_line_three_ll;

    private LinearLayout mRouteLineLayoutOne;
    private TextView mRouteTextStrategyOne;
    private TextView mRouteTextTimeOne;
    private TextView mRouteTextDistanceOne;
    private TextView route_line_one_label;
    private LinearLayout mRouteLinelayoutTwo;
    private TextView mRouteTextStrategyTwo;
    private TextView mRouteTextTimeTwo;
    private TextView mRouteTextDistanceTwo;
    private TextView route_line_two_label;
    private LinearLayout mRouteLineLayoutThree;
    private TextView mRouteTextStrategyThree;
    private TextView mRouteTextTimeThree;
    private TextView mRouteTextDistanceThree;
    private TextView route_line_three_label;


    private View nav_nav_mode_layout;
    private View nav_nav_mode_road;
    private TextView nav_nav_mode_road_txt;
    private View nav_nav_mode_wether;
    private TextView nav_nav_mode_wether_txt;
    /**
     * Read by requestWeatherMarkers, flushNavModeLayout and flushOtherMarkers. With 0, weather
     * markers are cleared and toll/service markers are shown; with 1, weather markers are fetched
     * and toll/service markers are hidden.
     */
    private int nav_mode = 0;//0:巡航模式  1：天气模式
    private View nav_weather_info_layout;
    private ImageView nav_weather_info_right;
    private ImageView nav_weather_info_close;
    private RollTextView nav_weather_info_txt;
    private View nav_weather_info_main_layout;

    private ArrayList<Marker> weatherMarkers = new ArrayList<>();//天气点
    /**
     * Filled only after a successful, non-empty weather response and emptied by startPlan.
     * Switching back to a route whose points were already fetched in the same plan therefore
     * redraws from this cache without a new request.
     */
    private HashMap<AMapNaviPath, List<CxczNavWeatherPointInfoBean>> weatherInfosMap = new HashMap<>();//各路线的天气点缓存

    private View nav_bottom_wether_layout;
    @BindView(R.id.nav_bottom_wether_card)
    ImageView nav_bottom_wether_card;
    @BindView(R.id.nav_bottom_wether_str)
    TextView nav_bottom_wether_str;
    @BindView(R.id.nav_bottom_wether_temp)
    TextView nav_bottom_wether_temp;
    @BindView(R.id.nav_bottom_wether_road_temp)
    TextView nav_bottom_wether_road_temp;
    @BindView(R.id.nav_bottom_wether_wind_speed)
    TextView nav_bottom_wether_wind_speed;
    @BindView(R.id.nav_bottom_wether_wind_director)
    TextView nav_bottom_wether_wind_director;
    @BindView(R.id.nav_bottom_wether_humidity)
    TextView nav_bottom_wether_humidity;
    @BindView(R.id.nav_bottom_wether_visibility)
    TextView nav_bottom_wether_visibility;
    @BindView(R.id.nav_bottom_wether_card_close)
    ImageView nav_bottom_wether_card_close;

    /**
     * Set by the card selection methods just before requestWeatherMarkers runs. It stays null
     * until a route is first selected, and requestWeatherMarkers returns early while it is null.
     */
    private AMapNaviPath weatherCurPath;//当前选中的路线
    /**
     * Divisor for the sampling stride in requestWeatherMarkers. With 102 coordinates the stride is
     * (102 - 2) / 10 = 10, so the points at indices 10, 20, ... 100 are sent, giving ten points.
     */
    private int weatherPointGroupNum = 10;//平均取若干个天气点

    /**
     * Zoom level applied once in initMap, before any route exists; onCalculateRouteSuccess later
     * replaces it by fitting the camera to the routes.
     */
    private float mZoom = 10;
    private AMap mMap;
    private AMapNavi mAMapNavi;
    private String keyWord = "";
    private ProgressDialog progDialog = null;
    /**
     * Stays null until the one-shot location fix arrives, and startPlan does nothing while either
     * endpoint is null.
     */
    private LatLng mLatLng;//起点
    private LatLng endLatLng;//终点
    private DriveRouteResult mDriveRouteResult;
    /**
     * Keyed by the AMapNavi route id. The same ids are stored as tags on the route cards, and the
     * card selection methods parse those tags to look the overlay back up here.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    /**
     * -1 means no route has been selected yet; startNav returns immediately until a card selection
     * stores a real id here.
     */
    private int routeID = -1;

    /**
     * 0 means the bottom panel is on screen and 1 means it has slid away. translateAll flips it,
     * and setSelectWeatherIcon reads it to bring the panel back.
     */
    private int showState = 0;
    /**
     * Copied from the selected card's text views, so they hold formatted strings such as "12.3km"
     * and "1小时2分钟" rather than raw numbers.
     */
    private String allRoadDistance = "";
    private String allRoadTime = "";


    /**
     * The pattern forces one decimal digit and a leading zero: 500 m gives "0.5km" and 12340 m
     * gives "12.3km".
     */
    private static DecimalFormat fnum = new DecimalFormat("##0.0");


    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_nav;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initView, because initView sets a listener on the bound
        // nav_bottom_wether_card_close view.
        ButterKnife.bind(this);
        findViewById(R.id.view_status).setVisibility(View.GONE);
        // The MapView must receive the saved state here; onResume, onPause, onSaveInstanceState
        // and onDestroy forward the rest of the lifecycle to it.
        mNavMapView.onCreate(savedInstanceState);// 此方法必须重写
        // Prefills the destination label. startPlan shows a toast and stops whenever this label's
        // text is empty, so a launch with coordinates but no title does not plan a route.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            tv_address_end.setText(title);
        }
        // If getting the navigation instance throws, mAMapNavi stays null. The null checks in
        // startNav, startPlan, onCalculateRouteSuccess and onDestroy then skip those navigation
        // calls.
        try {
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            mAMapNavi.addAMapNaviListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before the consent branches so the mode bar and weather views exist before any
        // dialog, permission result or map callback can touch them.
        initView();

        // Three paths: no consent recorded shows the privacy dialog; consent without location
        // permission requests it; both present go straight to initMap. In the first two paths
        // initMap runs only later, from onRequestPermissionsResult.
        if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
            showPrivateProtocal();
        } else {
            if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
                getPermissionLocation();
            } else {
                initMap();
            }
        }
    }

    /**
     * Confirming asks for permissions. Cancelling opens the second dialog, whose cancel reopens
     * this one, so the two dialogs alternate until the user confirms; confirming the second dialog
     * runs no code here.
     */
    private void showPrivateProtocal() {
        UserPrivateProtocalDialog userPrivateProtocalDialog = new UserPrivateProtocalDialog(this);
        userPrivateProtocalDialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getPermissionLocation();
            }

            @Override
            public void onCancel() {
                showPrivateProtocalTwice();
            }
        });
        userPrivateProtocalDialog.show();
    }

    private void showPrivateProtocalTwice() {
        UserPrivateProtocalTwiceDialog userPrivateProtocalTwiceDialog = new UserPrivateProtocalTwiceDialog(this);
        userPrivateProtocalTwiceDialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                showPrivateProtocal();
            }
        });
        userPrivateProtocalTwiceDialog.show();
    }

    private void initView() {
        calculate_route_strategy_tab = (LinearLayout) findViewById(R.id.calculate_route_strategy_tab);
        route_line_one_ll = (LinearLayout) findViewById(R.id.route_line_one_ll);
        route_line_two_ll = (LinearLayout) findViewById(R.id.route_line_two_ll);
        route_line_three_ll = (LinearLayout) findViewById(R.id.route_line_three_ll);


        mRouteLineLayoutOne = (LinearLayout) findViewById(R.id.route_line_one);
        mRouteLineLayoutOne.setOnClickListener(this);

        mRouteLinelayoutTwo = (LinearLayout) findViewById(R.id.route_line_two);
        mRouteLinelayoutTwo.setOnClickListener(this);

        mRouteLineLayoutThree = (LinearLayout) findViewById(R.id.route_line_three);
        mRouteLineLayoutThree.setOnClickListener(this);

        mRouteTextStrategyOne = (TextView) findViewById(R.id.route_line_one_strategy);
        mRouteTextStrategyTwo = (TextView) findViewById(R.id.route_line_two_strategy);
        mRouteTextStrategyThree = (TextView) findViewById(R.id.route_line_three_strategy);


        route_line_one_label = (TextView) findViewById(R.id.route_line_one_label);
        route_line_two_label = (TextView) findViewById(R.id.route_line_two_label);
        route_line_three_label = (TextView) findViewById(R.id.route_line_three_label);


        mRouteTextTimeOne = (TextView) findViewById(R.id.route_line_one_time);
        mRouteTextTimeTwo = (TextView) findViewById(R.id.route_line_two_time);
        mRouteTextTimeThree = (TextView) findViewById(R.id.route_line_three_time);

        mRouteTextDistanceOne = (TextView) findViewById(R.id.route_line_one_distance);
        mRouteTextDistanceTwo = (TextView) findViewById(R.id.route_line_two_distance);
        mRouteTextDistanceThree = (TextView) findViewById(R.id.route_line_three_distance);

        //选择巡航模式/天气模式
        nav_nav_mode_layout = findViewById(R.id.nav_nav_mode_layout);
        nav_nav_mode_road = findViewById(R.id.nav_nav_mode_road);
        nav_nav_mode_wether = findViewById(R.id.nav_nav_mode_wether);
        nav_nav_mode_road.setOnClickListener(this);
        nav_nav_mode_wether.setOnClickListener(this);
        nav_nav_mode_road_txt = (TextView) findViewById(R.id.nav_nav_mode_road_txt);
        nav_nav_mode_wether_txt = (TextView) findViewById(R.id.nav_nav_mode_wether_txt);
        //天气信息滚动栏
        nav_weather_info_layout = findViewById(R.id.nav_weather_info_layout);
        nav_weather_info_layout.setVisibility(View.GONE);
        nav_weather_info_right = (ImageView) findViewById(R.id.nav_weather_info_right);
        nav_weather_info_close = (ImageView) findViewById(R.id.nav_weather_info_close);
        nav_weather_info_txt = (RollTextView) findViewById(R.id.nav_weather_info_txt);
        nav_weather_info_main_layout = findViewById(R.id.nav_weather_info_main_layout);
        nav_weather_info_close.setOnClickListener(this);
        //刷新底部布局
        flushNavModeLayout(false);


        //底部天气卡片
        nav_bottom_wether_layout = findViewById(R.id.nav_bottom_wether_layout);
        // INVISIBLE rather than GONE keeps the card measured and laid out. changeCardViewSize and
        // mapMoveToTargetPostion can then read its width and screen position the first time a
        // weather marker is tapped.
        nav_bottom_wether_layout.setVisibility(View.INVISIBLE);
        nav_bottom_wether_card_close.setOnClickListener(this);
    }

    /**
     * Request code 1112 is matched in onRequestPermissionsResult. All four permissions, storage
     * included, must be granted before the map is set up.
     */
    public void getPermissionLocation() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                1112);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // allOk turns false as soon as any entry is denied, and an empty result array leaves it
        // true. On a denial nothing else happens, so the map is not initialised on this visit.
        if (requestCode == 1112) {
            boolean allOk = true;
            if (grantResults != null) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allOk = false;
                    }
                }
            }
            if (allOk){
                // Both consents are stored before the event is posted, so subscribers that check
                // UserPrivateProtocalUtils already see them as granted.
                UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                EventBus.getDefault().post(new EventUserPrivateLocationAgreed());

                initMap();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initMap() {
        // The start button stays disabled until the location fix arrives in onSuccess; onFail has
        // an empty body, so a failed fix leaves the button disabled.
        mNavStartBtn.setEnabled(false);
        mMap = mNavMapView.getMap();
        UtilBox.hintMapLogo(mMap);

        mMap.moveCamera(CameraUpdateFactory
                .zoomTo(mZoom));
        // Any tap on the map itself, not on a marker, slides the bottom panel out or back in
        // through translateAll.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                translateAll();
            }
        });
        // Returning true for every marker marks the click as handled, so the map's default marker
        // handling does not run, even for markers with no object.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.d("nav_weather", "marker.getObject()=" + marker.getObject());
                // A marker whose object is a road item opens its details; markers without an
                // object are ignored. Type 3 opens toll details and type 4 opens service-area
                // details; both pass the id as "sid".
                if (marker.getObject() instanceof CxczNavWeatherPointInfoBean) {
                    // Weather markers carry a CxczNavWeatherPointInfoBean and toggle their
                    // selection; toll and service markers carry an ItemBean.
                    setSelectWeatherIcon(marker);
                } else if (marker.getObject() instanceof CxczNearInterestBean.BodyBean.ItemBean) {
                    CxczNearInterestBean.BodyBean.ItemBean item = (CxczNearInterestBean.BodyBean.ItemBean) marker.getObject();
                    int type = CommonUtils.convert2int(item.getType());
                    if (type == 3) {    //收费站详情
                        Intent intent = new Intent();
                        intent.setClass(CxczNavActivity.this, CxczTollDetailsNoUpDownActivity.class);
                        intent.putExtra("sid", item.getId());
                        startActivity(intent);
                    } else if (type == 4) {//服务区详情
                        Intent i = new Intent(CxczNavActivity.this, CxczServiceDetailMutiActivity.class);
                        i.putExtra("sid", item.getId());
                        startActivity(i);
                    }
                }
                return true;
            }
        });
        //单次定位
        LocationUtilsAmap.startOnceLocation(new LocationUtilsAmap.LocationCallBack() {
            @Override
            public void onSuccess(CxczLocationBean cxczLocationBean, AMapLocation aMapLocation) {
                mNavStartBtn.setEnabled(true);
                mLatLng = new LatLng(
                        cxczLocationBean.latitude, cxczLocationBean.longitude);
                endLatLng = new LatLng(getIntent().getDoubleExtra("lat", 0),
                        getIntent().getDoubleExtra("lng", 0));
                // Both coordinates equal to 0 are treated as no destination. In that case the
                // camera centres on the start with a start marker and waits for the user to pick a
                // destination through the search screen.
                if (endLatLng.longitude == 0 && endLatLng.latitude == 0) {
                    mMap.moveCamera(CameraUpdateFactory
                            .changeLatLng(mLatLng));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(mLatLng);
                    mMap.addMarker(markerOptions).setIcon(
                            BitmapDescriptorFactory.fromResource(R.mipmap.ic_danghangqidian));

                } else {
                    startPlan();
                }
            }

            @Override
            public void onFail(int errCode, String errInfo) {

            }
        });
    }


    /**
     * 滑动底部面板，切换显示或隐藏
     */
    private void translateAll() {
        // Flips between shown (0) and hidden (1) before building the animation, so the animation
        // direction follows the new state.
        showState = showState == 1 ? 0 : 1;
        // A slide-out moves from 0 to 300dp down and a slide-in moves from 300dp back to 0.
        // setFillAfter keeps the panel at its end offset once the animation finishes.
        int bottomHeight = CommonUtils.dip2px(this, 300);
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                0, showState == 0 ? bottomHeight : 0, showState == 0 ? 0
                : bottomHeight);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.d("onAnimationStart--showState:" + showState);
                // The panel must be visible when a slide-in starts and is set to GONE only after a
                // slide-out ends; clearAnimation then drops the held end transform of the hidden
                // panel.
                if (showState == 0) {
                    LogUtils.d("onAnimationStart--ll_bottom:VISIBLE");
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.d("onAnimationEnd--showState:" + showState);
                if (showState == 1) {
                    LogUtils.d("onAnimationEnd--ll_bottom:GONE");
                    ll_bottom.setVisibility(View.GONE);
                    ll_bottom.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ll_bottom.startAnimation(translateAnimation);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mNavMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mNavMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mNavMapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down everything this screen started: the map view, the navigation instance, the
        // pending marker request, the location callback and any HTTP calls tagged with this
        // activity.
        mNavMapView.onDestroy();
        if (mAMapNavi != null) {
            // destroy is static and releases the shared instance obtained in onCreate; it is
            // called only when getInstance succeeded.
            AMapNavi.destroy();
        }
        if (getWsdl != null) {
            getWsdl.cancel(true);
            getWsdl = null;
        }
        LocationUtilsAmap.removeListenerAndCallback();
        // Cancels the weather request posted with this activity as its tag in
        // requestWeatherMarkers.
        HttpUtils.cancelTag(this);
    }

    @OnClick({R.id.nav_back_btn, R.id.navStartBtn, R.id.nav_address_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back_btn:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.navStartBtn:
                startNav();
                break;
            case R.id.nav_address_ll:
                // Request code 1001 is matched in onActivityResult, which takes the picked place
                // and replans.
                startActivityForResult(new Intent(this, CxczNavSearchActivity.class), 1001);
                break;
            default:
                break;
        }
    }

    private void startNav() {
        // Returns while no route card has been selected.
        if (routeID == -1) {
            return;
        }
        if (mAMapNavi != null) {
            // Tells the navigator which calculated route to follow before the navigation screen
            // opens.
            mAMapNavi.selectRouteId(routeID);
        }
        if (TextUtils.isEmpty(tv_address_end.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入目的地", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Collects the data objects of the toll and service markers. Weather markers are kept
            // in weatherMarkers, and addMarker gives every entry of markers an ItemBean, so the
            // cast holds.
            List<CxczNearInterestBean.BodyBean.ItemBean> beans = new ArrayList<>();
            if (markers.size() != 0) {
                for (Marker marker : markers) {
                    beans.add((CxczNearInterestBean.BodyBean.ItemBean) marker.getObject());
                }
            }
            String ss = "";
            List<CxczNearInterestBean.BodyBean.ItemBean> reBeans = new ArrayList<>();

            if (beans.size() != 0) {

                if (!TextUtils.isEmpty(allRoadDistance)) {
                    if (allRoadDistance.contains("km")) {
                        allRoadDistance.replace("km", "公里");
                    }
                }
                if (!TextUtils.isEmpty(allRoadTime)) {

                }

                // Counts type 4 items and keeps type 3 items in route order. For example, items
                // [toll A, service, service, toll B] give serveceCount 2 and reBeans [A, B].
                int serveceCount = 0;
                for (CxczNearInterestBean.BodyBean.ItemBean itemBean : beans) {
                    int type = CommonUtils.convert2int(itemBean.getType());
                    if (type == 4) {
                        serveceCount++;
                    }
                    if (type == 3) {
                        reBeans.add(itemBean);
                    }
                }
                String serverForTimeBuffer = "请您合理安排休息时间，";
                String serverCountBuffer = "";
                if (serveceCount != 0) {
                    serverCountBuffer = "您将经过" + serveceCount + "个服务区，";
                }
                String s1 = "";
                // A toll sentence is built only when at least two type 3 items exist; the first
                // one names where the expressway is entered and the last one where it is left.
                if (reBeans.size() >= 2) {
                    CxczNearInterestBean.BodyBean.ItemBean first = reBeans.get(0);
                    CxczNearInterestBean.BodyBean.ItemBean last = reBeans.get(reBeans.size() - 1);
                    double firstLat = CommonUtils.convert2double(first.getY());
                    double firstLng = CommonUtils.convert2double(first.getX());
                    LatLng firstLatLng = new LatLng(firstLat, firstLng);
                    // The distance is a straight line from the start point to the first toll item,
                    // divided by 1000 to give kilometres, and not the distance along the route.
                    String firstBuffer = "您将在驾车" + UtilBox.moneyFormat(AMapUtils.calculateLineDistance(mLatLng, firstLatLng) / 1000f + "") + "公里后，驶入" + first.getTitle();
                    String lastBuffer = "，并在" + last.getTitle() + "驶离高速";
                    s1 = firstBuffer + lastBuffer;
                }
                String mainBuffer = "畅行沧州提醒您：";

                // With the example above the text reads: the fixed prefix, then the distance to A
                // and exit at B, then "您将经过2个服务区", the rest reminder and the closing wish. When no
                // route markers exist, ss stays empty.
                ss = mainBuffer + s1 + "。" + "高速行驶期间，" + serverCountBuffer + serverForTimeBuffer + "祝您旅途顺利。";
            }
            LogUtils.d(ss);
            // The navigation screen receives the reminder through the "text" extra, which may be
            // an empty string.
            Intent i = new Intent(CxczNavActivity.this, CxczRouteNaviActivity.class);
            i.putExtra("text", ss);
            startActivity(i);
        }
    }

    //起点--终点
    private void startPlan() {
        // Requires a destination label, as in startNav, and hides the keyboard before planning.
        if (TextUtils.isEmpty(tv_address_end.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入目的地", Toast.LENGTH_SHORT).show();
            return;
        }
        UtilBox.hintKeyboard(this);
        // Planning needs both endpoints; mLatLng is null until the location fix, so a destination
        // picked earlier is not planned until the fix arrives.
        if (mLatLng != null && endLatLng != null) {
            int strategy = 0;
            try {
                //最后一个参数为true时代表多路径，否则代表单路径
                strategy = mAMapNavi.strategyConvert(true, false, false, false, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
            NaviLatLng mStartPoint = new NaviLatLng(mLatLng.latitude, mLatLng.longitude);
            sList.add(mStartPoint);
            List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
            NaviLatLng mEndPoint = new NaviLatLng(endLatLng.latitude, endLatLng.longitude);
            eList.add(mEndPoint);
            if (mAMapNavi != null) {
                // Calculation runs asynchronously; success arrives in
                // onCalculateRouteSuccess(int[]), and the failure callbacks have empty bodies.
                mAMapNavi.calculateDriveRoute(sList, eList, null, strategy);
            }
            // Emptied because the new calculation yields new path objects, and the cache is keyed
            // by path.
            weatherInfosMap.clear();
        }
    }

    //------------------AMapNaviListener-----------------------

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    /**
     * Bounding box of all route coordinates, rebuilt on each successful calculation and used to
     * fit the camera.
     */
    private double maxLat = 0;
    private double maxLng = 0;
    private double minLat = 0;
    private double minLng = 0;

    /**
     * Toll and service-area markers of the selected route only. They are replaced on each
     * selection by requestMarkers and their visibility follows nav_mode.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    @Override
    public void onCalculateRouteSuccess(int[] arr) {
        // Removes the previous routes and map overlays before drawing the new set.
        cleanRouteOverlay();
        // Seeded with the start as maximum and the end as minimum, then widened by every
        // coordinate. For example, a start at (38.3, 116.8) and an end at (38.0, 117.2) begin as
        // max (38.3, 116.8) and min (38.0, 117.2), and the path coordinates stretch each range to
        // cover the whole route.
        maxLat = mLatLng.latitude;
        maxLng = mLatLng.longitude;
        minLat = endLatLng.latitude;
        minLng = endLatLng.longitude;
        if (mAMapNavi == null) {
            return;
        }
        // Maps each route id in arr to its path; ids without a path are not drawn.
        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        for (int i = 0; i < arr.length; i++) {
            AMapNaviPath path = paths.get(arr[i]);
            if (path != null) {
                drawRoutes(arr[i], path);
            }
            List<NaviLatLng> pathList = path.getCoordList();
            for (NaviLatLng naviLatLng : pathList) {
                double lat = naviLatLng.getLatitude();
                double lng = naviLatLng.getLongitude();
                if (lat > maxLat) {
                    maxLat = lat;
                }
                if (lat < minLat) {
                    minLat = lat;
                }
                if (lng > maxLng) {
                    maxLng = lng;
                }
                if (lng < minLng) {
                    minLng = lng;
                }
            }
        }
        // Fills and shows up to three route cards and selects the first, which sets routeID and
        // triggers the marker and weather requests.
        setRouteLineTag(paths, arr);
        // Skips the camera fit when any bound is exactly 0.
        if (maxLng != 0 && maxLat != 0 && minLng != 0 && minLat != 0) {
            // 包含所有点的最大缩放级别
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(new LatLng(maxLat, maxLng));
            builder.include(new LatLng(minLat, minLng));
            // Padding is 20dp left and right, 72dp at the top and 300dp at the bottom, the same
            // height as the slide in translateAll, so the routes stay above the bottom panel.
            int width = CommonUtils.dip2px(CxczNavActivity.this, 300);
            int margin = CommonUtils.dip2px(CxczNavActivity.this, 20);
            int topHeight = CommonUtils.dip2px(CxczNavActivity.this, 72);
            //划线的时候 设置地图移动路线在屏幕内
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngBoundsRect(builder.build(), margin, margin, topHeight, width));
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int arg0, String arg1) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onGpsSignalWeak(boolean arg0) {

    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onStartNavi(int arg0) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    /**
     * Each overlay is removed from the map and destroyed before the map is cleared; the toll and
     * weather Marker lists are not emptied here.
     */
    private void cleanRouteOverlay() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            RouteOverLay routeOverlay = routeOverlays.get(key);
            routeOverlay.removeFromMap();
            routeOverlay.destroy();
        }
        routeOverlays.clear();
        mMap.clear(true);
    }

    /**
     * Draws each route tilted flat and in the unselected color; setChoseRouteTop later redraws the
     * chosen one in the selected color. The overlay is stored under its route id for the cards to
     * find.
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {
        mMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(mMap, path, this);
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_danghangqidian));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_daohangover));
        routeOverLay.setLightsVisible(false);
        routeOverLay.setRouteOverlayOptions(getFocusRouteColor(false));
        routeOverLay.addToMap();
        routeOverLay.zoomToSpan();
        routeOverlays.put(routeId, routeOverLay);
    }

    /**
     * With no ids all three cards are hidden and the mode bar is not shown. Otherwise one card is
     * filled per id, up to three, and the first card is always focused.
     */
    private void setRouteLineTag(HashMap<Integer, AMapNaviPath> paths, int[] arr) {
        if (arr.length < 1) {
            visiableRouteLine(false, false, false);
            return;
        }
        // Shows the mode bar and the start button only once at least one route exists.
        flushNavModeLayout(true);
        rl_bottom_solution.setVisibility(View.VISIBLE);
        AMapNaviPath path1 = paths.get(arr[0]);
        String lableOne = path1.getLabels();
        setLinelayoutOneContent(arr[0], lableOne);
        if (arr.length == 1) {
            visiableRouteLine(true, false, false);
            focuseRouteLine(true, false, false);
            return;
        }
        AMapNaviPath path2 = paths.get(arr[1]);
        String lableTwo = path2.getLabels();
        setLinelayoutTwoContent(arr[1], lableTwo);
        if (arr.length == 2) {
            visiableRouteLine(true, true, false);
            focuseRouteLine(true, false, false);
            return;
        }
        AMapNaviPath path3 = paths.get(arr[2]);
        String lableThree = path3.getLabels();
        setLinelayoutThreeContent(arr[2], lableThree);
        // This branch catches three or more ids; any ids past the third are drawn on the map but
        // get no card.
        if (arr.length >= 3) {
            visiableRouteLine(true, true, true);
            focuseRouteLine(true, false, false);
            return;
        }
    }

    private void visiableRouteLine(boolean visiableOne, boolean visiableTwo, boolean visiableThree) {
        setLinelayoutOneVisiable(visiableOne);
        setLinelayoutTwoVisiable(visiableTwo);
        setLinelayoutThreeVisiable(visiableThree);
    }

    private void setLinelayoutOneVisiable(boolean visiable) {
        if (visiable) {
            mRouteLineLayoutOne.setVisibility(View.VISIBLE);
        } else {
            mRouteLineLayoutOne.setVisibility(View.GONE);
        }
    }

    private void setLinelayoutTwoVisiable(boolean visiable) {
        if (visiable) {
            mRouteLinelayoutTwo.setVisibility(View.VISIBLE);
        } else {
            mRouteLinelayoutTwo.setVisibility(View.GONE);
        }
    }

    private void setLinelayoutThreeVisiable(boolean visiable) {
        if (visiable) {
            mRouteLineLayoutThree.setVisibility(View.VISIBLE);
        } else {
            mRouteLineLayoutThree.setVisibility(View.GONE);
        }
    }

    /**
     * The tag carries the route id that setLinelayoutOne parses back. Only this first card also
     * zooms the map to its route.
     */
    private void setLinelayoutOneContent(int i, String lable) {
        mRouteLineLayoutOne.setTag(i);
        RouteOverLay routeOverLay = routeOverlays.get(i);
        routeOverLay.zoomToSpan();
        AMapNaviPath curPath = routeOverLay.getAMapNaviPath();
        String time = getFriendlyTime(curPath.getAllTime());
        mRouteTextTimeOne.setText(time);
        String distance = getFriendlyDistance(curPath.getAllLength());
        mRouteTextDistanceOne.setText(distance);
        route_line_one_label.setText(lable);

    }

    private void setLinelayoutTwoContent(int i, String lable) {
        mRouteLinelayoutTwo.setTag(i);
        RouteOverLay routeOverLay = routeOverlays.get(i);
        AMapNaviPath curPath = routeOverLay.getAMapNaviPath();
        String time = getFriendlyTime(curPath.getAllTime());
        mRouteTextTimeTwo.setText(time);
        String distance = getFriendlyDistance(curPath.getAllLength());
        mRouteTextDistanceTwo.setText(distance);
        route_line_two_label.setText(lable);
    }

    private void setLinelayoutThreeContent(int i, String lable) {
        mRouteLineLayoutThree.setTag(i);
        RouteOverLay routeOverLay = routeOverlays.get(i);
        AMapNaviPath curPath = routeOverLay.getAMapNaviPath();
        String time = getFriendlyTime(curPath.getAllTime());
        mRouteTextTimeThree.setText(time);
        String distance = getFriendlyDistance(curPath.getAllLength());
        mRouteTextDistanceThree.setText(distance);
        route_line_three_label.setText(lable);
    }

    /**
     * Does work only when the card is visible and selected is true; with false it only looks up
     * the overlay. Any exception, such as an unset tag, is printed and ignored.
     */
    private void setLinelayoutOne(boolean selected) {
        if (mRouteLineLayoutOne.getVisibility() != View.VISIBLE) {
            return;
        }
        try {
            RouteOverLay routeOverLay = routeOverlays.get(Integer.parseInt(mRouteLineLayoutOne.getTag().toString()));
            if (routeOverLay == null) {
                return;
            }
            AMapNaviPath curPath = routeOverLay.getAMapNaviPath();
            if (selected) {
                // Order: store the id, tell the navigator, redraw overlays with this one on top,
                // remember the card's texts for startNav, fetch toll/service markers, point the
                // weather logic at this path and fetch weather, then highlight the card.
                routeID = Integer.parseInt(mRouteLineLayoutOne.getTag().toString());
                mAMapNavi.selectRouteId(routeID);
                setChoseRouteTop(routeID);
                allRoadDistance = mRouteTextDistanceOne.getText().toString();
                allRoadTime = mRouteTextTimeOne.getText().toString();
                requestMarkers(curPath.getSteps());
                weatherCurPath = curPath;
                requestWeatherMarkers();
                setSelectStrategyView(1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every weather marker, resets it to its default icon and clears its flag, except the
     * tapped one, whose flag is toggled. Tapping a selected marker again deselects it and hides
     * the scrolling bar and the card.
     */
    private void setSelectWeatherIcon(Marker target_marker) {
        for (Marker marker : weatherMarkers) {
            CxczNavWeatherPointInfoBean bean = (CxczNavWeatherPointInfoBean) marker.getObject();
            // Index 0 of the weather's typed array is the default icon and index 1 the selected
            // icon; the weather_qing resources are fallbacks when an entry is missing.
            int ww_arry_id = WeatherUtils.getWeatherNavMarkerArryId(bean.getV20003());
            TypedArray ww_arry = getResources().obtainTypedArray(ww_arry_id);
            //默认图标
            int default_ww_res_id = ww_arry.getResourceId(0, R.mipmap.weather_qing_icon);
            marker.setIcon(BitmapDescriptorFactory.fromResource(default_ww_res_id));
            if (marker.equals(target_marker)) {
                if (!bean.isSelect()) {
                    //设为选中状态
                    int select_ww_res_id = ww_arry.getResourceId(1, R.mipmap.weather_qing_select_icon);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(select_ww_res_id));
                    bean.setSelect(true);

                    // Fills and shows the card, sizes it, pans the map so the point sits beside
                    // the card, and slides the bottom panel back if it was hidden.
                    flushWeatherInfo(bean);
                    nav_bottom_wether_layout.setVisibility(View.VISIBLE);
                    changeCardViewSize();

                    mapMoveToTargetPostion(bean.getLat(), bean.getLon());

                    LogUtils.d("nav_weather", "showState=" + showState);
                    if (showState == 1) {
                        translateAll();
                    }

                } else {
                    bean.setSelect(false);
                    startWeatherInfoOut();
                    nav_bottom_wether_layout.setVisibility(View.INVISIBLE);
                }
            } else {
                bean.setSelect(false);
            }
        }
    }

    /**
     * Removes only weather markers and hides the weather card; toll and service markers are
     * untouched.
     */
    private void clearWeatherMarks() {
        for (Marker marker : weatherMarkers) {
            marker.remove();
        }
        weatherMarkers.clear();
        mNavMapView.invalidate();
        nav_bottom_wether_layout.setVisibility(View.INVISIBLE);
    }

    /**
     * In road mode this only clears. In weather mode it needs a selected path with coordinates,
     * redraws from the cache when possible, and otherwise samples points and posts them.
     */
    private void requestWeatherMarkers() {
        if (nav_mode == 0) {
            clearWeatherMarks();
            return;
        }
        if (weatherCurPath == null || weatherCurPath.getCoordList().size() == 0) {
            return;
        }

        clearWeatherMarks();

        List<CxczNavWeatherPointInfoBean> beans = weatherInfosMap.get(weatherCurPath);

        if (beans != null && beans.size() > 0) {
            requestWeatherDataResult(beans);
        } else {

            final List<CxczNavWeatherPointInfoBean> coord2bean_list = new ArrayList<>();
            JSONArray pointJa = new JSONArray();
            try {
                for (int i = 0; i < weatherCurPath.getCoordList().size(); i++) {
                    // Keeps interior points whose index is a multiple of (size - 2) /
                    // weatherPointGroupNum, so the first and last coordinates are never sent. For
                    // 102 coordinates this gives indices 10 to 100 in steps of 10; if the division
                    // throws, the catch leaves the lists as built so far.
                    if (i > 0 && i < weatherCurPath.getCoordList().size() - 1 && i % ((weatherCurPath.getCoordList().size() - 2) / weatherPointGroupNum) == 0) {
                        JSONObject pointJo = new JSONObject();
                        pointJo.put("lat", weatherCurPath.getCoordList().get(i).getLatitude());
                        pointJo.put("lon", weatherCurPath.getCoordList().get(i).getLongitude());
                        pointJa.put(pointJo);
                        CxczNavWeatherPointInfoBean coord2bean = new CxczNavWeatherPointInfoBean();
                        coord2bean.setLat(weatherCurPath.getCoordList().get(i).getLatitude());
                        coord2bean.setLon(weatherCurPath.getCoordList().get(i).getLongitude());
                        coord2bean_list.add(coord2bean);
                    }
                }
            } catch (Exception e) {
            }
            LogUtils.d("nav_weather", "pointJa.toString()=" + pointJa.toString());
            HashMap<String, String> pointHm = new HashMap<>();
            pointHm.put("points", pointJa.toString());
            // The sampled points go as one JSON array string under "points"; the error callback
            // has an empty body, so a failed request leaves no weather markers.
            HttpUtils.post(MyUrl.getWeatherInfoForPos, pointHm, CxczNavActivity.this, new HttpUtils.CallBack() {
                @Override
                public void onResponse(String json) {
                    LogUtils.d("nav_weather", "response=" + json);
                    NBaseResponseListBean<CxczNavWeatherPointInfoBean> subListBean = new NBaseResponseListBean<>(CxczNavWeatherPointInfoBean.class);
                    subListBean.parseResultJson(json);
                    LogUtils.d("nav_weather", "subListBean.code=" + subListBean.code);
                    if (subListBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        List<CxczNavWeatherPointInfoBean> listDatas = subListBean.mList;
                        if (listDatas != null && listDatas.size() > 0) {
                            LogUtils.d("nav_weather", "listDatas.size()=" + listDatas.size());
                            for (CxczNavWeatherPointInfoBean bean : listDatas) {
                                // Response items are paired with sampled coordinates by list
                                // position; an item beyond the sampled count keeps the coordinates
                                // it arrived with.
                                int index = listDatas.indexOf(bean);
                                if (index < coord2bean_list.size()) {
                                    bean.setLon(coord2bean_list.get(index).getLon());
                                    bean.setLat(coord2bean_list.get(index).getLat());
                                }
                            }

                            requestWeatherDataResult(listDatas);

                            // Cached against the path that was current when the response arrived,
                            // after the markers are drawn.
                            weatherInfosMap.put(weatherCurPath, listDatas);
                        }
                    }
                }

                @Override
                public void onError(String errMsg) {

                }
            });
        }
    }

    /**
     * Only points whose getState() is true get a marker, and each uses the default icon from index
     * 0 of its weather's typed array.
     */
    private void requestWeatherDataResult(List<CxczNavWeatherPointInfoBean> listDatas) {
        //加载标注
        for (CxczNavWeatherPointInfoBean bean : listDatas) {
            if (bean.getState()) {
                //默认图标
                int ww_arry_id = WeatherUtils.getWeatherNavMarkerArryId(bean.getV20003());
                TypedArray ww_arry = getResources().obtainTypedArray(ww_arry_id);
                int default_ww_res_id = ww_arry.getResourceId(0, R.mipmap.weather_qing_icon);
                addCommonMarker(weatherMarkers,bean,bean.getLat(), bean.getLon(), default_ww_res_id);
            }
        }

    }

    /**
     * Removes the previous route's markers first, then sends the expressway segments of the given
     * steps; the reply fills markers asynchronously.
     */
    private void requestMarkers(List<AMapNaviStep> steps) {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        mNavMapView.invalidate();

        List<CxczRequestRoutePlanMarkerBean> beans = getRequestList(steps);
        String json = new Gson().toJson(beans);
        LogUtils.d(json);
        // Any earlier request still running is cancelled, so only the newest selection's reply
        // adds markers.
        if (getWsdl != null) {
            getWsdl.cancel(true);
            getWsdl = null;
        }
        getWsdl = new GetWsdl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("nav", json);
        String venderxml = WsdlUtils.hspMap2Xml(hashMap);
        // Arguments are passed through as given: a fixed "1", the stored "onlyId" value, a fixed
        // service code and the request XML built from the JSON.
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "01A07", venderxml);
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String callBack) {
                UtilBox.Log("路线marker列表" + callBack);
                try {
                    // XStream only accepts types from the bean package and skips unknown elements
                    // while reading the reply.
                    XStream stream = new XStream(new DomDriver());
                    XStream.setupDefaultSecurity(stream);
                    stream.allowTypesByWildcard(new String[]{CxczNearInterestBean.class.getPackage().getName() + ".*"});
                    stream.processAnnotations(CxczNearInterestBean.class);
                    stream.ignoreUnknownElements();
                    CxczNearInterestBean bean = (CxczNearInterestBean) stream.fromXML(callBack);
                    // Markers are added only when the head code is "1", itemnum is positive and
                    // the first body holds a non-empty item list; any parse exception is printed.
                    String code = bean.getHead().get(0).getCode();
                    if ("1".equals(code)) {
                        int itemCount = bean.getHead().get(0).getItemnum();
                        if (itemCount > 0) {
                            if (bean.getBody() == null || bean.getBody().size() == 0
                                    || bean.getBody().get(0).getItem() == null || bean.getBody().get(0).getItem().size() == 0) {
                                return;
                            }
                            List<CxczNearInterestBean.BodyBean.ItemBean> beans = bean.getBody().get(0).getItem();
                            if (beans == null) {
                                Toast.makeText(CxczNavActivity.this.mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            addMarker(beans);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so freshly added markers are hidden at
                // once when weather mode is on.
                flushOtherMarkers();
            }
        });
    }


    /**
     * Adds a marker with the given icon and data object to whichever list is passed in;
     * requestWeatherDataResult passes the weatherMarkers field.
     */
    private <T> void addCommonMarker(ArrayList<Marker> weatherMarkers,T bean, double lat, double lon, int id) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(lat, lon));
        Marker marker = mMap.addMarker(markerOptions);
        marker.setIcon(BitmapDescriptorFactory.fromResource(id));
        marker.setObject(bean);
        weatherMarkers.add(marker);
    }

    /**
     * Items give latitude in getY and longitude in getX. Each marker gets its icon from type and
     * state, and carries the item as its object for clicks and for startNav.
     */
    private void addMarker(List<CxczNearInterestBean.BodyBean.ItemBean> itembeans) {
        for (int i = 0; i < itembeans.size(); i++) {
            CxczNearInterestBean.BodyBean.ItemBean ibean = itembeans.get(i);
            MarkerOptions markerOption = new MarkerOptions();
            double lat = CommonUtils.convert2double(ibean.getY());
            double lon = CommonUtils.convert2double(ibean.getX());
            markerOption.position(new LatLng(lat, lon));
            Marker marker = mMap.addMarker(markerOption);
            markers.add(marker);
            int type = CommonUtils.convert2int(ibean.getType());
            setMarkerLayout(marker, type, 0, ibean.getState(), -1);//未点击状态
            marker.setObject(ibean);
        }
    }


    /**
     * click 0 selects the normal icon set and 1 the clicked set; any other click value or an
     * unmapped type yields -1 and leaves the marker's icon unchanged.
     */
    private void setMarkerLayout(Marker marker, int type, int click, String state, int distanceRes) {
        if (marker == null) {
            return;
        }
        int drawable = -1;
        if (click == 0) {//0：未点击
            drawable = getNormalMarkerIconRes(type, state, distanceRes);
        } else if (click == 1) {//1:点击状态
            drawable = getClickMarkerIconRes(type, state, distanceRes);
        }
        if (drawable == -1) {
            return;
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(drawable));
    }

    /**
     * Type 3 starts at the half icon, "000" selects the close icon, "111" the open icon, and "222"
     * or any other state keeps half. Type 4 is open only for "111", and any other type returns -1.
     */
    private int getNormalMarkerIconRes(int type, String state, int distanceRes) {
        int drawable_res = -1;
        if (type == 3) {

            drawable_res = R.mipmap.ic_toll_marker_half;
            if ("000".equals(state)) {
                drawable_res = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {
                drawable_res = R.mipmap.ic_toll_marker_open;
            } else if ("222".equals(state)) {
            }
        } else if (type == 4) {
            drawable_res = "111".equals(state)
                    ? R.mipmap.ic_service_open
                    : R.mipmap.ic_service_close;
        }
        return drawable_res;
    }

    /**
     * Produces the same icon for each type and state as getNormalMarkerIconRes, including -1 for
     * types other than 3 and 4.
     */
    private int getClickMarkerIconRes(int type, String state, int distanceRes) {
        int drawable_res = R.mipmap.ic_toll_marker_half;
        if (type == 4) {
            drawable_res = "111".equals(state)
                    ? R.mipmap.ic_service_open
                    : R.mipmap.ic_service_close;
        } else if (type == 3) {

            drawable_res = R.mipmap.ic_toll_marker_half;
            if ("000".equals(state)) {
                drawable_res = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {
                drawable_res = R.mipmap.ic_toll_marker_open;
            } else if ("222".equals(state)) {
            }
        } else {
            drawable_res = -1;
        }
        return drawable_res;
    }

    /**
     * Turns route steps into one request bean per expressway, grouping links by road name. Each
     * bean records the first link's start, the last link's end and a bounding box; with null or
     * empty steps an empty list is returned.
     */
    private ArrayList<CxczRequestRoutePlanMarkerBean> getRequestList(List<AMapNaviStep> steps) {
        LogUtils.d("getRequestList:" + GsonUtils.toJson(steps));
        ArrayList<CxczRequestRoutePlanMarkerBean> markerBeans = new ArrayList<>();
        if (steps == null || steps.size() == 0) {
            return markerBeans;
        }
        for (int i = 0; i < steps.size(); i++) {
            List<AMapNaviLink> naviLinks = steps.get(i).getLinks();
            for (int j = 0; j < naviLinks.size(); j++) {
                AMapNaviLink naviLink = naviLinks.get(j);
                String linkName = naviLink.getRoadName();
                if (!TextUtils.isEmpty(linkName)) {
                    // Only named links containing "高速" (expressway) are kept. A trailing "出口" or
                    // "入口" (exit or entrance) is cut at its last occurrence, so "A高速入口" and "A高速"
                    // fall into the same group.
                    if (linkName.contains("高速")) {
                        if (linkName.contains("出口")) {
                            int idx = linkName.lastIndexOf("出口");
                            linkName = linkName.substring(0, idx);
                        }
                        if (linkName.contains("入口")) {
                            int idx = linkName.lastIndexOf("入口");
                            linkName = linkName.substring(0, idx);
                        }
                        int position = isExist(linkName, markerBeans);
                        List<NaviLatLng> naviLatLngs = naviLink.getCoords();
                        if (position == -1) {
                            CxczRequestRoutePlanMarkerBean markerBean = new CxczRequestRoutePlanMarkerBean();
                            markerBeans.add(markerBean);
                            markerBean.id = linkName;
                            // The bean is added before the coordinate check, so a link with no
                            // coordinates still produces a bean carrying only its id.
                            if (naviLatLngs == null || naviLatLngs.size() == 0) {
                                continue;
                            }
                            markerBean.Blat = naviLatLngs.get(0).getLatitude();
                            markerBean.Blon = naviLatLngs.get(0).getLongitude();
                            markerBean.Elat = naviLatLngs.get(naviLatLngs.size() - 1).getLatitude();
                            markerBean.Elon = naviLatLngs.get(naviLatLngs.size() - 1).getLongitude();

                            // The box of a new group starts at the first coordinate of its first
                            // link; only later links of the same name widen it.
                            markerBean.Maxlat = naviLatLngs.get(0).getLatitude();
                            markerBean.Maxlon = naviLatLngs.get(0).getLongitude();
                            markerBean.Minlat = naviLatLngs.get(0).getLatitude();
                            markerBean.Minlon = naviLatLngs.get(0).getLongitude();
                        } else {
                            CxczRequestRoutePlanMarkerBean markerBean = markerBeans.get(position);
                            if (naviLatLngs == null || naviLatLngs.size() == 0) {
                                continue;
                            }
                            // Later links of the same road move the end point forward and widen
                            // the box with each of their coordinates.
                            markerBean.Elat = naviLatLngs.get(naviLatLngs.size() - 1).getLatitude();
                            markerBean.Elon = naviLatLngs.get(naviLatLngs.size() - 1).getLongitude();
                            for (NaviLatLng naviLatLng : naviLatLngs) {
                                double lat = naviLatLng.getLatitude();
                                double lon = naviLatLng.getLongitude();
                                if (lat > markerBean.Maxlat) {
                                    markerBean.Maxlat = lat;
                                }
                                if (lon > markerBean.Maxlon) {
                                    markerBean.Maxlon = lon;
                                }
                                if (lat < markerBean.Minlat) {
                                    markerBean.Minlat = lat;
                                }
                                if (lon < markerBean.Minlon) {
                                    markerBean.Minlon = lon;
                                }
                            }
                        }
                    }
                }
            }
        }
        return markerBeans;
    }

    /**
     * Linear search by exact id; returns the index of the first match or -1.
     */
    private int isExist(String toApproachName, ArrayList<CxczRequestRoutePlanMarkerBean> markerBeans) {
        for (int i = 0; i < markerBeans.size(); i++) {
            if (markerBeans.get(i).id.equals(toApproachName)) {
                return i;
            }
        }
        return -1;
    }

    private GetWsdl getWsdl;

    public RouteOverlayOptions getFocusRouteColor(boolean selected) {
        RouteOverlayOptions options = new RouteOverlayOptions();
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        if (selected) {
            bitmap.eraseColor(0xFF08B56E);
            options.setArrowColor(0xFF08B56E);
        } else {
            bitmap.eraseColor(0xFFC2CEE0);
            options.setArrowColor(0xFFC2CEE0);
        }
        options.setSmoothTraffic(bitmap);
        options.setArrowOnTrafficRoute(bitmap);
        options.setSlowTraffic(bitmap);
        options.setUnknownTraffic(bitmap);
        options.setNormalRoute(bitmap);
        options.setJamTraffic(bitmap);
        options.setVeryJamTraffic(bitmap);

        options.setFairWayRes(bitmap);
        options.setLineWidth(15f);
        return options;
    }

    /**
     * Same as setLinelayoutOne for the second card, including the visibility guard and the
     * swallowed exceptions.
     */
    private void setLinelayoutTwo(boolean selected) {
        if (mRouteLinelayoutTwo.getVisibility() != View.VISIBLE) {
            return;
        }
        try {
            RouteOverLay routeOverLay = routeOverlays.get(Integer.parseInt(mRouteLinelayoutTwo.getTag().toString()));
            if (routeOverLay == null) {
                return;
            }
            AMapNaviPath curPath = routeOverLay.getAMapNaviPath();
            if (selected) {
                routeID = Integer.parseInt(mRouteLinelayoutTwo.getTag().toString());
                setChoseRouteTop(routeID);
                mAMapNavi.selectRouteId(routeID);
                allRoadDistance = mRouteTextDistanceTwo.getText().toString();
                allRoadTime = mRouteTextTimeTwo.getText().toString();
                requestMarkers(curPath.getSteps());
                weatherCurPath = curPath;
                requestWeatherMarkers();
                setSelectStrategyView(2);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as setLinelayoutOne for the third card.
     */
    private void setLinelayoutThree(boolean selected) {
        if (mRouteLineLayoutThree.getVisibility() != View.VISIBLE) {
            return;
        }
        try {
            RouteOverLay routeOverLay = routeOverlays.get(Integer.parseInt(mRouteLineLayoutThree.getTag().toString()));
            if (routeOverLay == null) {
                return;
            }
            AMapNaviPath curPath = routeOverLay.getAMapNaviPath();
            if (selected) {
                routeID = Integer.parseInt(mRouteLineLayoutThree.getTag().toString());
                setChoseRouteTop(routeID);
                mAMapNavi.selectRouteId(routeID);
                allRoadDistance = mRouteTextDistanceThree.getText().toString();
                allRoadTime = mRouteTextTimeThree.getText().toString();
                requestMarkers(curPath.getSteps());
                weatherCurPath = curPath;
                requestWeatherMarkers();
                setSelectStrategyView(3);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void translate(int showState) {
        int bottomHeight = CommonUtils.dip2px(this, 70);
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                0, showState == 0 ? bottomHeight : 0, showState == 0 ? 0
                : bottomHeight);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    /**
     * A picked place replaces the destination label and point, then replans at once; a cancelled
     * search leaves everything as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // The search screen returns a CxczNavSearchBean under "data"; the result is read
                // only when it is RESULT_OK.
                CxczNavSearchBean bean = (CxczNavSearchBean) data.getSerializableExtra("data");
                tv_address_end.setText(bean.getTitle());
                endLatLng = new LatLng(bean.getLat(), bean.getLng());
                startPlan();

            }
        }
    }

    /**
     * Hides the mode bar, the start button and both weather info layouts first. With isShow true
     * it shows the bar and button again and highlights the active mode's label and icon.
     */
    private void flushNavModeLayout(boolean isShow) {
        nav_nav_mode_layout.setVisibility(View.GONE);
        mNavStartBtn.setVisibility(View.GONE);
        nav_weather_info_main_layout.setVisibility(View.GONE);
        nav_weather_info_layout.setVisibility(View.GONE);
        if (isShow) {
            nav_nav_mode_layout.setVisibility(View.VISIBLE);
            mNavStartBtn.setVisibility(View.VISIBLE);
            nav_nav_mode_road_txt.setTextColor(getResources().getColor(R.color.color_nav_mode_unselect));
            nav_nav_mode_wether_txt.setTextColor(getResources().getColor(R.color.color_nav_mode_unselect));
            // weatherLeft holds the road tab's icon and ww_left the weather tab's icon; each is
            // swapped for its select variant when its mode is active.
            Drawable weatherLeft = getResources().getDrawable(R.mipmap.nav_road_icon);
            Drawable ww_left = getResources().getDrawable(R.mipmap.nav_wather_icon);
            if (nav_mode == 1) {
                nav_nav_mode_wether_txt.setTextColor(getResources().getColor(R.color.color_nav_mode_select));
                ww_left = getResources().getDrawable(R.mipmap.nav_wather_select_icon);
            } else {
                nav_nav_mode_road_txt.setTextColor(getResources().getColor(R.color.color_nav_mode_select));
                weatherLeft = getResources().getDrawable(R.mipmap.nav_road_select_icon);
            }
            // Applies the current mode to toll and service marker visibility each time the bar is
            // refreshed.
            flushOtherMarkers();

            // setCompoundDrawables needs explicit bounds, so each icon is given its intrinsic
            // minimum size first.
            weatherLeft.setBounds(0, 0, weatherLeft.getMinimumWidth(), weatherLeft.getMinimumHeight());
            nav_nav_mode_road_txt.setCompoundDrawables(weatherLeft, null, null, null);

            ww_left.setBounds(0, 0, ww_left.getMinimumWidth(), ww_left.getMinimumHeight());
            nav_nav_mode_wether_txt.setCompoundDrawables(ww_left, null, null, null);
        }
    }


    /**
     * Slides the scrolling weather bar in only if it is GONE; the text is rebuilt either way. With
     * a null bean the bar shows just the "该地区天气：" prefix.
     */
    private void startWeatherInfoIn(CxczNavWeatherPointInfoBean weatherInfoBean) {
        if (nav_weather_info_layout.getVisibility() == View.GONE) {
            nav_weather_info_layout.setVisibility(View.VISIBLE);
            TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(CxczNavActivity.this, R.anim.nav_weather_info_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            nav_weather_info_layout.startAnimation(animation);
        }
        String ww = "该地区天气：";
        if (weatherInfoBean != null) {
            // Temperature, humidity and road temperature are rounded before formatting; visibility
            // is shown raw in metres, and wind direction and road condition are appended as given.
            ww += weatherInfoBean.getWeatherStr() + WeatherUtils.getWeatherStr(Math.round(weatherInfoBean.getWenDu()))
                    + "°  " + "相对湿度" + WeatherUtils.getWeatherStr(Math.round(weatherInfoBean.getShiDu())) + "%  " +
                    weatherInfoBean.getFengXiang() + "风" + WeatherUtils.getWeatherStr(weatherInfoBean.getFengSu()) + "m/s  " +
                    "路面温度" + WeatherUtils.getWeatherStr((int) Math.round(weatherInfoBean.getLuMianWendu())) + "°  " +
                    "能见度" + weatherInfoBean.getV20001() + "米" + "  " + "路面状况 " +
                    weatherInfoBean.getLuMianCondition();
        }
        nav_weather_info_txt.setText(ww);
    }


    /**
     * Fills the bottom card from one weather point; a null bean leaves the card's previous values
     * in place.
     */
    private void flushWeatherInfo(CxczNavWeatherPointInfoBean weatherInfoBean) {
        if (weatherInfoBean != null) {
            nav_bottom_wether_str.setText(weatherInfoBean.getWeatherStr());
            nav_bottom_wether_temp.setText(WeatherUtils.getWeatherStr(Math.round(weatherInfoBean.getWenDu())) + "°C");
            nav_bottom_wether_road_temp.setText(WeatherUtils.getWeatherStr((int) Math.round(weatherInfoBean.getLuMianWendu())) + "°C");
            nav_bottom_wether_wind_speed.setText(WeatherUtils.getWeatherStr(weatherInfoBean.getFengSu()) + "m/s");
            nav_bottom_wether_wind_director.setText(weatherInfoBean.getFengXiang() + "风");
            nav_bottom_wether_humidity.setText(WeatherUtils.getWeatherStr(Math.round(weatherInfoBean.getShiDu())) + "%");
            // Visibility goes through a description lookup here, unlike the scrolling bar, which
            // prints the raw value in metres.
            nav_bottom_wether_visibility.setText(WeatherUtils.getNengJianDuDes(weatherInfoBean.getV20001()));
            // The card background depends on the same weather code that chooses the marker icon.
            nav_bottom_wether_card.setImageResource(WeatherUtils.getWeatherCardBackArryId(weatherInfoBean.getV20003()));
        }

    }


    /**
     * Plays the slide-out only when the bar is visible and sets it to GONE after the animation
     * ends, which lets startWeatherInfoIn's GONE check pass the next time.
     */
    private void startWeatherInfoOut() {
        if (nav_weather_info_layout.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(CxczNavActivity.this, R.anim.nav_weather_info_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    nav_weather_info_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            nav_weather_info_layout.startAnimation(animation);
        }
    }

    /**
     * Weather mode hides and road mode shows every toll and service marker; the markers stay on
     * the map, so switching back needs no new request.
     */
    private void flushOtherMarkers() {
        if (nav_mode == 1) {//天气模式：隐藏其他标点
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
            mNavMapView.invalidate();

        } else {//巡航模式
            for (Marker marker : markers) {
                marker.setVisible(true);
            }
            mNavMapView.invalidate();

        }
    }

    /**
     * Switching to road mode clears weather markers. Switching to weather mode clears them and
     * then fetches or redraws them from the cache. Each route card selects itself and passes false
     * to the other two.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_bottom_wether_card_close:
                nav_bottom_wether_layout.setVisibility(View.INVISIBLE);
                break;
            case R.id.nav_nav_mode_road: {
                nav_mode = 0;
                flushNavModeLayout(true);
                clearWeatherMarks();
            }
            break;
            case R.id.nav_nav_mode_wether: {
                nav_mode = 1;
                flushNavModeLayout(true);
                clearWeatherMarks();
                requestWeatherMarkers();
            }
            break;
            case R.id.nav_weather_info_close:
                startWeatherInfoOut();
                break;
            case R.id.route_line_one:
                focuseRouteLine(true, false, false);
                break;
            case R.id.route_line_three:
                focuseRouteLine(false, false, true);
                break;
            case R.id.route_line_two:
                focuseRouteLine(false, true, false);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all twelve route texts to the normal color, then colors the four texts of card i; any
     * i other than 1 to 3 leaves all cards unhighlighted.
     */
    private void setSelectStrategyView(int i) {
        mRouteTextStrategyOne.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextStrategyTwo.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextStrategyThree.setTextColor(getResources().getColor(R.color.color33));
        route_line_one_label.setTextColor(getResources().getColor(R.color.color33));
        route_line_two_label.setTextColor(getResources().getColor(R.color.color33));
        route_line_three_label.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextTimeOne.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextTimeTwo.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextTimeThree.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextDistanceOne.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextDistanceTwo.setTextColor(getResources().getColor(R.color.color33));
        mRouteTextDistanceThree.setTextColor(getResources().getColor(R.color.color33));

        switch (i) {
            case 1:
                mRouteTextStrategyOne.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                route_line_one_label.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                mRouteTextTimeOne.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                mRouteTextDistanceOne.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                break;
            case 2:
                mRouteTextStrategyTwo.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                route_line_two_label.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                mRouteTextTimeTwo.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                mRouteTextDistanceTwo.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                break;
            case 3:
                mRouteTextStrategyThree.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                route_line_three_label.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                mRouteTextTimeThree.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                mRouteTextDistanceThree.setTextColor(getResources().getColor(R.color.color_comment_tag_chose));
                break;
            default:
                break;
        }
    }

    /**
     * Removes every overlay, re-adds the others in the unselected color at z-index 1, then adds
     * route i in the selected color at z-index 2, so the chosen route draws on top. i must be a
     * key in routeOverlays.
     */
    private void setChoseRouteTop(int i) {
        for (int idx = 0; idx < routeOverlays.size(); idx++) {
            int key = routeOverlays.keyAt(idx);
            RouteOverLay routeOverLay = routeOverlays.get(key);
            routeOverLay.removeFromMap();
        }
        for (int j = 0; j < routeOverlays.size(); j++) {
            int key = routeOverlays.keyAt(j);
            if (key != i) {
                RouteOverLay routeOverLay = routeOverlays.get(key);
                routeOverLay.setRouteOverlayOptions(getFocusRouteColor(false));
                routeOverLay.setZindex(1);
                routeOverLay.addToMap();
            }
        }
        routeOverlays.get(i).setRouteOverlayOptions(getFocusRouteColor(true));
        routeOverlays.get(i).setZindex(2);
        routeOverlays.get(i).addToMap();
    }

    /**
     * Called with exactly one true flag by onClick and setRouteLineTag; only the card whose flag
     * is true does any selection work.
     */
    private void focuseRouteLine(boolean lineOne, boolean lineTwo, boolean lineThree) {
        Log.d("LG", "lineOne:" + lineOne + " lineTwo:" + lineTwo + " lineThree:" + lineThree);
        setLinelayoutOne(lineOne);
        setLinelayoutTwo(lineTwo);
        setLinelayoutThree(lineThree);
    }


    /**
     * Whole hours and leftover whole minutes; seconds are dropped. 3725 s gives "1小时2分钟", 3600 s
     * gives "1小时", and 59 s gives an empty string.
     */
    public static String getFriendlyTime(int second) {
        int hour = second / 3600;
        String time = "";
        if (hour > 0) {
            time = hour + "小时";
        }
        int miniate = (second % 3600) / 60;
        return miniate > 0 ? time + miniate + "分钟" : time;
    }

    /**
     * Metres to kilometres with one decimal from fnum, for example 12340 gives "12.3km".
     */
    public static String getFriendlyDistance(int meter) {
        float km = meter / 1000f;
        return fnum.format(km) + "km";
    }

    /**
     * 天气图标点击后移动地图
     */
    private void mapMoveToTargetPostion(double targetLat, double targetLon) {
        // Pans the map so the tapped weather point lands near the bottom card instead of under it.
        // The camera centre is moved by the offset between the point and the card's top-right
        // corner, shifted a further 70dp.
        Point point = mNavMapView.getMap().getProjection().toScreenLocation(new LatLng(targetLat, targetLon));
        int tatget_x = point.x;
        int tatget_y = point.y;

        LogUtils.d("nav_weather", "click move tatget_x=" + tatget_x + ":" + ":tatget_y" + tatget_y);
        //获取视图的左上角
        final int[] location = new int[2];
        nav_bottom_wether_layout.getLocationOnScreen(location);
        int view_x = location[0];
        int view_y = location[1];
        int view_w = nav_bottom_wether_layout.getMeasuredWidth();
        int view_rignt_x = view_x + view_w;
        LogUtils.d("nav_weather", "click move view_x=" + view_x + ":" + ":view_y" + view_y + "::" + "view_w" + view_w + "::" + "view_rignt_x" + view_rignt_x);
        //获取地图中心
        Point mapCenter = getMapViewCenterPoint();
        int m_c_x = mapCenter.x;
        int m_c_y = mapCenter.y;
        LogUtils.d("nav_weather", "click move m_c_x=" + m_c_x + ":" + ":m_c_y" + m_c_y);
        // With the map view at its parent's origin and screen coordinates equal to map
        // coordinates, the new centre is the old centre plus (target - card corner + 70dp), so the
        // point ends up at the card's top edge, 70dp left of its right edge.
        int n_x = tatget_x - view_rignt_x + m_c_x;
        int n_y = tatget_y - view_y + m_c_y;
        LogUtils.d("nav_weather", "click move n_x=" + n_x + ":" + ":n_y" + n_y);
        LatLng lc = getLatLngByScreenPoint(n_x + CommonUtils.dip2px(CxczNavActivity.this, 70), n_y + 0);
        moveMapBylatlon(lc.latitude, lc.longitude);

    }

    /**
     * 地图移动到指定的经纬度位置
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private void moveMapBylatlon(double lat, double lon) {
        // Keeps the current zoom and only moves the centre.
        mNavMapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), mNavMapView.getMap().getCameraPosition().zoom));
    }

    /**
     * 将屏幕坐标转换为地图经纬度坐标
     */
    private LatLng getLatLngByScreenPoint(int x, int y) {
        // Adds the map view's own x and y offset before asking the projection; with the map at its
        // parent's origin the point passes through unchanged.
        int left = (int) mNavMapView.getX();
        int top = (int) mNavMapView.getY();
        int x_point = left + x;
        int y_point = top + y;
        return mNavMapView.getMap().getProjection().fromScreenLocation(new Point(x_point, y_point));
    }

    /**
     * 获取地图中心的屏幕坐标
     */
    private Point getMapViewCenterPoint() {
        // Centre of the map view from its position and size; a 1080 x 1920 view at (0, 0) gives
        // (540, 960).
        int left = mNavMapView.getLeft();
        int top = mNavMapView.getTop();
        int right = mNavMapView.getRight();
        int bottom = mNavMapView.getBottom();
        int center_x = (int) (mNavMapView.getX() + (right - left) / 2);
        int center_y = (int) (mNavMapView.getY() + (bottom - top) / 2);
        return new Point(center_x, center_y);
    }


    /**
     * 改变卡片尺寸
     */
    private void changeCardViewSize() {
        // Sets the card height to width * 369 / 1029 with integer division, so a 1080 px card
        // becomes 387 px tall; the screen width is only logged.
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int originW = nav_bottom_wether_layout.getWidth();
        int originH = originW * 369 / 1029;
        LogUtils.d("nav_weather", "card_width=" + originW + "::" + "card_height" + originH + "::" + "screen_width" + screenWidth);

        // The cast requires the card's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) nav_bottom_wether_layout.getLayoutParams();
        params.height = originH;
        nav_bottom_wether_layout.setLayoutParams(params);
    }

    /**
     * 天气图标点击显示天气详情
     */
    private void showWeatherInfo() {

    }


}
