/*
 * Holds the parsed wallet reply: an int result code and a nested data object whose only field is
 * the pay-password flag, kept as a string.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 我的钱包，data.isSetPay "1" 表示已设置支付密码
 */
public class CxczMyWalletBean implements Serializable {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String isSetPay;

        public String getIsSetPay() {
            return isSetPay;
        }
    }
}
