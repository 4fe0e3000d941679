/*
 * Nests the address tree: data holds provinceList, each province holds cityList, and each city
 * holds districtList, with a string id and a name at every level. Nothing here builds or checks
 * the tree, so any list stays null unless the parsed data fills it, and code walking down the
 * levels must check each one. Provinces are read-only, while cities and districts also have
 * setters.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区三级地址（assets/prov-country.json）
 */
public class CxczAddressBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ProvinceListBean> provinceList;

        public List<ProvinceListBean> getProvinceList() {
            return provinceList;
        }

        public static class ProvinceListBean implements Serializable {

            /**
             * Ids are strings at every level, so compare them with equals, not as numbers.
             */
            private String provinceId;
            private String province;
            private List<CityListBean> cityList;

            public String getProvinceId() {
                return provinceId;
            }

            public String getProvince() {
                return province;
            }

            public List<CityListBean> getCityList() {
                return cityList;
            }

            public static class CityListBean implements Serializable {

                private String cityId;
                private String city;
                private List<DistrictListBean> districtList;

                public String getCityId() {
                    return cityId;
                }

                /**
                 * These setters let city entries be filled or changed in code after parsing;
                 * provinces have no such setters.
                 */
                public void setCityId(String cityId) {
                    this.cityId = cityId;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public List<DistrictListBean> getDistrictList() {
                    return districtList;
                }

                public void setDistrictList(List<DistrictListBean> districtList) {
                    this.districtList = districtList;
                }

                public static class DistrictListBean implements Serializable {

                    private String districtId;
                    private String district;

                    public String getDistrictId() {
                        return districtId;
                    }

                    public void setDistrictId(String districtId) {
                        this.districtId = districtId;
                    }

                    public String getDistrict() {
                        return district;
                    }

                    public void setDistrict(String district) {
                        this.district = district;
                    }
                }
            }
        }
    }
}
