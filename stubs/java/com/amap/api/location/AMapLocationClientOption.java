// Stand-in for AMap's AMapLocationClientOption: one fix or a fix every two seconds.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;

    /** The stand-in device has one accuracy, so the mode is only accepted. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public enum AMapLocationMode {
        /**
         * Only this mode exists; the real enum also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }
}
