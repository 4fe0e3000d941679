// Part of the AMap search stand-in: the cities (with weather), POIs and highways (name, path of [lat, lng]) it answers from, read from the JSON file named by system property amap.data (default stubs/amap-data.json).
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
    private static final double ROAD_REACH_KM = 3;

    /** The entries under "cities", "pois" or "roads". */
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

    /** The name of the highway of the list whose path passes nearest the point, within 3 km; "" off them. */
    public static String roadAt(List<JSONObject> roads, double lat, double lng) {
        String name = "";
        double best = ROAD_REACH_KM;
        for (JSONObject road : roads) {
            JSONArray path = road.optJSONArray("path");
            for (int i = 1; i < path.length(); i++) {
                double d = kmToSegment(lat, lng, path.optJSONArray(i - 1), path.optJSONArray(i));
                if (d <= best) {
                    best = d;
                    name = road.optString("name");
                }
            }
        }
        return name;
    }

    /** Distance on a plane laid flat around the point (fine at a few km) to the segment from a to b ([lat, lng]). */
    private static double kmToSegment(double lat, double lng, JSONArray a, JSONArray b) {
        double kmPerLng = Math.cos(Math.toRadians(lat)) * 111.32, kmPerLat = 110.57;
        double ax = (a.optDouble(1) - lng) * kmPerLng, ay = (a.optDouble(0) - lat) * kmPerLat;
        double dx = (b.optDouble(1) - lng) * kmPerLng - ax, dy = (b.optDouble(0) - lat) * kmPerLat - ay;
        double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (dx * dx + dy * dy)));
        return Math.hypot(ax + t * dx, ay + t * dy);
    }

    /** Answers go to listeners on the main thread. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
