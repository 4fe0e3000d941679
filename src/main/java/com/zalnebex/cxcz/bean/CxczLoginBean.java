/*
 * Carries a login result: member id, token and token expiry, copied as strings from the JSON
 * object by parseContent; a null object leaves all three empty.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import org.json.JSONObject;

public class CxczLoginBean extends NBaseResponseBean {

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
