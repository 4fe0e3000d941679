/*
 * Represents one order as read from the server: its products, amounts and discounts, times, pickup
 * details and status. parseContent fills the fields from a JSON object and builds one
 * CommodityItemBean per product entry. The other methods derive what order screens show from those
 * fields: labels for pay and meal type, the first product's image and the joined product names,
 * the time left to pay, the buttons for each status and the amount after discounts.
 */
package com.zalnebex.cxcz.servicemall.bean;

import android.content.Context;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderItemBean extends NBaseResponseBean implements Serializable{

    /**
     * Private, so screens reach it only through getRepastTypeStr.
     */
    private int repastType = 0;//1:堂吃 2：带走 0:其它
    public ArrayList<CommodityItemBean> orderProductList;
    public String cancelTime = "";//为后台传回
    public double activityAmount;//活动优惠的金额
    public double couponAmount;//优惠券优惠的金额
    public double originalAmount;//原价
    public String createTime = "";
    public String finishTime = "";
    public String id = "";
    public String payTime = "";
    public int payType;//支付方式
    public String pickupCode = "";//提货码
    public String remark = "";//订单备注
    public String repastTime = "";//取餐时间
    public String payEndTime = "";//结束支付时间
    public String serviceAreaId = "";
    public String shopId = "";
    public String shopName = "";
    public String shopTel = "";
    public String shopAddress = "";

    /**
     * 订单状态 （-1：交易关闭 0:已取消 1：待付款 2：待取货 3：待评论 4：已完成）
     */
    public static final int STATUS_ORDER_CLOSE = -1;
    public static final int STATUS_ORDER_CANCEL = 0;
    public static final int STATUS_ORDER_WAIT_PAY = 1;
    public static final int STATUS_ORDER_WAIT_TAKE_FOOD = 2;
    public static final int STATUS_ORDER_WAIT_COMMENT = 3;
    public static final int STATUS_ORDER_DONE = 4;

    /**
     * Starts at STATUS_ORDER_DONE, the same value parseContent passes along with the status key.
     */
    public int status = 4;
    public double total;//订单总额
    public int type;//（0:餐饮  1:烧烤   2:超市）
    public String userId = "";
    public int scores;//获得的积分  -1：没有赠送
    public String userTel = "";
    public String userName = "";
    public String statusDepict = "";//状态的描述


    /**
     * Maps repastType 1 to the first entry and 2 to the second entry of the eat-method string
     * array; any other value gives an empty string, so the array needs at least two entries.
     */
    public String getRepastTypeStr(Context context){
        String[] repastArray = context.getResources().getStringArray(R.array.order_resaurant_eat_method);
        switch (repastType){
            case 1:
                return repastArray[0];
            case 2:
                return repastArray[1];
            default: return "";
        }
    }

    /**
     * Codes 1 and 5 share one payment label, and 2, 3 and 4 share another; any other code,
     * including 0, gives an empty string.
     */
    public String getPayTypeStr(){
        switch (payType){
            case 1:
            case 5:
                return "支付宝";
            case 2:
            case 3:
            case 4:
                return "微信";
                default: return "";
        }
    }

    /**
     * Returns a new list on each call, so callers may add or remove entries without touching
     * orderProductList; the items themselves are shared. A null field yields an empty list.
     */
    public ArrayList<CommodityItemBean> getOrderProductList(){
        ArrayList<CommodityItemBean> ret = new ArrayList<>();
        if(this.orderProductList != null){
            ret.clear();
            ret.addAll(orderProductList);
        }
        return ret;
    }

    /**
     * Uses the first product's getImgUrl, which also normalises that item's stored address; with
     * no products the result is "".
     */
    public String getProductImg(){
        ArrayList<CommodityItemBean> list = getOrderProductList();
        return list.size() > 0?list.get(0).getImgUrl():"";
    }

    /**
     * Joins the names with a full-width comma, then drops the trailing one: names A and B build
     * "A，B，" and return "A，B"; an empty list returns "".
     */
    public String getProductNames(){
        StringBuilder sb = new StringBuilder();
        ArrayList<CommodityItemBean> list = getOrderProductList();
        for(CommodityItemBean item:list){
            sb.append(item.name+"，");
        }
        String result = sb.toString();
        if(result.length() > 1){
            result = result.substring(0,result.length() - 1);
        }
        return result;
    }

    /**
     * Gives the milliseconds left until payEndTime, parsed as yyyy-MM-dd HH:mm:ss: an end of
     * 10:00:30 checked at 10:00:00 gives 30000, and an end already past gives a negative value.
     */
    public long getFutureEndTime(){
        Date endDate = TimeUtils.converToDate(payEndTime,"yyyy-MM-dd HH:mm:ss");
        return endDate.getTime()-CommonUtils.getCurrentTimestampMs();
    }

    /**
     * Buttons for an order list row: pay while awaiting payment, refund and comment once ready for
     * comment, and refund alone while awaiting pickup; every other status shows none.
     */
    public String[] getShowButtonStr(){
        switch (status){
            case STATUS_ORDER_WAIT_PAY:
                return new String[]{"去支付"};
            case STATUS_ORDER_WAIT_COMMENT:
                return new String[]{"申请退款","去评论"};
            case STATUS_ORDER_WAIT_TAKE_FOOD:
                return new String[]{"申请退款"};
            default:
                return  new String[]{};
        }
    }

    /**
     * Same as getShowButtonStr, except that an unpaid order also offers cancelling, after the pay
     * button.
     */
    public String[] getShowDetailButtonStr(){
        switch (status){
            case STATUS_ORDER_WAIT_PAY:
                return new String[]{"去支付","取消订单"};
            case STATUS_ORDER_WAIT_COMMENT:
                return new String[]{"申请退款","去评论"};
            case STATUS_ORDER_WAIT_TAKE_FOOD:
                return new String[]{"申请退款"};
            default:
                return  new String[]{};
        }
    }

    /**
     * Gives the built-in label for each of the six status codes and "" for any other; statusDepict
     * holds the server's own description separately.
     */
    public String getStatusDescribe(){
        switch (status){
            case STATUS_ORDER_CLOSE:
                return "交易关闭";
            case STATUS_ORDER_CANCEL:
                return "已取消";
            case STATUS_ORDER_WAIT_PAY:
                return "待付款";
            case STATUS_ORDER_WAIT_TAKE_FOOD:
                return "待取货";
            case STATUS_ORDER_WAIT_COMMENT:
                return "待评论";
            case STATUS_ORDER_DONE:
                return "已完成";
            default: return "";
        }
    }

    @Override
    public void parseContent(JSONObject content, String jsonContent) {
        // A null object leaves every field unchanged.
        if (content != null) {
//            {
//                cancelTime: "", //取消时间
//                statusDepict: "", //状态描述
//                finishTime: "", //订单完成时间
//                id: "", //订单号
//                orderProductList: [ //订单中商品列表
//                {
//                    amount: 0, //商品数量
//                    id: "", //记录号
//                        imgUrl: "", //图片地址
//                        name: "", //商品名称
//                        orderId: "", //所属订单号
//                        price: 0, //商品价格
//                        productId: "", //商品ID
//                },
//                ],
//                payTime: "", //订单支付时间
//                pickupCode: "", //取货码
//                remark: "", //备注
//                repastTime: "", //取货时间
//                payEndTime: "", //关闭支付时间
//                serviceAreaId: "", //服务区Id
//                shopId: "", //商店ID
//                payType: 0, //支付方式
//                repastType: 0, //取货方式 1：堂吃 2：带走
//                shopAddress: "", //商店地址
//                shopName: "", //商店名称
//                shopTel: "", //商店电话
//                userId: "", //用户ID
//                userTel: "", //用户电话号码
//                userName: "", //用户名称
//                ‘status’: 4,
//                total: 0, //订单总额
//                type: 0 //（0:餐饮  1:烧烤   2:超市）
//            }
//
            cancelTime = JsonUtils.getString(content, "cancelTime");
            statusDepict = JsonUtils.getString(content, "statusDepict");
            finishTime = JsonUtils.getString(content, "finishTime");
            createTime = JsonUtils.getString(content, "createTime");
            id = JsonUtils.getString(content, "id");

            // Replaces orderProductList only when the key yields an array; otherwise the previous
            // list, initially null, stays.
            JSONArray orderProducListJSONArray = JsonUtils.getJSONArray(content, "orderProductList");
            if(orderProducListJSONArray != null){
                orderProductList = new ArrayList<CommodityItemBean>();
                for (int i = 0; i < orderProducListJSONArray.length(); i++) {
                    // Each element becomes one CommodityItemBean in array order, filled by its own
                    // parseContent.
                    CommodityItemBean itemBean = new CommodityItemBean();
                    orderProductList.add(itemBean);
                    itemBean.parseContent(JsonUtils.getJsonArray(orderProducListJSONArray,i),null);
                }

            }


            payTime = JsonUtils.getString(content, "payTime");
            pickupCode = JsonUtils.getString(content, "pickupCode");
            remark = JsonUtils.getString(content, "remark");
            repastTime = JsonUtils.getString(content, "repastTime");
            payEndTime =  JsonUtils.getString(content, "payEndTime");
            serviceAreaId = JsonUtils.getString(content, "serviceAreaId");
            shopId = JsonUtils.getString(content, "shopId");
            payType = JsonUtils.getInt(content, "payType");

            repastType = JsonUtils.getInt(content, "repastType");
            shopAddress = JsonUtils.getString(content, "shopAddress");
            shopName = JsonUtils.getString(content, "shopName");
            shopTel = JsonUtils.getString(content, "shopTel");
            userId = JsonUtils.getString(content, "userId");
            userTel = JsonUtils.getString(content, "userTel");
            userName = JsonUtils.getString(content, "userName");
            // 4 is passed along with the key, matching the field's starting value.
            status = JsonUtils.getInt(content, "status",4);
            type = JsonUtils.getInt(content, "type");
            scores = JsonUtils.getInt(content, "scores");
            total = JsonUtils.getDouble(content, "total");
            activityAmount = JsonUtils.getDouble(content, "activityAmount");
            couponAmount = JsonUtils.getDouble(content, "couponAmount");
            originalAmount = JsonUtils.getDouble(content, "originalAmount");
        }
    }

    /**
     * Subtracts both discounts from total: 50.0 with 5.0 activity and 3.0 coupon discounts gives
     * 42.0. The result is boxed into a Double.
     */
    public Double getRealPrice() {
        return total - activityAmount - couponAmount;
    }
}
