/*
 * Write-only holder assembled through setters, with a nested display part; with no getters, its
 * values can be read back only by reflection, such as by a JSON serialiser.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 分享链接参数：id 对象编号，t 分享类型，sd 分享展示数据（图片 i、标题 t、副标题 st）
 */
public class CxczShareBean implements Serializable {

    private String id;
    private int t;
    private SD sd;

    public void setId(String id) {
        this.id = id;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setSd(SD sd) {
        this.sd = sd;
    }

    /**
     * Non-static inner class: instances need an outer bean and are created as outer.new SD(), and
     * Java serialisation of one also writes the enclosing bean.
     */
    public class SD implements Serializable {

        private String i;
        private String t;
        private String st;

        public void setI(String i) {
            this.i = i;
        }

        public void setT(String t) {
            this.t = t;
        }

        public void setSt(String st) {
            this.st = st;
        }
    }
}
