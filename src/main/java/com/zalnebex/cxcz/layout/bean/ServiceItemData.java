/*
 * One section of the service-area detail screen, with type choosing which fields apply: 1 uses
 * texts, 2 uses title, content and state, 3 uses subList, and 4 is the attractions text.
 */
package com.zalnebex.cxcz.layout.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceItemData implements Serializable {

    /**
     * These are read by index in LayoutServiceDetailData, so reordering them changes which
     * facility each section and tab is labelled as.
     */
    public static String[] titles = {"停车位", "加油站", "住宿", "卫生间", "汽车维修"};
    public static String[] listTitles = {"超市", "餐厅"};


    public int type = 0;

    public ArrayList<String> texts = new ArrayList<>();

    public String title = "";
    public String content = "";
    public int state = 2;//好差

    public ArrayList<ServiceSubItemData> subList = new ArrayList<>();



}
