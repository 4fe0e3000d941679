// Stand-in for AMap search's GeocodeAddress: a place found by name.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String province, city, adcode;
    private final LatLonPoint point;

    GeocodeAddress(String province, String city, String adcode, LatLonPoint point) {
        this.province = province;
        this.city = city;
        this.adcode = adcode;
        this.point = point;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
