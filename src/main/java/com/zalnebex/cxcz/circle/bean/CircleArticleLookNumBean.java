/*
 * Carries a view-count record for one object: parseContent copies objId, getTime and pv from a
 * JSON object and leaves all three fields untouched when that object is null.
 */
package com.zalnebex.cxcz.circle.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CircleArticleLookNumBean extends NBaseResponseBean implements Serializable {
    public String objId = "";//浏览物象ID
    public String getTime = "";//获取时间
    public int pv;

    @Override
    public void parseContent(JSONObject jsonObject, String arg1) {
        if (jsonObject != null) {
            objId = JsonUtils.getString(jsonObject, "objId");
            getTime = JsonUtils.getString(jsonObject, "getTime");
            pv = JsonUtils.getInt(jsonObject, "pv");
        }
    }
}
