/*
 * Holds one open-screen image URL with its width and height, both defaulting to zero.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/** 开屏媒体信息
 * "height":200,"imgUrl":"http://203.0.113.1:8081/2.png","width":340
 */
public class CxczOpenScreenMediaInfo implements Serializable {
    public int height = 0;
    public String imgUrl = "";
    public int width = 0;

}
