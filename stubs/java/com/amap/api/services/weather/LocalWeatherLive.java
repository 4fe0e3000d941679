// Stand-in for AMap search's LocalWeatherLive: a city's weather now.
package com.amap.api.services.weather;

import org.json.JSONObject;

public class LocalWeatherLive {
    private final JSONObject live;

    LocalWeatherLive(JSONObject live) {
        this.live = live;
    }

    public String getWeather() {
        return live.optString("weather");
    }

    /** Degrees Celsius. */
    public String getTemperature() {
        return live.optString("temperature");
    }

    public String getHumidity() {
        return live.optString("humidity");
    }

    public String getWindDirection() {
        return live.optString("windDirection");
    }

    public String getWindPower() {
        return live.optString("windPower");
    }
}
