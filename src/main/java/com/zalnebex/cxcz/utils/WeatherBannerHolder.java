/*
 * Builds one page of a banner carousel from a WeatherBean. createView makes a centered vertical
 * stack of four text views and keeps references to them, and updateUI later fills those same views
 * with the bean's city, date, weather and temperature. createView must run before updateUI,
 * because the fields stay null until then.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zalnebex.cxcz.bean.WeatherBean;

/**
 * 天气详情轮播的一页：城市、日期、天气、温度
 */
public class WeatherBannerHolder implements Holder<WeatherBean> {
    private TextView tvCity;
    private TextView tvDate;
    private TextView tvWeather;
    private TextView tvTemperature;

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The order of these calls sets the top-to-bottom order on screen. Sizes are in sp: city
        // 18, date 14, weather 24 (the largest) and temperature 20.
        tvCity = addText(layout, 18);
        tvDate = addText(layout, 14);
        tvWeather = addText(layout, 24);
        tvTemperature = addText(layout, 20);
        return layout;
    }

    @Override
    public void updateUI(Context context, int position, WeatherBean data) {
        tvCity.setText(data.getCity());
        tvDate.setText(data.getDate());
        tvWeather.setText(data.getWeather());
        tvTemperature.setText(data.getTemperature());
    }

    /**
     * Creates a centered text view at the given sp size, appends it to the parent and returns it
     * so the caller can keep a reference.
     */
    private static TextView addText(LinearLayout parent, int sizeSp) {
        TextView textView = new TextView(parent.getContext());
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        parent.addView(textView);
        return textView;
    }
}
