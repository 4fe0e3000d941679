/*
 * Carries one page of messages: data.list holds entries with id, name, content and time, and
 * resultCode sits beside data. Nothing here gives the list a default, so a reply without it leaves
 * getList() null; check before iterating.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表，resultCode 0 成功，data.list 为当前页消息；字段公有，fastjson 直接填入
 */
public class CxczMsgListBean implements Serializable {

    public int resultCode;
    public DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * An int id, while name, content and time match the detail reply's fields.
             */
            public int id;
            public String name;
            public String content;
            public long time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public long getTime() {
                return time;
            }
        }
    }
}
