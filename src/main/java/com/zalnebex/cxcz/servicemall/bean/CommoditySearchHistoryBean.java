/*
 * Records one search history entry, with type 0 for dishes and 1 for goods.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class CommoditySearchHistoryBean implements Serializable {

    public int type = 0;//0:食材（菜） 1：商品
    public int id = 0;
    public String commodity_id = "";
    public String title = "";

}
