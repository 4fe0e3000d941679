/*
 * Carries one order message item: shop and status text plus the list of ordered products. The
 * getters read that list to give the first product's image, the product count and a joined name
 * string. The list is created empty on first use when none is set.
 */
package com.zalnebex.cxcz.bean.msg;

import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 点赞,评论 , 订单信息item
 */

public class CxczMsgOrderInfoBean implements Serializable {

    public String serviceAreaId = "";
    public String shopId  = "";
    public String shopName = "";
    public String shopTel= "";
    public String showTime  = "";
    public String statusDepict  = "";
    public String statusName  = "";
    public int type = 0;

    /**
     * May stay null until getOrderProductList runs, so the other getters check for null or go
     * through that getter.
     */
    private ArrayList<CommodityItemBean> orderProductList;


    public String getImg() {
        if (orderProductList != null && orderProductList.size() != 0) {
            CommodityItemBean itemBean = orderProductList.get(0);
            return itemBean.getImgUrl();
        } else {
            return "";
        }
    }

    public int getProductSize() {
        if (orderProductList != null && orderProductList.size() != 0){
            return orderProductList.size();
        }else {
            return 0;
        }
    }

    /**
     * Stores the new empty list in the field, so items that callers add to the returned list are
     * kept.
     */
    public ArrayList<CommodityItemBean> getOrderProductList() {
        if (orderProductList == null){
            orderProductList = new ArrayList<>();
        }
        return orderProductList;
    }

    /**
     * Appends each name followed by a full-width comma, then removes the last character. For names
     * "A" and "B", "A，B，" becomes "A，B"; with no products the result is "".
     */
    public String getProductNames() {
        StringBuilder builder = new StringBuilder();
        for (CommodityItemBean itemBean : getOrderProductList()) {
            builder.append(itemBean.name + "，");
        }

        String s = builder.toString();
        if (s.length() > 1) {
            return s.substring(0, s.length() - 1);
        } else {
            return s;
        }

    }

}
