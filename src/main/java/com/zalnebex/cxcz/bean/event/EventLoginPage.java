/*
 * Event carrying a login page index, which is stored as given with no range check.
 */
package com.zalnebex.cxcz.bean.event;

public class EventLoginPage {
    public int index = 0;

    public EventLoginPage(int index) {
        this.index = index;
    }
}
