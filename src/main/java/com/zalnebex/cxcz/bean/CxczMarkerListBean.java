/*
 * Is one map marker of any kind, filled through setters and read through getters: position, type,
 * id and display text, road fields, and camera fields with the same names as CxczCameraBean items.
 * Every string starts as "" and every number as 0, so these getters return null only if a setter
 * passed null in. sgsInterestPointsVo is the one field that starts null.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.map.CxczSgsInterestPointsVo;

import java.io.Serializable;

/**
 * 地图上的marker的bean：收费站、服务区、路况、景点、电子眼、搜索点
 */
public class CxczMarkerListBean implements Serializable {

    /**
     * 0 is also the default, so a marker whose coordinates were never set sits at 0,0 rather than
     * being flagged.
     */
    private double lat = 0;
    private double lng = 0;
    /**
     * Nothing here checks type, so any int is stored as given.
     */
    private int type = 0;
    private String id = "";
    private String title = "";
    private String address = "";
    private String code = "";
    /**
     * Stored as a double; callers format it for display themselves.
     */
    private double distance = 0;
    private String state = "";
    private String roadId = "";
    private String roadname = "";
    private String roadCondtionTitle = "";
    /**
     * From position to rid only setters exist, so these values can be stored but not read back
     * through this class's methods.
     */
    private int position = 0;
    private String price = "";
    private String cid = "";
    private String cname = "";
    private String mls = "";
    private String mle = "";
    private String newImgUrl = "";
    private String piles = "";
    private String rid = "";
    /**
     * Starts null, unlike every other object field, so check it before use.
     */
    private CxczSgsInterestPointsVo sgsInterestPointsVo;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public String getRoadname() {
        return roadname;
    }

    public void setRoadname(String roadname) {
        this.roadname = roadname;
    }

    public String getRoadCondtionTitle() {
        return roadCondtionTitle;
    }

    public void setRoadCondtionTitle(String roadCondtionTitle) {
        this.roadCondtionTitle = roadCondtionTitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setMls(String mls) {
        this.mls = mls;
    }

    public void setMle(String mle) {
        this.mle = mle;
    }

    public void setNewImgUrl(String newImgUrl) {
        this.newImgUrl = newImgUrl;
    }

    public void setPiles(String piles) {
        this.piles = piles;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public CxczSgsInterestPointsVo getSgsInterestPointsVo() {
        return sgsInterestPointsVo;
    }

    public void setSgsInterestPointsVo(CxczSgsInterestPointsVo sgsInterestPointsVo) {
        this.sgsInterestPointsVo = sgsInterestPointsVo;
    }
}
