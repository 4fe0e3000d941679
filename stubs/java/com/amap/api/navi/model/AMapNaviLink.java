// Stand-in for AMap navigation's AMapNaviLink: a piece of a route with its points and the name of the
// seeded highway it runs along ("" off them).
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviLink {
    private final List<NaviLatLng> coords;
    private final String roadName;

    AMapNaviLink(List<NaviLatLng> coords, String roadName) {
        this.coords = coords;
        this.roadName = roadName;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public String getRoadName() {
        return roadName;
    }
}
