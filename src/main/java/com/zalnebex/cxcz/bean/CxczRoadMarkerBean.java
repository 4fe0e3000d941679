/*
 * Mutable holder for one highway event entry whose position is flattened into two doubles, so the
 * whole entry survives Java serialisation, unlike a bean that keeps the LatLng object itself.
 */
package com.zalnebex.cxcz.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 高速路况事件列表条目：标题、内容、所在高速、事件类型、更新时间、位置（存为经纬度，可随 Intent 传递）
 */
public class CxczRoadMarkerBean implements Serializable {

    private String title;
    private String content;
    private String road;
    private String type;
    private String updateTime;
    /**
     * Defaults to 0.0 until setLatLng runs, so getLatLng on a fresh bean yields 0,0.
     */
    private double lat;
    private double lng;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Each call returns a fresh object built from the two stored doubles.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * Copies both coordinates out of the argument; passing null throws NullPointerException.
     */
    public void setLatLng(LatLng latLng) {
        this.lat = latLng.latitude;
        this.lng = latLng.longitude;
    }
}
