/*
 * Records an amount of points with its expiration date and status, both kept as strings, parsed
 * from a JSON object. A null object leaves the defaults in place: empty strings and zero.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczScoresExpirationVo extends NBaseResponseBean implements Serializable {
    public String expirationDate = "";
    public int scores = 0;
    public String status = "";

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject != null) {
            this.expirationDate = JsonUtils.getString(jsonObject, "expirationDate");
            this.status = JsonUtils.getString(jsonObject, "status");
            this.scores = JsonUtils.getInt(jsonObject, "scores");
        }
    }
}
