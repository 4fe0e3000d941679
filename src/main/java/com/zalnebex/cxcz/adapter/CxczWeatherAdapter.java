/*
 * Lists weather entries in the platform's one-line list item. ArrayAdapter handles inflating and
 * recycling, and this class only replaces each row's text.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnebex.cxcz.bean.WeatherBean;

import java.util.List;

/**
 * 天气预报列表：每行显示日期、天气与温度
 */
public class CxczWeatherAdapter extends ArrayAdapter<WeatherBean> {

    public CxczWeatherAdapter(Context context, List<WeatherBean> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 is a bare TextView. The super call inflates a
        // new row or reuses the recycled one.
        TextView tv = (TextView) super.getView(position, convertView, parent);
        WeatherBean bean = getItem(position);
        // The three values are joined by single spaces; for example, "周一", "晴" and "20℃" show "周一
        // 晴 20℃".
        tv.setText(bean.getDate() + " " + bean.getWeather() + " " + bean.getTemperature());
        return tv;
    }
}
