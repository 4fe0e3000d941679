/*
 * Read-only holder for one map marker describing a shop or service area, with an int type plus
 * name, id, road, distance and image URL strings; there are no setters, so values come from
 * deserialisation.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 地图上商品/服务区 marker 的数据：type 1 餐厅，2 超市，3 服务区
 */
public class CxczShopMapMarkerBean implements Serializable {

    /**
     * As an int, a missing type reads as 0, which matches none of the listed kinds, so any code
     * that branches on it needs a fallback.
     */
    private int type;
    private String shopId;
    private String shopName;
    private String service_id;
    private String serviceName;
    private String productName;
    private String roadName;
    private String distance;
    private String allImgUrl;
    private String allServiceImgUrl;

    public int getType() {
        return type;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getService_id() {
        return service_id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getProductName() {
        return productName;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getDistance() {
        return distance;
    }

    public String getAllImgUrl() {
        return allImgUrl;
    }

    public String getAllServiceImgUrl() {
        return allServiceImgUrl;
    }
}
