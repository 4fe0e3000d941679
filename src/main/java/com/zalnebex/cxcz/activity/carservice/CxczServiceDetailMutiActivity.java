/*
 * Service-area detail screen for the id passed as "sid". onCreate starts four independent
 * requests: detail, questions, follow state and the first page of comments. A successful detail
 * reply fills detailData, and the header, summary button and tags read from it. The detail reply
 * also starts a chain from reverse geocoding to city to live weather. Comments are paged through
 * page and isLoading. Scrolling to the bottom loads the next page, and the "REFRESH_COMMENTS"
 * event starts again at page 1. Follow and write-comment need a login; when the login screen
 * returns, onActivityResult reads the saved "from" tag and carries out the action that was
 * waiting.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.zalnebex.cxcz.activity.CxczShareCommonActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczServiceTollDetailMoreActivity;
import com.zalnebex.cxcz.adapter.CxczServiceCommentsAdapter;
import com.zalnebex.cxcz.adapter.CxczServiceTagAdapter;
import com.zalnebex.cxcz.bean.CxczNavWeatherPointInfoBean;
import com.zalnebex.cxcz.bean.CxczQuestionListBean;
import com.zalnebex.cxcz.bean.CxczServiceAreaFoods;
import com.zalnebex.cxcz.bean.CxczServiceAreaMarket;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.layout.LayoutServiceAskAns;
import com.zalnebex.cxcz.layout.LayoutServiceDetailHeader;
import com.zalnebex.cxcz.layout.bean.LayoutServiceDetailData;
import com.zalnebex.cxcz.layout.bean.ServiceItemData;
import com.zalnebex.cxcz.layout.bean.ServiceSubItemData;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.request.utils.RequestQuestionAskUtils;
import com.zalnebex.cxcz.servicemall.activity.CxczRestaurantDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczSuperMarketDetailActivity;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.AutoWrapTabView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务区详情（"sid"）：头部信息与天气、设施标签、问答、评论列表，可关注、分享、写评论
 */
public class CxczServiceDetailMutiActivity extends BaseActivity {
    /**
     * Page size used both in the request and to decide whether more pages may exist.
     */
    private static final int PAGE_SIZE = 20;

    View view_status;
    RelativeLayout base_cxcz_activity_title;
    LinearLayout ll_tag;
    LayoutServiceAskAns ask_ans;
    LayoutServiceDetailHeader header;
    RecyclerView recycler_view;
    NestedScrollView nestedScrollView;
    TextView tv_commnet_title;
    LinearLayout ll_edit_comments;
    ImageView iv_member_img;
    ImageView iv_rv_empty;
    AutoWrapTabView autoWrapView;
    ImageView iv_focus;
    TextView tv_load_nomore;
    ImageView iv_top;
    TextView tv_detail;

    private TextView tv_title;
    private String sid = "";
    /**
     * Both stay null until the detail request succeeds; share and the summary button check for
     * null before using them.
     */
    private NResponseServiceDetailBean detailBean;
    private LayoutServiceDetailData detailData;
    private CxczServiceCommentsAdapter adapter;
    /**
     * Holds every loaded comment page in order and is shared with the adapter, so changes need
     * only notifyDataSetChanged.
     */
    private ArrayList<CxczCommentEvaluateBean> list = new ArrayList<>();
    /**
     * page is the last page requested; isLoading stops a second comment request from starting
     * while one is in flight.
     */
    private int page = 1;
    private boolean isLoading = false;

