/*
 * Mutable holder for one event point on the road detail map, filled through setters; the text
 * fields are plain strings and the position is an AMap LatLng.
 */
package com.zalnebex.cxcz.bean;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 路段详情页的路况点：标题、内容、所在高速、事件类型、位置
 */
public class CxczRoadDetailMarkerBean implements Serializable {

    private String title;
    private String content;
    private String road;
    private String type;
    /**
     * Marked transient, so Java serialisation, such as passing this bean as a Serializable Intent
     * extra, drops the position and the received copy has it null.
     */
    private transient LatLng latLng;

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

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
