/*
 * Serializable holder for a coordinate pair and address parts, all starting at zero or empty
 * strings; toString prints every field on one line.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 位置信息bean
 */

public class CxczLocationBean implements Serializable {
    /**
     * A fixed serialization id keeps previously serialized instances readable as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1971324067300619943L;

    public double latitude = 0.0;
    public double longitude = 0.0;
    public String country = "";
    public String province = "";
    public String city = "";
    public String county = "";
    public String detail = "";

    @Override
    public String toString() {
        return "CxczLocationBean{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
