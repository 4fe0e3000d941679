/*
 * Holds the highway list read from road.json, each entry with two strings. The id field is spelled
 * roadID here but roadId in CxczDeliverBean, so the two cannot share field names.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 全部高速列表（assets/road.json）
 */
public class CxczHighRoadListBean implements Serializable {

    private List<HighRoadBean> roadList;

    public List<HighRoadBean> getRoadList() {
        return roadList;
    }

    public static class HighRoadBean implements Serializable {

        private String roadID;
        private String roadName;

        public String getRoadID() {
            return roadID;
        }

        public String getRoadName() {
            return roadName;
        }
    }
}
