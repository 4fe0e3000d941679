/*
 * Maps the road-section XML reply through XStream into root, implicit head and body lists, and an
 * implicit item list inside each body. Each item holds an id, a name and a condition summary as
 * strings, and the head carries only a status code, which callers compare as text.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 高速路段列表（SOAP 04A03），格式同 CxczCameraBean。
 * condition 为 "事件类型:数量" 以 ";" 连接，如 "101:2;105:3"
 */
@XStreamAlias("root")
public class CxczRoadBean implements Serializable {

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

            private String id;
            private String name;
            /**
             * Kept as raw text; splitting on semicolons and then on the colon turns the sample in
             * the class comment into event 101 with count 2 and event 105 with count 3.
             */
            private String condition;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCondition() {
                return condition;
            }
        }
    }
}
