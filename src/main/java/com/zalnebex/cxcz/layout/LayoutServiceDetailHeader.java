/*
 * Builds the top section of a service detail page: a banner of slide images or a default image, a
 * title with an open or closed state icon, distance and code, weather, and content rows built from
 * typed items. setData stores the data and the host activity and then calls refreshViews, which
 * rebuilds the banner and the content container on every call. Long-text taps from the summary
 * link, service items and scenery text all go to one OnItemClickListener through onShowStrContent,
 * so the host decides how to show the full text. The host must forward its pause, resume and
 * destroy events so the banner's auto-turning stops and starts with the screen.
 */
package com.zalnebex.cxcz.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczNavWeatherPointInfoBean;
import com.zalnebex.cxcz.layout.bean.LayoutServiceDetailData;
import com.zalnebex.cxcz.layout.bean.ServiceItemData;
import com.zalnebex.cxcz.layout.bean.ServiceSubItemData;
import com.zalnebex.cxcz.layout.bean.SlideItemBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.view.banner.HomeBannerImageHolderCreator;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

import java.util.ArrayList;

public class LayoutServiceDetailHeader extends RelativeLayout {
    private Context mContext;
    private View rootView;
    /**
     * Starts as an empty data object and is replaced by each setData call; refreshViews and the
     * click handlers always read the current one.
     */
    private LayoutServiceDetailData mData = new LayoutServiceDetailData();
    private OnItemClickListener onItemClickListener;
    private TextView tv_weather,tv_title,tv_distance,tv_service_detail;
    private ImageView iv_weather,iv_default;
    private LinearLayout ll_content;
    /**
     * Banner found inside the inflated layout; it is nulled and looked up again on each rebuild,
     * and null means no banner is turning.
     */
    private Banner mViewPager;
    private Activity activity;
    public LayoutServiceDetailHeader(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutServiceDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutServiceDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_service_detail_header,null);
        addView(rootView);

