/*
 * Extends CxczCheckBean with a package-private path string and its getter and setter.
 */
package com.zalnebex.cxcz.bean;

public class VideoBean extends CxczCheckBean {
    String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
