/*
 * Holds one error entry, copying four string keys of the same names from a JSON object; a null
 * object leaves every field as the empty string.
 */
package com.zalnebex.cxcz.peccancy.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PeccancyQueryErrorsBean extends NBaseResponseBean implements Serializable {
    private static final long serialVersionUID = 2662534537150561359L;

    public String engine = "";
    public String licensePlate = "";
    public String licenseType = "";
    public String vin = "";


    @Override
    public void parseContent(JSONObject obj, String legacy) {
        if (obj == null) return;
        engine = JsonUtils.getString(obj, "engine");
        licensePlate = JsonUtils.getString(obj, "licensePlate");
        licenseType = JsonUtils.getString(obj, "licenseType");
        vin = JsonUtils.getString(obj, "vin");
    }
}
