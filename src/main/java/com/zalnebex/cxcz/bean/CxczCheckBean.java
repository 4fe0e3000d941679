/*
 * Base for list entries with a selected flag; check is package-private so beans in this package
 * can use it directly, and it starts false.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 可勾选条目的基类
 */
public class CxczCheckBean implements Serializable {

    boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
