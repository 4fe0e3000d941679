/*
 * Maps one coupon record, in the shape of JSON objects with matching keys, onto a serializable
 * bean of plain fields with getter and setter pairs. fastjson fills an instance through the
 * implicit no-argument constructor and the setters, so each JSON key must match a property name to
 * be copied. Getters return stored values as they are, with no conversion from null to empty, so
 * String properties missing from the input stay null. The static getMoniData builds a list of
 * these beans by parsing a fixed JSON array held in the method.
 */
package com.zalnebex.cxcz.ticket.bean.returnbean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class ReturnMyTicketListBean implements Serializable {


    private String activityId;
    private String activityName;
    /**
     * The only double field. A JSON integer such as 4 becomes 4.0 here, while amountLowerlimit and
     * the other numeric fields are int.
     */
    private double amount;
    private int amountLowerlimit;
    private String couponId;
    private String description;
    /**
     * Times are kept as the text received, so any ordering or comparison of them needs parsing by
     * the caller.
     */
    private String endTime;
    private String id;
    private int isUser;
    private String memberId;
    private String orderId;
    private String rangeDesc;
    private int rangeFood;
    private int rangeMarket;
    private int rangeType;
    private String ruleId;
    private String ruleName;
    private String startTime;
    private int type;
    private String usageTime;

    /**
     * No remark key appears in getMoniData's array, so beans built there keep remark null.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }


    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getAmountLowerlimit() {
        return amountLowerlimit;
    }

    public void setAmountLowerlimit(int amountLowerlimit) {
        this.amountLowerlimit = amountLowerlimit;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * isUser and type are read as plain ints, and the class gives no meaning to their values; in
     * the literal below, isUser is only 0 or 1.
     */
    public int getIsUser() {
        return isUser;
    }

    public void setIsUser(int isUser) {
        this.isUser = isUser;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRangeDesc() {
        return rangeDesc;
    }

    public void setRangeDesc(String rangeDesc) {
        this.rangeDesc = rangeDesc;
    }

    public int getRangeFood() {
        return rangeFood;
    }

    public void setRangeFood(int rangeFood) {
        this.rangeFood = rangeFood;
    }

    public int getRangeMarket() {
        return rangeMarket;
    }

    public void setRangeMarket(int rangeMarket) {
        this.rangeMarket = rangeMarket;
    }

    public int getRangeType() {
        return rangeType;
    }

    public void setRangeType(int rangeType) {
        this.rangeType = rangeType;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsageTime() {
        return usageTime;
    }

    public void setUsageTime(String usageTime) {
        this.usageTime = usageTime;
    }

    /**
     * Parses the literal on each call, so every call returns a new list of three new beans, and
     * changing one returned bean does not affect later calls.
     */
    public static List<ReturnMyTicketListBean> getMoniData() {

        // Three objects: couponId 1, 2 and 3 with amount 4, 10 and 20 and amountLowerlimit 0, 200
        // and 0. isUser is 1, 1, 0 and type is 1, 2, 2. All three share id "101", activityId "1"
        // and ruleId "1", so id does not tell them apart while couponId does.
        String returnMyTicketListBeanMoniJsondata = "[{\n" +
                "\t\"activityId\": \"1\",\n" +
                "\t\"activityName\": \"优惠1\",\n" +
                "\t\"amount\": 4,\n" +
                "\t\"amountLowerlimit\": 0,\n" +
                "\t\"couponId\": \"1\",\n" +
                "\t\"description\": \"优惠活动1\",\n" +
                "\t\"endTime\": \"2019-12-30T01:35:02.601Z\",\n" +
                "\t\"id\": \"101\",\n" +
                "\t\"isUser\": 1,\n" +
                "\t\"memberId\": \"1\",\n" +
                "\t\"orderId\": \"1\",\n" +
                "\t\"rangeDesc\": \"适用地区1\",\n" +
                "\t\"rangeFood\": 0,\n" +
                "\t\"rangeMarket\": 1,\n" +
                "\t\"rangeType\": 0,\n" +
                "\t\"ruleId\": \"1\",\n" +
                "\t\"ruleName\": \"优惠券1\",\n" +
                "\t\"startTime\": \"2019-12-30T01:35:02.601Z\",\n" +
                "\t\"type\": 1,\n" +
                "\t\"usageTime\": \"2019-12-30T01:35:02.601Z\"\n" +
                "}, {\n" +
                "\t\"activityId\": \"1\",\n" +
                "\t\"activityName\": \"优惠2\",\n" +
                "\t\"amount\": 10,\n" +
                "\t\"amountLowerlimit\": 200,\n" +
                "\t\"couponId\": \"2\",\n" +
                "\t\"description\": \"优惠活动2\",\n" +
                "\t\"endTime\": \"2019-12-30T01:35:02.601Z\",\n" +
                "\t\"id\": \"101\",\n" +
                "\t\"isUser\": 1,\n" +
                "\t\"memberId\": \"1\",\n" +
                "\t\"orderId\": \"1\",\n" +
                "\t\"rangeDesc\": \"适用地区2\",\n" +
                "\t\"rangeFood\": 1,\n" +
                "\t\"rangeMarket\": 1,\n" +
                "\t\"rangeType\": 0,\n" +
                "\t\"ruleId\": \"1\",\n" +
                "\t\"ruleName\": \"优惠券2\",\n" +
                "\t\"startTime\": \"2019-12-30T01:35:02.601Z\",\n" +
                "\t\"type\": 2,\n" +
                "\t\"usageTime\": \"2019-12-30T01:35:02.601Z\"\n" +
                "}, {\n" +
                "\t\"activityId\": \"1\",\n" +
                "\t\"activityName\": \"优惠3\",\n" +
                "\t\"amount\": 20,\n" +
                "\t\"amountLowerlimit\": 0,\n" +
                "\t\"couponId\": \"3\",\n" +
                "\t\"description\": \"优惠活动3\",\n" +
                "\t\"endTime\": \"2019-12-30T01:35:02.601Z\",\n" +
                "\t\"id\": \"101\",\n" +
                "\t\"isUser\": 0,\n" +
                "\t\"memberId\": \"1\",\n" +
                "\t\"orderId\": \"1\",\n" +
                "\t\"rangeDesc\": \"适用地区3\",\n" +
                "\t\"rangeFood\": 1,\n" +
                "\t\"rangeMarket\": 0,\n" +
                "\t\"rangeType\": 1,\n" +
                "\t\"ruleId\": \"1\",\n" +
                "\t\"ruleName\": \"优惠券3\",\n" +
                "\t\"startTime\": \"2019-12-30T01:35:02.601Z\",\n" +
                "\t\"type\": 2,\n" +
                "\t\"usageTime\": \"2019-12-30T01:35:02.601Z\"\n" +
                "}]";

        // parseArray maps each array element to a ReturnMyTicketListBean by key, copying time
        // strings verbatim into the String fields. A malformed literal would throw fastjson's
        // JSONException when the method runs, not at compile time.
        return JSON.parseArray(returnMyTicketListBeanMoniJsondata, ReturnMyTicketListBean.class);
    }
}
