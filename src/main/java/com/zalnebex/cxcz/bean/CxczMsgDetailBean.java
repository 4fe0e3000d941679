/*
 * Carries one message's name, content, view count and time under data, with resultCode beside it;
 * each getter returns its public field unchanged.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 消息详情，resultCode 0 成功；字段公有，fastjson 直接填入
 */
public class CxczMsgDetailBean implements Serializable {

    public int resultCode;
    public DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public String name;
        public String content;
        public int viewNum;
        /**
         * A long, like time in CxczMsgListBean and CxczFeedbackListBean.
         */
        public long time;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public int getViewNum() {
            return viewNum;
        }

        public long getTime() {
            return time;
        }
    }
}
