/*
 * Event object carrying one public int that stays mutable after construction.
 */
package com.zalnebex.cxcz.bean.event;

/**
 * 地图页底部栏显示状态变化事件
 */
public class MainBottomGone {

    public int type;

    public MainBottomGone(int type) {
        this.type = type;
    }
}
