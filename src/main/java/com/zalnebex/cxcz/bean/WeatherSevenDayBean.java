/*
 * Holds one day of a seven-day forecast: a date string and a nested forecast object, with a
 * millisecond value derived on demand.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.nutils.WeatherUtils;

import java.io.Serializable;

/**
 * 七日天气中的一天：date 为 yyyy-MM-dd，forecast 为当天预报
 */
public class WeatherSevenDayBean implements Serializable {

    private String date;
    private WeatherSevenDayForeCastBean forecast;

    public String getDate() {
        return date;
    }

    public WeatherSevenDayForeCastBean getForecast() {
        return forecast;
    }

    /**
     * 当天零点的毫秒数
     */
    public long getDateMill() {
        // Recomputed on every call by parsing date through WeatherUtils with a fixed pattern;
        // nothing is cached.
        return WeatherUtils.date2TimeStamp(date, "yyyy-MM-dd");
    }
}
