/*
 * Mutable holder for one place search hit, with title and address strings and a position as two
 * doubles, each filled by a setter and read back by the matching getter.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 导航目的地搜索结果（POI）
 */
public class CxczNavSearchBean implements Serializable {

    private String title;
    private String address;
    /**
     * Primitive doubles default to 0.0, so an unset position reads as 0,0 rather than null.
     */
    private double lat;
    private double lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
