/*
 * Read-only holder of a knowledge code and a title; with private fields and no setters or
 * constructor, values arrive only through reflection-based parsing.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 客服机器人的常见问题条目
 */
public class CxczQuestionBean implements Serializable {

    private String knowCode;
    private String title;

    public String getKnowCode() {
        return knowCode;
    }

    public String getTitle() {
        return title;
    }
}
