/*
 * Holds a seven-day weather forecast response with a message, the forecast start time and a list
 * of daily entries. parseContent fills all three from a JSON object.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class WeatherSevenDayMainBean extends NBaseResponseBean implements Serializable {

    private String msg = "";
    private String startForecastTime = "";

    /**
     * Stays null until set or parsed, so callers must check before iterating.
     */
    private List<WeatherSevenDayBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStartForecastTime() {
        return startForecastTime;
    }

    public void setStartForecastTime(String startForecastTime) {
        this.startForecastTime = startForecastTime;
    }

    public List<WeatherSevenDayBean> getData() {
        return data;
    }

    public void setData(List<WeatherSevenDayBean> data) {
        this.data = data;
    }

    @Override
    public void parseContent(JSONObject JSON, String url) {
        if (JSON != null) {
            // Re-parses the JSON text with fastjson into a fresh instance and copies its three
            // fields onto this one. A null JSON leaves the current values untouched.
            WeatherSevenDayMainBean bean = com.alibaba.fastjson.JSON.parseObject(JSON.toString(), WeatherSevenDayMainBean.class);
            setMsg(bean.getMsg());
            setStartForecastTime(bean.getStartForecastTime());
            setData(bean.getData());
        }
    }
}
