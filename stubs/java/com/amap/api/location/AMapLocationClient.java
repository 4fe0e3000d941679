// Stand-in for AMap's AMapLocationClient: the device's position, read from the amap.location.* system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    /**
     * The context is ignored and no location service is started, unlike the real client.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Gives a fix on the main thread; without the once option, again every two seconds until stopped. */
    public void startLocation() {
        main.removeCallbacks(deliver);
        main.post(deliver);
    }

    public void stopLocation() {
        main.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        if (!option.isOnceLocation()) {
            // The repeat is always every 2000 ms; the real option's setInterval has no counterpart
            // here.
            main.postDelayed(deliver, INTERVAL_MS);
        }
        if (listener != null) {
            listener.onLocationChanged(read());
        }
    }

    /** amap.location.lat and .lng (no fix, error 12, when unset), .province .city .district .street .adcode. */
    private static AMapLocation read() {
        String lat = System.getProperty("amap.location.lat"), lng = System.getProperty("amap.location.lng");
        if (lat == null || lng == null) {
            return new AMapLocation(12, "定位失败: 没有位置 (amap.location.lat/lng 未设置)");
        }
        AMapLocation location = new AMapLocation(0, "success");
        location.setLatitude(Double.parseDouble(lat));
        location.setLongitude(Double.parseDouble(lng));
        location.setAddress(prop("province"), prop("city"), prop("district"), prop("street"), prop("adcode"));
        return location;
    }

    private static String prop(String name) {
        return System.getProperty("amap.location." + name, "");
    }
}
