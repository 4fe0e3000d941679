/*
 * Maps the XML reply of the camera query through XStream annotations. The class is bound to the
 * root element, and @XStreamImplicit gathers the head and body elements that sit directly under
 * root into lists with no wrapping element. Each body gathers its item elements the same way, with
 * every child element landing in the field of the same name.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 电子眼列表（SOAP 06A01）。回复的根元素 root 下有 head（code、message、itemnum）与 body，
 * body 下每个 item 为一条记录，元素名同字段名；head.code "1" 成功
 */
@XStreamAlias("root")
public class CxczCameraBean implements Serializable {

    /**
     * Implicit collection: each head element under root becomes one entry, so the list usually
     * holds a single head.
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
        private String message;
        /**
         * XStream converts this element's text to int, while every other field here stays a
         * string.
         */
        private int itemnum;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getItemnum() {
            return itemnum;
        }
    }

    public static class BodyBean implements Serializable {

        @XStreamImplicit(itemFieldName = "item")
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean implements Serializable {

            /**
             * All item fields keep the text as sent; the same names appear as setters on
             * CxczMarkerListBean.
             */
            private String cid;
            private String cname;
            private String rid;
            private String piles;
            private String mls;
            private String mle;
            private String x;
            private String y;
            private String newImgUrl;

            public String getCid() {
                return cid;
            }

            public String getCname() {
                return cname;
            }

            public String getRid() {
                return rid;
            }

            public String getPiles() {
                return piles;
            }

            public String getMls() {
                return mls;
            }

            public String getMle() {
                return mle;
            }

            public String getX() {
                return x;
            }

            public String getY() {
                return y;
            }

            public String getNewImgUrl() {
                return newImgUrl;
            }
        }
    }
}
