// Stand-in for AMap's LatLng: a latitude/longitude pair in degrees (Parcelable, as callers pass it in intents).
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no equals or hashCode, unlike AMap's LatLng, so two instances with the same coordinates are
 * different keys and never equal.
 */
public class LatLng implements Parcelable {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
