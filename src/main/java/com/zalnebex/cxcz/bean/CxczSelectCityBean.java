/*
 * Holds the province and city list parsed from a JSON asset: a result code, then data with
 * provinces, each owning its own city list. Cities carry a mutable selection flag that can be
 * flipped in place, so every holder of the same list object sees the change.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市列表（assets/prov-city.json），resultCode 0 成功
 */
public class CxczSelectCityBean implements Serializable {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ProvinceListBean> provinceList;

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public static class ProvinceListBean implements Serializable {

            private String province;
            /**
             * Declared as a concrete ArrayList, so it can be passed where an ArrayList is required
             * without copying.
             */
            private ArrayList<CityListBean> cityList;

            public String getProvince() {
                return province;
            }

            public ArrayList<CityListBean> getCityList() {
                return cityList;
            }

            public static class CityListBean implements Serializable {

                private String city;
                /**
                 * Stays false when the source omits it; setSelect changes only this one city
                 * object.
                 */
                private boolean select;

                public String getCity() {
                    return city;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
