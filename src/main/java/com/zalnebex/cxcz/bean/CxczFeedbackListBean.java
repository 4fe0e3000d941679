/*
 * Describes the feedback list reply. Only the innermost DataBean holds values: content, contact
 * and a long time. The two outer classes declare no fields of their own.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 意见反馈列表；DataBeanX.DataBean 为一条反馈：内容、联系方式、时间（毫秒）
 */
public class CxczFeedbackListBean implements Serializable {

    public static class DataBeanX implements Serializable {

        public static class DataBean implements Serializable {

            private String content;
            private String contact;
            private long time;

            public String getContent() {
                return content;
            }

            public String getContact() {
                return contact;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
