/*
 * Minimal response holder with a message string and an int result code, both exposed through
 * getters only.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 旧接口通用返回 {msg, resultCode}，resultCode 0 成功
 */
public class CxczRootBean implements Serializable {

    private String msg;
    private int resultCode;

    public String getMsg() {
        return msg;
    }

    public int getResultCode() {
        return resultCode;
    }
}
