/*
 * Shows the current weather for a named service area or toll station. initUI inflates the weather
 * layout and caches its text views. setData writes the place name, a weather label with an icon on
 * its left, and values formatted with °C, %, m/s and direction suffixes.
 */
package com.zalnebex.cxcz.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczNavWeatherPointInfoBean;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.utils.TextViewUtils;

/**
 * 天气布局
 */
public class LayoutServiceTollWeather extends RelativeLayout {

    private Context mContext;

    private BaseActivity activity;

    private View rootView;

    private TextView tv_service_name;
    private TextView tv_weather;
    private TextView tv_wendu;
    private TextView tv_shidu;
    private TextView tv_fengxiang;
    private TextView tv_fengsu;
    private TextView tv_lumian_wendu;
    private TextView tv_nengjiandu;

    public LayoutServiceTollWeather(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutServiceTollWeather(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutServiceTollWeather(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {

        mContext = context;
        // activity is set only when the context is a BaseActivity, and stays null otherwise.
        if (context instanceof BaseActivity)
            activity = (BaseActivity) context;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_service_weather, null);
        addView(rootView);

        tv_service_name = rootView.findViewById(R.id.tv_service_name);
        tv_weather = rootView.findViewById(R.id.tv_weather);
        tv_wendu = rootView.findViewById(R.id.tv_wendu);
        tv_shidu = rootView.findViewById(R.id.tv_shidu);
        tv_fengxiang = rootView.findViewById(R.id.tv_fengxiang);
        tv_fengsu = rootView.findViewById(R.id.tv_fengsu);
        tv_lumian_wendu = rootView.findViewById(R.id.tv_lumian_wendu);
        tv_nengjiandu = rootView.findViewById(R.id.tv_nengjiandu);

    }

    /**
     * infoBean is read without a null check, so callers must pass a non-null bean.
     */
    public void setData(CxczNavWeatherPointInfoBean infoBean, String serviceName) {

        tv_service_name.setText(serviceName);

        //天气布局
        tv_weather.setText(infoBean.getWeatherStr());
        // WeatherUtils maps the bean's V20003 value to a drawable, which is placed to the left of
        // the weather text.
        int weatherResId =  WeatherUtils.getWeatherSeriviceTollMarkerResId(infoBean.getV20003());
        TextViewUtils.setTextViewLeftDrawable(tv_weather,weatherResId);

        // Temperature and humidity are rounded to whole numbers before formatting. For example,
        // 23.6 shows as "24°C".
        tv_wendu.setText(WeatherUtils.getWeatherStr(Math.round(infoBean.getWenDu())) + "°C");
        tv_shidu.setText(WeatherUtils.getWeatherStr(Math.round(infoBean.getShiDu())) + "%");
        // The direction text is shown as returned, followed by the suffix 风.
        tv_fengxiang.setText(infoBean.getFengXiang() + "风");
        // Wind speed is passed to the formatter without rounding.
        tv_fengsu.setText(WeatherUtils.getWeatherStr(infoBean.getFengSu()) + "m/s");
        // The road temperature is rounded the same way and cast to int for the formatter.
        tv_lumian_wendu.setText(WeatherUtils.getWeatherStr((int) Math.round(infoBean.getLuMianWendu())) + "°C");
        tv_nengjiandu.setText(infoBean.getNengJianDu());

    }

}
