/*
 * Holds one activity read from a JSON object: its code, name, description, time strings, range
 * settings and two child lists. parseContent copies the scalar fields directly and builds each
 * list by creating one CxczActivityCouponRule or CxczActivityShop per array element, then letting
 * that child parse its own element. CxczCoupon also holds an instance and parses it in place.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CxczActivity extends NBaseResponseBean implements Serializable {

    /**
     * Every field starts non-null, so a bean that is never parsed, or is parsed from null, still
     * gives empty strings, zero ranges and empty lists.
     */
    public CxczActivity() {
        this.activityCode = "";
        this.activityCouponRuleList = new ArrayList<>();
        this.description = "";
        this.endTime = "";
        this.id = "";
        this.name = "";
        this.rangeDesc = "";
        this.rangeFood = 0;
        this.rangeMarket = 0;
        this.rangeType = 0;
        this.shopList = new ArrayList<>();
        this.startTime = "";
    }
    public String activityCode;
    public ArrayList<CxczActivityCouponRule> activityCouponRuleList;
    public String description;
    public String endTime;
    public String id;
    public String name;
    public String rangeDesc;
    public int rangeFood;
    public int rangeMarket;
    public int rangeType;
    public ArrayList<CxczActivityShop> shopList;
    public String startTime;


    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        // A null object leaves every field unchanged, both lists included.
        if (jsonObject == null) {
            return;
        }
        JSONArray ruleArray = JsonUtils.getJSONArray(jsonObject, "activityCouponRuleList");
        // Clearing first means a second parse of the same instance replaces the list instead of
        // appending to it. The clear runs even when the array is absent, so a missing key leaves
        // an empty list.
        this.activityCouponRuleList.clear();
        if (ruleArray != null) {
            for (int i = 0; i < ruleArray.length(); i++) {
                CxczActivityCouponRule couponRule = new CxczActivityCouponRule();
                // Each element is fetched by index as a JSONObject and parsed into a new rule,
                // which is added in array order.
                couponRule.parseContent(JsonUtils.getJsonArray(ruleArray, i), "");
                this.activityCouponRuleList.add(couponRule);
            }
        }
        JSONArray shopArray = JsonUtils.getJSONArray(jsonObject, "shopList");
        this.shopList.clear();
        if (shopArray != null) {
            for (int i = 0; i < shopArray.length(); i++) {
                CxczActivityShop shop = new CxczActivityShop();
                shop.parseContent(JsonUtils.getJsonArray(shopArray, i), "");
                this.shopList.add(shop);
            }
        }
        this.rangeFood = JsonUtils.getInt(jsonObject, "rangeFood");
        this.rangeMarket = JsonUtils.getInt(jsonObject, "rangeMarket");
        this.rangeType = JsonUtils.getInt(jsonObject, "rangeType");
        this.activityCode = JsonUtils.getString(jsonObject, "activityCode");
        this.description = JsonUtils.getString(jsonObject, "description");
        this.endTime = JsonUtils.getString(jsonObject, "endTime");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.name = JsonUtils.getString(jsonObject, "name");
        this.rangeDesc = JsonUtils.getString(jsonObject, "rangeDesc");
        this.startTime = JsonUtils.getString(jsonObject, "startTime");
    }
}
