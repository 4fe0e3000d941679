/*
 * Maps the toll-station XML reply through XStream: root gathers implicit head and body elements,
 * and each body gathers implicit item elements named after the fields. Unlike most reply beans
 * here, the items have setters for most fields, so code can also build or adjust entries, and the
 * same class round-trips through Gson as a cache format. All station values, status and
 * coordinates included, are strings compared as text.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 收费站列表（SOAP 02A01 / 02A02），格式同 CxczCameraBean；条目也以 Gson 缓存。
 * sid 编号，snm 名称，rid 路段编号，rdn 高速名，sta "1" 开通 / "0""2" 关闭 / "8" 部分关闭 / "7" 部分开通
 */
@XStreamAlias("root")
public class CxczTollBean implements Serializable {

    /**
     * Stays null when the reply has no head element, since the field has no initialiser.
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

            /**
             * Gson and XStream both bind these by field name, so renaming a field breaks parsing
             * of live replies and of any cached JSON written before the rename.
             */
            private String sid;
            private String snm;
            private String rid;
            private String rdn;
            private String pos;
            /**
             * updir and downdir have getters only, so entries built in code leave them null unless
             * they came from a parsed reply.
             */
            private String updir;
            private String downdir;
            private String sta;
            private String reason;
            private String city;
            private String ds;
            private String x;
            private String y;

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getSnm() {
                return snm;
            }

            public void setSnm(String snm) {
                this.snm = snm;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getRdn() {
                return rdn;
            }

            public void setRdn(String rdn) {
                this.rdn = rdn;
            }

            public String getPos() {
                return pos;
            }

            public void setPos(String pos) {
                this.pos = pos;
            }

            public String getUpdir() {
                return updir;
            }

            public String getDowndir() {
                return downdir;
            }

            public String getSta() {
                return sta;
            }

            public void setSta(String sta) {
                this.sta = sta;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            /**
             * city and ds have setters but no getters in this class; values set on them still
             * travel through Gson and Java serialisation.
             */
            public void setCity(String city) {
                this.city = city;
            }

            public void setDs(String ds) {
                this.ds = ds;
            }

            public String getX() {
                return x;
            }

            public void setX(String x) {
                this.x = x;
            }

            public String getY() {
                return y;
            }

            public void setY(String y) {
                this.y = y;
            }
        }
    }
}
