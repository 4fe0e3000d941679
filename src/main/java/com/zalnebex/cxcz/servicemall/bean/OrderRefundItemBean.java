/*
 * Holds one refund record parsed from a JSON response, with a nested block of order amounts, and
 * derives display values from it. parseContent fills the fields and rebuilds the nested order. The
 * getters then read those fields to produce labels, a line of product names, a first image and the
 * amount actually paid. getOrder creates an empty order block on demand, so getRealPrice also
 * works before any parsing.
 */
package com.zalnebex.cxcz.servicemall.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderRefundItemBean extends NBaseResponseBean implements Serializable {
    /**
     * Status codes compared against status in getShowButtonStr and getStatusDescribe; any other
     * value gets no button and an empty description.
     */
    public static final int STATUS_ORDER_REFUND_FAIL = -1;//失败
    public static final int STATUS_ORDER_REFUND_WAIT = 0;//等待
    public static final int STATUS_ORDER_REFUND_SUCCESS = 1;//成功
    public int complain = 0;
    public String createTime = "";
    public String confirmTime = "";
    public String handleUser = "";
    public String id = "";
    public String imgUrl = "";
    public String orderId = "";
    public String refundReason = "";
    public int refundType = 0;
    public String refundTime = "";
    public String refuseReason = "";
    public String serviceAreaId = "";
    public String shopId = "";
    public String shopName = "";
    public String shopTel = "";
    public String shopAddress = "";
    public int status = 0;
    public String statusDepict = "";
    public double total = 0.0;
    public int type = 0;
    public String userId = "";
    public String userTel = "";
    public String userName = "";
    public ArrayList<CommodityItemBean> orderProductList;

    /**
     * Null until parseContent or getOrder assigns it; read it through getOrder to get a non-null
     * value.
     */
    public OrderRefundOrderBean order = null;

    /**
     * Discount figures of the refunded order; all three stay 0 when parseContent is given null.
     */
    public class OrderRefundOrderBean extends NBaseResponseBean implements Serializable {
        public double activityAmount = 0;
        public double couponAmount = 0;
        public double originalAmount = 0;

        @Override
        public void parseContent(JSONObject responseJsonObject, String resultCode) {
            if (responseJsonObject != null) {
                activityAmount = JsonUtils.getDouble(responseJsonObject, "activityAmount");
                couponAmount = JsonUtils.getDouble(responseJsonObject, "couponAmount");
                originalAmount = JsonUtils.getDouble(responseJsonObject, "originalAmount");
            }
        }
    }

    /**
     * 支付方式
     */
    public String getRefundTypeStr() {
        // Codes 1 and 5 share one label and codes 2 to 4 share the other; any other code,
        // including the default 0, returns an empty string.
        switch (refundType) {
            case 1:
            case 5:
                return "支付宝";
            case 2:
            case 3:
            case 4:
                return "微信";
        }
        return "";
    }


    /**
     * Returns a fresh list on each call, empty when orderProductList was never set, so callers can
     * change it without touching this bean.
     */
    public ArrayList<CommodityItemBean> getOrderProductList() {
        ArrayList<CommodityItemBean> mList = new ArrayList<>();
        if (orderProductList != null) {
            mList.clear();
            mList.addAll(orderProductList);
        }
        return mList;
    }

    /**
     * Uses the image of the first product only, or an empty string when there are no products.
     */
    public String getProductImg() {
        String imgUrl = "";
        ArrayList<CommodityItemBean> mList = getOrderProductList();
        if (mList.size() > 0) {
            imgUrl = mList.get(0).getImgUrl();
        }
        return imgUrl;
    }

    /**
     * Joins the names with a full-width comma and trims the trailing separator, e.g. names "A" and
     * "B" build "A，B，" and return "A，B".
     */
    public String getProductNames() {
        StringBuilder sb = new StringBuilder();
        for (CommodityItemBean bean : getOrderProductList()) {
            sb.append(bean.name + "，");
        }

        String tmpStr = sb.toString();
        if (tmpStr.length() > 1) {
            tmpStr = tmpStr.substring(0, tmpStr.length() - 1);
        }
        return tmpStr;
    }

    /*订单按钮文字显示*/
    public String[] getShowButtonStr() {
        // Only the failed status shows a single contact-the-shop button; waiting, success and
        // unknown statuses return an empty array.
        switch (status) {
            case STATUS_ORDER_REFUND_FAIL:
                return new String[]{"联系商家"};

        }
        return new String[]{};
    }

    /*退款状态描述*/
    public String getStatusDescribe() {
        String result = "";
        switch (status) {
            case STATUS_ORDER_REFUND_FAIL:
                result = "退款失败";
                break;
            case STATUS_ORDER_REFUND_WAIT:
                result = "退款待确认";
                break;
            case STATUS_ORDER_REFUND_SUCCESS:
                result = "退款成功";
                break;
        }
        return result;
    }

    @Override
    public void parseContent(JSONObject responseJsonObject, String resultCode) {
        if (responseJsonObject != null) {
            // Only the listed keys are read here. Fields such as imgUrl keep their defaults after
            // parsing.
            createTime = JsonUtils.getString(responseJsonObject, "createTime");
            confirmTime = JsonUtils.getString(responseJsonObject, "confirmTime");
            statusDepict = JsonUtils.getString(responseJsonObject, "statusDepict");
            handleUser = JsonUtils.getString(responseJsonObject, "handleUser");
            orderId = JsonUtils.getString(responseJsonObject, "orderId");
            refundReason = JsonUtils.getString(responseJsonObject, "refundReason");
            refundTime = JsonUtils.getString(responseJsonObject, "refundTime");
            refuseReason = JsonUtils.getString(responseJsonObject, "refuseReason");
            id = JsonUtils.getString(responseJsonObject, "id");
            // orderProductList is replaced only when the array is present; otherwise it keeps
            // whatever it held before, possibly null.
            JSONArray jListRownums = JsonUtils.getJSONArray(responseJsonObject, "orderProductList");
            if (jListRownums != null) {
                orderProductList = new ArrayList<>();
                for (int i = 0; i < jListRownums.length(); i++) {
                    CommodityItemBean bean = new CommodityItemBean();
                    // Each bean is added before it is parsed, and the list order follows the array
                    // order.
                    orderProductList.add(bean);
                    bean.parseContent(JsonUtils.getJsonArray(jListRownums, i), null);
                }
            }
            serviceAreaId = JsonUtils.getString(responseJsonObject, "serviceAreaId");
            shopId = JsonUtils.getString(responseJsonObject, "shopId");
            shopAddress = JsonUtils.getString(responseJsonObject, "shopAddress");
            shopName = JsonUtils.getString(responseJsonObject, "shopName");
            shopTel = JsonUtils.getString(responseJsonObject, "shopTel");

            userId = JsonUtils.getString(responseJsonObject, "userId");
            userTel = JsonUtils.getString(responseJsonObject, "userTel");
            userName = JsonUtils.getString(responseJsonObject, "userName");
            complain = JsonUtils.getInt(responseJsonObject, "complain");

            status = JsonUtils.getInt(responseJsonObject, "status");
            type = JsonUtils.getInt(responseJsonObject, "type");
            refundType = JsonUtils.getInt(responseJsonObject, "refundType");
            total = JsonUtils.getDouble(responseJsonObject, "total");

            // A new order block is built on every parse, so amounts from an earlier parse never
            // carry over; if the nested object passed is null, its amounts stay 0.
            order = new OrderRefundOrderBean();
            order.parseContent(JsonUtils.getJSONObject(responseJsonObject, "order"), "");
        }
    }

    /**
     * Lazily creates an empty block so callers always get a non-null order, with every amount at
     * 0.
     */
    public OrderRefundOrderBean getOrder() {
        if (order == null) {
            order = new OrderRefundOrderBean();
        }
        return order;
    }

    public Double getRealPrice(){
        // Subtracts both discounts from total, e.g. total 50.0 with activityAmount 5.0 and
        // couponAmount 3.0 gives 42.0.
        return this.total - getOrder().activityAmount - getOrder().couponAmount;
    }
}
