/*
 * Holds road lists shared across screens in static fields: a current (filtered) list and a full
 * list, both for all roads and for followed roads. Setters store the caller's list object itself,
 * so changes made through any reference are seen by every screen. The lists last as long as the
 * process.
 */
package com.zalnebex.cxcz.utils;

import com.zalnebex.cxcz.bean.CxczRoadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速列表在各页面间共用的数据：全部高速 / 关注高速，各有当前（筛选后）和全量两份
 */
public class StaticRoadData {
    private static List<CxczRoadBean.BodyBean.ItemBean> roadBean = new ArrayList<>();
    private static List<CxczRoadBean.BodyBean.ItemBean> roadTotalBean = new ArrayList<>();
    /**
     * The followed-road lists are also public, so they can be read or replaced directly as well as
     * through the setters.
     */
    public static List<CxczRoadBean.BodyBean.ItemBean> fousRoadBean = new ArrayList<>();
    public static List<CxczRoadBean.BodyBean.ItemBean> fousRoadTotalBean = new ArrayList<>();

    public static void setRoadBean(List<CxczRoadBean.BodyBean.ItemBean> list) {
        roadBean = list;
    }

    public static List<CxczRoadBean.BodyBean.ItemBean> getRoadTotalBean() {
        return roadTotalBean;
    }

    public static void setRoadTotalBean(List<CxczRoadBean.BodyBean.ItemBean> list) {
        roadTotalBean = list;
    }

    public static void setFousRoadBean(List<CxczRoadBean.BodyBean.ItemBean> list) {
        fousRoadBean = list;
    }

    public static List<CxczRoadBean.BodyBean.ItemBean> getFousRoadTotalBean() {
        return fousRoadTotalBean;
    }

    public static void setFousRoadTotalBean(List<CxczRoadBean.BodyBean.ItemBean> list) {
        fousRoadTotalBean = list;
    }
}
