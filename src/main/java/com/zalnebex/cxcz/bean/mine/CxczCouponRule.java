/*
 * Holds one coupon rule read from a JSON object: two amounts, id, name, code and type. CxczCoupon
 * and CxczActivityCouponRule each hold an instance and parse it in place.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczCouponRule extends NBaseResponseBean implements Serializable {

    public CxczCouponRule() {
        this.amount = 0.0d;
        this.amountLowerlimit = 0.0d;
        this.id = "";
        this.name = "";
        this.ruleCode = "";
        this.type = 0;
    }
    public double amount;
    public double amountLowerlimit;
    public String id;
    public String name;
    public String ruleCode;
    public int type;


    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        // A parent whose JSON has no "couponRule" passes null here, and the current values are
        // kept.
        if (jsonObject == null) {
            return;
        }
        // Both amounts are read as doubles, so fractional values are preserved.
        this.amount = JsonUtils.getDouble(jsonObject, "amount");
        this.amountLowerlimit = JsonUtils.getDouble(jsonObject, "amountLowerlimit");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.name = JsonUtils.getString(jsonObject, "name");
        this.ruleCode = JsonUtils.getString(jsonObject, "ruleCode");
        this.type = JsonUtils.getInt(jsonObject, "type");
    }
}
