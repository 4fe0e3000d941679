/*
 * Immutable event object carrying one search string, fixed at construction.
 */
package com.zalnebex.cxcz.bean.event;

/**
 * 路况搜索事件，带搜索的路名
 */
public class RoadEvent {

    private String searchStr;

    public RoadEvent(String searchStr) {
        this.searchStr = searchStr;
    }

    public String getSearchStr() {
        return searchStr;
    }
}
