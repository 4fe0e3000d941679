/*
 * Holds a praise count and a praised flag read from the praiseCount and praised keys. parseContent
 * skips a null object, so the defaults of 0 and false remain.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczPrasieEvaluateBean extends NBaseResponseBean implements Serializable {


    /**
     * praiseCount : 0
     * praised : false
     */

    public int praiseCount = 0;
    public boolean praised = false;

    @Override
    public void parseContent(JSONObject obj, String optional) {
        if (obj != null) {
            praiseCount = JsonUtils.getInt(obj, "praiseCount");
            praised = JsonUtils.getBoolean(obj, "praised");
        }
    }
}
