/*
 * Reads the stored home location "lat_lon" and returns one part as text. When the value does not
 * split into exactly two parts, as when nothing is stored, the default location's coordinate is
 * returned instead.
 */
package com.zalnebex.cxcz.utils;

import com.amap.api.maps.model.LatLng;

/**
 * 首页当前位置（定位或所选城市），保存在 "currentLatlng"，格式 "纬度_经度"
 */
public class StaticState {

    /** 当前纬度，没有定位时为默认位置的 */
    public static String getCurrentLat() {
        return part(0);
    }

    /** 当前经度，没有定位时为默认位置的 */
    public static String getCurrentLon() {
        return part(1);
    }

    private static String part(int index) {
        String[] parts = SharedPreferenceUtil.getStringData("currentLatlng").split("_");
        LatLng fallback = UtilBox.getDefaultLatLng();
        return parts.length == 2 ? parts[index] : String.valueOf(index == 0 ? fallback.latitude : fallback.longitude);
    }
}
