/*
 * Shows a row of item views, one per list entry with its week, date and weather icon, above a line
 * chart of daily high and low temperatures. onCreateView reads the list from the arguments and
 * sizes each item to one sixth of the usable screen width. It then fills the items through
 * flushDateView, computes the scale and builds the chart. calculateScale maps temperatures so the
 * lowest low sits at y 0 and the highest high near y 50. setLinesDatas and addBottmoLine then add
 * three lines: the highs, the lows, and an invisible copy of the lows that carries their labels.
 * resetViewport fixes the visible range.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczSevenDayChartBean;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class WeatherSevenDayChartFragment extends BaseFragment {
    /**
     * The invisible label line sits hideLineHeight + hideLineHeight/2 = 15 below the low line. The
     * viewport adds 15 below 0 and 20 above the top.
     */
    private int hideLineHeight=10;
    private float scale=0.5f; //以100度为最大值
    private float multiple=1;
    private int maxTemp=100; //曲线图的最高数值
    private int subzeroTemp=40;
    /**
     * Set from the list size in onCreateView. The item loop and the line builders iterate up to
     * this count rather than re-reading the list size.
     */
    private int numberOfPoints=0; //点的数量
    private int padding; //屏幕左右留白(dp)
    private LineChartView mLineChartView=null;//曲线图
    private LineChartData mLineData=null;//曲线数据
    private List<CxczSevenDayChartBean> listDatas=new ArrayList<>();
    /**
     * Holds one inflated item per list entry, in list order. flushDateView indexes it with the
     * same index as listDatas.
     */
    private List<View> views=new ArrayList<>();
    private View rootView=null;

    public static WeatherSevenDayChartFragment newInstance(List<CxczSevenDayChartBean> listData) {

                Bundle args = new Bundle();
                WeatherSevenDayChartFragment fragment = new WeatherSevenDayChartFragment();
                args.putSerializable("data", (Serializable) listData);
                fragment.setArguments(args);
                return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_weather_sevenday_chart,null,false);
        // The arguments must hold the list under "data", as newInstance stores it.
        listDatas= (List<CxczSevenDayChartBean>) getArguments().getSerializable("data");
        numberOfPoints = listDatas.size();
        mLineChartView=(LineChartView) rootView.findViewById(R.id.lvc_main);
        // Automatic viewport calculation is off, so the range set in resetViewport is the one the
        // chart uses.
        mLineChartView.setViewportCalculationEnabled(false);
        LinearLayout top=(LinearLayout)rootView.findViewById(R.id.top_layout);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Screen width in pixels, minus padding converted to pixels on each side.
        int width = outMetrics.widthPixels-dip2px(padding)*2;
        //每个点占的宽度，一屏显示6个
        int single_w=width/6;
        Log.d("testLine", "width="+width+":single_w="+single_w+":numberOfPoints="+numberOfPoints);
        RelativeLayout.LayoutParams top_params = (RelativeLayout.LayoutParams) top.getLayoutParams();
        top_params.width = single_w*numberOfPoints;
        top.setLayoutParams(top_params);
        // Clearing first keeps views in step with listDatas if the view is created again on the
        // same fragment.
        views.clear();
        for (int i=0;i<numberOfPoints;i++){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_weatherinfo_item,null);
            LinearLayout rootview=(LinearLayout)view.findViewById(R.id.ll_rootview);
            ViewGroup.LayoutParams rootviewp=rootview.getLayoutParams();
            rootviewp.width=single_w;
            views.add(view);
            top.addView(view);
        }
        // The scale must be computed before setLinesDatas, which maps every temperature with
        // multiple and subzeroTemp.
        calculateScale();
        flushDateView();


        RelativeLayout.LayoutParams line_params1 = (RelativeLayout.LayoutParams) mLineChartView.getLayoutParams();
        // Insets the chart on each side by half an item width less 10 dp. Chart x positions 0 to
        // numberOfPoints - 1 then fall near the centres of the first and last items.
        line_params1.setMargins(single_w/2- dip2px(10),dip2px(70),single_w/2- dip2px(10),0);
        mLineChartView.setLayoutParams(line_params1);
        setLinesDatas();
        resetViewport();
        return rootView;

    }

    /*
    计算最高气温和最低气温的间距，调整比例
     */
       private void calculateScale() {
            int max=getMaxTemp();
            int min=getMinTemp();
            int margin=max-min;
            Log.d("weatherinfo", "maxTemp="+max+"::minTemp="+min);
            if (margin>=0){
                // Example: a highest high of 30 and a lowest low of 10 give margin 20, multiple
                // 5.0 and subzeroTemp 10. A high of 30 then plots at (20*5)*0.5 = 50, and a low of
                // 10 at 0. If every high and low is equal, multiple becomes infinity, and 0 ×
                // infinity = NaN casts to int 0, so all points sit at y 0.
                multiple = maxTemp / (margin*1.0f);
                subzeroTemp=min;
                Log.d("weatherinfo", "multiple="+multiple+":subzeroTemp="+subzeroTemp);
            }
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 before truncating to round. At
     * density 3.0, 10 dp gives 30 px. The local scale here is unrelated to the chart scale field.
     */
    public  int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 给曲线添加数据
     */
    private void setLinesDatas() {
        mLineChartView.setZoomEnabled(false);
        List<Line> lines=new ArrayList<>();//折线
        List<PointValue> highPointValues = new ArrayList<>();//折线上的点
        for (int i = 0; i <numberOfPoints ; i++) {
            int temp = listDatas.get(i).getHigh_temp();
            // The y value is in chart units, while the label keeps the raw temperature with a ℃
            // suffix.
            int y=(int)((temp-subzeroTemp)*multiple*scale);
            highPointValues.add(new PointValue(i, y).setLabel(temp+"℃"));
        }
        Line highLine = new Line(highPointValues);
        highLine.setColor(Color.parseColor("#ffffff"));
        highLine.setShape(ValueShape.CIRCLE);
        highLine.setHasLines(true);
        highLine.setHasPoints(true);
        highLine.setCubic(true);
        highLine.setFilled(false);
        highLine.setHasLabels(true);
        highLine.setHasLabelsOnlyForSelected(false);
        highLine.setStrokeWidth(2);
        highLine.setPointRadius(3);
        lines.add(highLine);
        addBottmoLine(lines);
        mLineData = new LineChartData(lines);
        mLineData.setBaseValue(Float.NEGATIVE_INFINITY);
        mLineData.setValueLabelBackgroundEnabled(false);
        mLineData.setValueLabelsTextColor(Color.WHITE);
        mLineData.setValueLabelTextSize(14);
        // Both axes are removed, so the chart draws no axis lines or labels.
        mLineData.setAxisXBottom(null);
        mLineData.setAxisYLeft(null);
        mLineChartView.setLineChartData(mLineData);
    }
    /**
     * 给曲线添加数据
     */
    private void addBottmoLine(List<Line> lineList) {
        List<PointValue> lowPointValues = new ArrayList<>();
        for (int i = 0; i <numberOfPoints ; i++) {
            int temp = listDatas.get(i).getLow_temp();
            int y=(int)((temp-subzeroTemp)*multiple*scale);
            lowPointValues.add(new PointValue(i,y).setLabel(temp+"℃"));
        }
        Line line=new Line(lowPointValues);
        line.setColor(Color.parseColor("#FFC118"));
        line.setPointColor(Color.parseColor("#ffffff"));
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setCubic(true);
        line.setFilled(false);
        // The low line shows no labels of its own; line2 below carries them.
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(false);
        line.setPointRadius(3);
        line.setStrokeWidth(2);
        lineList.add(line);


        //透明点下移，用于在低温线下方显示标签
        List<PointValue> pointValues2 = new ArrayList<>();
        for (int i = 0; i <numberOfPoints ; i++) {
            int temp = listDatas.get(i).getLow_temp();
            int y=(int)((temp-subzeroTemp)*multiple*scale);
            // With hideLineHeight 10 the offset is 10 + 5 = 15. A low at y 0 therefore gets its
            // label point at -15, exactly the viewport bottom.
            PointValue pointValue=  new PointValue(i,y-hideLineHeight-hideLineHeight/2).setLabel(temp+"℃");
            pointValues2.add(pointValue);

        }
        Line line2=new Line(pointValues2);
        // No connecting line is drawn between these points.
        line2.setHasLines(false);
        line2.setHasPoints(true);
        line2.setCubic(true);
        line2.setFilled(false);
        line2.setHasLabels(true);
        // #00ffffff has alpha 0, so these points are invisible and only their labels show.
        line2.setPointColor(Color.parseColor("#00ffffff"));
        line2.setHasLabelsOnlyForSelected(false);
        lineList.add(line2);
    }

    /**
     * 重置显示区域
     */
    private void resetViewport() {
        Viewport mMaximumViewport = new Viewport(mLineChartView.getMaximumViewport());
        mMaximumViewport.left = 0;
        mMaximumViewport.bottom = -hideLineHeight-hideLineHeight/2;
        // (int)(0.5*100) + 20 = 70, which leaves 20 units above the highest mapped value of about
        // 50.
        mMaximumViewport.top = (int) (scale*100) + hideLineHeight+hideLineHeight;
        mMaximumViewport.right = numberOfPoints - 1;
        mLineChartView.setMaximumViewport(mMaximumViewport);
        mLineChartView.setCurrentViewport(mMaximumViewport);
    }

       /**
        * 更新页面
        */
        private void flushDateView() {
            // An empty list leaves the item views as inflated.
            if (listDatas.size()<1)
                return ;

            for (int i=0;i<numberOfPoints;i++){

                TextView weeks_name= (TextView) views.get(i).findViewById(R.id.sevenday_week_name1);
                TextView dates_name= (TextView) views.get(i).findViewById(R.id.sevenday_date_name1);
                ImageView weather_tag= (ImageView) views.get(i).findViewById(R.id.sevenday_weather_tag1);

                weeks_name.setText(listDatas.get(i).getWeek());
                dates_name.setText(listDatas.get(i).getDate());
                // The icon is the resource id that WeatherUtils returns for the entry's weather
                // type.
                weather_tag.setImageResource(WeatherUtils.getWeatherDetailArryId(listDatas.get(i).getWeatherType()));
            }
        }

    /**
     * 计算最高气温
     */
    private int  getMaxTemp(){
        // Takes the largest high temperature, while getMinTemp takes the smallest low, so together
        // they cover both lines.
        if (listDatas!=null && !listDatas.isEmpty()){
            List<Integer> temp=new ArrayList<>();
            for (CxczSevenDayChartBean bean:listDatas) {
                temp.add(bean.getHigh_temp());
            }
            // Collections.max throws on an empty list, so an empty list falls through to 0 below.
            return Collections.max(temp);
        }
        return 0;
    }



    /**
     * 计算最低气温
     */
    private int getMinTemp(){
        if (listDatas!=null && !listDatas.isEmpty()){
            List<Integer> temp=new ArrayList<>();
            for (CxczSevenDayChartBean bean:listDatas) {
                temp.add(bean.getLow_temp());
            }
            return Collections.min(temp);
        }
        return 0;
    }



}
