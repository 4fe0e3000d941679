/*
 * Turns one service-area detail response into display-ready data: image slides, an ordered list of
 * screen sections and a list of tab names. convertFromNResponseServiceDetailBean copies the scalar
 * fields and works out the straight-line distance from the current location. It formats the pile
 * number as a "K" code, then appends sections and tags in a fixed order. The method only appends
 * to the three lists and never clears them, so a second call on the same instance duplicates every
 * slide, section and tag.
 */
package com.zalnebex.cxcz.layout.bean;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.bean.CxczServiceAreaFoods;
import com.zalnebex.cxcz.bean.CxczServiceAreaMarket;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.UtilBox;

import java.io.Serializable;
import java.util.ArrayList;

public class LayoutServiceDetailData implements Serializable {

    public double lat = 0;
    public double lng = 0;

    /**
     * Set to the source response bean during conversion, so callers can reach fields that are not
     * copied here.
     */
    public Object object;

    public String title = ""; //服务区名字
    public String id = "";
    public String summary = "";//服务区简介
    /**
     * Rounded text in kilometres with a "km" suffix, or "0.0km" when the area has no coordinates.
     */
    public String distance = "";//距当前位置的距离

    /**
     * Raw distance in metres as returned by AMapUtils.calculateLineDistance; it stays 0 when
     * coordinates are missing.
     */
    public float distanceFloat = 0;
    public String roadName = "";
    public String dirName = "";
    public String code = "";
    /**
     * Status code copied as text; any value other than "1" makes the conversion append a closing
     * reason to summary.
     */
    public String serviceState = "1";//营业状态，1开启
    public int clearStatus = 0; //清新度
    public int videoStatus = 0;


    /**
     * Tab names, filled at the end of conversion to match the sections in itemDatas.
     */
    public ArrayList<String> tagList = new ArrayList<>();
    public ArrayList<ServiceItemData> itemDatas = new ArrayList<>();
    public ArrayList<SlideItemBean> slideItemBeans = new ArrayList<>();


