/*
 * Builds the list of one-character province-level abbreviations that begin Chinese licence plates,
 * in a fixed order.
 */
package com.zalnebex.cxcz.nutils;

import com.zalnebex.cxcz.bean.CxczCardBean;

import java.util.ArrayList;

public class CarUtils {
    /**
     * Creates a new list on every call, so a caller can edit or reorder its copy without affecting
     * later calls. The list holds 31 entries, each built with 0 and one character. Index 0 is 京
     * and index 30 is 新, and each index gives the same character on every call.
     */
    public static ArrayList<CxczCardBean> getPlateProvince() {
        ArrayList<CxczCardBean> cxczCardBeanArrayList = new ArrayList<CxczCardBean>();
        cxczCardBeanArrayList.add(new CxczCardBean(0, "京"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "津"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "冀"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "晋"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "蒙"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "辽"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "吉"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "黑"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "沪"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "苏"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "浙"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "皖"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "闽"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "赣"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "鲁"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "豫"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "鄂"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "湘"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "粤"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "桂"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "琼"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "渝"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "川"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "贵"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "云"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "藏"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "陕"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "甘"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "青"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "宁"));
        cxczCardBeanArrayList.add(new CxczCardBean(0, "新"));
        return cxczCardBeanArrayList;
    }
}
