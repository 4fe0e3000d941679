/*
 * Holds a restaurant's details and meal time windows parsed from JSON, with getters that supply
 * display defaults. parseContent copies each listed key into its field, and only when the object
 * is non-null. getRemark and getImgUrl adjust the values only when they are read.
 */
package com.zalnebex.cxcz.servicemall.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RestaurantInfoBean extends NBaseResponseBean implements Serializable {
    public String address = "";
    public String foodName = "";
    public String id = "";
    public String imgUrl = "";
    public String remark = "";
    public String serviceAreaId = "";
    public int status = 0;
    public int selfOperated = 0;
    public String tel = "";


    public String breakfastEndTime = "";
    public String breakfastStartTime = "";
    public String dinnerEndTime = "";
    public String dinnerStartTime = "";
    public String lunchEndTime = "";
    public String lunchStartTime = "";

    @Override
    public void parseContent(JSONObject responseJsonObject, String resultCode) {
        if (responseJsonObject != null) {
            selfOperated = JsonUtils.getInt(responseJsonObject, "selfOperated");
            address = JsonUtils.getString(responseJsonObject, "address");
            foodName = JsonUtils.getString(responseJsonObject, "foodName");
            id = JsonUtils.getString(responseJsonObject, "id");
            imgUrl = JsonUtils.getString(responseJsonObject, "imgUrl");
            remark = JsonUtils.getString(responseJsonObject, "remark");
            serviceAreaId = JsonUtils.getString(responseJsonObject, "serviceAreaId");
            tel = JsonUtils.getString(responseJsonObject, "tel");
            status = JsonUtils.getInt(responseJsonObject, "status");

            breakfastEndTime = JsonUtils.getString(responseJsonObject, "breakfastEndTime");
            breakfastStartTime = JsonUtils.getString(responseJsonObject, "breakfastStartTime");
            dinnerEndTime = JsonUtils.getString(responseJsonObject, "dinnerEndTime");
            dinnerStartTime = JsonUtils.getString(responseJsonObject, "dinnerStartTime");
            lunchEndTime = JsonUtils.getString(responseJsonObject, "lunchEndTime");
            lunchStartTime = JsonUtils.getString(responseJsonObject, "lunchStartTime");
        }
    }

    public String getRemark() {
        // An empty or null remark is replaced by a placeholder text. That placeholder is written
        // back into the field, so later reads and serialization see it as well.
        if (TextUtils.isEmpty(remark)) {
            remark = "暂无";
        }
        return remark;
    }

    public String getImgUrl() {
        // Prefixes the stored value with the image base address; an empty imgUrl yields just the
        // base.
        return MyUrl.baseImgVer2 + imgUrl;
    }
}
