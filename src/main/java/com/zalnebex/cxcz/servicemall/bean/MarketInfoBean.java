/*
 * Holds a market's details read from a JSON object: name, address, opening times, contact number,
 * status and image. parseContent fills all fields, and the getters supply a fallback remark and a
 * full image address.
 */
package com.zalnebex.cxcz.servicemall.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class MarketInfoBean extends NBaseResponseBean implements Serializable{


//    {
//        address: "",
//        endTime: "",
//        startTime: "",
//        marketName: "",
//        id: "",
//        imgUrl: "",
//        remark: "",
//        serviceAreaId: "",
//        tel: "",
//        status: 0
//    }


    public String address = "";
    public String endTime = "";
    public String startTime = "";
    public String marketName = "";
    public String id = "";
    public String imgUrl = "";
    public String remark = "";
    public String serviceAreaId = "";
    public int status = 0;
    public String tel = "";

    @Override
    public void parseContent(JSONObject content, String jsonContent) {
        // Null content leaves the current values untouched.
        if (content != null) {

            address = JsonUtils.getString(content, "address");
            endTime = JsonUtils.getString(content, "endTime");
            startTime = JsonUtils.getString(content, "startTime");
            marketName = JsonUtils.getString(content, "marketName");
            id = JsonUtils.getString(content, "id");
            imgUrl = JsonUtils.getString(content, "imgUrl");
            remark = JsonUtils.getString(content, "remark");
            serviceAreaId = JsonUtils.getString(content, "serviceAreaId");
            tel = JsonUtils.getString(content, "tel");
            status = JsonUtils.getInt(content, "status");
        }
    }

    /**
     * An empty or null remark is replaced in the field by a placeholder text meaning none yet, so
     * later reads also see that text.
     */
    public String getRemark() {
        if(TextUtils.isEmpty(remark)){
            remark = "暂无";
        }
        return remark;
    }

    /**
     * Always prefixes the base address, even when imgUrl is empty.
     */
    public String getImgUrl() {
        return MyUrl.baseImgVer2 + imgUrl;
    }
}
