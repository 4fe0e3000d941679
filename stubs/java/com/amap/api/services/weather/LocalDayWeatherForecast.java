// Stand-in for AMap search's LocalDayWeatherForecast: one day of a city's forecast.
package com.amap.api.services.weather;

import org.json.JSONObject;

public class LocalDayWeatherForecast {
    private final String date;
    private final JSONObject day;

    LocalDayWeatherForecast(String date, JSONObject day) {
        this.date = date;
        this.day = day;
    }

    /** yyyy-MM-dd. */
    public String getDate() {
        return date;
    }

    public String getDayWeather() {
        return day.optString("dayWeather");
    }

    public String getDayTemp() {
        return day.optString("dayTemp");
    }

    public String getNightTemp() {
        return day.optString("nightTemp");
    }
}
