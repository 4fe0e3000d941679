// Stand-in for AMap search's RegeocodeQuery: a point to name (the stand-in answers with the city only, so radius and coordinate type are only accepted).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
