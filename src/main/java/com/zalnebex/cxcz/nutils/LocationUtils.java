/*
 * Reports whether system location is switched on by asking LocationManager whether either the GPS
 * or the network provider is enabled; a missing service counts as disabled.
 */
package com.zalnebex.cxcz.nutils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 系统定位开关
 */
public class LocationUtils {

    /** GPS 或网络定位任一打开即为可用 */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
