/*
 * Models one issued coupon read from JSON: ids, code, counts, status, time strings and validity
 * settings, plus a nested CxczActivity and CxczCouponRule. parseContent copies the scalar fields
 * first. It then hands the "activity" and "couponRule" sub-objects to the nested beans, which
 * parse themselves in place; CxczActivity in turn rebuilds its own rule and shop lists.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczCoupon extends NBaseResponseBean implements Serializable {

    /**
     * The nested beans are created here rather than during parsing, so activity and couponRule are
     * never null, even when the JSON leaves them out.
     */
    public CxczCoupon() {
        this.activity = new CxczActivity();
        this.activityId = "";
        this.actualNum = 0;
        this.couponCode = "";
        this.couponRule = new CxczCouponRule();
        this.endTime = "";
        this.id = "";
        this.num = 0;
        this.releaseEndTime = "";
        this.remark = "";
        this.ruleId = "";
        this.startTime = "";
        this.status = 0;
        this.validityDays = 0;
        this.validityType = 0;
    }
    public CxczActivity activity;
    public String activityId;
    public int actualNum;
    public String couponCode;
    public CxczCouponRule couponRule;
    public String endTime;
    public String id;
    public int num;
    public String releaseEndTime;
    public String remark;
    public String ruleId;
    public String startTime;
    public int status;
    public int validityDays;
    public int validityType;


    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        // Returning on null leaves the whole coupon unchanged, nested beans included.
        if (jsonObject == null) {
            return;
        }
        this.activityId = JsonUtils.getString(jsonObject, "activityId");
        this.couponCode = JsonUtils.getString(jsonObject, "couponCode");
        this.endTime = JsonUtils.getString(jsonObject, "endTime");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.releaseEndTime = JsonUtils.getString(jsonObject, "releaseEndTime");
        this.remark = JsonUtils.getString(jsonObject, "remark");
        this.ruleId = JsonUtils.getString(jsonObject, "ruleId");
        this.startTime = JsonUtils.getString(jsonObject, "startTime");
        this.actualNum = JsonUtils.getInt(jsonObject, "actualNum");
        this.num = JsonUtils.getInt(jsonObject, "num");
        this.status = JsonUtils.getInt(jsonObject, "status");
        this.validityDays = JsonUtils.getInt(jsonObject, "validityDays");
        this.validityType = JsonUtils.getInt(jsonObject, "validityType");
        JSONObject activityObject = JsonUtils.getJSONObject(jsonObject, "activity");
        // Both nested calls reuse the existing instances. A missing key passes null, and each
        // nested parseContent then returns without touching its fields.
        this.activity.parseContent(activityObject, "");
        JSONObject couponRuleObject = JsonUtils.getJSONObject(jsonObject, "couponRule");
        this.couponRule.parseContent(couponRuleObject, "");
    }
}
