/*
 * Shows a map of nearby points, one kind at a time: toll markers (searchType 3), service markers
 * (2) or road-condition markers (4). Three tabs and three side buttons pick the kind, and a bottom
 * panel shows details of the tapped marker. Start-up goes through a consent dialog and a location
 * permission request before initMap wires the map listeners; the map's first onCameraChangeFinish
 * then selects the tab passed in the "position" extra. getPoint and initPointServiceJava fetch
 * points around mCenterPoint within globalRadius, turn them into mMarkerListBeen and hand them to
 * addMarker, and later camera moves either refetch or restyle the markers. The fields searchType,
 * marker, mCurPosition, mZoom and mCenterPoint are shared by nearly every callback, and the
 * selected tab index goes back to the caller as "position" when the screen closes.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.CxczShareCommonActivity;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsActivity;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsNoUpDownActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.bean.CxczNearInterestBean;
import com.zalnebex.cxcz.bean.CxczNearPlaysBean;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.bean.CxczTollDetailsBean;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.event.MainBottomGone;
import com.zalnebex.cxcz.bean.map.CxczSgsInterestPointsVo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.http.PlayHttpUtils;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.request.utils.RequestMapUtils;
import com.zalnebex.cxcz.utils.AMapUtil;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 附近地图页面
 */

public class CxczNearMapActivity extends BaseActivity implements View.OnClickListener,LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener{
    /**
     * Rotated by startIvCompass so it counters the map bearing; tapping it calls clickCompass,
     * which turns the map back to north.
     */
    @BindView(R.id.iv_compass)
    ImageView iv_compass;
    @BindView(R.id.rl_compass)
    RelativeLayout rl_compass;
    @BindView(R.id.mapView)
    MapView mMapView;//地图控件
    @BindView(R.id.nav_location_btn)
    ImageView mNavLocationBtn;    //定位按钮
    @BindView(R.id.nav_money_btn)
    FrameLayout mNavMoneyBtn;    //收费站按钮
    @BindView(R.id.nav_server_btn)
    FrameLayout mNavServerBtn;    //服务区按钮
    @BindView(R.id.nav_lukuang_btn)
    FrameLayout mNavLukuangBtn;    //路况按钮

    //下方地图定位按钮
    @BindView(R.id.nav_bottom_ll)
    LinearLayout mNavBottomLl;   // 点击收费站/服务区等跳转的布局
    /**
     * Its click in onClick only records an analytics event chosen by searchType; it starts no
     * navigation.
     */
    @BindView(R.id.nav_bottom_go_btn)
    Button mNavBottomGoBtn;  //到这去按钮
    @BindView(R.id.nav_bottom_title)
    TextView mNavBottomTitle;
    @BindView(R.id.nav_bottom_address)
    TextView mNavBottomAddress;
    @BindView(R.id.nav_bottom_distance)
    TextView mNavBottomDistance;
    /**
     * The four direction views below are filled only by initTollBottomShow, and only when the toll
     * detail's ver is "1".
     */
    @BindView(R.id.up_dir)
    TextView tv_up_dir;
    @BindView(R.id.up_dir_sta)
    TextView tv_up_dir_sta;
    @BindView(R.id.down_dir_sta)
    TextView tv_down_dir_sta;
    @BindView(R.id.down_dir)
    TextView tv_down_dir;
    @BindView(R.id.tv_lukuang_des)
    TextView tv_lukuang_des;//路况介绍
    @BindView(R.id.ll_down_dir)
    LinearLayout ll_down_dir;
    @BindView(R.id.nav_bottom_road_btn)
    Button nav_bottom_road_btn;
    @BindView(R.id.ll_function)
    LinearLayout ll_function;
    @BindView(R.id.ll_bottom_function)
    LinearLayout ll_bottom_function;
    /**
     * hideMainBottom hides this block each time a marker is tapped; initTollBottomShow shows it
     * again for ver "1" details.
     */
    @BindView(R.id.ll_toll_des)
    LinearLayout ll_toll_des;
    @BindView(R.id.ll_up_dir)
    LinearLayout ll_up_dir;
    @BindView(R.id.tv_code_toll)
    TextView tv_code_toll;
    /**
     * Shows the first one or two newline-separated lines of the toll reason; hideMainBottom hides
     * it before each new detail request.
     */
    @BindView(R.id.ll_toll_reason)
    LinearLayout ll_toll_reason;
    @BindView(R.id.ll_toll_reason_1)
    LinearLayout ll_toll_reason_1;
    @BindView(R.id.ll_toll_reason_2)
    LinearLayout ll_toll_reason_2;
    @BindView(R.id.tv_toll_reason_1)
    TextView tv_toll_reason_1;
    @BindView(R.id.tv_toll_reason_2)
    TextView tv_toll_reason_2;
    @BindView(R.id.iv_toll_reason_more)
    ImageView iv_toll_reason_more;
    /**
     * Both payment icons are set INVISIBLE by hideMainBottom and made visible by
     * initTollBottomShow when paymtd lists code 1 or 2 respectively.
     */
    @BindView(R.id.iv_toll_pay_wechat)
    ImageView iv_toll_pay_wechat;
    @BindView(R.id.iv_toll_pay_ali)
    ImageView iv_toll_pay_ali;
    /**
     * Visible only while a road-condition marker (searchType 4) is shown in the bottom panel.
     */
    @BindView(R.id.ll_lukuang_info)
    LinearLayout ll_lukuang_info;

    @BindView(R.id.iv_img)
    ImageView iv_img;//分享不是路况的小图

    /**
     * The scale this view reports decides the search radius in hasHandleCamera, and it is
     * refreshed on every camera change.
     */
    @BindView(R.id.bilichi)
    MapScaleView bilichi;//比例尺
    @BindView(R.id.view_line_second)
    View view_line_second;

    @BindView(R.id.iv_lukuang_img)
    ImageView iv_lukuang_img;
    /**
     * Set to this in onCreate; used for toasts, inflating marker views and building the location
     * and geocode clients.
     */
    Context mContext;

    /**
     * The marker currently drawn with the enlarged "clicked" icon. onMarkerClick sets it, a tap on
     * empty map clears it, and refreshMarker compares every marker against it.
     */
    public Marker marker;

    /**
     * Handed over by the map in activate and cleared in deactivate; onLocationChanged ignores
     * fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMap mMap;
    private AMapLocationClientOption mLocationOption;
    /**
     * Created once, lazily, in activate and destroyed in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    /**
     * Created at the end of initMap; it stays null if construction throws, which is why every
     * geocode call checks it first.
     */
    private GeocodeSearch geocoderSearch;
    // 定制的图标
    private MyLocationStyle myLocationStyle;
    /**
     * Reference position for distances and for the "still at start point" test in the tab
     * handlers. It is assigned only while null, from the first location fix, the first geocode
     * result or the UtilBox.getCurrentLatLng fallback, whichever comes first.
     */
    private LatLng mLatLng;
    //设置显示文字的最小级别
    private static final float ZOOM_LEVEL_HIDE_TEXT = 10F;
    private static final float ZOOM_LEVEL_DEFAULT_SHOW = 10F;
    /**
     * Threshold in degrees, tested on latitude and longitude separately. Example: center
     * 30.0/120.0 and new target 30.1/120.35 gives a longitude difference of 0.35 > 0.3, so the
     * points are fetched again.
     */
    private static final double LATLNG_DISTANCE_REQUEST = 0.3;
    /**
     * Last zoom level seen. It starts at 10, which initMap applies, and is compared with 13 for
     * hiding duplicate markers and with 11.700314 for showing marker labels.
     */
    private float mZoom = 10;
    /**
     * Beans behind the markers on the map, in the same order as markerList; mCurPosition indexes
     * into this list.
     */
    private List<CxczMarkerListBean> mMarkerListBeen = new ArrayList<>();
    /**
     * -1 until a mode is chosen; 2, 3 and 4 are set by the tab and button handlers and by the
     * fetch callbacks. The icon, click and fetch branches all read it, so it must match the
     * markers on screen.
     */
    private int searchType = -1;
    private String title = "";
    private String preTitle = "";
    private String address = "";
    private double lat;
    private double lng;
    /**
     * Index in mMarkerListBeen of the last tapped marker. It stays -1 until the first tap, and it
     * keeps its old value if the tapped id is not found.
     */
    private int mCurPosition = -1;
    /**
     * Marker objects added by addMarker, parallel to mMarkerListBeen; cleared whenever a new
     * result set is drawn.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Center of the last points query. It is first set from the first fix or geocode result and
     * moved by onCameraChangeFinish once the camera drifts past LATLNG_DISTANCE_REQUEST.
     */
    private LatLng mCenterPoint = null;
    /**
     * Last type passed to getPoint ("3", "4" or "100"), so a camera-driven refetch repeats the
     * same kind of query.
     */
    private String currentType = "";
    /**
     * Search radius sent with every points query; hasHandleCamera switches it among "70", "120"
     * and "180" according to the map scale.
     */
    private String globalRadius = "70";
    /**
     * roadname and roadId are captured only when a marker is tapped in mode 4, and are read by the
     * nav_bottom_ll branch of onClick.
     */
    private String roadname;
    private String roadId;
    /**
     * Filled in hideMainBottom for each tapped marker; the share button handlers add searchType
     * and the detail object before passing it on.
     */
    private CxczShareDeliverData shareDeliverData = new CxczShareDeliverData();
    /**
     * state and globalType hold the last tapped bean's state and type, so its normal icon can be
     * rebuilt when the panel closes.
     */
    private String state;
    private int globalType = 0;
    /**
     * Home-page city read once in onCreate. When it is set and differs from the located city, the
     * first fix centers the map on this city instead of the user.
     */
    private String toCity = "";
    /**
     * Tab index (0 toll, 1 service, 2 road condition) returned to the caller as "position" on
     * every way out of the screen.
     */
    private int mPosition = 0;
    /**
     * Tab requested through the "position" extra; it is applied on the first camera-finish event,
     * once the map exists.
     */
    private int mFromPosition = 0;
    /**
     * Ensures that only the first onCameraChangeFinish selects the starting tab instead of running
     * the refetch logic.
     */
    private boolean isFirstIn = true;
    /**
     * Index of the highlighted tab for the sliding background; -1 until startAnimation first runs,
     * which treats it as 0.
     */
    private int mSelectIndex = -1;

