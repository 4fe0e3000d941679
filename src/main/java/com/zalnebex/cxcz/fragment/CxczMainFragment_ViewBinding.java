/*
 * Connects CxczMainFragment's view fields to the views in its inflated layout and routes the
 * clicks of nine of those views to the fragment's single onClick method. The constructor looks up
 * each view by id and stores a typed reference in the fragment's field. It also keeps its own
 * reference to every clickable view so that unbind can later detach the listeners. unbind is meant
 * to run once; afterwards the fragment's fields are null, and a second call throws.
 */
package com.zalnebex.cxcz.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMainFragment_ViewBinding implements Unbinder {
    private CxczMainFragment target;

    /**
     * Held only by the binding so that unbind can remove the click listeners. Three of them
     * (search, road more, news more) have no matching field in the fragment.
     */
    private View ivNoticeCloseView;
    private View tvCurrentCityView;
    private View mapWeatherTvView;
    private View tvNearTollView;
    private View tvNearServiceView;
    private View tvNearRoadView;
    private View ivSearchView;
    private View ivRoadMoreView;
    private View llNewsMoreView;

    /**
     * Lookups go through findRequiredView, which throws when an id is missing from source; the
     * description strings are used only in that error message.
     */
    public CxczMainFragment_ViewBinding(final CxczMainFragment target, View source) {
        this.target = target;

        // A single local variable is reused for each clickable view before that view is cast and
        // stored.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_notice_close, "field 'iv_notice_close' and method 'onClick'");
        // castView checks the view's class, so a layout that uses a different widget for this id
        // fails here instead of later inside the fragment.
        target.iv_notice_close = Utils.castView(view, R.id.iv_notice_close, "field 'iv_notice_close'", ImageView.class);
        ivNoticeCloseView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and then passes the clicked view to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that have no click handling use findRequiredViewAsType, which does the lookup and
        // the cast in one call.
        target.ll_weather_bg = Utils.findRequiredViewAsType(source, R.id.ll_weather_bg, "field 'll_weather_bg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tv_current_city' and method 'onClick'");
        target.tv_current_city = Utils.castView(view, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
        tvCurrentCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_weather_tempture = Utils.findRequiredViewAsType(source, R.id.tv_weather_tempture, "field 'tv_weather_tempture'", TextView.class);
        target.rvClassOne = Utils.findRequiredViewAsType(source, R.id.rv_class_one, "field 'rvClassOne'", RecyclerView.class);
        target.ll_news_sign = Utils.findRequiredViewAsType(source, R.id.ll_news_sign, "field 'll_news_sign'", LinearLayout.class);
        target.vp_near = Utils.findRequiredViewAsType(source, R.id.vp_near, "field 'vp_near'", ViewPager.class);
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
        target.rl_news = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rl_news'", RelativeLayout.class);
        target.refreshOne = Utils.findRequiredViewAsType(source, R.id.refresh_one, "field 'refreshOne'", TwinklingRefreshLayout.class);
        target.tv_limit_num = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tv_limit_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.map_weather_tv, "field 'map_weather_tv' and method 'onClick'");
        target.map_weather_tv = Utils.castView(view, R.id.map_weather_tv, "field 'map_weather_tv'", TextView.class);
        mapWeatherTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_ad_msg = Utils.findRequiredViewAsType(source, R.id.ll_ad_msg, "field 'll_ad_msg'", LinearLayout.class);
        target.viewflipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewflipper'", ViewFlipper.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_near_toll, "field 'tv_near_toll' and method 'onClick'");
        target.tv_near_toll = Utils.castView(view, R.id.tv_near_toll, "field 'tv_near_toll'", TextView.class);
        tvNearTollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_near_service, "field 'tv_near_service' and method 'onClick'");
        target.tv_near_service = Utils.castView(view, R.id.tv_near_service, "field 'tv_near_service'", TextView.class);
        tvNearServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_near_road, "field 'tv_near_road' and method 'onClick'");
        target.tv_near_road = Utils.castView(view, R.id.tv_near_road, "field 'tv_near_road'", TextView.class);
        tvNearRoadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a handler is attached here; the fragment has no field for this view, so the
        // binding's ivSearchView is its only reference.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_road_more, "method 'onClick'");
        ivRoadMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_news_more, "method 'onClick'");
        llNewsMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every reference set in the constructor, so the fragment no longer holds the views of
     * a destroyed layout.
     */
    @Override
    public void unbind() {
        CxczMainFragment target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_notice_close = null;
        target.ll_weather_bg = null;
        target.tv_current_city = null;
        target.tv_weather_tempture = null;
        target.rvClassOne = null;
        target.ll_news_sign = null;
        target.vp_near = null;
        target.rl_banner = null;
        target.iv_default = null;
        target.rl_news = null;
        target.refreshOne = null;
        target.tv_limit_num = null;
        target.map_weather_tv = null;
        target.ll_ad_msg = null;
        target.viewflipper = null;
        target.scrollView = null;
        target.rv_news = null;
        target.tv_near_toll = null;
        target.tv_near_service = null;
        target.tv_near_road = null;

        // Each listener captured the fragment as target, so the listeners are detached from the
        // views before the references are dropped.
        ivNoticeCloseView.setOnClickListener(null);
        ivNoticeCloseView = null;
        tvCurrentCityView.setOnClickListener(null);
        tvCurrentCityView = null;
        mapWeatherTvView.setOnClickListener(null);
        mapWeatherTvView = null;
        tvNearTollView.setOnClickListener(null);
        tvNearTollView = null;
        tvNearServiceView.setOnClickListener(null);
        tvNearServiceView = null;
        tvNearRoadView.setOnClickListener(null);
        tvNearRoadView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivRoadMoreView.setOnClickListener(null);
        ivRoadMoreView = null;
        llNewsMoreView.setOnClickListener(null);
        llNewsMoreView = null;
    }
}
