/*
 * Event payload carrying a type string and an optional context string. The one-argument
 * constructor leaves context null, so receivers get null from getContext in that case.
 */
package com.zalnebex.cxcz.bean;

/**
 * 通用的一个eventbus分发的bean
 */
public class CxczMessageEventBean {
    private String mType;
    private String context;

    public CxczMessageEventBean(String type) {
        this.mType=type;
    }
    public CxczMessageEventBean(String type,String context) {
        this.mType=type;
        this.context=context;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