        iv_default = (ImageView) rootView.findViewById(R.id.iv_default);
        iv_weather = (ImageView) rootView.findViewById(R.id.iv_weather);
        ll_content = (LinearLayout) rootView.findViewById(R.id.ll_content);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_weather = (TextView) rootView.findViewById(R.id.tv_weather);
        tv_distance = (TextView) rootView.findViewById(R.id.tv_distance);
        tv_service_detail = (TextView) rootView.findViewById(R.id.tv_service_detail);

    }

    /**
     * The text is the weather, two spaces, the temperature and "°C"; the icon is the drawable that
     * WeatherUtils maps from the same weather string.
     */
    public void setWeatherData(CxczNavWeatherPointInfoBean cxczNavWeatherPointInfoBean){
        tv_weather.setText(cxczNavWeatherPointInfoBean.weather+"  "+cxczNavWeatherPointInfoBean.temperature+"°C");
        int weatherIconDetailStr = WeatherUtils.getWeatherIconDetailStr(cxczNavWeatherPointInfoBean.weather);
        iv_weather.setImageResource(weatherIconDetailStr);
    }

    /**
     * The activity is stored before refreshViews runs because initHeaderView needs it to read the
     * screen width and returns early without it.
     */
    public void setData(LayoutServiceDetailData data,Activity mActivity){
        mData = data;
        activity = mActivity;
        tv_title.setText(mData.title);
        // Distance and code are joined with a full-width bar; a null field shows as the text
        // "null".
        tv_distance.setText(mData.distance+"｜"+mData.code);
        if (TextUtils.isEmpty(mData.summary)){
            tv_service_detail.setVisibility(View.GONE);
        }else {
            tv_service_detail.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each call, but it reads the mData field, so it always opens the
        // summary of the latest data.
        tv_service_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onShowStrContent(1,mData.title+"详情",mData.summary);
                }
            }
        });

        // Only an exact "1" counts as open; any other value, null included, gets the closed icon.
        if (TextUtils.equals("1",mData.serviceState)){
            TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_open);
        }else {
            TextViewUtils.setTextViewRightDrawable(tv_title, R.mipmap.ic_toll_state_close);
        }
        refreshViews();
    }

    /**
     * Clears the container before adding views, so calling setData again replaces the rows instead
     * of stacking them.
     */
    private void refreshViews(){
        initHeaderView();
        if (ll_content != null){
            ll_content.removeAllViews();
        }
        ArrayList<ServiceItemData> mAdDatas = new ArrayList<>();
        for (ServiceItemData item : mData.itemDatas){
            if (item.type == 3){
                mAdDatas.add(item);
            }
        }

        ArrayList<ServiceItemData> list = new ArrayList<>();
        // Items of type 2 are collected in order into one horizontal scroll row, and that row is
        // added only when at least one exists.
        for (int i = 0; i < mData.itemDatas.size(); i++) {
            ServiceItemData item = mData.itemDatas.get(i);
            if (item.type == 2) {
                list.add(item);
            }
        }

        if (list.size() != 0) {
            LayoutServiceHorizonScrollView view = new LayoutServiceHorizonScrollView(mContext);
            view.setData(list, new LayoutServiceHorizonScrollView.OnServiceItemClickListener() {
                @Override
                public void onItemClick(int pos, ServiceItemData item) {
                    // Only content longer than 19 characters opens the full text: a 20-character
                    // item opens it, a 19-character one ignores the tap.
                    if (!TextUtils.isEmpty(item.content) && item.content.length() > 19) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onShowStrContent(1, item.title, item.content);
                        }
                    }
                }
            });
            ll_content.addView(view);
        }

        // Only the first item of type 4 becomes a scenery view; the break skips any later ones.
        for (ServiceItemData item : mData.itemDatas) { // 美景
            if (item.type == 4){
                View secneryView = getSecneryView(item.content);
                ll_content.addView(secneryView);
                break;
            }
        }

    }
    /**
     * Sizes the banner area to the screen width and either fills the banner with the slides or
     * shows the default image.
     */
    private void initHeaderView() {
        ArrayList<SlideItemBean> mSlideItemBeans = mData.slideItemBeans;
        if (activity == null){
            return;
        }
        // With slides, any turning banner is stopped before the banner is set up again, so two
        // auto-play timers never run at once.
        if (mSlideItemBeans.size() > 0) {
            if (mViewPager != null) {
                mViewPager.stopTurning();

                mViewPager = null;
            }
            if (iv_default != null)
                iv_default.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = ((RelativeLayout) rootView.findViewById(R.id.rl_banner)).getLayoutParams();
            Point outSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(outSize);
            // Height is the screen width minus 52dp, divided by 2.326: on a 1080-pixel screen
            // where 52dp is 156 pixels, that is 924 / 2.326 ≈ 397.25, rounded to 397.
            params.height = Math.round((outSize.x - CommonUtils.dip2px(getContext(), 52)) / 2.326f);
            mViewPager = findViewById(R.id.viewpager);
            mViewPager.setAutoPlay(true);
            LayoutParams indicatorLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            indicatorLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            indicatorLayoutParams.bottomMargin = CommonUtils.dip2px(getContext(), 3);
            // The indicator sits at the bottom center, 3dp above the edge, with white dots and a
            // green selected dot at twice the size.
            IndicatorView indicatorView = new IndicatorView(this.getContext())
                    .setParams(indicatorLayoutParams)
                    .setIndicatorSpacing(3)
                    .setIndicatorStyle(3)
                    .setIndicatorColor(0xFFFFFFFF)
                    .setIndicatorRadius(2.8f)
                    .setIndicatorSelectedRatio(2)
                    .setIndicatorSelectorColor(0xFF08B56E);
            HomeBannerImageHolderCreator homeBannerImageHolderCreator = new HomeBannerImageHolderCreator(mSlideItemBeans);
            mViewPager.setIndicator(indicatorView)
                    .setHolderCreator(homeBannerImageHolderCreator)
                    .setPages(mSlideItemBeans);
        } else {
            // With no slides the banner stops turning, and the default image takes the same
            // width-based height as the banner.
            if (mViewPager != null) {
                mViewPager.stopTurning();
                mViewPager = null;
            }
            ViewGroup.LayoutParams params = ((RelativeLayout) rootView.findViewById(R.id.rl_banner)).getLayoutParams();
            Point outSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(outSize);

            ViewGroup.LayoutParams params_default = iv_default.getLayoutParams();
            params_default.height = Math.round((outSize.x - CommonUtils.dip2px(getContext(), 52)) / 2.326f);

            if (iv_default != null)
                iv_default.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Text over 60 characters is cut to its first 59, followed by an ellipsis and a green link,
     * and the whole text opens on tap; shorter text is shown as is with no tap action.
     */
    private View getSecneryView(final String str) {
        View viewLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_service_secnery, null);
        TextView textView = (TextView) viewLayout.findViewById(R.id.tv_content_secnery);
        if (!TextUtils.isEmpty(str) && str.length() > 60) {
            String description = str.substring(0, 60 - 1) + "…";
            String tempString = description + "<font color='#08B56E'>详情 ></font>";
            textView.setText(Html.fromHtml(tempString));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onShowStrContent(1, "周边景点", str);
                    }
                }
            });
        } else if (TextUtils.isEmpty(str)){
            // Null or empty text shows a fixed placeholder, and the click listener is removed so a
            // reused view does not open old content.
            textView.setText("周边暂无景点");
            textView.setOnClickListener(null);
        } else{
            textView.setText(str);
            textView.setOnClickListener(null);
        }
        return viewLayout;
    }

    private View addSpeakerView(ServiceItemData item) {
        // Returns null when the item has no texts, so any caller must check for null before adding
        // the result; only the first text is shown.
        if (item.texts == null || item.texts.size() == 0) return null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_service_detail_msg, null);
        ((TextView) view.findViewById(R.id.textView)).setText(item.texts.get(0));

        return view;
    }

    private LayoutServiceTollAdBannerView addADBannerView() {
        return new LayoutServiceTollAdBannerView(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Pause, resume and destroy forward to the banner; each checks for null because there is no
     * banner while no slides are shown.
     */
    public void onPause() {
        if (mViewPager != null) mViewPager.stopTurning();
    }

    public void onResume() {
        if (mViewPager != null) mViewPager.startTurning();
    }

    public void onDestory() {
        if (mViewPager != null) {
            mViewPager.stopTurning();
            mViewPager = null;
        }
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, because the top two
     * bits hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the view take the full height of its content, e.g. inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    /**
     * Every call in this class passes type 1 to onShowStrContent, with a title and the full text
     * to show.
     */
    public interface OnItemClickListener {
        public void onItemClick(View v, ServiceItemData item, ServiceSubItemData subItem);

        public void onShowStrContent(int type, String title, String summary);
    }
}
