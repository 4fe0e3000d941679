/*
 * Mutable holder for one forecast day on the weather detail screen: city, date text, weather and
 * temperature strings, plus a long date value.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 天气详情页的一天预报
 */
public class WeatherBean implements Serializable {

    private String city;
    private String date;
    /**
     * Write-only from code: there is a setter but no getter.
     */
    private long dateLong;
    private String weather;
    private String temperature;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
