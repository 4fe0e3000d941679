/*
 * Carries a road id and name between screens; being Serializable, it can travel as an Intent
 * extra. Both fields stay null until set.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 跳转高速详情时传递的路段编号与名称
 */
public class CxczDeliverBean implements Serializable {

    private String roadId;
    private String roadName;

    public String getRoadId() {
        return roadId;
    }

    public void setRoadId(String roadId) {
        this.roadId = roadId;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
