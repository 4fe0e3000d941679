// Stand-in for AMap search's RegeocodeAddress: the city a point lies in ("" outside the stand-in's cities).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city;

    RegeocodeAddress(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
