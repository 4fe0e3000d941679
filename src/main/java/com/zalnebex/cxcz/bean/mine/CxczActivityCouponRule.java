/*
 * Links an activity to a coupon rule, with a count and a type, read from one JSON object. The
 * nested rule is parsed in place into the CxczCouponRule created when the field is initialized.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczActivityCouponRule extends NBaseResponseBean implements Serializable {
    public String activityId = "";
    public CxczCouponRule couponRule = new CxczCouponRule();
    public String id = "";
    public int num = 0;
    public String ruleId = "";
    public int type = 0;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject == null) {
            return;
        }
        this.activityId = JsonUtils.getString(jsonObject, "activityId");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.ruleId = JsonUtils.getString(jsonObject, "ruleId");
        JSONObject couponRuleObject = JsonUtils.getJSONObject(jsonObject, "couponRule");
        // If "couponRule" is missing, the child's parseContent receives null and returns at once,
        // so the nested rule keeps its earlier or default values.
        this.couponRule.parseContent(couponRuleObject, "");
        this.num = JsonUtils.getInt(jsonObject, "num");
        this.type = JsonUtils.getInt(jsonObject, "type");
    }
}
