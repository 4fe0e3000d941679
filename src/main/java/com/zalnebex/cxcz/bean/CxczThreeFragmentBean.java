/*
 * Plain holder for an id, a name and an int time, set to empty strings and 0 by the constructor.
 */
package com.zalnebex.cxcz.bean;

public class CxczThreeFragmentBean {

    public String id;
    public String name;
    public int time;

    public CxczThreeFragmentBean() {
        super();
        id = "";
        name = "";
        time = 0;
    }
}
