/*
 * Maps the scenic-spot XML reply into a nested tree through XStream annotations, which apply only
 * once the XStream instance processes this class. Root holds implicit lists of head and body; each
 * body wraps a single sceneryList element, which in turn holds an implicit list of scenery
 * entries. Any missing element leaves its field null, so a reader walking from head to body,
 * sceneryList and scenery has to null-check every level.
 */
package com.zalnebex.cxcz.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 周边景点（GetSceneryList）。根元素 root 下有 head（actionCode，"1" 成功）与 body，
 * body/sceneryList 下每个 scenery 为一个景点，元素名同字段名
 */
@XStreamAlias("root")
public class CxczNearPlaysBean implements Serializable {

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

        private String actionCode;

        public String getActionCode() {
            return actionCode;
        }
    }

    public static class BodyBean implements Serializable {

        /**
         * Not implicit: this field binds to one explicit sceneryList element, and XStream picks
         * the nested class from the field type.
         */
        private SceneryList sceneryList;

        public SceneryList getSceneryList() {
            return sceneryList;
        }

        public static class SceneryList implements Serializable {

            @XStreamImplicit(itemFieldName = "scenery")
            private List<Scenery> scenery;

            public List<Scenery> getScenery() {
                return scenery;
            }

            public static class Scenery implements Serializable {

                private String sceneryId;
                private String sceneryName;
                private String sceneryAddress;
                private String amountAdv;
                private String distance;
                /**
                 * Coordinates, price and distance stay strings, so conversion and empty values are
                 * left to the reader.
                 */
                private String lat;
                private String lon;

                public String getSceneryId() {
                    return sceneryId;
                }

                public String getSceneryName() {
                    return sceneryName;
                }

                public String getSceneryAddress() {
                    return sceneryAddress;
                }

                public String getAmountAdv() {
                    return amountAdv;
                }

                public String getDistance() {
                    return distance;
                }

                public String getLat() {
                    return lat;
                }

                public String getLon() {
                    return lon;
                }
            }
        }
    }
}
