/*
 * A road forecast entry that holds forecast time, ground status, ground temperature and visibility
 * as strings, all empty by default. The chart beans read forecastDate in yyyy-MM-dd HH:mm:ss form,
 * groundStatus as a label and groundTemperature as a decimal. They don't read visibility.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class WeatherRoadInfoBean implements Serializable {

    /**
     * 预测时间 （冗余）
     */
    private String forecastDate = "";
    /**
     * 地表状态
     */
    private String groundStatus = "";
    /**
     * 地表温度
     */
    private String groundTemperature = "";
    /**
     * 能见度
     */
    private String visibility = "";

    public String getForecastDate() {
        return forecastDate;
    }

    /**
     * CxczRoadInfoChartBean and CxczRoadTempChartBean parse this with the yyyy-MM-dd HH:mm:ss
     * pattern, and any other form turns into a time of 0.
     */
    public void setForecastDate(String forecastDate) {
        this.forecastDate = forecastDate;
    }

    public String getGroundStatus() {
        return groundStatus;
    }

    public void setGroundStatus(String groundStatus) {
        this.groundStatus = groundStatus;
    }

    public String getGroundTemperature() {
        return groundTemperature;
    }

    /**
     * Kept as text. CxczRoadTempChartBean parses it with Double.parseDouble and leaves temp at 0
     * when parsing fails.
     */
    public void setGroundTemperature(String groundTemperature) {
        this.groundTemperature = groundTemperature;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}
