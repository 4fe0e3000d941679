/*
 * Holds one follow record parsed from a JSON object: identifiers, a numeric type and a nested
 * service-area bean. parseContent fills each field through JsonUtils only when the object is
 * non-null, so a null input leaves the defaults (empty strings, type 0) in place.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 关注bean
 */
public class CxczFousBean extends NBaseResponseBean implements Serializable {
    public String id = "";//id
    public String memberId = "";//用户id
    public String sourceId = "";//资源id(youhuiId, appCityId)
    public int type = 0;//1:优惠专区, 2:城市商圈, 3:民间故事
    public NResponseServiceDetailBean exServiceArea = new NResponseServiceDetailBean();

    @Override
    public void parseContent(JSONObject recordObject, String optional) {
        if (recordObject != null) {
            id = JsonUtils.getString(recordObject, "id");
            memberId = JsonUtils.getString(recordObject, "memberId");
            sourceId = JsonUtils.getString(recordObject, "sourceId");
            type = JsonUtils.getInt(recordObject, "type");
            // The nested bean is created with the instance, so parsing can hand the sub-object
            // straight to it without creating one first.
            exServiceArea.parseContent(JsonUtils.getJSONObject(recordObject, "exServiceArea"), "");
        }
    }

}
