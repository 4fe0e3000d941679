/*
 * Public-field holder whose toString renders both fields on one line, printing the text null when
 * the string field is unset.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * H5 唤醒 App 时带来的数据：t 类型（1 打开网页），d 数据
 */
public class CxczOtherAppData implements Serializable {

    public int t;
    public String d;

    @Override
    public String toString() {
        return "CxczOtherAppData{t=" + t + ", d=" + d + "}";
    }
}
