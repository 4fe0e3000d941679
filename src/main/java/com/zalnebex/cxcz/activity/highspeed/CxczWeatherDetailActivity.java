/*
 * Shows a multi-day weather forecast for one city. onCreate binds the views, starts an
 * asynchronous AMap forecast query, and attaches a banner to the still-empty list. When the
 * callback reports success, it appends one WeatherBean per forecast day to that shared list. It
 * then writes the first four days into the bottom row of text and icon views, sets the banner up
 * again over the filled list, and highlights the first day. Swiping the banner then resets all
 * four columns to the default colour and recolours the column that matches the selected page.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczWeatherAdapter;
import com.zalnebex.cxcz.bean.WeatherBean;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.utils.WeatherBannerHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CxczWeatherDetailActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener{
    @BindView(R.id.weather_detail_banner)
    ConvenientBanner weatherDetailPager;
    @BindView(R.id.weather_temperature_tv1)
    TextView weatherTemperatureTv1;
    @BindView(R.id.weather_temperature_iv1)
    ImageView weatherTemperatureIv1;
    @BindView(R.id.weather_date_tv1)
    TextView weatherDateTv1;
    @BindView(R.id.weather_temperature_tv2)
    TextView weatherTemperatureTv2;
    @BindView(R.id.weather_temperature_iv2)
    ImageView weatherTemperatureIv2;
    @BindView(R.id.weather_date_tv2)
    TextView weatherDateTv2;
    @BindView(R.id.weather_temperature_tv3)
    TextView weatherTemperatureTv3;
    @BindView(R.id.weather_temperature_iv3)
    ImageView weatherTemperatureIv3;
    @BindView(R.id.weather_date_tv3)
    TextView weatherDateTv3;
    @BindView(R.id.weather_temperature_tv4)
    TextView weatherTemperatureTv4;
    @BindView(R.id.weather_temperature_iv4)
    ImageView weatherTemperatureIv4;
    @BindView(R.id.weather_date_tv4)
    TextView weatherDateTv4;
    @BindView(R.id.weather_temperature_tv5)
    TextView weatherTemperatureTv5;
    @BindView(R.id.weather_temperature_iv5)
    ImageView weatherTemperatureIv5;
    @BindView(R.id.weather_date_tv5)
    TextView weatherDateTv5;
    @BindView(R.id.weather_bottom_ll)
    LinearLayout weatherBottomLl;

    private CxczWeatherAdapter adapter;
    /**
     * Written only by the forecast callback and read by the banner and setBottomData. It starts
     * empty, so the banner created in onCreate has no pages until a successful result arrives.
     */
    private List<WeatherBean> list = new ArrayList<>();
    /**
     * City saved in shared preferences under "city". It is used only when the launching intent
     * carries no non-empty city.
     */
    private String mCity;
    /**
     * City from the intent extra "city". When non-empty, it wins over mCity both for the query and
     * for each bean's city field.
     */
    private String mSelectCity;



    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_weather_detail;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        findViewById(R.id.view_status).setVisibility(View.GONE);
        // The query is asynchronous, so initData below always runs first with an empty list. The
        // callback later calls initData again once the list is filled.
        initWeather();
        initData() ;
    }




    private void initWeather() {
//      WeatherSearchQuery是搜索时传入的参数，需要传入要搜索的城市和天气状况，在WeatherSearchQuery()的构造方法中传入。
        mCity = SharedPreferenceUtil.getStringData("city");
        mSelectCity = getIntent().getStringExtra("city");
        // TextUtils.isEmpty treats null and "" alike, so an absent extra falls back to the saved
        // city.
        String city = TextUtils.isEmpty(mSelectCity) ? mCity : mSelectCity;
        WeatherSearchQuery mQuery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        // Any exception while creating or starting the search is only printed. The screen then
        // stays with an empty banner and an unfilled bottom row.
        try {
            WeatherSearch mWeatherSearch = new WeatherSearch(this);
//          设置查询结果监听
            mWeatherSearch.setOnWeatherSearchListener(this);
            mWeatherSearch.setQuery(mQuery);
//          异步查询天气状况
            mWeatherSearch.searchWeatherAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void initData() {
       // The banner pages over the shared list. This method is called once from onCreate and again
       // after the list is filled, each time installing the holder creator, indicators and
       // listeners anew.
       weatherDetailPager.setPages(new CBViewHolderCreator() {

           @Override
           public Object createHolder() {
               return new WeatherBannerHolder();
           }
       }, list).setPointViewVisible(true)
               .setPageIndicator(new int[]{R.drawable.bg_banner_white_alpha, R.drawable.bg_banner_white})
               .startTurning(500000000)
               .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
               .setOnItemClickListener(new OnItemClickListener() {
                   @Override
                   public void onItemClick(int position) {

                   }
               });
       weatherDetailPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

           }

           // Each page change first resets every column to the default colour, then highlights the
           // column for the new position. This way exactly one of the four columns is coloured at
           // a time.
           @Override
           public void onPageSelected(int position) {
                setDetaultTextColor();
                setSelectTextColor(position);
           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });
       // With looping off, swiping stops at the first and last day instead of wrapping around.
       weatherDetailPager.setCanLoop(false);
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {

    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
        // Only the success code is handled. Any other code leaves the list empty and the views
        // unchanged.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            List<LocalDayWeatherForecast> wf =  localWeatherForecastResult.getForecastResult().getWeatherForecast();
            for(LocalDayWeatherForecast lw :wf){
                Log.e("天气预报查询", "onWeatherForecastSearched: "+lw.getDate());
                Log.e("天气预报查询", "onWeatherForecastSearched: "+lw.getDayWeather());
                Log.e("天气预报查询", "onWeatherForecastSearched: "+lw.getDayTemp());
                Log.e("天气预报查询", "onWeatherForecastSearched: "+lw.getNightTemp());

                WeatherBean bean = new WeatherBean();
                bean.setDate(lw.getDate());
                // The date string is also parsed to a numeric time through UtilBox.getTime and
                // stored alongside it.
                bean.setDateLong(UtilBox.getTime(lw.getDate()));
                bean.setWeather(lw.getDayWeather());
                // Night temperature comes first, e.g. night 12 and day 20 give "12℃~20℃".
                bean.setTemperature(lw.getNightTemp()+"℃~"+lw.getDayTemp()+"℃");
                bean.setCity(TextUtils.isEmpty(mSelectCity)?mCity:mSelectCity);
                // Beans are appended in the order the forecast returns them, so list index 0 is
                // the first forecast day and lines up with banner page 0.
                list.add(bean);

            }
            // setBottomData reads indices 0 to 3, so it needs at least four forecast days; with
            // fewer, list.get throws IndexOutOfBoundsException.
            setBottomData();
            initData();
            setDetaultTextColor();
            // The banner has just been set up and shows page 0, so the first column is highlighted
            // to match.
            setSelectTextColor(0);
        }
    }





    private void setBottomData() {

        // Each date is parsed back to a time with UtilBox.getTime and re-rendered with dateformat5
        // for the short column label. Only columns one to four are filled; the fifth column's
        // views are bound but never written here.
        weatherDateTv1.setText(UtilBox.dateformat5.format(new Date(UtilBox.getTime(list.get(0).getDate()))));
        weatherDateTv2.setText(UtilBox.dateformat5.format(new Date(UtilBox.getTime(list.get(1).getDate()))));
        weatherDateTv3.setText(UtilBox.dateformat5.format(new Date(UtilBox.getTime(list.get(2).getDate()))));
        weatherDateTv4.setText(UtilBox.dateformat5.format(new Date(UtilBox.getTime(list.get(3).getDate()))));

        weatherTemperatureTv1.setText(list.get(0).getTemperature());
        weatherTemperatureTv2.setText(list.get(1).getTemperature());
        weatherTemperatureTv3.setText(list.get(2).getTemperature());
        weatherTemperatureTv4.setText(list.get(3).getTemperature());

        setWeatherIv(list.get(0).getWeather(),weatherTemperatureIv1);
        setWeatherIv(list.get(1).getWeather(),weatherTemperatureIv2);
        setWeatherIv(list.get(2).getWeather(),weatherTemperatureIv3);
        setWeatherIv(list.get(3).getWeather(),weatherTemperatureIv4);

    }


    /**
     * 设置默认颜色
     */
    private void setDetaultTextColor() {
        // Covers the same four columns that setSelectTextColor can highlight, so a previous
        // highlight is always cleared before a new one is set.
        weatherTemperatureTv1.setTextColor(getResources().getColor(R.color.color33));
        weatherTemperatureTv2.setTextColor(getResources().getColor(R.color.color33));
        weatherTemperatureTv3.setTextColor(getResources().getColor(R.color.color33));
        weatherTemperatureTv4.setTextColor(getResources().getColor(R.color.color33));

        weatherDateTv1.setTextColor(getResources().getColor(R.color.color33));
        weatherDateTv2.setTextColor(getResources().getColor(R.color.color33));
        weatherDateTv3.setTextColor(getResources().getColor(R.color.color33));
        weatherDateTv4.setTextColor(getResources().getColor(R.color.color33));


    }

    /**
     * 设置选中的颜色
     */
    private void setSelectTextColor(int position) {
        // Positions 0 to 3 map to columns 1 to 4. Any other position recolours nothing, leaving
        // all columns in the default colour after the reset.
        if(position==0){
            weatherTemperatureTv1.setTextColor(getResources().getColor(R.color.themeColor));
            weatherDateTv1.setTextColor(getResources().getColor(R.color.themeColor));
        }else if(position==1){
            weatherTemperatureTv2.setTextColor(getResources().getColor(R.color.themeColor));
            weatherDateTv2.setTextColor(getResources().getColor(R.color.themeColor));
        }else if(position==2){
            weatherTemperatureTv3.setTextColor(getResources().getColor(R.color.themeColor));
            weatherDateTv3.setTextColor(getResources().getColor(R.color.themeColor));
        }else if(position==3){
            weatherTemperatureTv4.setTextColor(getResources().getColor(R.color.themeColor));
            weatherDateTv4.setTextColor(getResources().getColor(R.color.themeColor));
        }
    }


    private void setWeatherIv(String weather, ImageView imageView) {
        // Checks run in order and the first substring found wins. A description containing both 晴
        // and 多云 therefore gets the 晴 icon. 雨 and 阴 share one icon, and anything unmatched falls
        // back to the same icon as 晴.
        if(weather.contains("晴")){
            imageView.setImageResource(R.mipmap.ic_tqqingtian);
        }else if(weather.contains("多云")){
            imageView.setImageResource(R.mipmap.ic_tqduoyun);
        }else if(weather.contains("风")){
            imageView.setImageResource(R.mipmap.ic_tqfeng);
        }else if(weather.contains("雪")){
            imageView.setImageResource(R.mipmap.ic_tqxue);
        }else if(weather.contains("雨")||weather.contains("阴")){
            imageView.setImageResource(R.mipmap.ic_tqyu);
        }else{
            imageView.setImageResource(R.mipmap.ic_tqqingtian);
        }


    }

    @OnClick(R.id.weather_detail_back_btn)
    public void onViewClicked() {
        // Closing is the only effect; no query is cancelled and the list is not cleared.
        finish();
    }
}
