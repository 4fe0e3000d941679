/*
 * Draws a combined chart of random data: thin, partly transparent white columns beneath a filled
 * white cubic line, across ten x positions labelled with times of day. onCreateView fills a
 * 3-by-10 table with random values in [0, 100). Column and line data are then built from the first
 * numberOfLines rows, and fixed left, right and bottom axes are attached. Finally the viewport is
 * pinned to x 0–9 and y −5–105 with zoom turned off.
 */
package com.zalnebex.cxcz.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.util.ArrayList;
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
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class WeatherRoadChartTestFragment extends BaseFragment {

    private View rootView;

    private ComboLineColumnChartView mComboView;
    private ComboLineColumnChartData mComboData;

    /**
     * Number of table rows actually drawn. With the value 1, only row 0 feeds both the line and
     * the columns.
     */
    private int numberOfLines = 1;
    private int maxNumberOfLines = 3;
    private int numberOfPoints = 10;

    /**
     * Sized maxNumberOfLines by numberOfPoints, so numberOfLines must not exceed 3 or the data
     * builders read past the table.
     */
    float[][] randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];

    public WeatherRoadChartTestFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_combo_line_column_chart_test, null, false);

        mComboView = (ComboLineColumnChartView) rootView.findViewById(R.id.clccv_main);
        mComboView.setZoomEnabled(false);

        // Generate some random values.
        generateValues();

        setComboDatas();

        // set itial viewport
        Viewport tempViewport = new Viewport(mComboView.getMaximumViewport());

        // Values lie in [0, 100), so y from −5 to 105 leaves a 5-unit margin on each side. x spans
        // point indices 0 to 9.
        tempViewport.left = 0;
        tempViewport.bottom = -5;
        tempViewport.top = 105;
        tempViewport.right = numberOfPoints - 1;

        // Setting the maximum and current viewport to the same box, with zoom off, keeps the whole
        // range visible and fixed.
        mComboView.setMaximumViewport(tempViewport);
        mComboView.setCurrentViewport(tempViewport);

        return rootView;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static WeatherRoadChartTestFragment newInstance() {
        WeatherRoadChartTestFragment fragment = new WeatherRoadChartTestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void generateValues() {
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                randomNumbersTab[i][j] = (float) Math.random() * 100;
            }
        }
    }

    private void setComboDatas() {
        // Columns and line both read the same random table, so each column sits under the line
        // point with the same index.
        mComboData = new ComboLineColumnChartData(setColumnData(), setLineData());

        Axis axisX = new Axis();
        Axis axisY = new Axis();

        axisX.setHasLines(false);
        axisY.setHasLines(false);

        axisY.setHasSeparationLine(false);
        axisX.setHasSeparationLine(false);

        List<String> axisYDatas = new ArrayList<>();
        axisYDatas.add("7℃  ");
        axisYDatas.add("33℃  ");

        List<AxisValue> yAxisValues = new ArrayList<>();
        // The left axis has only two labelled ticks, at 7 and 33, whatever the random values are.
        yAxisValues.add(new AxisValue(7).setLabel(axisYDatas.get(0)).setValue(7));
        yAxisValues.add(new AxisValue(33).setLabel(axisYDatas.get(1)).setValue(33));

        // Five characters fits the longer label, "33℃" plus its two trailing spaces.
        axisY.setMaxLabelChars(5);
        axisY.setTextSize(20);
        axisY.setValues(yAxisValues);

        List<AxisValue> axisValues = new ArrayList<>();
        // X labels sit at positions 0–9, the same x values used for the points and columns.
        axisValues.add(new AxisValue(0).setLabel("00:00"));
        axisValues.add(new AxisValue(1).setLabel("02:00"));
        axisValues.add(new AxisValue(2).setLabel("04:00"));
        axisValues.add(new AxisValue(3).setLabel("06:00"));
        axisValues.add(new AxisValue(4).setLabel("08:00"));
        axisValues.add(new AxisValue(5).setLabel("10:00"));
        axisValues.add(new AxisValue(6).setLabel("12:00"));
        axisValues.add(new AxisValue(7).setLabel("14:00"));
        axisValues.add(new AxisValue(8).setLabel("16:00"));
        axisValues.add(new AxisValue(9).setLabel("24:00"));

        axisX.setValues(axisValues);
        axisX.setTextSize(10);

        mComboData.setAxisXBottom(axisX);
        mComboData.setAxisYLeft(axisY);

        Axis rightAxis = new Axis();
        rightAxis.setHasLines(false);
        rightAxis.setHasSeparationLine(false);

        List<AxisValue> rightAxisValues = new ArrayList<>();
        // The right axis carries a single tick at 1 with an empty label.
        rightAxisValues.add(new AxisValue(1).setLabel("").setValue(1));

        rightAxis.setValues(rightAxisValues);
        mComboData.setAxisYRight(rightAxis);

        mComboView.setComboLineColumnChartData(mComboData);
    }


    private LineChartData setLineData() {

        List<Line> lines = new ArrayList<Line>();
        for (int i = 0; i < numberOfLines; ++i) {

            List<PointValue> values = new ArrayList<PointValue>();
            for (int j = 0; j < numberOfPoints; ++j) {
                // x is the point index j; y is the random value from row i at that index.
                values.add(new PointValue(j, randomNumbersTab[i][j]));
            }

            Line line = new Line(values);
            line.setColor(ChartUtils.COLORS[i]);
            line.setCubic(true);
            line.setHasLabels(false);
            line.setHasLines(true);
            line.setHasPoints(false);
            line.setFilled(true);
            line.setColor(Color.parseColor("#ffffff"));
            line.setStrokeWidth(1);
            lines.add(line);
        }

        return new LineChartData(lines);
    }
    private ColumnChartData setColumnData() {

        List<Column> columns = new ArrayList<Column>();
        for (int i = 0; i < numberOfPoints; ++i) {

            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numberOfLines; ++j) {
                // Each column gets one subcolumn per drawn line, coloured partly transparent
                // white.
                values.add(new SubcolumnValue(randomNumbersTab[j][i], Color.parseColor("#44ffffff")));
            }

            Column tempColumn = new Column(values);
            Column column = new Column(values);

            columns.add(column);
        }
        ColumnChartData mColumnData = new ColumnChartData(columns);

        // A fill ratio of 0.01 gives each column about 1% of its slot width, so the columns show
        // as thin bars.
        mColumnData.setFillRatio(0.01f);

        return mColumnData;
    }
}
