/*
 * Converts AMap service coordinates to map coordinates and parses a map scale label into
 * kilometres.
 */
package com.zalnebex.cxcz.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图数据转换
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** 比例尺文字换算成公里，如 "500m" -> 0.5，"20km" -> 20 */
    public static double getRealKM(String scale) {
        if (scale.endsWith("km")) {
            return Double.parseDouble(scale.substring(0, scale.length() - 2));
        }
        // Any label that does not end in "km" is treated as metres with a one-char suffix; a
        // non-numeric remainder throws NumberFormatException.
        return Double.parseDouble(scale.substring(0, scale.length() - 1)) / 1000;
    }
}
