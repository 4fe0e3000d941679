/*
 * Represents one daily task with a finish flag and a task type. It pairs a points rule and an
 * experience rule, which are parsed in place from the "scoresRule" and "experienceRule"
 * sub-objects.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczDailyTaskVoBean extends NBaseResponseBean implements Serializable {
    public int isFinish = 0;
    public CxczScoresRuleBean scoresRule = new CxczScoresRuleBean();
    public CxczExperienceRule experienceRule = new CxczExperienceRule();
    public int taskType = 0;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject != null) {
            this.isFinish = JsonUtils.getInt(jsonObject, "isFinish");
            this.taskType = JsonUtils.getInt(jsonObject, "taskType");
            JSONObject scoresRuleObject = JsonUtils.getJSONObject(jsonObject, "scoresRule");
            // Both nested beans return early on null, so a missing sub-object leaves that rule at
            // its default or earlier values.
            this.scoresRule.parseContent(scoresRuleObject, "");
            JSONObject experienceRuleObject = JsonUtils.getJSONObject(jsonObject, "experienceRule");
            this.experienceRule.parseContent(experienceRuleObject, "");
        }
    }
}
