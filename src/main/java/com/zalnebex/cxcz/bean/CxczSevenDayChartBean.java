/*
 * Mutable holder for one point of the seven-day chart: date and weekday text plus high
 * temperature, low temperature and weather type as ints, each with a plain getter and setter.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 七日天气折线图的一天：日期、星期、最高/最低温度、天气类型
 */
public class CxczSevenDayChartBean implements Serializable {

    private String date;
    private String week;
    /**
     * Ints default to 0, so an unset temperature reads as zero and cannot be told apart from a
     * real reading of zero.
     */
    private int high_temp;
    private int low_temp;
    private int weatherType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getHigh_temp() {
        return high_temp;
    }

    public void setHigh_temp(int high_temp) {
        this.high_temp = high_temp;
    }

    public int getLow_temp() {
        return low_temp;
    }

    public void setLow_temp(int low_temp) {
        this.low_temp = low_temp;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }
}
