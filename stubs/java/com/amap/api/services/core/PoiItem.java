// Stand-in for AMap search's PoiItem: a place found by a POI search.
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, cityName, provinceName;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, LatLonPoint point, String cityName, String provinceName) {
        this.title = title;
        this.snippet = snippet;
        this.point = point;
        this.cityName = cityName;
        this.provinceName = provinceName;
    }

    public String getTitle() {
        return title;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /** A keyword search gives no direction from a centre. */
    public String getDirection() {
        return "";
    }
}
