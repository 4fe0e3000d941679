// Stand-in for AMap search's WeatherSearchQuery: a city and whether live weather (1) or the forecast (2) is wanted.
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;

    final String city;
    final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city == null ? "" : city;
        this.type = type;
    }
}
