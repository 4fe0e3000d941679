/*
 * Holds the payment order reply: code, and a data object whose orderinfo string is what
 * AlipayUtils.pay takes.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 支付宝支付下单返回，code 0 成功，data.orderinfo 交给支付宝 SDK
 */
public class AliBean implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String orderinfo;

        public String getOrderinfo() {
            return orderinfo;
        }
    }
}
