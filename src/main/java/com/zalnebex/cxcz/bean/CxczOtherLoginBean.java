/*
 * Parses a member id, token and token expiry string from a JSON object, using the same keys as the
 * other login bean. A null object leaves all three fields as empty strings.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import org.json.JSONObject;

public class CxczOtherLoginBean extends NBaseResponseBean {
    /**
     * memberId : 25599dea-5eff-11e7-9f0b-507b9d3db9c4
     * token : YOUR_TOKEN
     * tokenExpirationDate : 1500629678956
     */

    public String memberId = "";
    public String token = "";
    public String tokenExpirationDate = "";

    @Override
    public void parseContent(JSONObject obj, String optional) {
        if (obj != null) {
            memberId = JsonUtils.getString(obj, "memberId");
            token = JsonUtils.getString(obj, "token");
            tokenExpirationDate = JsonUtils.getString(obj, "tokenExpirationDate");
        }
    }
}
