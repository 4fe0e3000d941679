/*
 * Describes one shop entry of an activity: ids and names for the activity, department, department
 * path, service area and shop, plus an integer type. CxczActivity creates one of these for each
 * element of its "shopList" array and calls parseContent on it.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczActivityShop extends NBaseResponseBean implements Serializable {

    /**
     * These starting values keep every string non-null and the type at zero until parseContent
     * runs.
     */
    public CxczActivityShop() {
        this.activityId = "";
        this.departmentId = "";
        this.departmentName = "";
        this.departmentPath = "";
        this.departmentPathName = "";
        this.id = "";
        this.serviceAreaId = "";
        this.serviceAreaName = "";
        this.shopId = "";
        this.shopName = "";
        this.type = 0;
    }
    public String activityId;
    public String departmentId;
    public String departmentName;
    public String departmentPath;
    public String departmentPathName;
    public String id;
    public String serviceAreaId;
    public String serviceAreaName;
    public String shopId;
    public String shopName;
    public int type;


    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        // Reads all eleven fields from the given object in one pass, and each read overwrites that
        // field's previous value.
        this.type = JsonUtils.getInt(jsonObject, "type");
        this.activityId = JsonUtils.getString(jsonObject, "activityId");
        this.departmentId = JsonUtils.getString(jsonObject, "departmentId");
        this.departmentName = JsonUtils.getString(jsonObject, "departmentName");
        this.departmentPath = JsonUtils.getString(jsonObject, "departmentPath");
        this.departmentPathName = JsonUtils.getString(jsonObject, "departmentPathName");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.serviceAreaId = JsonUtils.getString(jsonObject, "serviceAreaId");
        this.serviceAreaName = JsonUtils.getString(jsonObject, "serviceAreaName");
        this.shopId = JsonUtils.getString(jsonObject, "shopId");
        this.shopName = JsonUtils.getString(jsonObject, "shopName");
    }
}
