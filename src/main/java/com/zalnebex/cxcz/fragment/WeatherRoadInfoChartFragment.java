/*
 * Draws a combined column-and-line chart in which each item's road string is looked up in
 * roadStrMap and drawn at that key's fixed height, so each time slot shows one of five levels. The
 * list comes from the fragment arguments when the view is created, or later through setData. Both
 * paths end in updateChartView, which rebuilds the chart data through setComboDatas and then fixes
 * the viewport. setComboDatas builds both series from the same lookup, labels the left axis with
 * the five map keys at their scaled heights, and labels the bottom axis with each item's time.
 */
package com.zalnebex.cxcz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadInfoChartBean;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
 * chartView stays null until onCreateView runs, and updateChartView uses that to tell whether
 * there is a chart to draw yet.
 */
public class WeatherRoadInfoChartFragment extends BaseFragment {

    private float scale=0.4f; //以100度为最大值
    /**
     * (int)(100*0.4f) is 40, so updateChartView shows y from -5 to 45, above the largest scaled
     * map value of 37.
     */
    private int maxTemp=(int) (100*scale); //曲线图的最高数值
    private ComboLineColumnChartView chartView = null;
    private ComboLineColumnChartData mComboData=null;
    private List<CxczRoadInfoChartBean> listDatas=new ArrayList<>();
    private View rootView =null;