    /**
     * The bean, its serviceAreaMarkets and serviceAreaFoods lists and its travel string are all
     * dereferenced, so each must be non-null or this throws.
     */
    public void convertFromNResponseServiceDetailBean(NResponseServiceDetailBean serviceDetailBean) {


        // imgUrl is a comma-separated list of file names; each becomes one slide with the base
        // image URL prefixed, e.g. "a.jpg,b.jpg" gives two slides.
        if (!TextUtils.isEmpty(serviceDetailBean.imgUrl)) {
            String[] imgs = serviceDetailBean.imgUrl.split(",");
            for (int i = 0; i < imgs.length; i++) {
                SlideItemBean itemBean = new SlideItemBean();
                itemBean.pic_url = MyUrl.baseImgVer2 + imgs[i];
                slideItemBeans.add(itemBean);
            }
        }


        object = serviceDetailBean;
        id = serviceDetailBean.id;
        lat = serviceDetailBean.alat;
        lng = serviceDetailBean.alon;
        title = serviceDetailBean.saName;
        dirName = serviceDetailBean.dirName;
        videoStatus = serviceDetailBean.videoStatus;
        summary = serviceDetailBean.summary;
        clearStatus = serviceDetailBean.clearStatus;


        // A latitude or longitude of exactly 0 counts as "no location", which gives a zero
        // distance rather than a distance to 0,0.
        distanceFloat = 0;
        if (lat != 0 && lng != 0) {
            LatLng feiyueLatLng = new LatLng(UtilBox.getCurrentLatLng().latitude, UtilBox.getCurrentLatLng().longitude);
            LatLng guangxiLatLng = new LatLng(lat, lng);
            lat = guangxiLatLng.latitude;
            lng = guangxiLatLng.longitude;


            // Metres are divided by 1000 before formatting, e.g. 12345.6 m gives "12.3456" passed
            // to moneyFormat, with "km" added after.
            distance = UtilBox.moneyFormat("" + AMapUtils.calculateLineDistance(feiyueLatLng, guangxiLatLng) / 1000) + "km";
            distanceFloat = AMapUtils.calculateLineDistance(feiyueLatLng, guangxiLatLng);
        } else {
            distance = "0.0km";
        }

        roadName = serviceDetailBean.roadName;

        // 桩号：整数部分为公里，小数部分为附加米数
        String pt = serviceDetailBean.piles + "";
        if (serviceDetailBean.piles == 0 || TextUtils.isEmpty(pt) || "-1".equals(pt)) {
            code = "无";
        } else {
            if (pt.contains(".")) {
                String[] zf = pt.split("\\.");
                if (zf[1].equals("0")) {
                    code = "K" + zf[0];
                } else {
                    code = "K" + zf[0] + "+" + zf[1];
                }
            } else {
                // A value with no decimal point is shown as is, with no "K" prefix.
                code = pt;
            }
        }

        serviceState = serviceDetailBean.status + "";

        // Type 1 is always the first section: the special note if there is one, otherwise a
        // welcome line built from the area name.
        ServiceItemData type1Data = new ServiceItemData();
        type1Data.type = 1;
        if (!TextUtils.isEmpty(serviceDetailBean.specialNote)) {
            type1Data.texts.add(serviceDetailBean.specialNote);
        } else {
            type1Data.texts.add(serviceDetailBean.saName + "欢迎您！");
        }

        itemDatas.add(type1Data);


        // When the area is closed, the reason is added to the summary on its own lines, or "未知" if
        // none is given.
        if (!TextUtils.equals("1", serviceDetailBean.status + "")) {
            String reason = "";
            if (!TextUtils.isEmpty(serviceDetailBean.reason)) {
                reason = serviceDetailBean.reason;
            } else {
                reason = "未知";
            }
            summary = summary + "\n" + "关闭原因：" + "\n" + reason;
        }

        // Type 2 sections appear in the order parking, fuel, toilets (titles[3]), lodging
        // (titles[2]). This differs from the order of the titles array.
        ServiceItemData parkdata = new ServiceItemData();
        parkdata.type = 2;
        parkdata.title = ServiceItemData.titles[0];
        parkdata.content = serviceDetailBean.park;
        parkdata.state = serviceDetailBean.parkSta;
        itemDatas.add(parkdata);

        ServiceItemData oildata = new ServiceItemData();
        oildata.type = 2;
        oildata.title = ServiceItemData.titles[1];
        oildata.content = serviceDetailBean.refuel;
        oildata.state = serviceDetailBean.refuelSta;
        itemDatas.add(oildata);


        ServiceItemData murdata = new ServiceItemData();
        murdata.type = 2;
        murdata.title = ServiceItemData.titles[3];
        murdata.content = serviceDetailBean.bathroom;
        murdata.state = serviceDetailBean.bathroomSta;
        itemDatas.add(murdata);

        ServiceItemData staydata = new ServiceItemData();
        staydata.type = 2;
        staydata.title = ServiceItemData.titles[2];
        staydata.content = serviceDetailBean.stay;
        staydata.state = serviceDetailBean.staySta;
        itemDatas.add(staydata);

        // Type 3 sections carry one sub-item per shop. They are added only when non-empty, so a
        // section with no entries has no section and no tab.
        ServiceItemData marketdata = new ServiceItemData();
        marketdata.type = 3;
        marketdata.title = ServiceItemData.listTitles[0];
        for (CxczServiceAreaMarket serviceAreaMarket : serviceDetailBean.serviceAreaMarkets) {

            ServiceSubItemData serviceSubItemData = new ServiceSubItemData();
            serviceSubItemData.state = serviceAreaMarket.status;
            serviceSubItemData.content = serviceAreaMarket.remark;
            serviceSubItemData.title = serviceAreaMarket.marketName;
            // The base URL is prefixed even when imgUrl is empty.
            serviceSubItemData.img = MyUrl.baseImgVer2 +serviceAreaMarket.imgUrl;
            serviceSubItemData.tags = serviceAreaMarket.tags;
            serviceSubItemData.object = serviceAreaMarket;

            serviceSubItemData.objectType = ServiceSubItemData.OBJECT_TYPE_MARKET;
            marketdata.subList.add(serviceSubItemData);
        }
        if (marketdata.subList.size() > 0) {
            itemDatas.add(marketdata);
        }


        ServiceItemData resdata = new ServiceItemData();
        resdata.type = 3;
        resdata.title = ServiceItemData.listTitles[1];
        for (CxczServiceAreaFoods serviceAreaFoods : serviceDetailBean.serviceAreaFoods) {

            ServiceSubItemData serviceSubItemData = new ServiceSubItemData();
            serviceSubItemData.state = serviceAreaFoods.status;
            serviceSubItemData.content = serviceAreaFoods.remark;
            serviceSubItemData.title = serviceAreaFoods.foodName;
            serviceSubItemData.img = MyUrl.baseImgVer2 +serviceAreaFoods.imgUrl;
            serviceSubItemData.tags = serviceAreaFoods.tags;
            serviceSubItemData.object = serviceAreaFoods;
            serviceSubItemData.objectType = ServiceSubItemData.OBJECT_TYPE_RESTAURANT;
            resdata.subList.add(serviceSubItemData);
        }
        if (resdata.subList.size() > 0) {
            itemDatas.add(resdata);
        }

        // When either list exists, "在线订餐" is inserted at index 0. With both lists the tabs begin
        // "在线订餐", "超市", "餐厅", followed by the fixed tabs.
        if (marketdata.subList.size() != 0 || resdata.subList.size() != 0) {
            if (marketdata.subList.size() != 0) {
                tagList.add(ServiceItemData.listTitles[0]);
            }
            if (resdata.subList.size() != 0) {
                tagList.add(ServiceItemData.listTitles[1]);
            }
            tagList.add(0, "在线订餐");
        }

        // The repair section is placed after any shop and restaurant sections.
        ServiceItemData carDdata = new ServiceItemData();
        carDdata.type = 2;
        carDdata.title = ServiceItemData.titles[4];
        carDdata.content = serviceDetailBean.repait;
        carDdata.state = serviceDetailBean.repaitSta;
        itemDatas.add(carDdata);


        // Type 4 holds the nearby-attractions text; trim() throws if travel is null.
        ServiceItemData travledata = new ServiceItemData();
        travledata.type = 4;
        travledata.title = "周边景点";
        travledata.content = serviceDetailBean.travel.trim();
        travledata.state = serviceDetailBean.travelSta;
        itemDatas.add(travledata);


        // Fixed tabs follow the titles array order, with lodging before toilets, while the
        // sections list toilets before lodging.
        tagList.add(ServiceItemData.titles[0]);
        tagList.add(ServiceItemData.titles[1]);
        tagList.add(ServiceItemData.titles[2]);
        tagList.add(ServiceItemData.titles[3]);
        tagList.add(ServiceItemData.titles[4]);
        tagList.add("周边景点");

    }


}
