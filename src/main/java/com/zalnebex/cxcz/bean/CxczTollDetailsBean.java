/*
 * Maps one toll-station detail reply through XStream into root, implicit head and body lists, and
 * an implicit item list inside each body. Each item describes the station as a whole and,
 * separately, each travel direction with its own status string, plus payment and summary text.
 * There are no setters, so instances exist only as parse results, and every value, status flags
 * included, is a string.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 收费站详情（SOAP 02A02），格式同 CxczCameraBean。
 * ver "1" 分上下行，updir/downdir 方向名，updirsta/downdirsta "1" 开通，paymtd 支付方式，summary 简介
 */
@XStreamAlias("root")
public class CxczTollDetailsBean implements Serializable {

    /**
     * Check for null before reading the code, since no initialiser supplies an empty list when
     * head is missing.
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

            private String snm;
            private String pos;
            private String sta;
            private String ver;
            private String updir;
            /**
             * Status flags are strings, so comparisons use equals on text such as "1"; putting the
             * literal first means a null flag from a missing element fails the check instead of
             * throwing.
             */
            private String updirsta;
            private String downdir;
            private String downdirsta;
            private String paymtd;
            private String reason;
            private String summary;
            /**
             * Coordinates arrive as text and need parsing before any map use; an empty string
             * fails a numeric parse.
             */
            private String x;
            private String y;

            public String getSnm() {
                return snm;
            }

            public String getPos() {
                return pos;
            }

            public String getSta() {
                return sta;
            }

            public String getVer() {
                return ver;
            }

            public String getUpdir() {
                return updir;
            }

            public String getUpdirsta() {
                return updirsta;
            }

            public String getDowndir() {
                return downdir;
            }

            public String getDowndirsta() {
                return downdirsta;
            }

            public String getPaymtd() {
                return paymtd;
            }

            public String getReason() {
                return reason;
            }

            public String getSummary() {
                return summary;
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
