/*
 * Drives an Android home screen that first fills its views from values cached in
 * SharedPreferenceUtil and then refreshes them over the network: the ad banner, a paged icon menu,
 * a flipping news ticker, recommended and latest news, and three nearby-info tabs. Location flows
 * one way. A one-shot AMap fix, or a city picked in another activity and geocoded, ends in
 * cityChange, which stores the position, queries live weather and requests the plate-limit text.
 * Each successful response is saved under a string key, so the next start or a failed request can
 * show it again. EventBus feeds the fragment consent events and string commands and carries its
 * own "refreshLatlon" and "refreshCity" broadcasts, so the register in onCreateView must be
 * matched by the unregister in onDestroyView.
 */
package com.zalnebex.cxcz.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczNewsDetailsActivity;
import com.zalnebex.cxcz.activity.CxczShareCommonActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczNearActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczSearchActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczSelectCityActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczWeatherDetailActivity;
import com.zalnebex.cxcz.adapter.CxczCenterButtonViewAdapter;
import com.zalnebex.cxcz.adapter.mainhome.CxczHomeNewsRecomAdapter;
import com.zalnebex.cxcz.adapter.near.CxczTabNearFragmentAdapter;
import com.zalnebex.cxcz.bean.CxczAdvertisesVo;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.bean.CxczCarLifeFragmentBean;
import com.zalnebex.cxcz.bean.CxczCenterButtonViewBean;
import com.zalnebex.cxcz.bean.CxczLocationBean;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.dialog.ConfirmPermissionDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.fragment.near.CxczHomeNearRoad2Fragment;
import com.zalnebex.cxcz.fragment.near.CxczHomeNearService2Fragment;
import com.zalnebex.cxcz.fragment.near.CxczHomeNearToll2Fragment;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.layout.bean.SlideItemBean;
import com.zalnebex.cxcz.news.NewsMainActivity;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LocationUtils;
import com.zalnebex.cxcz.nutils.LocationUtilsAmap;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.request.utils.RequestAdUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.zalnebex.cxcz.view.banner.HomeBannerImageHolderCreator;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczMainFragment extends BaseFragment implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.rv_one)
    RecyclerView rvClassOne;
    @BindView(R.id.refresh_one)
    TwinklingRefreshLayout refreshOne;

    //banner
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    /**
     * Not bound by ButterKnife. It is looked up in initBannerView only once a non-empty banner
     * list arrives, so onPause, onResume and onDestroyView check it for null.
     */
    private Banner viewpager;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.tv_current_city)
    TextView tv_current_city;
    @BindView(R.id.map_weather_tv)
    TextView map_weather_tv;
    @BindView(R.id.tv_weather_tempture)
    TextView tv_weather_tempture;
    @BindView(R.id.ll_weather_bg)
    LinearLayout ll_weather_bg;
    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;

    @BindView(R.id.tv_near_toll)
    TextView tv_near_toll;
    @BindView(R.id.tv_near_service)
    TextView tv_near_service;
    @BindView(R.id.tv_near_road)
    TextView tv_near_road;
    @BindView(R.id.vp_near)
    ViewPager vp_near;
    @BindView(R.id.rv_news)
    RecyclerView rv_news;

    /**
     * Both adapters are created in initView, and the network callbacks later replace their data
     * through updateAdapter.
     */
    private CxczCenterButtonViewAdapter centerAdapter;
    private CxczHomeNewsRecomAdapter homeNewsAdapter;

    private Context mContext;
    /**
     * Starts true and is set false in onCreateView when location services are off. onResume uses
     * the change from false to true to start one location request after the user comes back from
     * the settings screen.
     */
    private boolean isLocationServiceOpen = true;
    @BindView(R.id.ll_ad_msg)
    LinearLayout ll_ad_msg;
    @BindView(R.id.iv_notice_close)
    ImageView iv_notice_close;
    @BindView(R.id.ll_news_sign)
    LinearLayout ll_news_sign;
    @BindView(R.id.viewflipper)
    ViewFlipper viewflipper;
    /**
     * Number of ticker items last passed to refreshFlipperViews. Zero means there is no ticker
     * content, and onPause and onResume then leave the ViewFlipper alone.
     */
    private int fliperSize = 0;
    @BindView(R.id.rl_news)
    RelativeLayout rl_news;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Kept so initBannerView can find the Banner view by id after creation.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_main_home, null);
        AnalyticUtils.onEvent("A01_00");
        // The hosting activity is captured before initView and initData run, because they use it
        // for adapters, preferences and permission checks.
        mContext = getActivity();
        ButterKnife.bind(this, rootView);
        // The @Subscribe methods refreshLocation and refreshClass receive events only between this
        // call and the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // If the AMap constructor throws, the exception is only printed and geocoderSearch stays
        // null; onActivityResult then skips the geocode.
        try {
            geocoderSearch = new GeocodeSearch(mContext);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView shows cached data and wires the adapters before initData starts the requests
        // whose callbacks write into those adapters.
        initView();
        initData();

        //=========检查定位服务是否打开===================
        boolean isLocationAvalible = LocationUtils.isLocationEnabled(getActivity());
        //如果定位服务没打开
        if (!isLocationAvalible) {
            // Remembered so onResume can start a location request once services are switched on.
            isLocationServiceOpen = false;
            // Cancel does nothing. Confirm opens the system location-source settings screen, and
            // onResume checks the services again when the user returns.
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setContent("定位未打开", "请前往设置页面将定位功能打开", new ConfirmDialog.OnClickListener() {
                @Override
                public void onCancel(View view) {

                }

                @Override
                public void onConfirm(View view) {
                    //跳转定位服务
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivity(intent);
                }
            });
            dialog.show();
        }
        //="==========定位=========="
        else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //已经获取权限
            //开始定位
            LocationUtilsAmap.startOnceLocation(callBack);
        }
        //如果需要显示首页权限弹窗
        else if (UserPrivateProtocalUtils.isShowHomePrivateWindow()) {
            // Reached when services are on, at least one of the four permissions is missing, and
            // the home prompt is still allowed. The dialog's choices may turn that prompt off, so
            // later starts take the direct-location branch below.
            showPermissionDialog();
        } else {
            //权限弹窗不再显示，直接定位
            LocationUtilsAmap.startOnceLocation(callBack);
        }
        return rootView;
    }


    /**
     * Declining turns off the home prompt for later starts. Accepting asks the system for the four
     * permissions through getPermissionLocationAndSd.
     */
    private void showPermissionDialog() {
        ConfirmPermissionDialog dialog = new ConfirmPermissionDialog(mContext);
        dialog.setListener(new ConfirmPermissionDialog.OnClickListener() {
            @Override
            public void onCancel(View view) {
                UserPrivateProtocalUtils.setShowHomePrivateWindow(false);
            }

            @Override
            public void onConfirm(View view) {
                getPermissionLocationAndSd();
            }
        });
        dialog.show();
    }


    /**
     * Requests coarse and fine location plus external storage write and read under request code
     * 1113 when any of the four is missing, and does nothing when all are granted. The array order
     * matters: onRequestPermissionsResult reads grantResults indices 0 to 3 in this same order.
     */
    public void getPermissionLocationAndSd() {
        //前往授权
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


        } else {
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, 1113);
        }
    }


    /**
     * Fills the header from cached preferences before any network reply, then sets up
     * pull-to-refresh, the two horizontal lists, the ticker request and the nearby tabs. A missing
     * cached value leaves the view at its layout default, except the city label, which is cleared.
     */
    private void initView() {
        //首页当前城市 取缓存  有缓存且已授权定位时显示城市 未授权显示未定位
        passedCity = SharedPreferenceUtil.getStringData("city");
        // With no cached city the label is blank. With a cached city but no recorded location
        // consent it shows the not-located text instead of the cached name.
        if (TextUtils.isEmpty(passedCity)) {
            tv_current_city.setText("");
        } else {
            if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
                tv_current_city.setText("未定位");
            } else {
                tv_current_city.setText(passedCity);
            }
        }

        // The limit label is only made visible here, never hidden, so its layout visibility holds
        // when nothing is cached.
        String limitNum = SharedPreferenceUtil.getStringData("limitedNumber");
        if (!TextUtils.isEmpty(limitNum)) {
            tv_limit_num.setVisibility(View.VISIBLE);
            tv_limit_num.setText(limitNum);
        }

        String weatherTemp = SharedPreferenceUtil.getStringData("weatherDes1");
        if (!TextUtils.isEmpty(weatherTemp)) {
            tv_weather_tempture.setText(weatherTemp);
        }

        String weatherDes = SharedPreferenceUtil.getStringData("weatherDes2");
        if (!TextUtils.isEmpty(weatherDes)) {
            map_weather_tv.setText(weatherDes);
            map_weather_tv.setSelected(true);
        }

        // The background is picked through WeatherUtils from the cached weather text, and this
        // happens even when that cache is empty.
        String weatherBg = SharedPreferenceUtil.getStringData("weatherBgStr");
        if (ll_weather_bg != null) {
            ll_weather_bg.setBackgroundResource(WeatherUtils.getWeatherBgDetailStr(weatherBg));
        }
        // Width is the screen width minus 20dp, and height is that width divided by 4.11. A 1080px
        // screen at 3x density gives 1080-60=1020px wide and round(1020/4.11)=248px high.
        makeSize(ll_weather_bg, 4.11f, 20);
        refreshOne.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshOne.setBottomView(new LoadingView(mContext));
        // Only pull-down refresh is used; the bottom view is set but load-more stays off.
        refreshOne.setEnableLoadmore(false);
        // Pulling down reruns every network section through initData and asks for a fresh fix. The
        // spinner is stopped in initNewsLastest, the last request of the initData chain.
        refreshOne.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
                LocationUtilsAmap.startOnceLocation(callBack);
            }
        });


        //=========最新新闻========================================

        homeNewsAdapter = new CxczHomeNewsRecomAdapter(mContext);
        // Horizontal strip of latest news that initNewsLastest fills with up to three items.
        rv_news.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_news.setAdapter(homeNewsAdapter);


        //========通用功能菜单==================
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvClassOne);
        centerAdapter = new CxczCenterButtonViewAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvClassOne.setLayoutManager(manager);
        rvClassOne.setAdapter(centerAdapter);

        // This cache holds the raw banner response saved by initData, so it is parsed with the
        // same list bean, and the cached banner shows before the live request returns.
        String adBannerList = SharedPreferenceUtil.getStringData("AdbannerList");
        //取缓存-banner图
        if (!TextUtils.isEmpty(adBannerList)) {
            NBaseResponseListBean<CxczAdvertisesVo> bean = new NBaseResponseListBean<CxczAdvertisesVo>(CxczAdvertisesVo.class);
            bean.parseResultJson(adBannerList);
            initBannerView(bean.mList);
        }

        // Starts the ticker request during setup. initData issues the same request again on each
        // refresh.
        showMidAds(true);

        // The nearby tabs are built once here; refresh does not rebuild them.
        initNearView();
    }


    /**
     * Shows the cached menu at once, then requests the current one. A successful non-empty reply
     * replaces both the cache and the adapter data; an error or an empty list leaves the cached
     * pages in place.
     */
    private void initClass() {
        //使用缓存---------
        loadCenterCache();
        RequestCommonUtils.getHomeCenterButton(this, new HttpUtils.CallBack() {

            @Override
            public void onResponse(String response) {
                // Menu entries reuse the ad value type of the banner, and each entry becomes one
                // icon.
                NBaseResponseListBean<CxczAdvertisesVo> classBean = new NBaseResponseListBean<CxczAdvertisesVo>(CxczAdvertisesVo.class);
                classBean.parseResultJson(response);
                // The raw response string is saved, and loadCenterCache parses it later with the
                // same type.
                if (classBean.code == NBaseResponseBean.RESULT_CODE_OK && classBean.mList.size() > 0) {
                    SharedPreferenceUtil.SaveData("centerButtonList", response);
                    rvClassOne.setVisibility(View.VISIBLE);
                    ArrayList<CxczCenterButtonViewBean> centerViews = new ArrayList<>();
                    int size = classBean.mList.size();
                    //第一阶段生成数据集
                    int viewNum = (int) Math.ceil(size / 10.0);
                    LogUtils.d("centerAdapter-size:" + viewNum);
                    for (int index = 0; index < viewNum; index++) {

                        CxczCenterButtonViewBean buttonViewBean = new CxczCenterButtonViewBean();

                        addList(index, buttonViewBean, classBean.mList);
                        centerViews.add(buttonViewBean);

                    }
                    centerAdapter.updateAdapter(centerViews);
                }
            }

            @Override
            public void onError(String response) {

            }
        });

    }

    /**
     * Rebuilds the menu pages from the response saved by initClass, using the same ten-per-page
     * split. With nothing cached, the list keeps its current data and visibility.
     */
    private void loadCenterCache() {
        String centerButtonList = SharedPreferenceUtil.getStringData("centerButtonList");
        if (!TextUtils.isEmpty(centerButtonList)) {
            NBaseResponseListBean<CxczAdvertisesVo> classBean = new NBaseResponseListBean<CxczAdvertisesVo>(CxczAdvertisesVo.class);
            classBean.parseResultJson(centerButtonList);
            rvClassOne.setVisibility(View.VISIBLE);
            ArrayList<CxczCenterButtonViewBean> centerViews = new ArrayList<>();
            int size = classBean.mList.size();
            //第一阶段生成数据集
            int viewNum = (int) Math.ceil(size / 10.0);
            for (int index = 0; index < viewNum; index++) {

                CxczCenterButtonViewBean buttonViewBean = new CxczCenterButtonViewBean();

                addList(index, buttonViewBean, classBean.mList);
                centerViews.add(buttonViewBean);

            }
            centerAdapter.updateAdapter(centerViews);
        }
    }


    //每10个图标为一页 放到横向列表里让用户来回滑动
    private void addList(int currentPage, CxczCenterButtonViewBean buttonViewBean, ArrayList<CxczAdvertisesVo> listBean) {
        // Copies the slice from currentPage*10 up to min(currentPage*10+10, size) into a new list
        // for the page bean. With 23 items, page 2 gets indices 20 to 22. The source list is not
        // changed.
        int size = listBean.size();
        ArrayList<CxczAdvertisesVo> classLs = new ArrayList<>();
        int index = currentPage * 10;
        //最后一页不足10个时取到末尾
        int  end = (index + 10) < size ? (index + 10) : size;
        for (int y = index; y < end; y++) {
            classLs.add(listBean.get(y));
        }
        buttonViewBean.setmList(classLs);
    }


    /**
     * Starts the network refresh. Menu, ticker and banner requests go out together. Either banner
     * callback then starts the recommended news, which in turn starts the latest news, so the
     * pull-to-refresh spinner is released only after those three sequential requests finish.
     */
    private void initData() {
        initClass();
        showMidAds(false);
        HashMap<String, String> param = new HashMap<>();
        //主页Banner接口
        param.put("positionCode", "ad_home_top_banner_muti");
        RequestAdUtils.requestAdListData(param, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczAdvertisesVo> bannerBean = new NBaseResponseListBean<CxczAdvertisesVo>(CxczAdvertisesVo.class);
                bannerBean.parseResultJson(response);
                // An OK code is cached and shown even with an empty list, in which case
                // initBannerView shows the default image.
                if (bannerBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    SharedPreferenceUtil.SaveData("AdbannerList", response);
                    initBannerView(bannerBean.mList);
                }

                //拿取 最新三个推荐新闻
                initNewsData();
            }

            @Override
            public void onError(String response) {
                // A failed banner request shows the placeholder image but leaves any banner
                // already built. The news chain still continues.
                if (iv_default != null) {
                    iv_default.setVisibility(View.VISIBLE);
                }
                //拿取 最新三个推荐新闻
                initNewsData();
            }
        });
    }

    /**
     * Backing list for the latest-news adapter; initNewsLastest clears and refills it on each
     * successful reply.
     */
    private ArrayList<CxczArticleBean> newsList = new ArrayList<>();

    /**
     * Builds the image banner from the ad items, or shows the default image when the list is null
     * or empty. It returns early when the fragment has no activity, because the screen size and
     * the indicator need one.
     */
    private void initBannerView(final List<CxczAdvertisesVo> banners) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (viewpager != null) {
            viewpager = null;
        }
        if (banners == null || banners.size() == 0) {
            iv_default.setVisibility(View.VISIBLE);
            return;
        }

        iv_default.setVisibility(View.GONE);
        // Found through rootView on each call; setPages below replaces its current pages.
        viewpager = (Banner) rootView.findViewById(R.id.viewpager);


        //根据屏幕宽度  调整viewpager的高度
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;

        ViewGroup.LayoutParams params1 = rl_banner.getLayoutParams();
        // The banner container takes the full screen width and a height of width/2.88, so 1080px
        // wide gives round(375.0)=375px high.
        params1.height = Math.round(width / 2.88f);
        params1.width = point.x;
        rl_banner.setLayoutParams(params1);


        //指示点参数
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        //这里设置 指示器水平居中
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The indicator sits 3dp above the container's bottom edge and is centred horizontally.
        params.bottomMargin = CommonUtils.dip2px(getActivity(), 3);
        //指示器
        IndicatorView indicatorView = new IndicatorView(getActivity())
                .setParams(params)
                .setIndicatorSpacing(3)
                .setIndicatorStyle(3)
                .setIndicatorColor(Color.WHITE)
                .setIndicatorRadius(2.8f)
                .setIndicatorSelectedRatio(2f)
                .setIndicatorSelectorColor(0xFF08B56E);

        // Only each ad's image URL goes into the slides. The ad objects stay in banners at the
        // same indices, so a tap at a position maps back to its ad.
        ArrayList<SlideItemBean> slidesResList = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            CxczAdvertisesVo cxczAdvertisesVo = banners.get(i);
            slidesResList.add(new SlideItemBean(cxczAdvertisesVo.getFileUrl()));
        }
        HomeBannerImageHolderCreator bannerAdapter = new HomeBannerImageHolderCreator(slidesResList);
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //内部点击事件拿取具体的拿取广告对象 实现广告点击
                CxczAdvertisesVo cxczAdvertisesVo = banners.get(position);
                // The ad object runs its own click action, given the activity and an empty string.
                cxczAdvertisesVo.onClick(getActivity(), "");
            }
        });
        viewpager.setIndicator(indicatorView).setHolderCreator(bannerAdapter).setPages(slidesResList);
    }


    /**
     * Public so the host can jump to the news block. It scrolls the NestedScrollView to the
     * block's top offset within its parent, and does nothing before binding.
     */
    public void scrollToNewsView() {
        if (rl_news != null) {
            int top = rl_news.getTop();
            LogUtils.d("scroll", "" + top);
            scrollView.scrollTo(0, top);
        }
    }

    /**
     * Builds three child fragments in the fixed order toll, service, road. That order must match
     * the indices 0, 1 and 2 used by changeNear and by the label taps in onClick.
     */
    private void initNearView() {
        if (vp_near == null) return;
        CxczTabNearFragmentAdapter tabFragmentAdapter = new CxczTabNearFragmentAdapter(getChildFragmentManager());
        CxczHomeNearToll2Fragment fragmentOne = CxczHomeNearToll2Fragment.newInstance("toll");
        tabFragmentAdapter.addTab(fragmentOne, "");
        CxczHomeNearService2Fragment fragmentTwo = CxczHomeNearService2Fragment.newInstance("service");
        tabFragmentAdapter.addTab(fragmentTwo, "");
        CxczHomeNearRoad2Fragment fragmentThree = CxczHomeNearRoad2Fragment.newInstance("road");
        tabFragmentAdapter.addTab(fragmentThree, "");
        // Keeps one page on each side alive. With three pages, the middle tab holds all of them,
        // while an outer tab drops the far page.
        vp_near.setOffscreenPageLimit(1);
        vp_near.setAdapter(tabFragmentAdapter);
        vp_near.setCurrentItem(0);
        // Only page selection is handled. It recolours the labels, so swipes and label taps stay
        // in step.
        vp_near.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeNear(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Resets all three labels to grey, then highlights the one for index i. Any index other than 0
     * or 1 highlights the road label.
     */
    private void changeNear(int i) {
        tv_near_toll.setTextColor(0xFF666666);
        tv_near_service.setTextColor(0xFF666666);
        tv_near_road.setTextColor(0xFF666666);
        if (i == 0) {
            tv_near_toll.setTextColor(0xFF08B56E);
        } else if (i == 1) {
            tv_near_service.setTextColor(0xFF08B56E);
        } else {
            tv_near_road.setTextColor(0xFF08B56E);
        }
    }

    /**
     * Fetches the recommended headlines. On an error, a failure code or an empty list, it falls
     * back to the saved mainRecomNews JSON. In every case it goes on to initNewsLastest so the
     * refresh chain completes.
     */
    private void initNewsData() {
        //推荐新闻
        HashMap<String, String> params = new HashMap<>();

        HttpUtils.post(MyUrl.getHomeTopList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String response) {
                String mainRecomNews = SharedPreferenceUtil.getStringData("mainRecomNews");
                if (!TextUtils.isEmpty(mainRecomNews)) {

                    ArrayList<CxczArticleBean> list = GsonUtils.jsonToArrayList(mainRecomNews, CxczArticleBean.class);
                    initNewsRecoms(list);
                }
                initNewsLastest();
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczArticleBean> data = new NBaseResponseListBean<>(CxczArticleBean.class);
                data.parseResultJson(response);

                if (data.code == NBaseResponseBean.RESULT_CODE_OK && data.mList.size() != 0) {
                    // Unlike the banner and menu caches, this one stores the parsed list
                    // re-serialised by GsonUtils, so it is read back with jsonToArrayList rather
                    // than a response bean.
                    SharedPreferenceUtil.SaveData("mainRecomNews", GsonUtils.toJson(data.mList));
                    initNewsRecoms(data.mList);
                } else {
                    String mainRecomNews = SharedPreferenceUtil.getStringData("mainRecomNews");
                    if (!TextUtils.isEmpty(mainRecomNews)) {
                        ArrayList<CxczArticleBean> list = GsonUtils.jsonToArrayList(mainRecomNews, CxczArticleBean.class);
                        initNewsRecoms(list);
                    }
                }
                initNewsLastest();
            }
        });
    }

    //推荐
    private void initNewsRecoms(ArrayList<CxczArticleBean> list) {
        // Rebuilds the headline rows from scratch and shows at most three. A list of five shows
        // items 0 to 2, and an empty list just clears the block. It returns early before binding
        // or when given null.
        if (ll_news_sign == null || list == null) {
            return;
        }

        ll_news_sign.removeAllViews();
        int count;
        int size = list.size();
        count = size > 3 ? 3 : size;
        for (int i = 0; i < count; i++) {
            final TextView textView = new TextView(getActivity());
            // The row is added before its params are read, because the cast needs the LinearLayout
            // params that addView creates. The height is then changed on that same object.
            ll_news_sign.addView(textView);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.height = CommonUtils.dip2px(getActivity(), 26);

            textView.setSingleLine(true);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(14);
            TextViewUtils.setTextViewLeftRightDrawable(textView, R.mipmap.ic_home_news_fire, R.mipmap.ic_near_toll_more);
            textView.setCompoundDrawablePadding(CommonUtils.dip2px(getActivity(), 3));
            textView.setTextColor(0xFF333333);
            textView.setText(list.get(i).title);
            final CxczArticleBean bean = list.get(i);
            // The row index is kept as a tag so the click handler can build the event suffix; row
            // 0 gives 0+1, so it sends suffix 1.
            textView.setTag(i);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticUtils.onEvent("B01_03_new_0" + (((int) textView.getTag() + 1)));
                    // Opens the detail screen with the id of the article captured when the row was
                    // built.
                    startActivity(new Intent(mContext, CxczNewsDetailsActivity.class)
                            .putExtra("id", bean.id));
                }
            });
        }
    }

    //最新
    private void initNewsLastest() {
        // Requests page 1 with three items. Success with items refills newsList and its JSON
        // cache; any other outcome shows the mainLastNews cache if one exists. Both callbacks end
        // the pull-to-refresh animation.
        HashMap<String, String> param = new HashMap<>();
        param.put("page", "1");
        param.put("pageSize", "3");

        HttpUtils.post(MyUrl.getNewsList, param, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                NBaseResponseSubListBean<CxczArticleBean> data = new NBaseResponseSubListBean<>(CxczArticleBean.class);
                data.parseResultJson(response);

                if (data.code == NBaseResponseBean.RESULT_CODE_OK && data.mList.size() != 0) {
                    if (homeNewsAdapter == null) return;
                    newsList.clear();
                    newsList.addAll(data.mList);
                    SharedPreferenceUtil.SaveData("mainLastNews", GsonUtils.toJson(newsList));
                    homeNewsAdapter.updateAdapter(newsList);

                } else {
                    String mainLastNews = SharedPreferenceUtil.getStringData("mainLastNews");
                    if (!TextUtils.isEmpty(mainLastNews)) {
                        ArrayList<CxczArticleBean> list = GsonUtils.jsonToArrayList(mainLastNews, CxczArticleBean.class);
                        homeNewsAdapter.updateAdapter(list);
                    }
                }

                if (refreshOne != null) {
                    refreshOne.finishRefreshing();
                }

            }

            @Override
            public void onError(String response) {
                if (refreshOne != null) {
                    refreshOne.finishRefreshing();
                }
                String mainLastNews = SharedPreferenceUtil.getStringData("mainLastNews");
                if (!TextUtils.isEmpty(mainLastNews)) {
                    ArrayList<CxczArticleBean> list = GsonUtils.jsonToArrayList(mainLastNews, CxczArticleBean.class);
                    homeNewsAdapter.updateAdapter(list);
                }
            }
        });
    }

    /**
     * Runs on the main thread whenever an EventUserPrivateLocationAgreed is posted, and starts one
     * more fix with the shared callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocation(EventUserPrivateLocationAgreed agreed) {
        if (callBack != null) {
            LocationUtilsAmap.startOnceLocation(callBack);
        }
    }

    /**
     * Receives every String posted on the default bus, including this fragment's own refreshLatlon
     * and refreshCity posts. CLASS_REFRESH reloads the menu, refreshCity copies the saved city
     * into the label, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClass(String refreshType) {
        if (TextUtils.equals("CLASS_REFRESH", refreshType)) {
            initClass();
        } else if ("refreshCity".equals(refreshType)) {
            if (tv_current_city != null) {
                tv_current_city.setText(SharedPreferenceUtil.getStringData("city"));
            }
        }
    }

    /**
     * One ButterKnife handler for the listed ids, chosen by view id. City and weather taps are
     * gated. Without any privacy consent the protocol dialog opens. With consent but no recorded
     * location grant, permissions are requested. Only after both checks pass does navigation
     * happen.
     */
    @OnClick({R.id.iv_notice_close, R.id.ll_news_more, R.id.iv_search,
            R.id.map_weather_tv, R.id.iv_road_more, R.id.tv_near_toll,
            R.id.tv_near_service, R.id.tv_near_road, R.id.tv_current_city,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notice_close:
                // Hides the ticker only until the next successful ticker reply makes it visible
                // again.
                ll_ad_msg.setVisibility(View.GONE);
                break;
            case R.id.ll_news_more:
                AnalyticUtils.onEvent("B01_03_new_00");
                startActivity(new Intent(getActivity(), NewsMainActivity.class));
                break;
            case R.id.iv_search:
                AnalyticUtils.onEvent("AN00_03_01");
                startActivity(new Intent(getActivity(), CxczSearchActivity.class));
                break;
            case R.id.tv_current_city:
                AnalyticUtils.onEvent("AN00_04");
                //如果没有同意隐私协议
                if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                    showPrivateProtocal();
                    CommonUtils.showToastLong(getActivity(), "当前位置显示需要定位才可使用，请同意隐私协议并允许定位权限。");
                    return;
                }

                if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
                    getPermission();
                    CommonUtils.showToastLong(getActivity(), "当前位置需要定位才可使用，请打开定位权限，或重新安装允许权限。");
                    return;
                }

                // onActivityResult matches request code 4098 and acts only on result code 1 with a
                // city extra. The current label text is passed as the starting city.
                startActivityForResult(new Intent(mContext, CxczSelectCityActivity.class)
                        .putExtra("city", tv_current_city.getText().toString().trim()), 4098);
                break;
            case R.id.iv_road_more:
                Intent intent1 = new Intent(getActivity(), CxczNearActivity.class);
                // Position 0 is passed as the nearby screen's start page.
                intent1.putExtra("position",0);
                startActivity(intent1);
                break;
            //天气
            case R.id.map_weather_tv:
                AnalyticUtils.onEvent("AN00_05");
                if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                    showPrivateProtocal();
                    CommonUtils.showToastLong(getActivity(), "当前天气显示需要定位才可使用，请同意隐私协议并允许定位权限。");
                    return;
                }
                if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
                    getPermission();
                    CommonUtils.showToastLong(getActivity(), "当前天气需要定位才可使用，请打开定位权限，或重新安装允许权限。");
                    return;
                }
                // The weather screen gets the label text, which may be a picked city rather than
                // the located one.
                startActivity(new Intent(mContext, CxczWeatherDetailActivity.class)
                        .putExtra("city", tv_current_city.getText().toString().trim()));
                break;
            case R.id.tv_near_toll:
                // Label taps only move the pager. When the page changes, onPageSelected recolours
                // the labels.
                if (vp_near != null) {
                    vp_near.setCurrentItem(0);
                }
                break;
            case R.id.tv_near_service:
                if (vp_near != null) {
                    vp_near.setCurrentItem(1);
                }
                break;
            case R.id.tv_near_road:
                if (vp_near != null) {
                    vp_near.setCurrentItem(2);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 显示隐私协议弹窗
     */
    private void showPrivateProtocal() {
        // Accepting goes straight to getPermission. Declining opens the second-chance dialog, and
        // declining that one reopens this dialog, so the user moves between the two until
        // accepting here or confirming there.
        UserPrivateProtocalDialog dialog = new UserPrivateProtocalDialog(getActivity());

        dialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                getPermission();
            }

            @Override
            public void onCancel() {
                showPrivateProtocalTwice();
            }
        });
        dialog.show();
    }


    /**
     * 再次询问隐私协议
     */

    private void showPrivateProtocalTwice() {

        // Its confirm callback is empty, so only a decline acts here, by showing the first
        // protocol dialog again.
        UserPrivateProtocalTwiceDialog dialog = new UserPrivateProtocalTwiceDialog(getActivity());
        dialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                showPrivateProtocal();
            }
        });
        dialog.show();
    }


    /**
     * Pauses both auto-scrolling widgets while the fragment is hidden. The flipper is stopped only
     * when it holds more than one item and is running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (viewpager != null) {
            viewpager.stopTurning();
        }
        //广告栏
        if (viewflipper != null && fliperSize != 0) {
            if (viewflipper.isFlipping() && fliperSize > 1) {
                viewflipper.stopFlipping();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewpager != null) {
            viewpager.startTurning();
        }
        //广告栏
        if (viewflipper != null && fliperSize != 0) {
            // Restarts flipping only if refreshFlipperViews turned on auto start, which it does
            // for more than one item.
            if (viewflipper.isAutoStart() && !viewflipper.isFlipping()) {
                viewflipper.startFlipping();
            }
        }


        //=============检查定位资源是否打开=======================
        if (LocationUtils.isLocationEnabled(getActivity()) && !isLocationServiceOpen) {
            // Runs once per off-to-on change of location services seen on resume, and starts a
            // single fix.
            isLocationServiceOpen = true;
            //=======请求一次========
            LocationUtilsAmap.startOnceLocation(callBack);
        }
    }


    @Override
    public void onDestroyView() {
        // Cancels OkHttp requests whose tag is this fragment and unregisters from EventBus,
        // matching the register in onCreateView.
        super.onDestroyView();
        if (viewpager != null) {
            viewpager.stopTurning();
        }
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    //======================获取当前天气位置==================================
    private GeocodeSearch geocoderSearch;
    /**
     * Set from the cached city in initView and replaced by the located city on each successful
     * fix.
     */
    private String passedCity;


    //地图工具类定位

    private LocationUtilsAmap.LocationCallBack callBack = new LocationUtilsAmap.LocationCallBack() {
        // Each fix stores the raw located city, adcode, coordinates and province under location
        // keys, which cityChange later compares against. The same values are saved as the current
        // position, cityChange updates weather and limit, and the two broadcasts tell listeners to
        // reload.
        @Override
        public void onSuccess(CxczLocationBean locationBean, AMapLocation bean) {
            LogUtils.d("定位成功：" + locationBean.toString());
            //存在本地
            SharedPreferenceUtil.SaveData("locationCity", bean.getCity());
            SharedPreferenceUtil.SaveData("locationCityCode", bean.getAdCode());
            SharedPreferenceUtil.SaveData("locationLat", locationBean.latitude);
            SharedPreferenceUtil.SaveData("locationLng", locationBean.longitude);
            SharedPreferenceUtil.SaveData("locationProvince", bean.getProvince());
            saveCurrentLocation(locationBean.latitude, locationBean.longitude, bean.getCity(), bean.getProvince());
            passedCity = bean.getCity();
            // cityChange finds this city equal to the locationCity just saved, so it re-reads the
            // coordinates from preferences and saves them once more before querying.
            cityChange(bean.getCity(), bean.getProvince(), locationBean.latitude, locationBean.longitude);

            //刷新周边
            EventBus.getDefault().post("refreshLatlon");
            // This post also reaches this fragment's refreshClass, which reloads the label from
            // the city just saved.
            EventBus.getDefault().post("refreshCity");
        }

        // A failed fix is only logged; the cached city, weather and limit from initView stay on
        // screen.
        @Override
        public void onFail(int code, final String erroInfo) {
            LogUtils.d("定位失败：" + erroInfo);
        }
    };


    /**
     * 得到授权
     */

    public void getPermission() {

        /**
         * 先去检查是否已经获得权限
         */
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //已经获取权限

            //开始定位
            LocationUtilsAmap.startOnceLocation(callBack);
        } else {
            //未获取权限,前往授权
            requestPermissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * 请求权限的回调函数
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        /**
         * 申请时传入的是权限数组，这里返回的结果也按同样顺序排列
         */
        if (requestCode == 1) {
            // Request 1 comes from getPermission with coarse then fine location, so indices 0 and
            // 1 are those two. An empty result array, as with an interrupted request, changes
            // nothing.
            if (grantResults != null && grantResults.length != 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED
                        ) {
                    /**
                     * 权限没有授权
                     */
                    Toast.makeText(mContext, "请手动开启权限,否则某些功能不可用", Toast.LENGTH_SHORT).show();
                } else {
                    /**
                     * 申请的权限全部允许
                     */
                    UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                    //  定位权限
                    //开始定位
                    LocationUtilsAmap.startOnceLocation(callBack);
                }
            }
        } else if (requestCode == 1113) {
            // Request 1113 from getPermissionLocationAndSd carries four permissions, and results
            // are read only when all four are present. Indices 0 and 1 decide location and 2 and 3
            // decide storage; a denial in either pair turns off the home permission prompt for
            // later starts.
            if (grantResults != null && grantResults.length == 4) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                        || grantResults[1] != PackageManager.PERMISSION_GRANTED
                        ) {
                    UserPrivateProtocalUtils.setShowHomePrivateWindow(false);
                } else {
                    UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                    //开始定位
                    LocationUtilsAmap.startOnceLocation(callBack);
                }

                if (grantResults[2] != PackageManager.PERMISSION_GRANTED
                        || grantResults[3] != PackageManager.PERMISSION_GRANTED
                        ) {
                    UserPrivateProtocalUtils.setShowHomePrivateWindow(false);
                } else {
                    UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                }

            }
        } else {
            // Any other request code goes to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the city picker is handled. The picked city is saved under city,
        // shown, and geocoded forward to coordinates.
        if (requestCode == 4098 && resultCode == 1) {
            if (data != null) {
                String city = data.getStringExtra("city");
                SharedPreferenceUtil.SaveData("city", city);
                tv_current_city.setText(city);

                // Every 城区 in the picked name becomes 市 before the query, and the second argument
                // is passed as an empty city.
                GeocodeQuery query = new GeocodeQuery(city.replaceAll("城区", "市"), "");
                if (geocoderSearch != null) {
                    geocoderSearch.getFromLocationNameAsyn(query);
                }
            }
        }
    }


    /**
     * Stores the position as one lat_lng string, along with city and province under the keys that
     * initView and refreshClass read back. A fix at 31.2, 121.5 is saved as 31.2_121.5.
     */
    private void saveCurrentLocation(double lat, double lng, String city, String province) {
        SharedPreferenceUtil.SaveData("currentLatlng", lat + "_" + lng);
        SharedPreferenceUtil.SaveData("city", city);
        SharedPreferenceUtil.SaveData("province", province);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only result code 1000 is handled. Other codes are ignored silently, while 1000 with no
        // addresses shows a toast.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double latitude = address.getLatLonPoint().getLatitude();  //纬度
                double longititude = address.getLatLonPoint().getLongitude();  //经度
                // The first geocode match is taken as the city's location. It overwrites the saved
                // current position (cityChange puts the located one back for the located city) and
                // is then broadcast so nearby lists reload.
                saveCurrentLocation(latitude, longititude, address.getCity(), address.getProvince());
                LogUtils.d("FindMoreFragment地理编码" + address.getAdcode());
                LogUtils.d("FindMoreFragment纬度latitude" + latitude);
                LogUtils.d("FindMoreFragment经度longititude" + longititude);
                cityChange(address.getCity(), address.getProvince(), latitude, longititude);
                //刷新周边
                EventBus.getDefault().post("refreshLatlon");
                EventBus.getDefault().post("refreshCity");
            } else {
                Toast.makeText(mContext, "地址名出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //当城市发生变化
    private void cityChange(String city, String province, double latitude, double longitude) {
        // Common step after a fix or a picked city. It updates the label, may swap in the located
        // coordinates, then starts the weather query and the plate-limit request for this city and
        // province.
        if (tv_current_city != null) {
            tv_current_city.setText(city);
        }

        // When the chosen city is the one the device was located in, the precise located
        // coordinates replace the passed ones and are saved as the current position; the caller
        // then broadcasts it. Otherwise the caller's coordinates, such as a geocoded city centre,
        // are kept. An empty city never takes this branch.
        if (!TextUtils.isEmpty(city) && TextUtils.equals(city, SharedPreferenceUtil.getStringData("locationCity"))) {
            //当定位的城市==首页选择的城市时，以定位经纬度为准
            latitude = SharedPreferenceUtil.getDoubleData("locationLat");
            longitude = SharedPreferenceUtil.getDoubleData("locationLng");
            saveCurrentLocation(latitude, longitude, city, province);
        }


        //查询天气
        queryWeather(city);

        //静默定位 限号分享
        CxczShareCommonActivity.limtNumber = "";
        // The shared limit string is cleared first and set only when the reply carries non-empty
        // text, so an empty or failed reply leaves it empty.
        RequestCommonUtils.getPlateNoLimit(city, province, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                LogUtils.d(response);
                NBaseResponseBeanImp beanImp = new NBaseResponseBeanImp();
                beanImp.parseResultJson(response);
                // Non-empty text shows the label and updates the cache that initView reads. An
                // empty text, a non-OK code or an error hides the label, and the old cached text
                // is kept.
                if (beanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    String limitData = beanImp.joArrayOrStr;

                    if (!TextUtils.isEmpty(limitData)) {
                        if (tv_limit_num != null) {
                            tv_limit_num.setVisibility(View.VISIBLE);
                            tv_limit_num.setText(limitData);
                            SharedPreferenceUtil.SaveData("limitedNumber", limitData);
                        }

                        CxczShareCommonActivity.limtNumber = limitData;
                    } else {
                        if (tv_limit_num != null) {
                            tv_limit_num.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (tv_limit_num != null) {
                        tv_limit_num.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String response) {
                if (tv_limit_num != null) {
                    tv_limit_num.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Starts an asynchronous live-weather query by city name and returns at once; a blank city
     * skips it. The listener either updates the two weather texts, the background and their
     * caches, or clears the views on any failure.
     */
    private void queryWeather(String city) {
        if (TextUtils.isEmpty(city)) return;
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            // If WeatherSearch cannot be created, the AMapException is printed and the views keep
            // their last weather.
            WeatherSearch mweathersearch = new WeatherSearch(getActivity());
            mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult liveResult, int rCode) {
                    if (rCode == 1000) {
                        if (liveResult != null && liveResult.getLiveResult() != null) {
                            LocalWeatherLive weatherlive = liveResult.getLiveResult();
                            // The first string is temperature, ℃ and the weather text, so 25 with
                            // a text W gives 25℃W. The second joins humidity, wind direction and
                            // wind power.
                            String temp = weatherlive.getTemperature() + "℃" + weatherlive.getWeather();
                            String weather = "湿度" + weatherlive.getHumidity() + "%，" +
                                    weatherlive.getWindDirection() + "风 " +
                                    weatherlive.getWindPower() + "级";
                            if (tv_weather_tempture != null) {
                                tv_weather_tempture.setText(temp);
                            }
                            if (map_weather_tv != null) {
                                map_weather_tv.setText(weather);
                                map_weather_tv.setSelected(true);
                            }
                            SharedPreferenceUtil.SaveData("weatherDes1", temp);
                            SharedPreferenceUtil.SaveData("weatherDes2", weather);
                            if (ll_weather_bg != null) {
                                ll_weather_bg.setBackgroundResource(WeatherUtils.getWeatherBgDetailStr(weatherlive.getWeather()));
                            }
                            // The raw weather text is cached so initView picks the same background
                            // through WeatherUtils on the next start.
                            SharedPreferenceUtil.SaveData("weatherBgStr", weatherlive.getWeather());

                            // Static fields on the share activity hold the latest temperature and
                            // weather text.
                            CxczShareCommonActivity.temperature = "" + weatherlive.getTemperature();
                            CxczShareCommonActivity.weather = weatherlive.getWeather();


                        } else {
                            resetWeatherView();
                        }
                    } else {
                        resetWeatherView();
                    }
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

                }
            });
            mweathersearch.setQuery(mquery);
            mweathersearch.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    /**
     * Blanks both weather texts and sets the background chosen for index -1. The cached weather
     * strings stay as they are, so the next start shows them again.
     */
    private void resetWeatherView() {
        if (tv_weather_tempture != null) {
            tv_weather_tempture.setText("");
        }
        if (map_weather_tv != null) {
            map_weather_tv.setText("");
            map_weather_tv.setSelected(false);
        }
        if (ll_weather_bg != null) {
            ll_weather_bg.setBackgroundResource(WeatherUtils.getWeatherBgDetailArryId(-1));
        }
    }


    /**
     * Requests the ticker items. A non-empty OK reply shows the block, caches the raw response
     * under HomeNews_letters and rebuilds the flipper. An empty list or failure code hides the
     * block, and a network error leaves it as it is.
     */
    private void showMidAds(final boolean isFromCache) {

        RequestCommonUtils.requestZiXunKuaiBao(this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczCarLifeFragmentBean> letterBean = new NBaseResponseListBean<CxczCarLifeFragmentBean>(CxczCarLifeFragmentBean.class);
                letterBean.parseResultJson(response);
                if (letterBean.code == NBaseResponseBean.RESULT_CODE_OK && letterBean.mList.size() != 0) {
                    // Checked before touching views, since the reply can arrive after the fragment
                    // has lost its activity.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    ll_ad_msg.setVisibility(View.VISIBLE);
                    SharedPreferenceUtil.SaveData("HomeNews_letters", response);
                    refreshFlipperViews(letterBean.mList);
                } else {
                    ll_ad_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    /**
     * Appends one 25dp single-line ticker row that opens its article by id; the id is copied into
     * a final local for the click listener.
     */
    private void addView(CxczCarLifeFragmentBean bean) {

        if (viewflipper == null) {
            return;
        }


        TextView textView = new TextView(getActivity());
        textView.setHeight(CommonUtils.dip2px(getActivity(), 25));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(11);
        textView.setTextColor(0xFF666666);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine(true);
        textView.setMaxLines(1);
        // String concatenation turns a null title into the text null instead of throwing.
        textView.setText("" + bean.title);
        final String id = bean.id;

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CxczNewsDetailsActivity.class)
                        .putExtra("id", id));
            }
        });

        viewflipper.addView(textView);
    }

    /**
     * Replaces all ticker rows with one per item and records the count. Auto start is enabled only
     * for two or more items, so a single item stays still. fliperSize is reset first, so an
     * unbound flipper counts as empty in onPause and onResume.
     */
    public void refreshFlipperViews(List<CxczCarLifeFragmentBean> list) {

        fliperSize = 0;

        if (viewflipper == null) {
            return;
        }


        viewflipper.removeAllViews();
        for (CxczCarLifeFragmentBean bean : list) {
            addView(bean);
        }


        //这里只有大于两个 自动播放
        fliperSize = list.size();

        if (fliperSize > 1) {
            viewflipper.setAutoStart(true);
        } else {
            viewflipper.setAutoStart(false);
        }
        // Auto start by itself takes effect when the flipper attaches to a window, so a flipper
        // that is already attached is started here explicitly.
        if (viewflipper.isAutoStart() && !viewflipper.isFlipping()) {
            viewflipper.startFlipping();
        }
    }


    /**
     * Sets the view's width to the screen width minus space dp, or the full width when space is 0,
     * and its height to width divided by ratio, both written into the existing layout params. The
     * width comes from the activity's default display, so it needs an attached activity.
     */
    private void makeSize(View view, float ratio, int space) {
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        int width;
        if (space != 0) {
            width = point.x - CommonUtils.dip2px(mContext, space);
        } else {
            width = point.x;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = Math.round(width / ratio);
    }
}