    /**
     * The insertion order of this LinkedHashMap sets the order of the left-axis ticks. Each value
     * times scale (0.4), truncated, gives 0, 10, 19, 28 and 37.
     */
    public static final LinkedHashMap<String ,Integer> roadStrMap=new LinkedHashMap<String ,Integer>(){
        {
            put("干燥",2); put("湿滑",25); put("泥雪",48); put("薄冰",71); put("冰雪",94);
        }
    };

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold the list under "data", as newInstance stores it. This replaces
        // any list that setData stored before the view existed.
        listDatas= (List<CxczRoadInfoChartBean>) getArguments().getSerializable("data");
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.weather_road_chart_layout, null, false);
        chartView = (ComboLineColumnChartView) rootView.findViewById(R.id.clccv_main);
        chartView.setZoomEnabled(false);
        // chartView is assigned first because updateChartView does nothing while it is null.
        updateChartView();
        return rootView;
    }




    /**
     * The cast to Serializable throws ClassCastException unless the caller passes a list type that
     * implements it, such as ArrayList.
     */
    public static WeatherRoadInfoChartFragment newInstance(List<CxczRoadInfoChartBean> listData) {

        Bundle args = new Bundle();
        WeatherRoadInfoChartFragment fragment = new WeatherRoadInfoChartFragment();
        args.putSerializable("data", (Serializable) listData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新视图
     */
    public void setData(List<CxczRoadInfoChartBean> listData){
        Log.d("weatherinfo", "listDatas.size()11=" + (null==listData ? 0 : listData.size()));
        // A null or empty list is ignored, and the chart keeps its previous data.
        if (null==listData || listData.size()==0)
            return ;
        listDatas =listData;
          // Before onCreateView this only stores the list, because updateChartView returns while
          // chartView is null.
          updateChartView();
    }

    /**
     * 重新计算数值的大小
     */

    private void updateChartView() {
        if (chartView==null)
            return;
        setComboDatas(listDatas);
        // Copies the current maximum viewport and overwrites all four edges: x from 0 to the last
        // item index, y from -5 to 45. With one item, left and right are both 0. With an empty
        // list, right is -1.
        Viewport viewport=new Viewport(chartView.getMaximumViewport());
        viewport.left = 0;
        viewport.bottom = -5;
        viewport.top = maxTemp + 5;
        viewport.right = listDatas.size() - 1;
        chartView.setMaximumViewport(viewport);
        // Setting the current viewport to the same rectangle shows the whole range at once.
        chartView.setCurrentViewport(viewport);
        Log.d("weatherinfo", "listDatas.size()222=" + listDatas.size());
    }

    private void setComboDatas(List<CxczRoadInfoChartBean> listData) {
        mComboData = new ComboLineColumnChartData(setColumnData(listData), setLineData(listData));

        Axis mAxisXBottom = new Axis( );
        Axis mAxisYLeft = new Axis();
        mAxisXBottom.setHasLines(false);
        mAxisYLeft.setHasLines(false);
        mAxisYLeft.setHasSeparationLine(false);
        mAxisXBottom.setHasSeparationLine(false);
        List<AxisValue> mAxisXValues = new ArrayList<>();
        // Left-axis ticks come from the map, not from the data. For example, the key mapped to 48
        // gets a tick at (int)(48*0.4) = 19, labelled with the key plus two spaces.
        for (Map.Entry<String, Integer> maps :roadStrMap.entrySet()) {
            String label =maps.getKey();
            int temp = (int) (maps.getValue()*scale);
            mAxisXValues.add(new AxisValue(temp).setLabel(label+"  "));
        }
        Log.d("weatherinfo", "mAxisXValues.size(="+mAxisXValues.size() );
        mAxisYLeft.setMaxLabelChars(5);

        mAxisYLeft.setTextSize(13);
        mAxisYLeft.setTextColor(Color.parseColor("#ffffff"));
        mAxisYLeft.setValues(mAxisXValues);

        List<AxisValue> mAxisXValues2 = new ArrayList<>();
        for (CxczRoadInfoChartBean bean:listData) {
            // indexOf returns the first element equal to bean, so two equal beans share one tick
            // position.
            int index=listData.indexOf(bean);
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
        // The right axis gets a single tick at 1 with an empty label, so it shows no label text.
        mAxisYValues.add(new AxisValue(1).setLabel("").setValue(1));

        axisRight.setValues(mAxisYValues);
        mComboData.setAxisYRight(axisRight);
        chartView.setComboLineColumnChartData(mComboData);
    }

    /**
     * 曲线
     */
    private LineChartData setLineData(List<CxczRoadInfoChartBean> listData) {


        List<Line> mLines = new ArrayList<>();
        List<PointValue> mPointValues = new ArrayList<>();
        for (int i = 0; i <listData.size() ; i++) {
            // A road string missing from roadStrMap makes get return null; such items are skipped.
            Integer index=roadStrMap.get(listData.get(i).getRoad());
            // An item whose road string is not a key gets no point here. Its x position stays
            // empty, and the line runs between the points on either side.
            if (index==null || index<=0)
                continue;
            // A road value of 71 gives (int)(71*0.4) = 28, the same height as that key's left-axis
            // tick.
            int temp = (int) (index*scale);
            mPointValues.add(new PointValue(i,temp));
        }
        Line line=new Line(mPointValues);
        line.setCubic(false);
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

    private ColumnChartData setColumnData(List<CxczRoadInfoChartBean> listData) {
        List<Column> mColumns = new ArrayList<>();
        for (int i = 0; i <listData.size() ; i++) {

            List<SubcolumnValue> mSubcolumnValues = new ArrayList<>();
            Integer index=roadStrMap.get(listData.get(i).getRoad());
            // A skipped item adds no column. Columns are therefore placed by how many items
            // matched, while the line keeps list indexes.
            if (index==null || index<=0)
                continue;
            int temp = (int) (index*scale);
            // #44ffffff is white with alpha 0x44, which draws a faint bar.
            mSubcolumnValues.add(new SubcolumnValue(temp, Color.parseColor("#44ffffff")));
            mColumns.add(new Column(mSubcolumnValues));
        }
        ColumnChartData mColumnData = new ColumnChartData(mColumns);
        // A fill ratio of 0.01 makes each column a thin bar about 1% of its slot width.
        mColumnData.setFillRatio(0.01f);
        return mColumnData;
    }

}
