// Part of the AMap search stand-in: the cities (with weather) and POIs it answers from, read from the JSON file named by system property amap.data (default stubs/amap-data.json).
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class ServiceData {
    /** Result code of the stand-in for a query it has no data for. */
    public static final int CODE_NO_DATA = 1901;
    private static final double CITY_REACH_M = 100_000;

    /** The entries under "cities" or "pois". */
    public static List<JSONObject> list(String key) {
        String path = System.getProperty("amap.data", "stubs/amap-data.json");
        try {
            JSONArray array = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getJSONArray(key);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
            return list;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("AMap stand-in data not readable: " + path, e);
        }
    }

    /** One name holds the other, e.g. 沧州 and 沧州市. */
    public static boolean sameName(String a, String b) {
        return !a.isEmpty() && !b.isEmpty() && (a.contains(b) || b.contains(a));
    }

    public static JSONObject city(String name) {
        for (JSONObject city : list("cities")) {
            if (sameName(city.optString("name"), name)) {
                return city;
            }
        }
        return null;
    }

    /** The city whose centre is nearest, if within 100 km. */
    public static JSONObject nearestCity(double lat, double lng) {
        JSONObject nearest = null;
        double best = CITY_REACH_M;
        for (JSONObject city : list("cities")) {
            double d = AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(city.optDouble("lat"), city.optDouble("lng")));
            if (d <= best) {
                best = d;
                nearest = city;
            }
        }
        return nearest;
    }

    /** Answers go to listeners on the main thread. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
