/*
 * Maps an XML reply whose root element is aliased to root into Java objects through XStream
 * annotations, which take effect only when the XStream instance processes this class. Repeated
 * head and body elements sit directly under root with no wrapper element and are gathered into
 * lists, and each body in turn gathers its repeated item elements. The head reports a code, a
 * message and an item count, and each item carries one nearby point's attributes as plain strings.
 * Callers read the tree through getters only; nothing here validates or converts values.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 周边兴趣点（收费站、服务区、路况事件，SOAP 01A03 / 01A07），格式同 CxczCameraBean。
 * x 经度，y 纬度，state "000" 关闭 / "111" 开通 / "222" 部分开通
 */
@XStreamAlias("root")
public class CxczNearInterestBean implements Serializable {

    /**
     * The list holds one entry per head element and stays null when none arrive, since the field
     * has no initialiser.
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
         * Bound as an int, so non-numeric itemnum text makes XStream fail the whole conversion
         * rather than leave a default.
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
             * Every item value, including distance and coordinates, stays text, so any numeric use
             * needs parsing that copes with empty or malformed strings.
             */
            private String id;
            private String type;
            private String title;
            private String snippet;
            private String roadid;
            private String roadname;
            private String cityname;
            private String piles;
            private String state;
            private String reason;
            private String distance;
            private String x;
            private String y;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getSnippet() {
                return snippet;
            }

            public String getRoadid() {
                return roadid;
            }

            public String getRoadname() {
                return roadname;
            }

            public String getCityname() {
                return cityname;
            }

            public String getPiles() {
                return piles;
            }

            public String getState() {
                return state;
            }

            public String getReason() {
                return reason;
            }

            public String getDistance() {
                return distance;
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
