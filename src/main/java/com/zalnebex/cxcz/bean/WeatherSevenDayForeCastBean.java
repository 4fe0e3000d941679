/*
 * Holds one day of a seven-day forecast: two doubles, which the field comments call lowest and
 * highest temperature, and an int weather value. It has plain getters and setters and zero
 * defaults.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class WeatherSevenDayForeCastBean implements Serializable {

    /**
     * 最低温度
     */
    private double v12011 = 0.0;
    /**
     * 最高温度
     */
    private double v12012 = 0.0;
    /**
     * 天气
     */
    private int v20003 = 0;


    public double getV12011() {
        return v12011;
    }

    public void setV12011(double v12011) {
        this.v12011 = v12011;
    }

    public double getV12012() {
        return v12012;
    }

    public void setV12012(double v12012) {
        this.v12012 = v12012;
    }

    public int getV20003() {
        return v20003;
    }

    public void setV20003(int v20003) {
        this.v20003 = v20003;
    }
}