    @Override
    public void initView1() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_service_detail_muti);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh events arrive only while the
        // screen exists.
        EventBus.getDefault().register(this);
        sid = getIntent().getStringExtra("sid");
        // The title TextView sits inside the custom title bar and is looked up from it;
        // onScrollYChanged changes its color.
        tv_title = (TextView) base_cxcz_activity_title.findViewById(R.id.tv_title);
        initView();
        requestDetail();
        requestQuestions();
        requestIsFocus();
        requestComments();
    }

    /**
     * 写完评论或问答后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String tag) {
        // Going back to page 1 makes the next reply clear the list before adding to it. If a
        // request is still loading, requestComments returns without sending a new one.
        if (TextUtils.equals("REFRESH_COMMENTS", tag)) {
            page = 1;
            requestComments();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        header.onResume();
        // Questions are reloaded on every return, so a question asked on another screen shows up
        // here. The avatar is reloaded too, since the user may have logged in meanwhile.
        requestQuestions();
        GlideUtil.ShowCircleImg(this, UserManager.getInstance().getUserInfoBean().getHead(), iv_member_img);
    }

    @Override
    protected void onPause() {
        super.onPause();
        header.onPause();
    }

    private void initView() {
        // Fills the Q&A block with no data at first, so it has the activity and sid before
        // requestQuestions returns.
        ask_ans.setData(null, this, sid);
        header.setOnItemClickListener(new LayoutServiceDetailHeader.OnItemClickListener() {
            @Override
            public void onItemClick(View v, ServiceItemData item, ServiceSubItemData subItem) {
                openShop(subItem);
            }

            @Override
            public void onShowStrContent(int type, String title, String summary) {
                showContent(title, summary);
            }
        });
        adapter = new CxczServiceCommentsAdapter(this, list);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the comment list scrolls with the outer NestedScrollView,
        // whose scroll position drives paging.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int position2) {
                // imgUrl holds comma-separated relative paths, each joined to the image base URL.
                // Example: "a.jpg,b.jpg" gives two URLs, and position2 chooses which one the
                // viewer opens at.
                List<String> urlList = new ArrayList<>();
                if (!TextUtils.isEmpty(list.get(position).imgUrl)) {
                    for (String url : list.get(position).imgUrl.split(",")) {
                        urlList.add(MyUrl.baseImgVer2 + url);
                    }
                }
                UtilBox.showBigPic(CxczServiceDetailMutiActivity.this, urlList, position2);
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onScrollYChanged(scrollY);
                // 滑到底部加载下一页评论
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    autoLoadMore();
                }
            }
        });
        // Applies the unscrolled state once so the bar starts transparent before any scroll
        // happens.
        onScrollYChanged(0);
    }

    /**
     * 标题栏随滑动由透明变为白底黑字，超过一屏显示回到顶部
     */
    private void onScrollYChanged(int scrollY) {
        // fraction runs from 0 to 1 over the first 150dp of scroll and stays at 1 after that.
        // Example: 75dp of scroll gives 0.5, a half-opaque white bar and half-opaque black title.
        float distance = CommonUtils.dip2px(this, 150);
        float fraction = scrollY >= distance ? 1 : scrollY / distance;
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // 0xffffff has zero alpha, so the bar and status area fade from see-through white to solid
        // white.
        base_cxcz_activity_title.setBackgroundColor((int) argbEvaluator.evaluate(fraction, 0xffffff, 0xffffffff));
        view_status.setBackgroundColor((int) argbEvaluator.evaluate(fraction, 0xffffff, 0xffffffff));
        tv_title.setTextColor((int) argbEvaluator.evaluate(fraction, 0x00000000, 0xff000000));
        // The back-to-top button shows only once the scroll passes one full viewport height.
        iv_top.setVisibility(scrollY > nestedScrollView.getHeight() ? View.VISIBLE : View.GONE);
    }

    /**
     * Each tag given to isLogin is the same string that onActivityResult later compares with the
     * saved "from" value to carry on after a login.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.base_cxcz_activity_back:
                finish();
                break;
            case R.id.iv_top:
                nestedScrollView.scrollTo(0, 0);
                break;
            case R.id.tv_detail:
                if (detailData != null) {
                    showContent(detailData.title + "详情", detailData.summary);
                }
                break;
            case R.id.iv_focus:
                if (UtilBox.isLogin(this, "service_detail_focus")) {
                    // A selected icon means the user already follows the area, so a tap sends 2
                    // (unfollow); otherwise it sends 1 (follow).
                    focus(iv_focus.isSelected() ? 2 : 1);
                }
                break;
            case R.id.ll_edit_comments:
            case R.id.iv_rv_empty:
                if (UtilBox.isLogin(this, "service_detail_comment")) {
                    writeComment();
                }
                break;
            case R.id.iv_share:
                // Sharing needs the loaded detail bean; before the detail reply, taps are ignored.
                if (detailBean != null && UtilBox.isLogin(this, "share_bottom_service")) {
                    share();
                }
                break;
        }
    }

    private void writeComment() {
        startActivity(new Intent(this, CxczEditCommentsActivity.class)
                .putExtra("state", "service")
                .putExtra("id", sid));
    }

    private void share() {
        CxczShareDeliverData shareDeliverData = new CxczShareDeliverData();
        shareDeliverData.searchType = 2;
        shareDeliverData.isFromHome = 0;
        // The full detail bean goes along with the fields pulled out of it. The click position is
        // the user's current location, not the area's.
        shareDeliverData.object = detailBean;
        shareDeliverData.title = detailBean.saName;
        shareDeliverData.address = detailBean.roadName + " " + detailBean.dirName;
        shareDeliverData.roadId = detailBean.roadId;
        shareDeliverData.roadName = detailBean.roadName;
        shareDeliverData.mLat = detailBean.alat;
        shareDeliverData.mLng = detailBean.alon;
        shareDeliverData.clickLat = UtilBox.getCurrentLatLng().latitude;
        shareDeliverData.clickLng = UtilBox.getCurrentLatLng().longitude;
        startActivity(new Intent(this, CxczShareCommonActivity.class).putExtra("data", shareDeliverData));
    }

    private void showContent(String title, String content) {
        Intent intent = new Intent(this, CxczServiceTollDetailMoreActivity.class);
        intent.putExtra("title", title);
        // An empty or null text is shown as "暂无" so the detail screen never appears blank.
        intent.putExtra("content", TextUtils.isEmpty(content) ? "暂无" : content);
        startActivity(intent);
    }

    private void openShop(ServiceSubItemData subItem) {
        if (subItem == null) {
            return;
        }
        // objectType decides how subItem.object is cast; anything that is not a market is treated
        // as a restaurant.
        if (subItem.objectType == ServiceSubItemData.OBJECT_TYPE_MARKET) {
            startActivity(new Intent(this, CxczSuperMarketDetailActivity.class)
                    .putExtra("id", ((CxczServiceAreaMarket) subItem.object).id));
        } else {
            startActivity(new Intent(this, CxczRestaurantDetailActivity.class)
                    .putExtra("id", ((CxczServiceAreaFoods) subItem.object).id));
        }
    }

    /**
     * 标签与头部各项同名：超市、餐厅（在线订餐取第一个）打开第一家店，其余显示该项说明
     */
    private void onTagClick(String tag) {
        // Checks header items in order and acts on the first match only. Any type 3 item matches
        // the tag "在线订餐"; other items match when their title equals the tag. Type 3 items open
        // their first shop, and the rest show their title and content.
        for (ServiceItemData item : detailData.itemDatas) {
            boolean isShopTag = item.type == 3 && "在线订餐".equals(tag);
            if (!isShopTag && !TextUtils.equals(item.title, tag)) {
                continue;
            }
            if (item.type == 3) {
                openShop(item.subList.get(0));
            } else {
                showContent(item.title, item.content);
            }
            return;
        }
    }

    private void refreshTags() {
        final CxczServiceTagAdapter tagAdapter = new CxczServiceTagAdapter(detailData.tagList);
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only one tag is highlighted at a time: the previous selection is cleared before
                // the tapped view is selected.
                View lastView = tagAdapter.getLastHaveSelectView();
                if (lastView != null) lastView.setSelected(false);
                view.setSelected(true);
                // Reads detailData when the tag is tapped, which works because refreshTags runs
                // only after detailData is set.
                onTagClick(detailData.tagList.get(position));
            }
        });
        autoWrapView.setAdapter(tagAdapter);
        ll_tag.setVisibility(View.VISIBLE);
    }

    private void requestDetail() {
        UtilBox.showDialog(this, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", sid);
        HttpUtils.post(MyUrl.serviceDetail, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczServiceDetailMutiActivity.this, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String str) {
                UtilBox.dismissDialog();
                NResponseServiceDetailBean bean = new NResponseServiceDetailBean();
                bean.parseResultJson(str);
                // On a non-OK code the server message is shown and detailData stays null, so the
                // tags, summary button and weather never appear.
                if (bean.code != NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(CxczServiceDetailMutiActivity.this, bean.message);
                    return;
                }
                detailBean = bean;
                detailData = new LayoutServiceDetailData();
                // The header, title, summary button and tags all read from this converted data,
                // not from the raw bean.
                detailData.convertFromNResponseServiceDetailBean(bean);
                tv_title.setText(detailData.title);
                header.setData(detailData, CxczServiceDetailMutiActivity.this);
                tv_detail.setVisibility(TextUtils.isEmpty(detailData.summary) ? View.GONE : View.VISIBLE);
                refreshTags();
                // Weather depends on the area's coordinates, so it can start only after this
                // reply.
                requestWeather(bean.alat, bean.alon);
            }
        });
    }

    private void requestQuestions() {
        // Failures are ignored here; the Q&A block keeps whatever it showed before.
        RequestQuestionAskUtils.requestSeriveQuestionListData(0, sid, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseSubListBean<CxczQuestionListBean> bean = new NBaseResponseSubListBean<>(CxczQuestionListBean.class);
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    ask_ans.setData(bean.mList, CxczServiceDetailMutiActivity.this, sid);
                }
            }
        });
    }

    private void requestIsFocus() {
        RequestCommonUtils.requestIsFocus(sid, 2, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                // The follow icon's selected state mirrors the server value: selected only when it
                // converts to 1.
                iv_focus.setSelected(CommonUtils.convert2int(bean.joArrayOrStr) == 1);
            }
        });
    }

    /**
     * state 1 关注，2 取消关注
     */
    private void focus(final int state) {
        // Passes the same 2 that requestIsFocus uses, along with state.
        RequestCommonUtils.requestFocus(sid, 2, state, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastLong(CxczServiceDetailMutiActivity.this, 1 == state ? "关注成功" : "取消关注成功");
                    // The icon is not flipped locally. The state is fetched again so it matches
                    // the server, and other screens get the "REFRESH_FOUS_SERVICE" event.
                    requestIsFocus();
                    EventBus.getDefault().post("REFRESH_FOUS_SERVICE");
                } else {
                    CommonUtils.showToastShort(CxczServiceDetailMutiActivity.this, bean.message);
                }
            }
        });
    }

    private void autoLoadMore() {
        // A full list holds exactly page * PAGE_SIZE items, so a shorter list means the last page
        // came back short and nothing more is requested. Example: page 1 with 20 items moves to
        // page 2; page 1 with 15 items stops.
        if (isLoading || list.size() < page * PAGE_SIZE) {
            return;
        }
        page++;
        requestComments();
    }

    private void requestComments() {
        // This guard also covers the EventBus refresh, which can arrive while a page is still
        // loading.
        if (isLoading) {
            return;
        }
        isLoading = true;
        RequestCommentUtils.requestCommentListData(0, sid, "", page, PAGE_SIZE, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                isLoading = false;
                // page is rolled back so the next scroll to the bottom asks for the same page
                // again. Page 1 is never rolled back.
                if (page > 1) {
                    page--;
                }
                UtilBox.Log("服务区评论列表请求失败");
            }

            @Override
            public void onResponse(String result) {
                isLoading = false;
                NBaseResponseSubListBean<CxczCommentEvaluateBean> bean = new NBaseResponseSubListBean<>(CxczCommentEvaluateBean.class);
                bean.parseResultJson(result);
                if (bean.code != NBaseResponseBean.RESULT_CODE_OK) {
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczServiceDetailMutiActivity.this, bean.message);
                    return;
                }
                // Page 1 replaces the list and later pages add to it; this is how a refresh throws
                // away the old pages.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(bean.mList);
                adapter.notifyDataSetChanged();
                // Uses the larger of the server total and the loaded count, so the header never
                // shows fewer comments than the list holds.
                tv_commnet_title.setText("评论(" + Math.max(bean.total, list.size()) + ")");
                // The empty image also works as a write-comment button, see onclick.
                iv_rv_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                // "No more" shows only when something is loaded and the last page came back short,
                // the same rule autoLoadMore uses.
                tv_load_nomore.setVisibility(list.size() > 0 && bean.mList.size() < PAGE_SIZE ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 按服务区坐标逆地理得到城市，再查该城市实时天气
     */
    private void requestWeather(double lat, double lon) {
        // A coordinate of 0 is treated as missing, and no weather is requested.
        if (lat == 0 || lon == 0) {
            return;
        }
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // The weather query runs only when the code is 1000; any other code leaves the
                    // header without weather.
                    if (1000 == i) {
                        queryWeather(regeocodeResult.getRegeocodeAddress().getCity());
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            // Asks for the address near the area's position within a radius of 1000, with the
            // point given in AMap coordinates.
            geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lon), 1000, GeocodeSearch.AMAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryWeather(String cityName) {
        if (TextUtils.isEmpty(cityName))
            return;
        try {
            WeatherSearch weatherSearch = new WeatherSearch(this);
            weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
                    // The reply comes back later, so it is dropped if the activity is already
                    // finishing, to avoid updating a closing screen.
                    if (rCode == 1000 && result != null && result.getLiveResult() != null && !isFinishing()) {
                        LocalWeatherLive weatherlive = result.getLiveResult();
                        CxczNavWeatherPointInfoBean weatherBean = new CxczNavWeatherPointInfoBean();
                        weatherBean.temperature = weatherlive.getTemperature();
                        weatherBean.weather = weatherlive.getWeather();
                        header.setWeatherData(weatherBean);
                    }
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
                }
            });
            // Only live weather is requested, so the forecast callback stays empty.
            weatherSearch.setQuery(new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE));
            weatherSearch.searchWeatherAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录返回，继续登录前要做的事
        if (requestCode == UtilBox.REQUEST_LOGIN && resultCode == RESULT_OK) {
            String type = SharedPreferenceUtil.getStringData("from");
            if ("service_detail_focus".equals(type)) {
                focus(1);
            } else if ("service_detail_comment".equals(type)) {
                writeComment();
            }
            // The tag is cleared so a later, unrelated login does not repeat this action.
            SharedPreferenceUtil.SaveData("from", "");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding OkHttp requests tagged with this activity, so their callbacks do not
        // update destroyed views.
        OkHttpUtils.getInstance().cancelTag(this);
        header.onDestory();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_service_detail_muti;
    }

    @Override
    public String setTitleText() {
        return "";
    }
}