    /**
     * Registered in initMap. It drives the compass and scale while the camera moves, and refetches
     * or restyles markers when a move ends.
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
        // Runs repeatedly during a gesture, so it only rotates the compass and redraws the scale
        // view.
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            mBearing = cameraPosition.bearing;
            startIvCompass(cameraPosition.bearing);

            if (cameraPosition == null) {
                return;
            }
            bilichi.refreshScaleView(mMap);
        }

        // Order of checks: the first call only opens the starting tab; then, with a mode and a
        // center known, a radius change wins, then a large move refetches, and otherwise a zoom
        // change restyles. mZoom is updated at the end in every path except the early returns,
        // which set it themselves.
        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            UtilBox.Log("zoom:" + cameraPosition.zoom);
            // The first camera event comes after initMap, so the tab handlers called from here
            // find mMap ready.
            if (isFirstIn) {
                isFirstIn = false;
                mZoom = cameraPosition.zoom;
                changeClickTab(mFromPosition);
                return;
            }
            // Nothing is refetched or restyled before a mode is chosen or before a fix or geocode
            // result has set mCenterPoint.
            if (searchType != -1 && mCenterPoint != null) {
                // If the scale crossed a radius band, hasHandleCamera has already queried again
                // around the new target, so the distance and zoom checks are skipped for this
                // move.
                if (hasHandleCamera(cameraPosition.target)) {
                    mZoom = cameraPosition.zoom;
                    return;
                }
                //使用经纬度差判断地图中心是否移动过远
                if (Math.abs(mCenterPoint.longitude - cameraPosition.target.longitude) > LATLNG_DISTANCE_REQUEST
                        || Math.abs(mCenterPoint.latitude - cameraPosition.target.latitude) > LATLNG_DISTANCE_REQUEST) {
                    //偏移距离过大，重新请求
                    if (searchType == 1) {
                        // Mode 1 goes through getNearByPlay; every other mode repeats currentType.
                        // mCenterPoint then moves to the new target, so the next 0.3-degree test
                        // measures from here.
                        getNearByPlay(cameraPosition.target, -1F);
                    } else {
                        LogUtils.d("CxczMapFragment+onCameraChangeFinish:getPoint(" + searchType + ")");
                        getPoint(currentType, cameraPosition.target, -1F);
                    }
                    mCenterPoint = cameraPosition.target;
                } else if (searchType != -1 && mZoom != cameraPosition.zoom) {
                    // Crossing zoom 13 downward hides duplicate markers through
                    // setCloseShow(false), and crossing it upward shows them all again. Example:
                    // from 14 to 12.5 the duplicates are hidden; from 12 to 12.5 visibility stays
                    // as it is, but the label check still runs.
                    if (cameraPosition.zoom < 13F) {
                        if (mZoom >= 13F) {
                            setCloseShow(false);
                        }

                    } else {
                        if (mZoom < 13F) {
                            setCloseShow(true);
                        }
                    }
                    refreshMarkerViews(cameraPosition.zoom);
                }
            }
            // Recorded after a refetch too, so the next zoom comparison starts from this level.
            mZoom = cameraPosition.zoom;
        }
    };
    /**
     * Angle the compass was left at; it is the start angle of the next rotation animation.
     */
    private float lastBearing;
    private RotateAnimation rotateAnimation;
    private float mBearing;
    /**
     * Set as a side effect by both icon builders. refreshMarkerViews rebuilds every icon only when
     * this flag disagrees with the 11.700314 zoom threshold.
     */
    private boolean hasShowTxt = false;
    /**
     * Tab text views in resource-id order; the index of a view in this list is the page index
     * passed to changePage.
     */
    private ArrayList<TextView> tabTvs;
    /**
     * Margin in pixels (from 50 dp) kept on both sides of the sliding tab background.
     */
    private int offSelBg;
    /**
     * Toll results copied into toll-list beans by nibConverToTollBean each time a toll query
     * succeeds.
     */
    List<CxczTollBean.BodyBean.ItemBean> tollList=new ArrayList<>();
    /**
     * Scenic-spot results from getNearByPlay; cleared and refilled on every response.
     */
    List<CxczNearPlaysBean.BodyBean.SceneryList.Scenery> playList=new ArrayList<>();
    private View tab_bg_view;


