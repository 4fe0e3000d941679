/*
 * Public-field row set in one step by its constructor; the fields stay public and mutable, and the
 * int type is stored as given without checks.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 按类型搜索的结果行：标题、描述（路段编号）与搜索类型
 */
public class CxczSearchResultbean implements Serializable {

    public String title;
    public String des;
    public int type;

    public CxczSearchResultbean(String title, String des, int type) {
        this.title = title;
        this.des = des;
        this.type = type;
    }
}
