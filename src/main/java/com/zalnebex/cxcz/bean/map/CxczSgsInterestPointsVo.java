/*
 * Models one point of interest tied to an expressway, with location, road, pile, direction and
 * status fields. parseContent fills it key by key from JSON through JsonUtils, and
 * getServiceDetailBean copies a subset of the fields into a new NResponseServiceDetailBean.
 */
package com.zalnebex.cxcz.bean.map;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczSgsInterestPointsVo extends NBaseResponseBean implements Serializable {

    public String address = "";
    public double bpiles;
    public String city = "";
    public double distance;// 距离当前定位距离，既中心点到当前数据距离
    public String downDir = "";//下行车道描述
    public int downDirStatus;
    public double epiles;
    public String id = "";
    public double lat;
    public double lng;
    public String name = "";//卖场名称
    public double piles;
    public String reason = "";
    public String roadID = "";
    public String roadName = "";//卖场所属的高速名称
    public int status;
    public String tel = "";//卖场电话
    public int type = 0;
    public String upDir = "";//上行车道描述
    public int upDirStatus;

    public String imgUrl = "";//图片
    public int exOnlinFood = 0;

    @Override
    public void parseContent(JSONObject JSON, String url) {
        // A null JSON leaves every field at its previous value. Otherwise each listed key
        // overwrites its field with whatever JsonUtils returns for that key.
        if (JSON != null) {
            address = JsonUtils.getString(JSON, "address");
            city = JsonUtils.getString(JSON, "city");
            downDir = JsonUtils.getString(JSON, "downDir");//下行车道描述
            id = JsonUtils.getString(JSON, "id");
            name = JsonUtils.getString(JSON, "name");//卖场名称
            reason = JsonUtils.getString(JSON, "reason");
            roadID = JsonUtils.getString(JSON, "roadID");
            roadName = JsonUtils.getString(JSON, "roadName");//卖场所属的高速名称
            tel = JsonUtils.getString(JSON, "tel");//卖场电话
            upDir = JsonUtils.getString(JSON, "upDir");//上行车道描述

            // Numeric fields are read with getDouble and getInt, using key names identical to the
            // field names.
            bpiles = JsonUtils.getDouble(JSON, "bpiles");
            distance = JsonUtils.getDouble(JSON, "distance");// 距离当前定位距离，既中心点到当前数据距离
            epiles = JsonUtils.getDouble(JSON, "epiles");
            lat = JsonUtils.getDouble(JSON, "lat");
            lng = JsonUtils.getDouble(JSON, "lng");
            piles = JsonUtils.getDouble(JSON, "piles");

            downDirStatus = JsonUtils.getInt(JSON, "downDirStatus");
            status = JsonUtils.getInt(JSON, "status");
            type = JsonUtils.getInt(JSON, "type");
            upDirStatus = JsonUtils.getInt(JSON, "upDirStatus");

            exOnlinFood = JsonUtils.getInt(JSON, "exOnlinFood");
        }
    }

    public NResponseServiceDetailBean getServiceDetailBean() {
        // Copies position, identity, status and contact fields into a fresh bean, renaming lat and
        // lng to alat and alon and name to saName. bpiles, epiles, distance, the direction texts
        // and statuses, type and exOnlinFood are not copied.
        NResponseServiceDetailBean bean = new NResponseServiceDetailBean();
        bean.roadName = address;
        bean.city = city;
        bean.id = id;
        bean.alat = lat;
        bean.alon = lng;
        bean.saName = name;//卖场名称
        bean.piles = piles;
        bean.reason = reason;
        bean.roadId = roadID;
        bean.roadName = roadName;//卖场所属的高速名称
        bean.status = status;
        bean.tel = tel;//卖场电话
        bean.imgUrl = imgUrl;//图片
        // Each call builds a new bean, so changing the returned bean does not change this object's
        // fields.
        return bean;
    }
}
