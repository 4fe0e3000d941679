/*
 * Holds one weather sample at a point along a navigation route, with readings stored under coded
 * field names as listed above. Named getters such as getFengXiang, getWenDu and getNengJianDu
 * expose those readings, some turned into text through WeatherUtils. A selection flag and a state
 * flag are kept alongside for callers to set and read.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.io.Serializable;

/**
 * 导航气象点
 */
public class CxczNavWeatherPointInfoBean implements Serializable {
    /**
     * date : 2017091518
     * lon : 117.210072
     * lat : 39.155428
     * 0V11292 : 东风（风向）82/92/102/1/E/K92/2
     * 1V11293 : 东风
     * 2V12001 : 5.3
     * 3V13003 : 14.3
     * 4V20003 : 3
     */
    private double lon = UtilBox.getDefaultLatLng().longitude;
    /**
     * Both coordinates start at UtilBox's default position, so a bean whose setters were never
     * called points there rather than at 0,0.
     */
    private double lat = UtilBox.getDefaultLatLng().latitude;
    private String date = "";
    private String v11292 = "";
    private float v11293 = 0f;
    private float v12001 = 0.0f;
    private float v13003 = 0.0f;
    /**
     * Starts at -1 and is the key that getWeatherStr looks up in WeatherUtils.wetherStrMap.
     */
    private int v20003 = -1;


    public String weather = "";//空白，“晴”,“阴”,“雨”,“雪”
    public String temperature = "";

    private double v12120 = 0;//路面温度
    private int v20001 = 0;//能见度


    private String v20062 = "";//路面情况


    public String getFengXiang() {
        String des = "-";
        // Both a null reference and the literal string "null" fall back to the "-" placeholder.
        if (v11292 != null && !v11292.equals("null")) {
            des = v11292;
        }
        return des;

    }

    public float getFengSu() {
        return v11293;
    }

    public float getWenDu() {
        return v12001;
    }

    public float getShiDu() {
        return v13003;
    }

    public double getLuMianWendu() {
        return v12120;
    }

    public String getNengJianDu() {
        // Visibility is stored as an int and turned into display text by WeatherUtils.
        return WeatherUtils.getNengJianDuDes(v20001);
    }


    public String getLuMianCondition() {
        return v20062;
    }

    /**
     * Several raw coded getters are private, so outside code reads those values only through the
     * named getters, while the matching setters stay public for filling the bean.
     */
    private double getV12120() {
        return v12120;
    }

    public void setV12120(double v12120) {
        this.v12120 = v12120;
    }

    public int getV20001() {
        return v20001;
    }

    public void setV20001(int v20001) {
        this.v20001 = v20001;
    }

    private String getV20062() {
        return v20062;
    }

    public void setV20062(String v20062) {
        this.v20062 = v20062;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getDate() {

        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    private boolean state = true;

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    private String getV11292() {
        return v11292;
    }

    public void setV11292(String v11292) {
        this.v11292 = v11292;
    }

    private float getV11293() {
        return v11293;
    }

    public void setV11293(float v11293) {
        this.v11293 = v11293;
    }

    private float getV12001() {
        return v12001;
    }

    public void setV12001(float v12001) {
        this.v12001 = v12001;
    }

    private float getV13003() {
        return v13003;
    }

    public void setV13003(float v13003) {
        this.v13003 = v13003;
    }

    public int getV20003() {
        return v20003;
    }

    public void setV20003(int v20003) {
        this.v20003 = v20003;
    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;

    public String getWeatherStr() {
        return WeatherUtils.wetherStrMap.get(v20003);

    }

}