    /**
     * Binds views, registers for EventBus events, forwards onCreate to the MapView, and then
     * either initialises the map or starts the consent and permission flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMoreImg(R.mipmap.ic_near_list);
        mContext = this;
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // MapView needs its onCreate before getMap is used, and initMap may run just below.
        mMapView.onCreate(savedInstanceState);// 此方法必须调用
        mFromPosition=getIntent().getIntExtra("position",0);
        toCity= SharedPreferenceUtil.getStringData("city");
        // Below Android M there are no runtime permissions, so the map starts at once. On M and
        // above, a user who has never agreed sees the consent dialog, and a user without location
        // consent gets the permission request; in both cases the map is only set up after the
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                //隐私声明：没有任何同意过的授权，出现协议弹窗
                showPrivateProtocal();
            } else if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
                //权限申请：只申请地图位置权限
                getPermissionLocation();
            } else {
                //之前已经有同意过的授权
                initMap();

            }
        } else {
            initMap();
        }


        offSelBg= CommonUtils.dip2px(getActivity(),50);
        tabTvs  = new ArrayList<TextView>();
        // Walks the integer resource ids from fav_tab_bt_1 to fav_tab_bt_3 inclusive and keeps the
        // ids that resolve to a view. It also makes this activity the tabs' click listener,
        // because the tabs are not in the @OnClick list.
        for (int i = R.id.fav_tab_bt_1; i <= R.id.fav_tab_bt_3; i++) {
            TextView tv = (TextView)findViewById(i);
            if (tv != null) {
                tabTvs.add(tv);
                tv.setBackgroundColor(0);
                tv.setTextColor(0xff333333);
                tv.setOnClickListener(this);
            }

        }
        tab_bg_view=findViewById(R.id.tab_bg_view);
        // The highlight is one third of the screen minus both margins. Example: with a 1080 px
        // screen and offSelBg of 150 px, the width is 360 - 300 = 60 px.
        tab_bg_view.getLayoutParams().width= CommonUtils.getScreenWidth()/3-offSelBg*2;
        // Highlights the first tab before any data loads; the tab that matches the starting mode
        // is selected later by changeClickTab.
        startAnimation(0);
    }
    //隐私策略的提示Dialog
    private void showPrivateProtocal() {
        // Confirming leads to the location permission request. Cancelling opens the second
        // confirmation, whose cancel comes back here, so the two dialogs alternate until one of
        // them is confirmed.
        UserPrivateProtocalDialog dialog = new UserPrivateProtocalDialog(this);
        dialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getPermissionLocation();
            }

            @Override
            public void onCancel() {
                showPrivateProtocalTwice();
            }
        });
        dialog.show();
    }
    //隐私策略的二次确认
    private void showPrivateProtocalTwice() {
        // Second consent prompt shown after the first is cancelled.
        UserPrivateProtocalTwiceDialog dialog = new UserPrivateProtocalTwiceDialog(this);
        dialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onCancel() {
                showPrivateProtocal();
            }

            // Confirming here does nothing further, so mMap stays null and the tab and button
            // handlers return early.
            @Override
            public void onConfirm() {

            }
        });
        dialog.show();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_near_map;
    }

    @Override
    public String setTitleText() {
        return "附近";
    }

    @Override
    public void moreImgListener() {
        // The more button, the title back button and the system back key all finish in the same
        // way, with RESULT_OK and the current tab index in "position".
        Intent intent = new Intent();
        intent.putExtra("position", mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void backListener() {
        Intent intent = new Intent();
        intent.putExtra("position", mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("position", mPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 处理自定义事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String event) {
        // "showMainBottom" closes the panel and restores the highlighted marker's normal icon from
        // the saved state and globalType; "refreshCity" re-centers on the stored city. Any other
        // string is ignored.
        if ("showMainBottom".equals(event)) {
            showMainBottom();
            setMarkerLayout(marker, 0, state, globalType);
        } else if ("refreshCity".equals(event)) {
            LogUtils.d("mapFragment收到refreshCity-event");
            refreshCity();
        }
    }

    /**
     * 刷新首页城市信息
     */
    private void refreshCity() {
        String city = SharedPreferenceUtil.getStringData("city");
        LogUtils.d("mapFragment--city:" + city);
        // A city value containing "全国" first zooms out to level 4 around the user's position; the
        // geocode below still runs afterwards.
        if (city.contains("全国")) {
            if (mLatLng == null) {
                mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 4));
        }
        // "城区" is replaced by "市" before geocoding, so "X城区" is looked up as "X市". The result
        // arrives asynchronously in onGeocodeSearched, which moves the camera.
        GeocodeQuery query = new GeocodeQuery(city.replaceAll("城区", "市"), "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
        }
    }

    /**
     * 获取权限定位数据
     */
    public void getPermissionLocation() {
        // Request code 1112 is the only one onRequestPermissionsResult handles itself.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, 1112);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1112:
                // Both permissions must be granted. Only then is the consent stored, the agreement
                // event posted and the map set up; a denial leaves the screen without a map. Other
                // request codes fall through to super.
                if (grantResults != null && grantResults.length != 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        //同意
                        UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                        EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
                        initMap();
                    }
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initMap() {

        // 初始化地图
        mMap = mMapView.getMap();
        // Starts the camera at mZoom (10 at first) before any listener is attached.
        mMap.moveCamera(CameraUpdateFactory.zoomTo(mZoom));
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-60);

        mMap.setTrafficEnabled(true);//显示实时交通状况

        // On a marker tap: find the bean's index by id, remember road data in mode 4, copy the
        // bean's details into fields, give the previous marker back its normal icon, enlarge this
        // one, open the panel, and request details in modes 2 and 3. Returning true tells the map
        // the tap is handled.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker clickedMarker) {
                CxczMarkerListBean object = (CxczMarkerListBean) clickedMarker.getObject();
                String data = object.getId();
                // Linear search by id. If no bean matches, mCurPosition keeps its previous value.
                for (int i = 0; i < mMarkerListBeen.size(); i++) {
                    if (mMarkerListBeen.get(i).getId().equals(data)) {
                        mCurPosition = i;
                        break;
                    }
                }

                if (searchType == 4) {   //路况
                    AnalyticUtils.onEvent("A01_08_B03_00");
                    roadname = object.getRoadname();
                    roadId = object.getRoadId();
                }
                address = object.getAddress();
                lat = object.getLat();
                lng = object.getLng();
                state = object.getState();
                globalType = object.getType();
                title = object.getTitle();
                // The previous marker's icon is rebuilt from its own bean rather than from the
                // shared state fields, which have just been overwritten.
                if (marker != null) {
                    CxczMarkerListBean lastObject = (CxczMarkerListBean) marker.getObject();
                    setMarkerLayout(marker, 0, lastObject.getState(), lastObject.getType());
                }
                marker = clickedMarker;
                setMarkerLayout(marker, 1, object.getState(), object.getType());
                hideMainBottom(object);
                // Modes 2 and 3 fetch detail data, which later fills the panel and replaces its
                // click listeners; mode 4 uses only what hideMainBottom shows.
                if (searchType == 2) {   //服务区
                    AnalyticUtils.onEvent("A01_07_B02_00");
                    initServiceDetails(data);
                } else if (searchType == 3) {//收费站
                    AnalyticUtils.onEvent("A01_06_B01_00");
                    initTollDetails(data);
                }
                return true;
            }
        });
        // A tap on empty map closes the panel and gives the highlighted marker its normal icon
        // back. marker is cleared afterwards; setMarkerLayout ignores null if nothing was
        // highlighted.
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                showMainBottom();
                setMarkerLayout(marker, 0, state, globalType);
                marker = null;//点击了地图其他地方 点的marker置空
            }
        });

        mMap.setOnCameraChangeListener(cameraChangeListener);

        /**地图加载完成回调*/
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The location layer is set up only after the map loads. Setting this activity as
                // location source makes the map call activate, which starts a one-shot fix. Both
                // circle colours have alpha 0, so the accuracy circle is invisible.
                myLocationStyle = new MyLocationStyle();
                myLocationStyle.myLocationType(1);
                myLocationStyle.showMyLocation(true);
                myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
                myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
                mMap.setMyLocationStyle(myLocationStyle);
                mMap.setMyLocationEnabled(true);
                mMap.setLocationSource(CxczNearMapActivity.this);// 设置定位监听
                mMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            }
        });

        // If GeocodeSearch construction throws, geocoderSearch stays null and every geocode
        // request is skipped.
        try {
            geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新marker显示样式
     *
     */
    private void refreshMarkerViews(float zoom) {
        // Only service and toll markers react to zoom. Example: hasShowTxt is false and zoom
        // reaches 12, which is at least 11.700314, so refreshMarker rebuilds the icons with labels
        // and sets hasShowTxt to true; a later 12.5 then changes nothing.
        if (searchType != 2
                && searchType != 3) {
            return;
        }
        // Assigned before refreshMarker because the icon builders read mZoom, not the argument, to
        // decide whether labels show.
        mZoom = zoom;
        if (zoom >= 11.700314f && !hasShowTxt) {
            refreshMarker();
        }
        if (zoom < 11.700314f && hasShowTxt) {
            refreshMarker();
        }
    }

    /**
     * 根据比例尺切换搜索半径
     *
     * @param loc 移动到的位置
     * @return true表示已重新请求
     */
    private boolean hasHandleCamera(LatLng loc) {
        // Radius bands by the scale's distance: up to 20 km uses "70", 20 to 50 km uses "120", and
        // 50 km or more uses "180". Example: a 35 km scale while the radius is "70" switches it to
        // "120", refetches and returns true; a later 40 km scale returns false.
        double range = AMapUtil.getRealKM(bilichi.getScalKm());
        boolean result = false;
        if (range <= 20 && !"70".equals(globalRadius)) {
            globalRadius = "70";
            getPoint(currentType, loc, -1F);
            result = true;
        } else if (range > 20 && range < 50 && !"120".equals(globalRadius)) {
            globalRadius = "120";
            getPoint(currentType, loc, -1F);
            result = true;
        } else if (range >= 50 && !"180".equals(globalRadius)) {
            globalRadius = "180";
            getPoint(currentType, loc, -1F);
            result = true;
        }
        return result;
    }

    /**
     * type 0 builds the normal icon and type 1 the enlarged clicked icon; any other value leaves
     * the icon unchanged. path is passed to the builders as the road-condition type.
     */
    private void setMarkerLayout(Marker marker, int type, String state, int path) {
        if (marker == null) return;
        View view = null;
        if (type == 0) {
            view = getNormalMarkerIconView(state, path, marker);
        } else if (type == 1) {
            view = getClickMarkerIconView(state, path, marker);
        }
        if (view != null)
            marker.setIcon(BitmapDescriptorFactory.fromView(view));
    }

    private void startIvCompass(float bearing) {
        // The compass turns opposite to the map. Example: bearing 90 gives 270, animated from the
        // previous angle to 270 around the image center; setFillAfter keeps it at the end angle.
        float result = 360 - bearing;
        rotateAnimation = new RotateAnimation(lastBearing, result,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        iv_compass.startAnimation(rotateAnimation);
        lastBearing = result;
    }

    /**
     * 设置方位角归北
     */
    private void clickCompass() {
        new CameraUpdateFactory();
        // A bearing of 360 is the same heading as 0, so the map turns north-up and the camera
        // listener rotates the compass back.
        if(mMap!=null){
            mMap.moveCamera(CameraUpdateFactory.changeBearing(360));
        }
    }

    private void setCloseShow(boolean isShowAll) {
        // Hiding applies in every mode except 4. The first marker of each group, in list order, is
        // kept, where a group is markers with the same title less than 1000 m from an already kept
        // one. Example: three markers titled "A" at 0, 500 and 1500 m on a line: the first is
        // kept, the second is hidden, and the third is kept because it is 1500 m from the only
        // kept one.
        if (!isShowAll && searchType != 4) {
            List<Marker> mNeedShowMarker = new ArrayList<>();
            for (Marker marker : markerList) {
                if (!isExistSameName(marker, mNeedShowMarker)) {
                    mNeedShowMarker.add(marker);
                }
            }

            for (Marker marker : markerList) {
                if (mNeedShowMarker.contains(marker)) {
                    marker.setVisible(true);
                } else {
                    marker.setVisible(false);
                }

            }
        } else {
            for (Marker marker : markerList) {
                marker.setVisible(true);
            }
        }
    }

    /**
     * 将list markers中遍历查询是否marker存在过，并且距离在1000米以内，可以认为相同且之前已存在
     */
    private boolean isExistSameName(Marker marker, List<Marker> list) {
        // Compares only against the markers passed in: a match needs an equal title and a
        // straight-line distance under 1000 m. A null marker, null list or empty list gives false.
        boolean isExist = false;
        if (marker == null || list == null || list.size() == 0) {
            return false;
        }
        for (Marker displayedMarker : list) {
            CxczMarkerListBean objectDisplayed = (CxczMarkerListBean) displayedMarker.getObject();
            CxczMarkerListBean object = (CxczMarkerListBean) marker.getObject();
            double distance = AMapUtils.calculateLineDistance(
                    marker.getPosition(), displayedMarker.getPosition());
            if (object.getTitle().equals(objectDisplayed.getTitle()) && distance < 1000) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // The lifecycle calls are forwarded to MapView, which needs them to keep rendering
        // correctly.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView store its own state in the same bundle that onCreate passes back to it.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Tears down in this order: map view, requests tagged with this activity, location client,
        // compass animation, scale view, and finally the EventBus registration made in onCreate.
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        HttpUtils.cancelTag(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        if(iv_compass!=null){
            iv_compass.clearAnimation();
        }
        if (bilichi != null) bilichi.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is replaced on every call, but the client is built only on the first one.
        // If construction throws, the method returns without locating, and a later activate tries
        // again.
        mListener = listener;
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
            mLocationOption.setOnceLocation(true);//仅定位一次
            // setOnceLocation(true) requests a single fix, so onLocationChanged is expected to run
            // once per client start.
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any fix that arrives later.
        mListener = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Acts only on error code 0 while a listener is attached. The fix is always passed to the
        // map's blue dot first. Example: toCity "A城区" with a located city "B" geocodes "A市" and
        // returns before mLatLng is set from the fix.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                String city = aMapLocation.getCity();//定位当前城市
                LogUtils.d("定位当前城市:" + city);
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点

                //如果首页城市存在 并且定位城市与首页城市不同
                if(!TextUtils.isEmpty(toCity)&&!toCity.equals(city)){
                    LogUtils.d("定位当前城市(首页城市):" + toCity);
                    GeocodeQuery query = new GeocodeQuery(toCity.replaceAll("城区", "市"), "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                    if (geocoderSearch != null) {
                        geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
                    }
                    return;
                }


                LogUtils.d("定位当前城市(自己定位)");
                // Only the first known position is kept; later fixes do not move the reference
                // point or the query center.
                if (mLatLng == null) {
                    mLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                }
                if (mCenterPoint == null) {//首次进入地址是也属于当前位置
                    mCenterPoint = mLatLng;
                }
                // Animates in 350 ms to the user; the resulting camera-finish event is what opens
                // the starting tab on the first run.
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng)
                        , 350L, null);
            } else {
                LogUtils.d("地图定位", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only rCode 1000 is handled; any other code is dropped without a message. The first
        // returned address is used.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);

                double map_lat = address.getLatLonPoint().getLatitude();
                double map_lng = address.getLatLonPoint().getLongitude();
                // Like the location path, this fills mLatLng and mCenterPoint only while they are
                // null, so the geocoded city can become the reference point when it is resolved
                // first.
                if (mLatLng == null) {
                    mLatLng = new LatLng(map_lat, map_lng);
                }
                if (mCenterPoint == null) {
                    mCenterPoint = mLatLng;
                }
                mMap.animateCamera(
                        CameraUpdateFactory.changeLatLng(new LatLng(map_lat, map_lng))
                        , 350L, null);
                LogUtils.d("CxczMapFragment+地理编码" + address.getAdcode());
                LogUtils.d("CxczMapFragment+纬度latitude" + map_lat);
                LogUtils.d("CxczMapFragment+经度longititude" + map_lng);
            } else {
                Toast.makeText(mContext, "地址名出错", Toast.LENGTH_SHORT).show();
            }
        }
    }



    @OnClick({R.id.nav_location_btn, R.id.nav_money_btn, R.id.nav_server_btn
            , R.id.nav_bottom_ll, R.id.nav_bottom_go_btn, R.id.nav_lukuang_btn
            , R.id.iv_compass})
    @Override
    public void onClick(View v) {
        // The tab texts reach this method through setOnClickListener in onCreate; the other ids
        // come from the @OnClick binding.
        switch (v.getId()) {
            // The index in tabTvs decides the page: 0 toll, 1 service, 2 road condition.
            case R.id.fav_tab_bt_1:
            case R.id.fav_tab_bt_2:
            case R.id.fav_tab_bt_3:
                changePage(tabTvs.indexOf(v));
                break;
            case R.id.iv_compass:
                clickCompass();
                break;
            case R.id.nav_bottom_go_btn:
                if (searchType == 3) {  //收费站
                    AnalyticUtils.onEvent("A01_06_B01_04");
                } else if (searchType == 2) {  //服务区
                    AnalyticUtils.onEvent("A01_07_B02_04");
                }
                break;
            // Re-centers on mLatLng and sends a reverse-geocode request; nothing happens until a
            // position is known.
            case R.id.nav_location_btn:  //更改定位图标位置
                AnalyticUtils.onEvent("A01_03");
                if (mMap == null) return;
                if (mLatLng != null) {
                    LatLonPoint point = new LatLonPoint(mLatLng.latitude,
                            mLatLng.longitude);
                    RegeocodeQuery query = new RegeocodeQuery(point, 200,
                            GeocodeSearch.AMAP);
                    if (geocoderSearch != null) {
                        geocoderSearch.getFromLocationAsyn(query);
                    }
                    mMap.animateCamera(CameraUpdateFactory.changeLatLng(mLatLng)
                            , 350L, null);
                }

                break;

            case R.id.nav_lukuang_btn:
                if (mMap == null) return;
                // Pressing the active mode again is ignored; otherwise the button backgrounds
                // reset, this one is highlighted, and the map is cleared (clear(true) keeps the
                // location layer).
                if (searchType == 4) return;
                searchType = 4;
                showMainBottom();

                setMarkerFocus();
                mNavLukuangBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_bottom);
                mMap.clear(true);

                mPosition = 2;
                // Zoom 10 is applied only while the query center is still exactly the user's
                // position; otherwise the current zoom is kept.
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude
                        && mLatLng.longitude == mCenterPoint.longitude) {
                    getPoint("100", mCenterPoint, 10F);

                } else {
                    getPoint("100", mCenterPoint, -1F);
                }


                break;

            // Same pattern as the road-condition button, for toll points (type "3", tab index 0).
            case R.id.nav_money_btn:
                if (mMap == null) return;
                if (searchType == 3) return;
                searchType = 3;

                setMarkerFocus();
                mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
                mMap.clear(true);
                showMainBottom();
                mPosition = 0;
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude
                        && mLatLng.longitude == mCenterPoint.longitude) {
                    initTollList(10F);

                } else {
                    initTollList(-1F);

                }

                break;
            // Same pattern for service points, which initServiceList sends to the separate service
            // endpoint.
            case R.id.nav_server_btn:
                if (mMap == null) return;
                if (searchType == 2) return;
                searchType = 2;

                setMarkerFocus();
                mNavServerBtn.setBackgroundResource(R.drawable.bg_gray_10);
                mMap.clear(true);
                showMainBottom();
                mPosition = 1;
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude
                        && mLatLng.longitude == mCenterPoint.longitude) {//首次进入地址是也属于当前位置
                    initServiceList(10F);
                } else {
                    initServiceList(-1F);

                }


                break;
            // This binding runs only until a panel is first filled: hideMainBottom (mode 4),
            // initTollBottomShow and initServiceBottomShow install their own click listeners on
            // nav_bottom_ll, which replace this one.
            case R.id.nav_bottom_ll://点击功能区 跳转到相应功能页面
                if (searchType == 1) {  //景区
                } else if (searchType == 2) {  //服务区
                    Intent serviceIntent = new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                    // Opens details by the id at mCurPosition, which onMarkerClick set for the
                    // marker behind the panel.
                    serviceIntent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(serviceIntent);
                } else if (searchType == 3) {  //收费站
                    Intent tollIntent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    tollIntent.putExtra("sid", mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(tollIntent);
                } else if (searchType == 4) {  //路况

                    Intent intent = new Intent(getActivity(), CxczRoadDetailsActivity.class);
                    intent.putExtra("roadName", roadname);
                    intent.putExtra("roadId", roadId);
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * 设置按钮选中状态，同一时刻只能有一个选中
     **/
    private void setMarkerFocus() {

        // Resets all three buttons to white so that the caller can highlight exactly one of them
        // afterwards.
        mNavLukuangBtn.setBackgroundResource(R.drawable.bg_white_corner_10_bottom);
        mNavMoneyBtn.setBackgroundResource(R.drawable.bg_white_corner_10_top);
        mNavServerBtn.setBackgroundResource(R.drawable.bg_white_10);
    }

    /**
     * 显示底部图标和定位图片
     */
    private void showMainBottom() {
        // Posts MainBottomGone(2) for other screens, hides the detail panel and brings back the
        // location button and compass.
        EventBus.getDefault().post(new MainBottomGone(2));
        mNavBottomLl.setVisibility(View.GONE);
        mNavLocationBtn.setVisibility(View.VISIBLE);
        rl_compass.setVisibility(View.VISIBLE);
        bilichi.setVisibility(View.GONE);
    }

    /**
     * 隐藏底部图标和定位图片
     */
    private void hideMainBottom(CxczMarkerListBean bean) {
        // A null bean leaves the panel unchanged. Otherwise the panel is reset to the generic
        // layout, the bean is copied into the shared fields and the share data, and mode 4 then
        // switches the panel to its road-condition layout.
        if(bean==null){
            return;
        }
        EventBus.getDefault().post(new MainBottomGone(1));

        iv_toll_pay_wechat.setVisibility(View.INVISIBLE);
        iv_toll_pay_ali.setVisibility(View.INVISIBLE);
        ll_bottom_function.setVisibility(View.VISIBLE);
        ll_toll_des.setVisibility(View.GONE);
        mNavBottomLl.setVisibility(View.VISIBLE);
        mNavLocationBtn.setVisibility(View.GONE);
        bilichi.setVisibility(View.GONE);
        rl_compass.setVisibility(View.GONE);
        ll_toll_reason.setVisibility(View.GONE);
        ll_lukuang_info.setVisibility(View.GONE);
        ll_bottom_function.findViewById(R.id.nav_bottom_go_btn).setVisibility(View.VISIBLE);
        nav_bottom_road_btn.setVisibility(View.GONE);
        view_line_second.setVisibility(View.VISIBLE);
        mNavBottomTitle.setTextSize(16);
        address=bean.getAddress();
        lat=bean.getLat();
        lng=bean.getLng();
        title=bean.getTitle();
        // A road id starting with "G" in either case gets ic_gaosulubiao3, and any other non-empty
        // id gets ic_gaosulubiao2; an empty id keeps the previous background.
        if(!TextUtils.isEmpty(bean.getRoadId())){
            if(TextUtils.equals("G",bean.getRoadId().substring(0,1).toUpperCase())){
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            }else{
                tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }

        }

        if (shareDeliverData != null) {
            shareDeliverData.address = address;
                shareDeliverData.clickLat = lat;
                shareDeliverData.clickLng = lng;
                shareDeliverData.title = title;
                shareDeliverData.roadId = bean.getRoadId();
                shareDeliverData.mLat = mLatLng.latitude;
                shareDeliverData.mLng = mLatLng.longitude;
                shareDeliverData.state = bean.getState();
                shareDeliverData.type = bean.getType();
                shareDeliverData.roadName = bean.getRoadname();

        }
        tv_code_toll.setText(bean.getRoadId());

        // getDistance returns metres, so dividing by 1000 gives km. Example: 12345 m is shown as
        // 12.345 km, rounded by UtilBox.ddf's pattern.
        mNavBottomDistance.setText("距您" + UtilBox.ddf.format(getDistance(lat, lng) / 1000) + "km");
        mNavBottomAddress.setText(address);
        mNavBottomTitle.setText(title);
        // In mode 4 the address becomes the main title, the road name the second line, and the
        // condition title (roadCondtionTitle) the description. The type code selects the label;
        // codes not listed keep the default "交通管制".
        if (searchType == 4) {
            title=bean.getRoadCondtionTitle();
            mNavBottomTitle.setText(address);
            mNavBottomAddress.setText(bean.getRoadname());

            String str = "交通管制";
            int type = bean.getType();
            switch (type) {
                case 101://交通事故
                    str = "交通事故";
                    break;
                case 102://养护施工
                    str = "养护施工";
                    break;
                case 103://分流信息
                    str = "分流信息";
                    break;
                case 104://ETC关闭
                    str = "ETC关闭";
                    break;
                case 105://拥堵信息
                    str = "拥堵信息";
                    break;
                case 109:// 交通管制
                    str = "交通管制";
                    break;
                case 110:// 交通管制
                    str = "交通管制";
                    break;
                case 112:// 交通管制
                    str = "交通管制";
                    break;
            }
            TextView tv_lukuang_name = ll_lukuang_info.findViewById(R.id.tv_lukuang_name);
            tv_lukuang_name.setText(str);
            iv_img.setVisibility(View.GONE);
            ll_lukuang_info.setVisibility(View.VISIBLE);
            ll_bottom_function.setVisibility(View.VISIBLE);
            view_line_second.setVisibility(View.GONE);
            ll_bottom_function.findViewById(R.id.nav_bottom_go_btn).setVisibility(View.GONE);
            nav_bottom_road_btn.setVisibility(View.VISIBLE);
            // Appends a green link-style suffix; Html.fromHtml renders the markup, so the plain
            // setText just before is immediately replaced.
            title = title+"<font color=\'#08B56E\'> 详情 >></font>";
            tv_lukuang_des.setText(title);
            tv_lukuang_des.setText(Html.fromHtml(title));
            mNavBottomTitle.setTextSize(16);
            mNavBottomTitle.setCompoundDrawablesRelative(null, null, null, null);
            iv_lukuang_img.setImageResource(getBigRoadIconRes(bean.getType()));
            // Each tap re-installs this listener with the current bean. Sharing also needs
            // UtilBox.isLogin to pass for this share key.
            mNavBottomLl.findViewById(R.id.nav_bottom_share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticUtils.onEvent("A01_08_B03_01");
                    if (shareDeliverData == null) return;
                    if (UtilBox.isLogin(getActivity(), "share_bottom_road") && ((bean instanceof CxczMarkerListBean))) {
                        Intent intent = new Intent(getActivity(), CxczShareCommonActivity.class);
                        shareDeliverData.searchType = searchType;
                        shareDeliverData.isFromHome = 0;
                        shareDeliverData.object = bean;
                        intent.putExtra("data", shareDeliverData);
                        startActivity(intent);
                    }
                }
            });
            // Replaces the panel's earlier click listener; while mode 4 is active, a panel tap
            // opens road details with the whole bean.
            mNavBottomLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticUtils.onEvent("A01_08_B03_02\t");
                    if (searchType == 4) {
                        Intent intent = new Intent(getActivity(), CxczRoadDetailsNoUpDownActivity.class);
                        intent.putExtra("data", bean);
                        startActivity(intent);
                    }
                }
            });
            // The road button and the highway detail row both open the road's overall page with
            // only its id and name.
            nav_bottom_road_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchType == 4) {
                        Intent intent = new Intent(getActivity(), CxczAllHighRoadDetailActivity.class);
                        CxczDeliverBean deliverBean = new CxczDeliverBean();
                        deliverBean.setRoadId(bean.getRoadId());
                        deliverBean.setRoadName(bean.getRoadname());
                        intent.putExtra("data", deliverBean);
                        startActivity(intent);
                    }
                }
            });

            mNavBottomLl.findViewById(R.id.ll_highway_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchType == 4) {
                        Intent intent = new Intent(getActivity(), CxczAllHighRoadDetailActivity.class);
                        CxczDeliverBean deliverBean = new CxczDeliverBean();
                        deliverBean.setRoadId(bean.getRoadId());
                        deliverBean.setRoadName(bean.getRoadname());
                        intent.putExtra("data", deliverBean);
                        startActivity(intent);
                    }
                }
            });

        }

    }


    /**
     * 显示收费站详情
     */
    private void initTollBottomShow(CxczTollDetailsBean.BodyBean.ItemBean itemBean) {
        // Fills the toll detail parts of the panel after initTollDetails succeeds. A null item
        // leaves the panel as hideMainBottom set it.
        if(itemBean==null){
            return;
        }
        mNavBottomAddress.setText(address);
        // Status icon from sta: "1" open, "0" or "2" closed, "8" partly closed, and "7" or any
        // other value partly open.
        if (TextUtils.equals("1", itemBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open);
        } else if (TextUtils.equals("0", itemBean.getSta()) || TextUtils.equals("2", itemBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_close);
        } else {
            if (TextUtils.equals("8", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_close_part);
            } else if (TextUtils.equals("7", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open_part);
            } else {
                TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open_part);
            }

        }
        // Direction rows appear only for ver "1". Each direction shows "开启" in green when its
        // status is "1" and "关闭" in red otherwise; a direction that is empty or "无" hides its row.
        if("1".equals(itemBean.getVer())){
            ll_toll_des.setVisibility(View.VISIBLE);
            String updir = itemBean.getUpdir();
            tv_up_dir.setText(updir);
            if ("1".equals(itemBean.getUpdirsta())) {
                tv_up_dir_sta.setText("开启");
                tv_up_dir_sta.setTextColor(0xff77E56B);
            } else {
                tv_up_dir_sta.setText("关闭");
                tv_up_dir_sta.setTextColor(0xffff3c2f);
            }
            String downdir = itemBean.getDowndir();
            tv_down_dir.setText(downdir);
            if ("1".equals(itemBean.getDowndirsta())) {
                tv_down_dir_sta.setText("开启");
                tv_down_dir_sta.setTextColor(0xff77E56B);
            } else {
                tv_down_dir_sta.setText("关闭");
                tv_down_dir_sta.setTextColor(0xffff3c2f);
            }

            if(!TextUtils.isEmpty(updir)&&!"无".equals(updir)){
                ll_up_dir.setVisibility(View.VISIBLE);
            }else{
                ll_up_dir.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(downdir)&&!"无".equals(downdir)){
                ll_down_dir.setVisibility(View.VISIBLE);
            }else{
                ll_down_dir.setVisibility(View.GONE);
            }
        }


        // Lines are split on newline; the first line is always shown and a second, if present,
        // gets its own row. Example: "A\nB\nC" shows A and B. With no reason the block stays
        // hidden, as hideMainBottom left it.
        String tollReason = itemBean.getReason();
        if(!TextUtils.isEmpty(tollReason)){
            String[] reasons = tollReason.split("\\n");
            ll_toll_reason.setVisibility(View.VISIBLE);
            tv_toll_reason_1.setText(reasons[0]);
            if(reasons!=null&&reasons.length>1){
                ll_toll_reason_2.setVisibility(View.VISIBLE);
                tv_toll_reason_2.setText(reasons[1]);
            }else{
                ll_toll_reason_2.setVisibility(View.GONE);
            }
        }

        // paymtd is a comma-separated list of codes: 1 shows iv_toll_pay_wechat and 2 shows
        // iv_toll_pay_ali, other codes are ignored. Example: "1,3" shows only the first icon.
        String paymtd = itemBean.getPaymtd();

        if(!TextUtils.isEmpty(paymtd)){
            String[] split = paymtd.split(",");
            if(split!=null&&split.length!=0){
                int payType=0;
                for(int i=0;i<split.length;i++){
                    payType=CommonUtils.convert2int(split[i]);
                    if(payType==1){
                        iv_toll_pay_wechat.setVisibility(View.VISIBLE);
                    }else if(payType==2){
                        iv_toll_pay_ali.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        // Attaches this toll detail to the share data, so the share screen receives the detail
        // instead of the marker bean.
        mNavBottomLl.findViewById(R.id.nav_bottom_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_06_B01_03");
                if(shareDeliverData==null){
                    return;
                }
                if (UtilBox.isLogin(getActivity(), "share_bottom_toll") && ((itemBean instanceof CxczTollDetailsBean.BodyBean.ItemBean))) {
                    Intent intent = new Intent(getActivity(), CxczShareCommonActivity.class);
                    shareDeliverData.searchType = searchType;
                    shareDeliverData.isFromHome = 0;
                    shareDeliverData.object = itemBean;
                    intent.putExtra("data", shareDeliverData);
                    startActivity(intent);
                }
            }
        });

        // The highway detail row and the panel itself both open the toll detail screen for the id
        // at mCurPosition, but only while mode 3 is active.
        mNavBottomLl.findViewById(R.id.ll_highway_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_06_B01_05");
                if(searchType== 3){
                    Intent tollIntent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    tollIntent.putExtra("sid",mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(tollIntent);
                }
            }
        });
        mNavBottomLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_06_B01_05");
                if(searchType==3){
                    Intent tollIntent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                    tollIntent.putExtra("sid",mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(tollIntent);
                }
            }
        });

    }

    /**
     * 显示服务区详情
     */
    private void initServiceBottomShow(NResponseServiceDetailBean itemBean) {
        // Fills the service detail part of the panel after initServiceDetails succeeds; status 1
        // shows the open icon and any other value the closed icon.
        if(itemBean==null){
            return;
        }
        mNavBottomAddress.setText(address);
        if (1==itemBean.status) {
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_open);
        } else{
            TextViewUtils.setTextViewRightDrawable(mNavBottomTitle, R.mipmap.ic_toll_state_close);
        }

        // Same share flow as for tolls, carrying the service detail object.
        mNavBottomLl.findViewById(R.id.nav_bottom_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_07_B02_03");
                if(shareDeliverData==null){
                    return;
                }
                if (UtilBox.isLogin(getActivity(), "share_bottom_service") && ((itemBean instanceof NResponseServiceDetailBean))) {
                    Intent intent = new Intent(getActivity(), CxczShareCommonActivity.class);
                    shareDeliverData.searchType = searchType;
                    shareDeliverData.isFromHome = 0;
                    shareDeliverData.object = itemBean;
                    intent.putExtra("data", shareDeliverData);
                    startActivity(intent);
                }
            }
        });
        // The panel and the highway row both open the service detail screen for the id at
        // mCurPosition, but only while mode 2 is active.
        mNavBottomLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_07_B02_05");
                if(searchType== 2){
                    Intent tollIntent= new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                    tollIntent.putExtra("sid",mMarkerListBeen.get(mCurPosition).getId());


                    startActivity(tollIntent);
                }
            }
        });

        mNavBottomLl.findViewById(R.id.ll_highway_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticUtils.onEvent("A01_07_B02_05");
                if(searchType== 2){
                    Intent tollIntent= new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                    tollIntent.putExtra("sid",mMarkerListBeen.get(mCurPosition).getId());
                    startActivity(tollIntent);
                }
            }
        });


    }

    /**
     * 关注-取消关注
     */
    private void fous(final String id, final int action, final int type) {
        // Sends a follow or unfollow request and shows the server's message as a toast; on network
        // error UtilBox.TER handles the feedback.
        RequestCommonUtils.requestFocus(id, type, action, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String str) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(str);
                Toast.makeText(getActivity(), bean.message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * 提醒-取消提醒
     */
    private void remind( final String id, final String state,String trip) {
        // Posts a reminder change for the stored user id. The response body is not read; only
        // errors produce feedback.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("type", trip);
        params.put("state", state);
        OkHttpUtils.post().url(MyUrl.addRemind).params(params).tag(this).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    /**
     * Straight-line distance in metres from mLatLng to the given point.
     */
    private float getDistance(double lat1, double lng1) {
        LatLng latLng = new LatLng(lat1, lng1);
        return AMapUtils.calculateLineDistance(mLatLng, latLng);
    }

    /**
     * 刷新所有标记
     */
    private void refreshMarker() {
        // Rebuilds every icon, for example after a label threshold change. The marker whose bean
        // matches this.marker by latitude, longitude and id keeps the clicked icon.
        for (int i = 0; i < markerList.size(); i++) {
            Marker marker = markerList.get(i);
            CxczMarkerListBean object = (CxczMarkerListBean) marker.getObject();
            if (this.marker != null) {
                CxczMarkerListBean currentObject = (CxczMarkerListBean) this.marker.getObject();
                if (currentObject.getLat() == object.getLat() && currentObject.getLng() == object.getLng() && currentObject.getId().equals(object.getId())) {
                    setMarkerLayout(marker, 1, object.getState(), object.getType());
                } else {
                    setMarkerLayout(marker, 0, object.getState(), object.getType());
                }
            } else {
                setMarkerLayout(marker, 0, object.getState(), object.getType());
            }
        }
    }

    /**
     * 添加覆盖物
     */
    private void addMarker() {
        // Replaces the whole result set: old markers and the map overlays are removed, and the
        // panel is closed because the previous selection no longer exists.
        markerList.clear();
        mMap.clear(true);
        showMainBottom();
        for (int i = 0; i < mMarkerListBeen.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(mMarkerListBeen.get(i).getLat(),
                    mMarkerListBeen.get(i).getLng()));
            Marker marker = mMap.addMarker(markerOptions);
            // The bean is attached before the icon is built, so the icon carries its title.
            marker.setObject(mMarkerListBeen.get(i));
            setMarkerLayout(marker, 0, mMarkerListBeen.get(i).getState(), mMarkerListBeen.get(i).getType());
            // Records each bean's index, matching its position in markerList and mMarkerListBeen.
            mMarkerListBeen.get(i).setPosition(i);
            marker.setVisible(true);
            markerList.add(marker);
        }
        // A result set drawn below zoom 13 starts with duplicates hidden, the same state
        // onCameraChangeFinish keeps while zooming.
        if (mZoom < 13F) {

            setCloseShow(false);
        }
    }


    /**
     * Icon resource for a mode's normal marker: mode 2 uses open or closed by state "111", mode 3
     * uses "000" closed, "111" open and anything else half, and mode 4 uses the type with a
     * default. Returns -1 for modes outside 1, 2, 3, 4 and 9.
     */
    private int getNormalMarkerIconRes(String state, int type) {
        int iconRes = -1;
        if (searchType == 1) {  //景区
            iconRes = R.mipmap.ic_smalljingqu;
        } else if (searchType == 2) {  //服务区
            iconRes = "111".equals(state) ? R.mipmap.ic_service_open : R.mipmap.ic_service_close;
        } else if (searchType == 3) {  //收费站
            iconRes = R.mipmap.ic_toll_marker_half;
            if ("000".equals(state)) {//关闭
                iconRes = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {//开启
                iconRes = R.mipmap.ic_toll_marker_open;
            } else if ("222".equals(state)) {//拥堵

            }
        } else if (searchType == 4) {  //路况
            switch (type) {
                case 101://交通事故
                    iconRes = R.mipmap.ic_iconshigu;
                    break;
                case 102://养护施工
                    iconRes = R.mipmap.ic_iconshigong;
                    break;
                case 103://分流信息
                    iconRes = R.mipmap.ic_iconfenliu;
                    break;
                case 104://ETC关闭
                    iconRes = R.mipmap.ic_iconetc;
                    break;
                case 105://拥堵信息
                    iconRes = R.mipmap.ic_iconyongdu;
                    break;
                case 109://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                case 110://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                case 112://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                default:
                    iconRes = R.mipmap.ic_iconshigong;
                    break;
            }
        } else if (searchType == 9) {  //摄像头
            iconRes = R.mipmap.ic_camera;
        }
        return iconRes;
    }

    /**
     * Builds the normal marker view: a 28 by 35 dp icon chosen by the same rules as
     * getNormalMarkerIconRes, with the title label shown only at zoom 11.700314 or more. It also
     * records in hasShowTxt whether the label was shown.
     */
    private View getNormalMarkerIconView(String state, int type, Marker marker) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_marker_txt, null);
        ImageView iconImageView = view.findViewById(R.id.custom_marker_iv);
        iconImageView.getLayoutParams().height = CommonUtils.dip2px(getActivity(), 35);
        iconImageView.getLayoutParams().width = CommonUtils.dip2px(getActivity(), 28);
        TextView nameTv = view.findViewById(R.id.custom_marker_title);
        int iconRes = -1;
        if (searchType == 1) {  //景区
            iconRes = R.mipmap.ic_smalljingqu;
        } else if (searchType == 2) {  //服务区
            iconRes = "111".equals(state) ? R.mipmap.ic_service_open : R.mipmap.ic_service_close;
        } else if (searchType == 3) {  //收费站
            iconRes = R.mipmap.ic_toll_marker_half;
            if ("000".equals(state)) {//关闭
                iconRes = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {//开启
                iconRes = R.mipmap.ic_toll_marker_open;
            } else if ("222".equals(state)) {//拥堵

            }
        } else if (searchType == 4) {  //路况
            switch (type) {
                case 101://交通事故
                    iconRes = R.mipmap.ic_iconshigu;
                    break;
                case 102://养护施工
                    iconRes = R.mipmap.ic_iconshigong;
                    break;
                case 103://分流信息
                    iconRes = R.mipmap.ic_iconfenliu;
                    break;
                case 104://ETC关闭
                    iconRes = R.mipmap.ic_iconetc;
                    break;
                case 105://拥堵信息
                    iconRes = R.mipmap.ic_iconyongdu;
                    break;
                case 109://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                case 110://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                case 112://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                default:
                    iconRes = R.mipmap.ic_iconshigong;
                    break;
            }
        } else if (searchType == 9) {  //摄像头
            iconRes = R.mipmap.ic_camera;
        }
        Object object = marker.getObject();
        String title = "";
        if (object != null && (object instanceof CxczMarkerListBean)) {
            title = ((CxczMarkerListBean) object).getTitle();
        }
        if (mZoom < 11.700314f) {
            hasShowTxt = false;
            nameTv.setVisibility(View.GONE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
            hasShowTxt = true;
            // Titles longer than 8 characters are cut to their first 7 characters plus "...".
            // Example: a 9-character title shows 7 characters and "..."; an 8-character title is
            // shown whole.
            nameTv.setText(title.length() > 8 ? title.substring(0, 7) + "..." : title);
        }
        iconImageView.setImageResource(iconRes);
        return view;
    }

    /**
     * Builds the enlarged clicked view: a 37 by 53 dp ic_marker_click icon whatever the state or
     * type. The label follows the same zoom and truncation rules, but an empty title hides it,
     * which is what road-condition markers have.
     */
    private View getClickMarkerIconView(String state,int type, Marker marker) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_marker_txt, null);
        ImageView iconImageView = view.findViewById(R.id.custom_marker_iv);
        iconImageView.getLayoutParams().height = CommonUtils.dip2px(getActivity(), 53);
        iconImageView.getLayoutParams().width = CommonUtils.dip2px(getActivity(), 37);
        TextView nameTv = view.findViewById(R.id.custom_marker_title);
        Object object = marker.getObject();
        String title = "";
        if (object != null && (object instanceof CxczMarkerListBean)) {
            title = ((CxczMarkerListBean) object).getTitle();
        }
        if (mZoom < 11.700314f) {
            hasShowTxt = false;
            nameTv.setVisibility(View.GONE);
        } else {
            nameTv.setVisibility(View.VISIBLE);
            hasShowTxt = true;
            if(TextUtils.isEmpty(title)){
                nameTv.setVisibility(View.GONE);
            }else{
                nameTv.setText(title.length() > 8 ? title.substring(0, 7) + "..." : title);
            }

        }
        iconImageView.setImageResource(R.mipmap.ic_marker_click);
        return view;
    }

    /**
     * Same selection as getNormalMarkerIconRes except that mode 1 gives ic_jingdian.
     */
    private int getClickMarkerIconRes(String state, int type) {
        int iconRes = -1;
        if (searchType == 1) {  //景区
            iconRes = R.mipmap.ic_jingdian;
        } else if (searchType == 2) {  //服务区
            iconRes = "111".equals(state) ? R.mipmap.ic_service_open : R.mipmap.ic_service_close;
        } else if (searchType == 3) {  //收费站
            iconRes = R.mipmap.ic_toll_marker_half;
            if ("000".equals(state)) {//关闭
                iconRes = R.mipmap.ic_toll_marker_close;
            } else if ("111".equals(state)) {//开启
                iconRes = R.mipmap.ic_toll_marker_open;
            } else if ("222".equals(state)) {//拥堵

            }
        } else if (searchType == 4) {  //路况
            switch (type) {
                case 101://交通事故
                    iconRes = R.mipmap.ic_iconshigu;
                    break;
                case 102://养护施工
                    iconRes = R.mipmap.ic_iconshigong;
                    break;
                case 103://分流信息
                    iconRes = R.mipmap.ic_iconfenliu;
                    break;
                case 104://ETC关闭
                    iconRes = R.mipmap.ic_iconetc;
                    break;
                case 105://拥堵信息
                    iconRes = R.mipmap.ic_iconyongdu;
                    break;
                case 109://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                case 110://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                case 112://管制
                    iconRes = R.mipmap.ic_iconguanzhi;
                    break;
                default:
                    iconRes = R.mipmap.ic_iconshigong;
                    break;
            }
        } else if (searchType == 9) {  //摄像头
            iconRes = R.mipmap.ic_camera;
        }
        return iconRes;
    }

    /**
     * Returns this activity, so that getActivity() calls in this class and its anonymous listeners
     * work.
     */
    private BaseActivity getActivity() {
        return this;
    }

    /**
     * XStream that rejects all types by default. It then allows null, primitives, collections,
     * String and classes under com.zalnebex.cxcz.bean, and skips XML elements that have no field.
     */
    private static XStream createXStream(Class<?> type) {
        XStream xStream = new XStream(new DomDriver());
        // NONE first clears every type permission, so only the types allowed afterwards can be
        // built from the XML.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
        // Reads the XStream annotations of the given bean class, so element names in the response
        // map to its fields.
        xStream.processAnnotations(type);
        xStream.ignoreUnknownElements();
        return xStream;
    }

    /**
     * 初始化收费站列表
     *
     * @param zoom
     */
    private void initTollList(float zoom) {
        // Toll points use type "3" around the current query center.
        getPoint("3", mCenterPoint, zoom);

    }



    /**
     * Copies toll results into toll-list beans. State "000" becomes sta "0", "111" becomes "1",
     * and "222" or anything else becomes "8". A null or empty list leaves tollList as it was.
     */
    private void nibConverToTollBean(List<CxczNearInterestBean.BodyBean.ItemBean> list){
        if(list==null || list.size()==0){
            return;
        }
        tollList.clear();
        CxczTollBean.BodyBean.ItemBean item;
        for(CxczNearInterestBean.BodyBean.ItemBean itemNib:list){
            item=new CxczTollBean.BodyBean.ItemBean();
            tollList.add(item);
            item.setRid(itemNib.getRoadid());//途经路段ID
            item.setRdn(itemNib.getRoadname());//途经路段名称
            item.setSid(itemNib.getId());//收费站ID
            item.setSnm(itemNib.getTitle());//收费站名称
            if("000".equals(itemNib.getState())){
                item.setSta("0");
            }else if("111".equals(itemNib.getState())){
                item.setSta("1");
            }else if("222".equals(itemNib.getState())){
                item.setSta("8");
            }else{
                item.setSta("8");
            }

            item.setCity(itemNib.getCityname());
            item.setDs(itemNib.getDistance());//收费站距离
            item.setX(itemNib.getX());
            item.setY(itemNib.getY());
        }
    }

    /**
     * 初始化服务区列表
     *
     * @param zoom
     */
    private void initServiceList(float zoom) {
        // Type "4" is sent by getPoint to initPointServiceJava, not to the shared endpoint.
        getPoint("4", mCenterPoint, zoom);

    }




    /**
     * 3.收费站 4.服务区 100.路况
     *
     * @param type 兴趣点类型
     * @param locationPoint 查询中心点
     * @param zoom 地图级别，-1表示不改变
     */
    private void getPoint(final String type, LatLng locationPoint, final float zoom) {
        // currentType is recorded even for an empty type, which then returns at once. A null
        // center falls back to UtilBox.getCurrentLatLng; x carries the longitude and y the
        // latitude, and the radius is globalRadius.
        currentType = type;
        if (TextUtils.isEmpty(type)) {
            return;
        }
        //服务区调用单独的接口
        if("4".equals(type)){
            initPointServiceJava(locationPoint,zoom);
            return;
        }
        GetWsdl getWsdl = new GetWsdl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        if (locationPoint != null) {
            hashMap.put("x", locationPoint.longitude + "");
            hashMap.put("y", locationPoint.latitude + "");
        } else {
            hashMap.put("x", UtilBox.getCurrentLatLng().longitude + "");
            hashMap.put("y", UtilBox.getCurrentLatLng().latitude + "");
        }
        hashMap.put("type", type);
        hashMap.put("radius", globalRadius);
        /**客户端通用*/
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "01A03", WsdlUtils.hspMap2Xml(hashMap));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                try {
                    String typeStr = "";
                    // searchType is set from the requested type when the response arrives, so the
                    // marker icons match the data being drawn.
                    if("3".equals(type)){//收费站
                        searchType=3;
                        typeStr="收费站";
                    }else if("100".equals(type)){
                        searchType=4;
                        typeStr="路况";
                    }
                    LogUtils.d("MapFragment获取附近兴趣点---"+typeStr+"----wsdlCallBack: " + result);
                    XStream xStream = createXStream(CxczNearInterestBean.class);
                    CxczNearInterestBean nearInterestBean = (CxczNearInterestBean) xStream.fromXML(result);
                    // Needs head code "1" and at least one item. An item count of 0 shows the
                    // no-result toast; any other failure shows the server's message.
                    if ("1".equals(nearInterestBean.getHead().get(0).getCode()) && nearInterestBean.getHead().get(0).getItemnum() > 0) {
                    } else {
                        if (nearInterestBean.getHead().get(0).getItemnum() == 0) {
                            Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, nearInterestBean.getHead().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }

                    // A body without items ends quietly, leaving the current markers in place.
                    if (nearInterestBean.getBody() != null && nearInterestBean.getBody().size() != 0
                            && nearInterestBean.getBody().get(0).getItem() != null
                            && nearInterestBean.getBody().get(0).getItem().size() != 0) {
                    } else {
                        return;
                    }
                    List<CxczNearInterestBean.BodyBean.ItemBean> items = nearInterestBean.getBody().get(0).getItem();
                    if (items == null || items.size() == 0) {
                        Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<CxczNearInterestBean.BodyBean.ItemBean> dataItem = new ArrayList<>();
                    dataItem.clear();
                    dataItem.addAll(items);
                    // Toll results are also mirrored into tollList. Road conditions keep only
                    // items whose type is above 100. Example: types "99", "101" and "112" keep 101
                    // and 112, and an empty remainder shows the no-result toast.
                    if("3".equals(type)){//收费站
                        nibConverToTollBean(dataItem);
                        searchType=3;
                    }else if("100".equals(type)){
                        searchType=4;
                        //只保留类型大于100的路况
                        dataItem.clear();
                        for (int i = 0; i < items.size(); i++) {
                            if (CommonUtils.convert2int(items.get(i).getType()) > 100) {
                                dataItem.add(items.get(i));
                            }
                        }
                        if (dataItem.size() == 0) {
                            Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (mLatLng == null) {
                        mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
                    }

                    // -1 keeps the current zoom; the tab handlers pass 10 only while the query
                    // center is still the user's position.
                    if (zoom != -1F) {//-1表示不改变地图级别
                        mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                    }

                    mMarkerListBeen.clear();
                    for (CxczNearInterestBean.BodyBean.ItemBean item : dataItem) {
                        CxczMarkerListBean markerListBean = new CxczMarkerListBean();
                        markerListBean.setLng(Double.valueOf(item.getX()));
                        markerListBean.setLat(Double.valueOf(item.getY()));
                        markerListBean.setId(item.getId());
                        markerListBean.setRoadId(item.getRoadid());
                        // Road-condition markers get an empty title, so their labels stay blank;
                        // the real title goes to roadCondtionTitle, which hideMainBottom shows in
                        // the panel.
                        if(!"100".equals(type)){
                            markerListBean.setTitle(item.getTitle());
                        }else{
                            markerListBean.setTitle("");
                            markerListBean.setRoadCondtionTitle(item.getTitle());
                        }

                        markerListBean.setRoadname(item.getRoadname());
                        markerListBean.setCode(item.getPiles());
                        markerListBean.setAddress(item.getSnippet());
                        // The distance text must be an integer; anything else throws and ends in
                        // the catch below, with no markers drawn.
                        markerListBean.setDistance(TextUtils.isEmpty(item.getDistance()) ? 0 : Integer.valueOf(item.getDistance()));
                        markerListBean.setState(item.getState());
                        markerListBean.setType(CommonUtils.convert2int(item.getType()));
                        mMarkerListBeen.add(markerListBean);

                    }
                    addMarker();

                } catch (Exception e) {

                    // Any parse or conversion error in the block above ends here, after the log,
                    // with UtilBox.TER feedback.
                    LogUtils.d("获取附近兴趣点---wsdlCallBack: " +e.toString());
                    UtilBox.TER(getActivity());
                }

            }
        });
    }

    private void initPointServiceJava(LatLng locationPoint, final float zoom) {
        HashMap<String, String> params = new HashMap<>();

        // This endpoint takes lng and lat parameters with type "2", and shares globalRadius with
        // getPoint.
        if (locationPoint != null) {
            params.put("lng", locationPoint.longitude + "");
            params.put("lat", locationPoint.latitude + "");
        } else {
            params.put("lng", UtilBox.getCurrentLatLng().longitude + "");
            params.put("lat", UtilBox.getCurrentLatLng().latitude + "");
        }
        params.put("radius", globalRadius);
        params.put("type", "2");
        RequestMapUtils.getNearbyPoints(params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // searchType is set to 2 even on failure, so repeated service presses are still
                // ignored.
                searchType=2;
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String str) {
                NBaseResponseListBean<CxczSgsInterestPointsVo> baseBean = new NBaseResponseListBean<>(CxczSgsInterestPointsVo.class);
                baseBean.parseResultJson(str);
                if(baseBean.code== NBaseResponseBean.RESULT_CODE_OK){
                    if (baseBean.mList.size() == 0) {
                        CommonUtils.showToastShort(mContext, R.string.no_result);
                    } else {
                        List<CxczSgsInterestPointsVo> dataItem = baseBean.mList;
                        searchType=2;

                        if (mLatLng == null) {
                            mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
                        }
                        /**如果需要改变地图级别*/
                        if (zoom != -1F) {
                            mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                        }

                        mMarkerListBeen.clear();
                        for (CxczSgsInterestPointsVo item : dataItem) {
                            CxczMarkerListBean markerListBean = new CxczMarkerListBean();
                            markerListBean.setLng(item.lng);
                            markerListBean.setLat(item.lat);
                            markerListBean.setId(item.id);
                            markerListBean.setRoadId(item.roadID);
                            markerListBean.setTitle(item.name);
                            markerListBean.setRoadname(item.roadName);
                            markerListBean.setCode(""+item.piles);
                            markerListBean.setAddress(item.roadName);
                            markerListBean.setDistance(item.distance);
                            // Service status 1 becomes state "111" and anything else "000", the
                            // codes the icon builders test for mode 2; type is fixed at 4.
                            markerListBean.setState(item.status==1?"111":"000");
                            markerListBean.setType(4);
                            mMarkerListBeen.add(markerListBean);

                        }
                        addMarker();
                    }
                }else{
                    CommonUtils.showToastShort(mContext, baseBean.message);
                }
            }
        });

    }


    /**
     * 收费站详情
     */
    private void initTollDetails(final String id) {
        // Requests one toll's details by sid. Head code "1" is required, and the first item fills
        // the panel through initTollBottomShow.
        GetWsdl getWsdl = new GetWsdl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        hashMap.put("sid", id);
        hashMap.put("snm", "");
        /**客户端通用*/
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "02A02", WsdlUtils.hspMap2Xml(hashMap));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("收费站详情"+result);
                try {
                    XStream xStream = createXStream(CxczTollDetailsBean.class);
                    CxczTollDetailsBean tollBean = (CxczTollDetailsBean) xStream.fromXML(result);
                    if ("1".equals(tollBean.getHead().get(0).getCode())) {
                    } else {
                        UtilBox.TER(mContext);
                        return;
                    }

                    if (tollBean.getBody() != null && tollBean.getBody().size() != 0
                            && tollBean.getBody().get(0).getItem() != null
                            && tollBean.getBody().get(0).getItem().size() != 0) {
                    } else {
                        return;
                    }
                    CxczTollDetailsBean.BodyBean.ItemBean item = tollBean.getBody().get(0).getItem().get(0);
                    initTollBottomShow(item);
                } catch (Exception e) {
                    e.printStackTrace();
                    UtilBox.TER(mContext);
                }

            }
        });
    }

    private void initServiceDetails(String id) {
        HashMap<String ,String> params=new HashMap<>();
        params.put("id",id);
        // Fetches service details by id; a success fills the panel through initServiceBottomShow,
        // otherwise the server message is shown.
        HttpUtils.post(MyUrl.serviceDetail, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(CxczNearMapActivity.this,R.string.http_error_remind);
            }

            @Override
            public void onResponse(String str) {
                NResponseServiceDetailBean bean = new NResponseServiceDetailBean();
                bean.parseResultJson(str);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    initServiceBottomShow(bean);
                } else {
                    CommonUtils.showToastShort(CxczNearMapActivity.this, bean.message);
                }
            }
        });
    }

    private void getNearByPlay(LatLng locationPoint, final float zoom) {
        /**景区附近接口*/
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
        hashMap.put("clientIp", "127.0.0.1");
        if (locationPoint != null) {
            hashMap.put("latitude", locationPoint.latitude + "");
            hashMap.put("longitude", locationPoint.longitude + "");
        } else {
            hashMap.put("latitude", UtilBox.getCurrentLatLng().latitude + "");
            hashMap.put("longitude", UtilBox.getCurrentLatLng().longitude + "");
        }
        // The radius here is fixed and does not follow globalRadius.
        hashMap.put("radius", "50000");
        new PlayHttpUtils("GetSceneryList", new PlayHttpUtils.PlayHttpResultCallback() {
            @Override
            public void onSuccess(final String str) {
                LogUtils.d("景点数据查询---onSuccess: " + Thread.currentThread().getName() + str);
                XStream xStream = createXStream(CxczNearPlaysBean.class);
                final CxczNearPlaysBean nearPlaysBean = (CxczNearPlaysBean) xStream.fromXML(str);
                // Parsing happens on the callback's thread; only an ActionCode of "1" goes on to
                // the marker update.
                if ("1".equals(nearPlaysBean.getHead().get(0).getActionCode())) {
                    // The marker and toast work is posted to the UI thread, since map and view
                    // calls must run there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            playList.clear();
                            // A missing body or scenery list returns with playList already cleared
                            // and the old markers still on the map.
                            if(nearPlaysBean==null||nearPlaysBean.getBody()==null||nearPlaysBean.getBody().size()==0||nearPlaysBean.getBody().get(0)==null||nearPlaysBean.getBody().get(0).getSceneryList()==null||nearPlaysBean.getBody().get(0).getSceneryList().getScenery()==null){
                                return;
                            }
                            List<CxczNearPlaysBean.BodyBean.SceneryList.Scenery> list = nearPlaysBean.getBody().get(0).getSceneryList().getScenery();
                            playList.addAll(list);
                            if (playList.size() <= 0) {
                                Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                            } else {
                                if (mLatLng == null) {
                                    mLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude,
                                            UtilBox.getCurrentLatLng().longitude);
                                }
                                if (zoom != -1F) {
                                    mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
                                }

                                mMarkerListBeen.clear();
                                for (CxczNearPlaysBean.BodyBean.SceneryList.Scenery scenery : playList) {
                                    CxczMarkerListBean markerListBean = new CxczMarkerListBean();
                                    markerListBean.setLng(Double.valueOf(scenery.getLon()));
                                    markerListBean.setLat(Double.valueOf(scenery.getLat()));
                                    markerListBean.setId(scenery.getSceneryId());
                                    markerListBean.setPrice(scenery.getAmountAdv());
                                    markerListBean.setTitle(scenery.getSceneryName());
                                    markerListBean.setAddress(scenery.getSceneryAddress());
                                    // Scenery distance is parsed as a double, and an empty value
                                    // becomes 0.
                                    markerListBean.setDistance(TextUtils.isEmpty(scenery.getDistance()) ? 0 : Double.valueOf(scenery.getDistance()));
                                    mMarkerListBeen.add(markerListBean);
                                }
                                addMarker();
                            }
                        }
                    });
                } else {
                    Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Exception error) {
                LogUtils.d("景点数据查询---onSuccess: " + error.toString());
            }
        }, hashMap);
    }

    /**
     * Presses both the side button and the tab. Example for index 1: mNavServerBtn sets searchType
     * 2 and fetches; the tab click then runs changePage(1), which moves the highlight and returns
     * because searchType is already 2. Any index other than 0 or 1 selects road conditions.
     */
    public void changeClickTab(int tabPosiIndex) {
        if (tabPosiIndex == 0) {
            mNavMoneyBtn.performClick();
            tabTvs.get(0).performClick();
        } else if (tabPosiIndex == 1) {
            mNavServerBtn.performClick();
            tabTvs.get(1).performClick();
        } else {
            mNavLukuangBtn.performClick();
            tabTvs.get(2).performClick();
        }
    }
    /**
     * Slides the tab background from the old tab's offset to the new one and colours only the
     * selected tab's text.
     */
    private synchronized void startAnimation(int animIndex) {
        if (mSelectIndex == -1) {
            mSelectIndex = 0;
        }
        int screenWidth = CommonUtils.getScreenWidth();
        int pageWidth = screenWidth / tabTvs.size();
        // Offsets are offSelBg plus pageWidth times the tab index. Example: a 1080 px screen gives
        // pageWidth 360, so with offSelBg 150 a move from tab 0 to tab 2 goes from 150 to 870 px.
        TranslateAnimation an = new TranslateAnimation(
                offSelBg+pageWidth * (mSelectIndex),
                offSelBg+pageWidth * (animIndex),
                0, 0);
        an.setDuration(300);
        an.setFillAfter(true);
        tab_bg_view.startAnimation(an);
        // Stored after the animation starts, so the next call animates from this tab.
        mSelectIndex = animIndex;
        for (int i = 0; i < tabTvs.size(); i++) {
            TextView tv = tabTvs.get(i);
            if (i == mSelectIndex) {
                tv.setTextColor(getResources().getColor(R.color.themeColor));
            } else {
                tv.setTextColor(0xff333333);
            }
        }

    }

    /**
     * Same mode switch as the side buttons, but it always moves the tab highlight first, even when
     * the mode stays the same or the map is not ready.
     */
    public void changePage(int position) {
        startAnimation(position);
        switch (position) {
            case 0://收费站
                if (mMap == null) return;
                if (searchType == 3) return;
                searchType = 3;

                setMarkerFocus();
                mNavMoneyBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_top);
                mMap.clear(true);
                showMainBottom();
                mPosition = 0;
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude
                        && mLatLng.longitude == mCenterPoint.longitude) {//首次进入地址是也属于当前位置
                    initTollList(10F);

                } else {
                    initTollList(-1F);
                }
                break;
            case 1://服务区
                if (mMap == null) return;
                if (searchType == 2) return;
                searchType = 2;

                setMarkerFocus();
                mNavServerBtn.setBackgroundResource(R.drawable.bg_gray_10);
                mMap.clear(true);
                showMainBottom();
                mPosition = 1;
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude
                        && mLatLng.longitude == mCenterPoint.longitude) {//首次进入地址是也属于当前位置
                    initServiceList(10F);
                } else {
                    initServiceList(-1F);

                }

                break;
            case 2://路况
                if (mMap == null) return;
                if (searchType == 4) return;
                searchType = 4;
                showMainBottom();

                setMarkerFocus();
                mNavLukuangBtn.setBackgroundResource(R.drawable.bg_gray_corner_10_bottom);
                mMap.clear(true);

                mPosition = 2;
                if (mLatLng != null && mCenterPoint != null && mLatLng.latitude == mCenterPoint.latitude
                        && mLatLng.longitude == mCenterPoint.longitude) {
                    getPoint("100", mCenterPoint, 10F);
                } else {
                    getPoint("100", mCenterPoint, -1F);
                }
                break;
        }
    }


    /**
     * Large icon for a road-condition type in the panel; codes not listed fall back to
     * ic_iconshigong_big.
     */
    private int getBigRoadIconRes(int type) {
        int iconRes = R.mipmap.ic_iconshigong_big;
        switch (type) {
            case 101://交通事故
                iconRes = R.mipmap.ic_iconshigu_big;
                break;
            case 102://养护施工
                iconRes = R.mipmap.ic_iconshigong_big;
                break;
            case 103://分流信息
                iconRes = R.mipmap.ic_iconfenliu_big;
                break;
            case 104://ETC关闭
                iconRes = R.mipmap.ic_iconetc_big;
                break;
            case 105://拥堵信息
                iconRes = R.mipmap.ic_iconyongdu_big;
                break;
            case 109://管制
                iconRes = R.mipmap.ic_iconguanzhi_big;
                break;
            case 110://管制
                iconRes = R.mipmap.ic_iconguanzhi_big;
                break;
            case 112://管制
                iconRes = R.mipmap.ic_iconguanzhi_big;
                break;
            default:
                break;
        }
        return iconRes;
    }

}
