/*
 * Wraps the car type list reply. resultCode and msg report the outcome, and data is a DataBeanX
 * whose own data field holds the {id, name} entries, hence the data.data step.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车型列表，data.data 为车型 {id, name}
 */
public class CxczCarTypeBean implements Serializable {

    private int resultCode;
    private String msg;
    private DataBeanX data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {

            /**
             * An int here, unlike the string carTypeId in CxczCarInfoActivityBean.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
