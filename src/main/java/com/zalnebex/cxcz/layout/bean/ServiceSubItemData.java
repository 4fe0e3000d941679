/*
 * One shop or restaurant entry inside a type 3 section. objectType tells which bean type is held
 * in object.
 */
package com.zalnebex.cxcz.layout.bean;

import java.io.Serializable;

public class ServiceSubItemData implements Serializable {

    /**
     * Compared against objectType to decide how object should be cast.
     */
    public final static int OBJECT_TYPE_MARKET = 2;
    public final static int OBJECT_TYPE_RESTAURANT = 1;

    public String img = "";
    public String title = "";
    public String content = "";
    public int state = 0;
    public Object object = null;
    public int objectType = 0;
    public String tags = "";

}
