/*
 * Holds the reply of the car info get and edit calls: resultCode and msg describe the outcome, and
 * data carries one vehicle. Every vehicle field, carTypeId included, is a String, while
 * CxczCarTypeBean gives type ids as int, so matching a type needs a conversion.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 车辆信息（获取 / 编辑）返回
 */
public class CxczCarInfoActivityBean implements Serializable {

    private int resultCode;
    private String msg;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Getters only: nothing in this class changes a field after parsing.
         */
        private String carType;
        private String carTypeId;
        private String number;
        private String chejiahao;
        private String engineNum;
        private String carCode;
        private String carUserName;
        private String linkphone;
        private String carName;
        private String country;
        private String color;
        private String spec;

        public String getCarType() {
            return carType;
        }

        public String getCarTypeId() {
            return carTypeId;
        }

        public String getNumber() {
            return number;
        }

        public String getChejiahao() {
            return chejiahao;
        }

        public String getEngineNum() {
            return engineNum;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarUserName() {
            return carUserName;
        }

        public String getLinkphone() {
            return linkphone;
        }

        public String getCarName() {
            return carName;
        }

        public String getCountry() {
            return country;
        }

        public String getColor() {
            return color;
        }

        public String getSpec() {
            return spec;
        }
    }
}
