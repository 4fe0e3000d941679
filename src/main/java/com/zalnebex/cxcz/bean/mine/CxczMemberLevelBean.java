/*
 * Describes one member level, with its experience bounds and id, read from JSON. level starts at
 * 1, and the parse passes 1 as an extra argument to JsonUtils.getInt, which the sibling
 * CxczMemberLevelRule does not do.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczMemberLevelBean extends NBaseResponseBean implements Serializable {
    public int experienceLower = 0;
    public int experienceUpper = 0;
    public String id = "";
    public int level = 1;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject != null) {
            this.experienceLower = JsonUtils.getInt(jsonObject, "experienceLower");
            this.experienceUpper = JsonUtils.getInt(jsonObject, "experienceUpper");
            this.level = JsonUtils.getInt(jsonObject, "level", 1);
            this.id = JsonUtils.getString(jsonObject, "id");
        }
    }
}
