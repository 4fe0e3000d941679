/*
 * Shows one toll station's details. It loads the station record through an XML web-service call,
 * fills the header, status icon, distance and closure reason, and looks up live weather by
 * reverse-geocoding the station's coordinates with AMap. The detail callback reports to the main
 * thread through mHandler message codes (1000 failure, 1001 loaded, 1005 weather), and the weather
 * lookup starts only after a 1001. Follow state and praise count come from separate HTTP calls
 * that share one progress dialog. An EventBus "REFRESH_COMMENTS" string reloads follow, praise and
 * comments, and a login return replays the follow or comment action named by a saved tag.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczServiceTollDetailMoreActivity;
import com.zalnebex.cxcz.adapter.CxczTollCommentsAdapter;
import com.zalnebex.cxcz.bean.CxczNavWeatherPointInfoBean;
import com.zalnebex.cxcz.bean.CxczPrasieEvaluateBean;
import com.zalnebex.cxcz.bean.CxczShareBean;
import com.zalnebex.cxcz.bean.CxczTollDetailsBean;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.dialog.CommonShareButtomDialog;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.layout.LayoutTollCloseReasonView;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.Loggers;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UrlUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.BottomToolsView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State shared across callbacks: bean holds the loaded station item, isFocus holds the last
 * fetched follow flag, and list backs the comment adapter. Every request is keyed by tollId, which
 * is taken from the "sid" intent extra.
 */
public class CxczTollDetailsNoUpDownActivity extends BaseActivity {


