/*
 * Holds one level rule, parsed from a JSON object: the experience range from experienceLower to
 * experienceUpper, a level number and an id.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczMemberLevelRule extends NBaseResponseBean implements Serializable {
    public int experienceLower = 0;
    /**
     * Before any parse, the rule describes level 1 covering experience 0 to 20. A null object
     * keeps those values.
     */
    public int experienceUpper = 20;
    public String id = "";
    public int level = 1;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject != null) {
            this.experienceLower = JsonUtils.getInt(jsonObject, "experienceLower");
            this.experienceUpper = JsonUtils.getInt(jsonObject, "experienceUpper");
            this.level = JsonUtils.getInt(jsonObject, "level");
            this.id = JsonUtils.getString(jsonObject, "id");
        }
    }
}
