/*
 * The outer class has no fields and acts only as a namespace for the nested BodyBean.ItemBean, a
 * read-only service-area entry whose values are all strings.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 服务区列表条目：rid 路段编号，rdn 高速名，snm 名称，sta 状态，x 经度，y 纬度
 */
public class CxczServiceBean implements Serializable {

    public static class BodyBean implements Serializable {

        public static class ItemBean implements Serializable {

            /**
             * There are no setters, so these fields are filled only by reflection-based
             * deserialisation.
             */
            private String rid;
            private String rdn;
            private String snm;
            private String sta;
            private String x;
            private String y;

            public String getRid() {
                return rid;
            }

            public String getRdn() {
                return rdn;
            }

            public String getSnm() {
                return snm;
            }

            public String getSta() {
                return sta;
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
