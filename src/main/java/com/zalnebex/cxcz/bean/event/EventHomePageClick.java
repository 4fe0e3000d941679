/*
 * Event object for a home page click that carries a key naming the click. The constructor stores
 * any string it is given, including values that are not among the three constants below.
 */
package com.zalnebex.cxcz.bean.event;

public class EventHomePageClick {

    public static final String ORDER_ONLINE_CLICK = "orderOnline";

    public static final String LUYOUQUAN_CLICK = "luYouquan";

    public static final String HOME_PAGE_NEWS = "homePageNews";

    public String eventStr = "";//是什么事件

    public EventHomePageClick(String eventStr) {
        this.eventStr = eventStr;
    }
}
