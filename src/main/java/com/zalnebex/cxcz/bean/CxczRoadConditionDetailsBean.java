/*
 * Maps the per-road event XML reply through XStream: root collects implicit head and body
 * elements, and each body collects implicit item elements whose names match the fields. Items keep
 * every value, time and coordinates included, as strings, and the head exposes only a code. There
 * are no setters, so instances come only from deserialisation.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 路段路况事件（SOAP 04A04），格式同 CxczCameraBean。
 * type 事件类型，tit 标题，des 描述，rdn 高速名，dt 时间，x 经度，y 纬度
 */
@XStreamAlias("root")
public class CxczRoadConditionDetailsBean implements Serializable {

    /**
     * With no initialiser, a reply that lacks head leaves this null rather than empty, so getHead
     * callers need a null check.
     */
    @XStreamImplicit(itemFieldName = "head")
    private List<HeadBean> head;
    @XStreamImplicit(itemFieldName = "body")
    private List<BodyBean> body;

    public List<HeadBean> getHead() {
        return head;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class HeadBean implements Serializable {

        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class BodyBean implements Serializable {

        @XStreamImplicit(itemFieldName = "item")
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean implements Serializable {

            private String type;
            private String tit;
            private String des;
            private String rdn;
            /**
             * The time text passes through untouched; it is not parsed here, so its format is
             * whatever the reply supplies.
             */
            private String dt;
            private String x;
            private String y;

            public String getType() {
                return type;
            }

            public String getTit() {
                return tit;
            }

            public String getDes() {
                return des;
            }

            public String getRdn() {
                return rdn;
            }

            public String getDt() {
                return dt;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }
        }
    }
}