    @BindView(R.id.tv_title_toll_details)
    TextView tvTitleTollDetails;
    @BindView(R.id.tv_delete_toll_details)
    ImageView tvFocusTollDetails;
    @BindView(R.id.tv_distance_toll_details)
    TextView tvDistanceTollDetails;
    @BindView(R.id.rl_evaluate)
    RelativeLayout activityTollDetails;
    @BindView(R.id.rv_comments_toll_details)
    RecyclerView rvCommentsTollDetails;
    @BindView(R.id.lv_comments_toll_details)
    LinearLayout lvCommentsTollDetails;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_commnet_title)
    TextView tv_commnet_title;
    @BindView(R.id.tv_toll_detail_more)
    TextView tv_toll_detail_more;
    @BindView(R.id.nestedDcrollView)
    NestedScrollView nestedDcrollView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.iv_rv_empty)
    ImageView iv_rv_empty;
    @BindView(R.id.layout_close_reason)
    LayoutTollCloseReasonView layout_close_reason;
    @BindView(R.id.iv_1_indicator)
    ImageView iv_1_indicator;
    @BindView(R.id.iv_2_indicator)
    ImageView iv_2_indicator;

    /**
     * Wraps list itself, so the comment callback refills list in place and then only calls
     * notifyDataSetChanged.
     */
    CxczTollCommentsAdapter adapter;
    List<CxczCommentEvaluateBean> list = new ArrayList<>();
    /**
     * Set only by requestIsFocus to the parsed integer as text, so it is "1" when followed; it
     * stays empty until the first response arrives.
     */
    String isFocus = "";
    String tollId = "";
    /**
     * First item of the detail response; it stays null until a successful parse, which is why
     * refreshViews, requestWeather and the share code check it.
     */
    private CxczTollDetailsBean.BodyBean.ItemBean bean;
    /**
     * Written by the weather callback and read when message 1005 is handled.
     */
    private CxczNavWeatherPointInfoBean weatherPointInfoBean;

    @Override
    public String setTitleText() {
        return "详情";
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_toll_details_no_updown;
    }

    @Override
    public void initView1() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_toll_details_no_updown);
        // Views must be bound before initView, which touches them right away.
        ButterKnife.bind(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        AnalyticUtils.onEvent("A01_11_B04_01_C02_00");
        // getStringExtra returns null when the "sid" extra is missing, so tollId is then null
        // rather than the empty default.
        tollId = getIntent().getStringExtra("sid");
        // Records this station as the most recently scanned one before any request is made.
        SharedPreferenceUtil.SaveData("lastestScanToll", tollId);//存入最新扫描的tollId
        initView();
        // The detail request and the follow/praise requests in initData run independently; the
        // comment list waits for the detail to load.
        initDetails();
        initData();

    }

    /**
     * Other screens post "REFRESH_COMMENTS" after a comment changes, which reloads focus,
     * praise and the comment list here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String tag) {
        // TextUtils.equals is null-safe, so any other String posted on the bus is ignored.
        if (TextUtils.equals("REFRESH_COMMENTS", tag)) {
            initData();
            initCommentData();
        }
    }

    private void initDetails() {
        GetWsdl getWsdl = new GetWsdl();
        // LinkedHashMap keeps insertion order, so "sid" comes before the empty "snm" in the XML
        // built from it.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("sid", tollId);
        map.put("snm", "");
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "02A02", WsdlUtils.hspMap2Xml(map));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("收费站详情" + result);
                XStream xStream = null;
                CxczTollDetailsBean bean = null;
                try {
                    xStream = new XStream(new DomDriver());
                    // Sets up XStream's default permissions and then allows only classes under the
                    // bean package to be created from the XML.
                    XStream.setupDefaultSecurity(xStream);
                    xStream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    xStream.processAnnotations(CxczTollDetailsBean.class);
                    // Extra XML elements that CxczTollDetailsBean does not map are skipped instead
                    // of failing the parse.
                    xStream.ignoreUnknownElements();
                    bean = (CxczTollDetailsBean) xStream.fromXML(result);
                    // An empty or missing head list throws here; the catch below turns that into
                    // the same 1000 failure message.
                    CxczTollDetailsBean.HeadBean head = bean.getHead().get(0);
                    // Head code "1" means success. An empty body or an empty item list is still
                    // reported as 1000, just like a failure code.
                    if ("1".equals(head.getCode())) {
                        if (bean.getBody() == null || bean.getBody().size() == 0) {
                            // The handler is set to null in onDestroy, so a late callback after
                            // the screen closes posts nothing.
                            if (mHandler != null)
                                mHandler.sendEmptyMessage(1000);
                            return;
                        }
                        if (bean.getBody().get(0).getItem() == null || bean.getBody().get(0).getItem().size() == 0) {
                            if (mHandler != null)
                                mHandler.sendEmptyMessage(1000);
                            return;
                        }
                        // Only the first item of the first body is used; any further items are
                        // ignored.
                        CxczTollDetailsNoUpDownActivity.this.bean = bean.getBody().get(0).getItem().get(0);
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(1001);
                    } else {
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mHandler != null)
                        mHandler.sendEmptyMessage(1000);
                }
            }
        });
    }

    private void refreshViews() {
        if (bean == null)
            return;
        // A ver value of "1" shows the closure-reason block and passes it the whole item; any
        // other value hides it.
        if (!"1".equals(bean.getVer())) {
            layout_close_reason.setVisibility(View.GONE);
        } else {
            layout_close_reason.setVisibility(View.VISIBLE);
            layout_close_reason.setData(bean);
        }
        tvTitleTollDetails.setText(bean.getSnm());
        tv_title.setText(bean.getSnm());
        // The concatenation turns any pos type into text, and "-1" is treated as no position.
        String pos = "" + bean.getPos();
        if (TextUtils.isEmpty(pos) || "-1".equals(pos)) {
            pos = "";
        } else {
            // A decimal position becomes a kilometre marker, e.g. 12.345 becomes "K12 + 345"; a
            // value without a dot is shown unchanged.
            if (pos.contains(".")) {
                String[] split = pos.split("\\.");
                pos = "K" + split[0] + " + " + split[1];
            }
        }
        // The status code picks the title's right icon: "1" open, "0" or "2" closed, "8" partly
        // closed, and any other value, including null, partly open.
        if (TextUtils.equals("1", bean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(tvTitleTollDetails, R.mipmap.ic_toll_state_open);
        } else if (TextUtils.equals("0", bean.getSta()) || TextUtils.equals("2", bean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(tvTitleTollDetails, R.mipmap.ic_toll_state_close);
        } else if (TextUtils.equals("8", bean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(tvTitleTollDetails, R.mipmap.ic_toll_state_close_part);
        } else {
            TextViewUtils.setTextViewRightDrawable(tvTitleTollDetails, R.mipmap.ic_toll_state_open_part);
        }
        //距离
        if (TextUtils.isEmpty(bean.getX()) || TextUtils.isEmpty(bean.getY())) {
            tvDistanceTollDetails.setText("0.0km | " + pos);
        } else {
            // Y is the latitude and X the longitude, the same order requestWeather uses.
            double lat = Double.valueOf(bean.getY());
            double lon = Double.valueOf(bean.getX());
            // calculateLineDistance gives metres, so 12345 m divided by 1000 becomes 12.345 before
            // moneyFormat formats it for display.
            float distance = AMapUtils.calculateLineDistance(new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude),
                    new LatLng(Double.valueOf(lat), Double.valueOf(lon))) / 1000;
            String distanceStr = UtilBox.moneyFormat("" + distance) + "km";
            tvDistanceTollDetails.setText(distanceStr + " | " + pos);
        }


        // The "more" link appears only when the summary is non-empty and is not the placeholder
        // "无"; otherwise its visibility is left as the layout sets it.
        if (!TextUtils.isEmpty(bean.getSummary()) && !"无".equals(bean.getSummary())) {
            tv_toll_detail_more.setVisibility(View.VISIBLE);
            tv_toll_detail_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the station name plus a suffix as its title and the
                    // raw summary as its content.
                    Intent intent = new Intent(CxczTollDetailsNoUpDownActivity.this, CxczServiceTollDetailMoreActivity.class);
                    intent.putExtra("title", bean.getSnm() + "详情");
                    intent.putExtra("content", bean.getSummary());
                    startActivity(intent);
                }
            });
        }
    }

    private void initData() {
        // Opens the shared progress dialog; the follow and praise callbacks each dismiss it,
        // whichever returns first.
        UtilBox.showDialog(mContext, "");
        requestIsFocus();
        requestPraiseNum();
    }

    private void requestIsFocus() {

        RequestCommonUtils.requestIsFocus(tollId, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                // The parsed field is turned into an int and back into text, so the follow check
                // below compares against "1".
                int focus = CommonUtils.convert2int(bean.joArrayOrStr);
                isFocus = focus + "";
                // The selected state of the follow icon reflects the fetched follow flag.
                if (TextUtils.equals("1", isFocus))
                    tvFocusTollDetails.setSelected(true);
                else
                    tvFocusTollDetails.setSelected(false);
            }
        });
    }


    // 1000：详情请求失败，1001：详情加载完成，1005：天气查询完成
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    CommonUtils.showToastShort(CxczTollDetailsNoUpDownActivity.this, R.string.http_error_remind);
                    break;
                case 1001:
                    // The detail has loaded: fill the views, then start the weather lookup and the
                    // comment load, both of which read bean or tollId.
                    refreshViews();
                    requestWeather();
                    initCommentData();
                    break;
                case 1005:
                    // Guards against a 1005 arriving without a parsed weather result.
                    if (weatherPointInfoBean != null) {
                        tv_weather.setText(weatherPointInfoBean.weather + "  " + weatherPointInfoBean.temperature + "°C");
                        // The icon resource is chosen from the weather text returned by AMap.
                        iv_weather.setImageResource(WeatherUtils.getWeatherIconDetailStr(weatherPointInfoBean.weather));
                    }
                    break;
            }
        }
    };

    /**
     * 查实时天气
     */
    private void queryWeather(String cityName) {
        // Reverse geocoding can give no city, and then no weather query is sent.
        if (TextUtils.isEmpty(cityName))
            return;
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        //检索参数为城市和天气类型，实时天气为1、天气预报为2
        try {
            WeatherSearch mweathersearch = new WeatherSearch(CxczTollDetailsNoUpDownActivity.this);
            mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                    // 1000 is AMap's success code; on other codes or an empty live result the
                    // weather views stay as they are.
                    if (rCode == 1000) {
                        if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                            LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                            weatherPointInfoBean = new CxczNavWeatherPointInfoBean();
                            weatherPointInfoBean.temperature = weatherlive.getTemperature();
                            weatherPointInfoBean.weather = weatherlive.getWeather();
                            if (mHandler != null)
                                mHandler.sendEmptyMessage(1005);
                        }
                    }
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

                }
            });

            mweathersearch.setQuery(mquery);
            // The result comes back through the listener above, which posts 1005 to the handler.
            mweathersearch.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private void requestWeather() {
        // The query needs the station's coordinates, so nothing happens before the detail has
        // loaded.
        if (bean == null)
            return;
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (1000 == i) {
                        // Only a 1000 result is used; its city name goes into the live-weather
                        // query.
                        String cityName = regeocodeResult.getRegeocodeAddress().getCity();
                        queryWeather(cityName);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
            // Latitude comes from Y and longitude from X, with a search radius of 1000 in AMap
            // coordinates.
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(CommonUtils.convert2double(bean.getY()), CommonUtils.convert2double(bean.getX())), 1000, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCommentData() {
        RequestCommentUtils.requestCommentListData(1, tollId, "", 1, 100, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                // Dismisses the shared dialog on failure as well, so it cannot stay open.
                UtilBox.dismissDialog();
                UtilBox.Log("服务区评论列表请求失败");
            }

            @Override
            public void onResponse(String result) {
                UtilBox.Log("服务区评论列表" + result);
                UtilBox.dismissDialog();
                NBaseResponseSubListBean bean = new NBaseResponseSubListBean<>();
                bean.t = CxczCommentEvaluateBean.class;
                bean.parseResultJson(result);
                // On any non-OK code the current list and views are left as they are.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Clears and refills in place so the adapter, which holds this same list, sees
                    // the new data.
                    list.clear();
                    list.addAll(bean.mList);
                    // An empty result shows the no-data page; a non-empty one hides the empty
                    // image and the no-data page and shows the count on the bottom bar.
                    if (list.size() == 0) {
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_5, "", R.color.color_fz_txt, null);
                    } else {
                        iv_rv_empty.setVisibility(View.GONE);
                        hideNodataPage();
                        mBottomToolsView.updateCommentNum(list.size());
                    }
                    tv_commnet_title.setText("评论");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {

        // nodataMainView must be assigned before showNodataPage, which shows the empty page until
        // the first comment response replaces it.
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_5, "", R.color.color_fz_txt, null);
        adapter = new CxczTollCommentsAdapter(this, list);
        rvCommentsTollDetails.setLayoutManager(new LinearLayoutManager(this));
        rvCommentsTollDetails.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
            }
        });
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int position2) {
                List<String> urlList = new ArrayList<>();
                // imgUrl is a comma-separated list of image paths, and each one is prefixed with
                // the image base URL, e.g. "a.jpg,b.jpg" gives two full URLs.
                if (!TextUtils.isEmpty(list.get(position).imgUrl)) {
                    String[] urls = list.get(position).imgUrl.split(",");
                    for (int i = 0; i < urls.length; i++) {
                        urlList.add(MyUrl.baseImgVer2 + urls[i]);
                    }
                }
                // position2 is the index of the tapped image, so the viewer opens at that image.
                UtilBox.showBigPic(CxczTollDetailsNoUpDownActivity.this, urlList, position2);
            }
        });
        nestedDcrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each vertical scroll step recomputes the title bar's fade.
                onScrollYChanged(scrollY);
            }
        });
        initBottomToolsView();
    }

    private void onScrollYChanged(float scrollY) {
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ArgbEvaluator argbEvaluator2 = new ArgbEvaluator();
        // The fade runs over the first 150dp of scroll and stays fully opaque after that.
        float distance = CommonUtils.dip2px(this, 150);
        float fraction;
        // At density 2 the distance is 300px, so a scrollY of 150 gives a fraction of 0.5, and 300
        // or more gives 1.
        if (scrollY >= distance) {
            fraction = 1;
        } else {
            fraction = scrollY / distance;
        }
        // 0xffffff has a zero alpha, so the bar fades from transparent white to opaque white.
        Object cColor = argbEvaluator.evaluate(fraction, 0xffffff, 0xffffffff);
        rl_title.setBackgroundColor((int) cColor);

        // The title text likewise fades from transparent black to opaque black.
        Object cColor2 = argbEvaluator2.evaluate(fraction, 0x00000000, 0xff000000);
        tv_title.setTextColor((int) cColor2);
    }

    @OnClick({R.id.iv_back, R.id.tv_focus_toll_details, R.id.iv_share, R.id.rl_1_indicator, R.id.rl_2_indicator})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_focus_toll_details:
                AnalyticUtils.onEvent("A01_11_B04_01_C02_01");
                // The tag passed here is the one onActivityResult checks so it can follow again
                // after login.
                if (UtilBox.isLogin(this, "toll_detail_focus")) {
                    // A follow request (1) is sent only when the fetched flag is "0"; any other
                    // value, including the initial empty string, sends 2.
                    if (TextUtils.equals("0", isFocus))
                        fous(1);
                    else
                        fous(2);//取消关注
                }

                break;
            case R.id.iv_share:
                // Falls back to a fixed title when the detail has not loaded; the same share data
                // is built in shareClick on the bottom bar.
                String toll = "畅行沧州";
                if (bean != null)
                    toll = bean.getSnm();
                CxczShareBean shareBean = new CxczShareBean();
                shareBean.setId(tollId);
                shareBean.setT(2);
                CxczShareBean.SD sd = shareBean.new SD();
                sd.setI("https://share.example/shared/images/shoufeizhan.png");
                sd.setT(toll);
                sd.setSt("查询路况信息、收费站开闭信息、交通标志、周边经典、出行路线、新闻事件等功能，尽在畅行沧州");
                shareBean.setSd(sd);
                String url = UrlUtils.makeShareUrl("https://share.example/shared?", shareBean);
                showShareDialog(toll, "查询路况信息、收费站开闭信息、交通标志、周边经典、出行路线、新闻事件等功能，尽在畅行沧州", "https://share.example/shared/images/shoufeizhan.png", url);
                break;
            case R.id.rl_1_indicator:
                // The two indicators are exclusive: tapping one tab shows its marker and hides the
                // other.
                iv_1_indicator.setVisibility(View.VISIBLE);
                iv_2_indicator.setVisibility(View.GONE);
                break;
            case R.id.rl_2_indicator:
                iv_1_indicator.setVisibility(View.GONE);
                iv_2_indicator.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * state 1 follows and state 2 unfollows, as the success toast shows.
     */
    private void fous(int state) {
        RequestCommonUtils.requestFocus(tollId, 1, state, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastLong(CxczTollDetailsNoUpDownActivity.this, 1 == state ? "关注成功" : "取消关注成功");
                    // Reloads the follow flag and praise count from the server instead of flipping
                    // the icon locally, and shows the dialog again.
                    initData();//刷新是否关注
                    // Tells other screens that the set of followed stations has changed.
                    EventBus.getDefault().post("REFRESH_FOUS_TOLL");
                } else {
                    // On a non-OK code the server's message is shown and the follow state is not
                    // refreshed.
                    Toast.makeText(CxczTollDetailsNoUpDownActivity.this, bean.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭当前页面取消请求，防止回调对象销毁时持有context
        OkHttpUtils.getInstance().cancelTag(this);
        if (mHandler != null) {
            // Pending messages are dropped, and the null reference makes the callbacks' null
            // checks skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login return. A saved "from" tag replays the focus or comment-writing action
        // that needed login.
        if (requestCode == UtilBox.REQUEST_LOGIN && resultCode == RESULT_OK) {
            // The saved "from" tag is the one passed to UtilBox.isLogin by the action that needed
            // login.
            String type = SharedPreferenceUtil.getStringData("from");
            //重新关注
            if ("toll_detail_focus".equals(type)) {
                fous(1);
            } else if ("toll_detail_comment".equals(type)) {
                startActivity(new Intent(this, CxczEditCommentsActivity.class)
                        .putExtra("state", "toll")
                        .putExtra("id", tollId));
            }
            // Clears the tag so a later login return does not replay the same action.
            SharedPreferenceUtil.SaveData("from", "");
        }
    }


    /**
     * 社会化分享
     *
     * @param title   分享标题
     * @param content 内容
     * @param imgUrl  图片地址
     * @param newsUrl 分享新闻url
     */
    private void showShareDialog(String title, String content, String imgUrl, String newsUrl) {
        // Builds and shows the bottom share dialog with the given title, text, image and link.
        CommonShareButtomDialog.Builder builder = new CommonShareButtomDialog.Builder(this);
        builder.setContent(title, content, imgUrl, newsUrl)
                .setOnclickListner(new CommonShareButtomDialog.OnClickListener() {
                    @Override
                    public void onClickWeChat(CommonShareButtomDialog dialog) {
                    }

                    @Override
                    public void onClickWeChatFriend(CommonShareButtomDialog dialog) {
                    }

                    @Override
                    public void onClickSina(CommonShareButtomDialog dialog) {
                    }

                    @Override
                    public void onCancel(CommonShareButtomDialog dialog) {
                    }

                    @Override
                    public void onClickQQ(CommonShareButtomDialog dialog) {
                    }
                })
                .build().show();
    }

    private BottomToolsView mBottomToolsView;

    private void initBottomToolsView() {
        // Must run after the content view is set; both the praise and comment callbacks use
        // mBottomToolsView.
        mBottomToolsView = (BottomToolsView) findViewById(R.id.bottom_tools_layout);
        mBottomToolsView.setBottomToolsLinstener(new BottomToolsView.BottomToolsLinstener() {
            @Override
            public void praiseClick(boolean praised) {
                // praised is the current state, so tapping an already-praised item cancels the
                // praise and tapping an unpraised one adds it.
                if (praised) {
                    requestCancelPraise();
                } else {
                    requestAddPraise();
                }
            }

            @Override
            public void commentClick() {
                View toView = findViewById(R.id.lv_comments_toll_details);
                NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nestedDcrollView);
                // A 0dp offset scrolls the comment block right to the top of the scroll view.
                int itemTopDistance = CommonUtils.dip2px(CxczTollDetailsNoUpDownActivity.this, 0);
                mBottomToolsView.scrollToView(scrollView, toView, itemTopDistance);
            }

            @Override
            public void writeCommentClick() {
                AnalyticUtils.onEvent("A01_11_B04_01_C02_04");
                // The login tag lets onActivityResult open the comment editor after a successful
                // login.
                if (UtilBox.isLogin(CxczTollDetailsNoUpDownActivity.this, "toll_detail_comment")) {
                    //评论
                    startActivity(new Intent(CxczTollDetailsNoUpDownActivity.this, CxczEditCommentsActivity.class)
                            .putExtra("state", "toll")
                            .putExtra("id", tollId));
                }
            }

            /**
             * 分享
             */
            @Override
            public void shareClick() {
                String tollStr = "畅行沧州";
                if (bean != null)
                    tollStr = bean.getSnm();

                CxczShareBean shareBean = new CxczShareBean();
                shareBean.setId(tollId);
                shareBean.setT(2);
                CxczShareBean.SD sd = shareBean.new SD();
                sd.setI("https://share.example/shared/images/shoufeizhan.png");
                sd.setT(tollStr);
                sd.setSt("查询路况信息、收费站开闭信息、交通标志、周边经典、出行路线、新闻事件等功能，尽在畅行沧州");
                shareBean.setSd(sd);
                String url = UrlUtils.makeShareUrl("https://share.example/shared?", shareBean);
                showShareDialog(tollStr, "查询路况信息、收费站开闭信息、交通标志、周边经典、出行路线、新闻事件等功能，尽在畅行沧州", "https://share.example/shared/images/shoufeizhan.png", url);
            }
        });
    }

    /**
     * 点赞-请求
     */
    private void requestAddPraise() {
        RequestCommentUtils.requestPraiseAdd(tollId, 4, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                Loggers.s("赞", result);
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                UtilBox.dismissDialog();
                ToastUtils.showToast(CxczTollDetailsNoUpDownActivity.this, bean.message);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // On success the bar is updated locally (state plus count up by one) without
                    // fetching the count again.
                    mBottomToolsView.updatePraise(true);
                    mBottomToolsView.updatePraiseNumAdd();
                }
            }
        });
    }

    /**
     * （取消）点赞接口-请求
     */
    private void requestCancelPraise() {
        RequestCommentUtils.requestPraiseCancel(tollId, 4, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                Loggers.s("赞", result);
                // Dismissed before parsing, and again regardless of the result code, so the dialog
                // closes even when the cancel is refused.
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                ToastUtils.showToast(CxczTollDetailsNoUpDownActivity.this, bean.message);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // On success the bar is updated locally: the praise is cleared and the count
                    // goes down by one.
                    mBottomToolsView.updatePraise(false);
                    mBottomToolsView.updatePraiseNumSub();
                }
            }
        });
    }

    /**
     * 获取点赞的数量
     */
    private void requestPraiseNum() {
        RequestCommentUtils.getPraiseNum(tollId, 4, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                // Reports the error and also closes the dialog that initData opened.
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                CxczPrasieEvaluateBean bean = new CxczPrasieEvaluateBean();
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Sets both the total count and whether the current user has praised, so the
                    // bottom bar matches the server after each initData.
                    mBottomToolsView.updatePraiseNum(bean.praiseCount);
                    mBottomToolsView.updatePraise(bean.praised);
                }
            }
        });
    }
}
