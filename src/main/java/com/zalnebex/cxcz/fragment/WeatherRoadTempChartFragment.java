/*
 * Draws a combined column-and-line chart of temperatures over time, stretched so the lowest
 * temperature sits at the bottom of the plot and the highest near the top. calculateScale reads
 * the minimum and maximum of listDatas into subzeroTemp and multiple. setColumnData and
 * setLineData then each plot (temp - subzeroTemp) * multiple * scale, truncated to int, plus 1.
 * Both onCreateView and setData run calculateScale before updateChartView, which rebuilds the
 * chart through setComboDatas and fixes the viewport. The left axis carries just two labels, the
 * minimum and maximum temperatures.
 */
package com.zalnebex.cxcz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadTempChartBean;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

/**
 * chartView stays null until onCreateView runs. Until then, setData only updates the list, the
 * arguments and the scale.
 */
public class WeatherRoadTempChartFragment extends BaseFragment {

     private float scale=0.2f; //以100度为最大值
     /**
      * multiple and subzeroTemp keep these defaults only until calculateScale first runs. After
      * that they come from the current list.
      */
     private float multiple=1;
     /**
      * The whole spread from minimum to maximum temperature is stretched to 100 units, which
      * becomes 100*0.2 = 20 on the chart.
      */
     private int maxTemp=100; //曲线图的最高数值
     private int subzeroTemp=40;
     private ComboLineColumnChartView chartView = null;
     private ComboLineColumnChartData mComboData=null;
     private List<CxczRoadTempChartBean> listDatas=new ArrayList<>();
     private View rootView =null;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
             // The arguments must hold the list under "data", as newInstance stores it.
             listDatas= (List<CxczRoadTempChartBean>) getArguments().getSerializable("data");
             rootView = LayoutInflater.from(getActivity()).inflate(R.layout.weather_road_chart_layout, null, false);
             chartView = (ComboLineColumnChartView) rootView.findViewById(R.id.clccv_main);
             chartView.setZoomEnabled(false);
             // calculateScale must come before updateChartView, because every plotted height
             // depends on multiple and subzeroTemp.
             calculateScale();
             updateChartView();
             Log.d("weatherinfo", "onCreateView=");
         return rootView;
    }


    /**
     * 计算放大倍率
     */

    private void calculateScale() {
        // Both helpers return 0 for a null or empty list.
        int max=getMaxTemp();
        int min=getMinTemp();
        int margin=max-min;
        Log.d("weatherinfo", "maxTemp="+max+"::minTemp="+min);
        if (margin>=0){
            // Example: a minimum of -3 and a maximum of 7 give margin 10, multiple 10.0 and
            // subzeroTemp -3. If all temperatures are equal, margin is 0 and multiple becomes
            // positive infinity. Each value then maps through 0 × infinity = NaN, which casts to
            // int 0, so every bar and point sits at 1.
            multiple = maxTemp / (margin*1.0f);
            subzeroTemp=min;
            Log.d("weatherinfo", "multiple="+multiple+":subzeroTemp="+subzeroTemp);
        }
    }


    public static WeatherRoadTempChartFragment newInstance(List<CxczRoadTempChartBean> listData) {

                Bundle args = new Bundle();
                WeatherRoadTempChartFragment fragment = new WeatherRoadTempChartFragment();
                // The cast throws ClassCastException unless the list type implements Serializable.
                args.putSerializable("data", (Serializable) listData);
                fragment.setArguments(args);
                return fragment;
    }

    public void setData(List<CxczRoadTempChartBean> listData){
         Log.d("weatherinfo", "listDatas.size()11=" + (null==listData ? 0 : listData.size()));
         if (null==listData || listData.size()==0)
             return ;
         // Stores the list, keeps it for a later onCreateView and redraws the chart if it exists.
         listDatas =listData;
         // Only a Serializable list can go into the Bundle. Any other list leaves the earlier one
         // in the arguments.
         if (getArguments()!=null && listData instanceof Serializable)
             getArguments().putSerializable("data", (Serializable) listData);
         // The scale is recomputed from the new list before redrawing, so its minimum and maximum
         // define the range.
         calculateScale();
         updateChartView();
    }


    /**
     * 更新视图
     */

     private void updateChartView() {
         if (chartView==null)
             return;
         setComboDatas(listDatas);
         Viewport viewport=new Viewport(chartView.getMaximumViewport());
         // y runs from -2 to 0.2*100 + 5 = 25, which holds the highest plotted value of about 21.
         viewport.left = 0;
         viewport.bottom = -2;
         viewport.top = maxTemp*scale + 5;
         viewport.right = listDatas.size() - 1;
         chartView.setMaximumViewport(viewport);
         chartView.setCurrentViewport(viewport);
         Log.d("weatherinfo", "listDatas.size()222=" + listDatas.size());
     }

     private void setComboDatas(List<CxczRoadTempChartBean> list) {


             mComboData = new ComboLineColumnChartData(setColumnData(list), setLineData(list));

             Axis mAxisXBottom = new Axis( );
             Axis mAxisYLeft = new Axis();
             mAxisXBottom.setHasLines(false);
             mAxisYLeft.setHasLines(false);
             mAxisYLeft.setHasSeparationLine(false);
             mAxisXBottom.setHasSeparationLine(false);
             List<AxisValue> mAxisXValues = new ArrayList<>();
             List<String> labelList= new ArrayList<>();
              // These locals shadow the maxTemp field, which is read below as this.maxTemp.
              int minTemp=getMinTemp(); //最低温度
              int maxTemp=getMaxTemp(); //最高气温
             float  scalMax=scale;
            // top is (int)(100*0.2) = 20. The two left ticks sit at 0 and 20 and carry the minimum
            // and maximum temperatures. The plotted values run from 1 to about 21 because of the
            // +1.
            int top=(int) (this.maxTemp*scalMax);
             labelList.add(minTemp+"℃  ");labelList.add(maxTemp+"℃  ");
             mAxisXValues.add(new AxisValue((int)(0*scalMax)).setLabel(labelList.get(0)));
             mAxisXValues.add(new AxisValue(top).setLabel(labelList.get(1)));
             Log.d("weatherinfo", "mAxisXValues.size(="+mAxisXValues.size() );
             mAxisYLeft.setMaxLabelChars(5);

             mAxisYLeft.setTextSize(13);
             mAxisYLeft.setTextColor(Color.parseColor("#ffffff"));
             mAxisYLeft.setValues(mAxisXValues);

             List<AxisValue> mAxisXValues2 = new ArrayList<>();
             for (CxczRoadTempChartBean bean:list) {
                 // indexOf returns the first equal element, so two equal beans share a tick
                 // position.
                 int index=list.indexOf(bean);
                 mAxisXValues2.add(new AxisValue(index).setLabel(bean.getTime()));
             }
             Log.d("weatherinfo", "mAxisXValues2.size(=" + mAxisXValues2.size());
             mAxisXBottom.setValues(mAxisXValues2);
             mAxisXBottom.setTextSize(10);
             mAxisXBottom.setTextColor(Color.parseColor("#ffffff"));

             mComboData.setAxisXBottom(mAxisXBottom);
             mComboData.setAxisYLeft(mAxisYLeft);

        Axis axisRight =new Axis();
        axisRight.setHasLines(false);
        axisRight.setHasSeparationLine(false);
        List<AxisValue> mAxisYValues = new ArrayList<>();
        // One tick at 1 with an empty label, so the right axis shows no label text.
        mAxisYValues.add(new AxisValue(1).setLabel("").setValue(1));

        axisRight.setValues(mAxisYValues);
        mComboData.setAxisYRight(axisRight);
        chartView.setComboLineColumnChartData(mComboData);


    }

    /**
     * 曲线
     */
    private LineChartData setLineData(List<CxczRoadTempChartBean> listData) {

        List<Line> mLines = new ArrayList<>();
        List<PointValue> mPointValues = new ArrayList<>();
        for (int i = 0; i <listData.size() ; i++) {
            // Example: with subzeroTemp -3 and multiple 10, a temperature of 2 gives (5*10)*0.2 =
            // 10, plus 1 is 11. A temperature of -3 gives 1, and 7 gives 21. setColumnData uses
            // the same formula, so a change must be made in both places.
            int temp = (int) (((listData.get(i).getTemp()-subzeroTemp)*multiple)*scale)+1;
            mPointValues.add(new PointValue(i,temp));
        }
        Line line=new Line(mPointValues);
        // Cubic mode smooths the line between points.
        line.setCubic(true);
        line.setHasLabels(false);
        line.setHasLines(true);
        line.setHasPoints(false);
        line.setFilled(true);
        line.setColor(Color.parseColor("#ffffff"));
        line.setStrokeWidth(1);
        line.setAreaTransparency(50);
        mLines.add(line);
        return new LineChartData(mLines);
    }

    /**
     * 柱形图数据
     */

     private ColumnChartData setColumnData(List<CxczRoadTempChartBean> listData) {
         List<Column> mColumns = new ArrayList<>();
         for (int i = 0; i <listData.size() ; i++) {
             List<SubcolumnValue> mSubcolumnValues = new ArrayList<>();
             // Same mapping as setLineData, with no items skipped, so column i and point i share
             // the same x and height.
             int temp = (int) (((listData.get(i).getTemp()-subzeroTemp)*multiple)*scale)+1;
             Log.d("weatherinfo", "temp="+temp );
             mSubcolumnValues.add(new SubcolumnValue(temp, Color.parseColor("#44ffffff")));
             mColumns.add(new Column(mSubcolumnValues));
         }
         ColumnChartData mColumnData = new ColumnChartData(mColumns);
         // A fill ratio of 0.01 makes each column a thin bar about 1% of its slot width.
         mColumnData.setFillRatio(0.01f);
         return mColumnData;
     }


    /**
     * 计算最高气温
     */
          private int  getMaxTemp(){
              // Reads the listDatas field rather than a parameter, so it reflects the list that
              // setData or onCreateView stored last.
              if (listDatas!=null && !listDatas.isEmpty()){
                  List<Integer> temp=new ArrayList<>();
                  for (CxczRoadTempChartBean bean:listDatas) {
                      temp.add(bean.getTemp());
                  }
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
                   for (CxczRoadTempChartBean bean:listDatas) {
                       temp.add(bean.getTemp());
                   }
                   return Collections.min(temp);
               }
               return 0;
          }


}
