// Stand-in for AMap search's WeatherSearch: a city's live weather or forecast from the stand-in data (ServiceData).
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WeatherSearch {
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    /** Declared as the service's constructor is; the stand-in never throws. */
    public WeatherSearch(Context context) throws AMapException {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    /** A city without data gets a null result and code ServiceData.CODE_NO_DATA. */
    public void searchWeatherAsyn() {
        WeatherSearchQuery q = query;
        ServiceData.post(() -> {
            if (listener == null) {
                return;
            }
            JSONObject city = ServiceData.city(q.city);
            int code = city == null ? ServiceData.CODE_NO_DATA : AMapException.CODE_AMAP_SUCCESS;
            if (q.type == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                listener.onWeatherLiveSearched(city == null ? null
                        : new LocalWeatherLiveResult(new LocalWeatherLive(city.optJSONObject("live"))), code);
            } else {
                listener.onWeatherForecastSearched(city == null ? null
                        : new LocalWeatherForecastResult(new LocalWeatherForecast(forecast(city.optJSONArray("forecast")))), code);
            }
        });
    }

    private static List<LocalDayWeatherForecast> forecast(JSONArray days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Dates here count up from the device's current day, one per forecast entry, whereas the
        // real forecast takes each day's date from the weather service's reply.
        Calendar date = Calendar.getInstance();
        List<LocalDayWeatherForecast> list = new ArrayList<>();
        for (int i = 0; i < days.length(); i++) {
            list.add(new LocalDayWeatherForecast(format.format(date.getTime()), days.optJSONObject(i)));
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
