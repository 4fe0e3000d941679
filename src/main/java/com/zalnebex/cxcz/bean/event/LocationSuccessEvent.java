/*
 * Immutable event object carrying one city string, set once in the constructor.
 */
package com.zalnebex.cxcz.bean.event;

/**
 * 定位成功事件，带定位到的城市
 */
public class LocationSuccessEvent {

    private String city;

    public LocationSuccessEvent(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
