package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;

import java.io.Serializable;

/**
 * 首页，数据项bean
 */
public class CxczHomeNearItemBean implements Serializable {

    public int imgResId = 0;
    public String imgUrl = "";
    public String title = "";
    public String subTitle = "";
    public String distance = "";
    public String rid = "";
    /**
     * state defaults to 1 (open) until set.
     */
    public int state=1;//1:营业 2：歇业
    //收费站bean，因为服务区没有附带地图导航信息，所以需要附带收费站信息
    public CxczTollBean.BodyBean.ItemBean tollBean = null;
    public NResponseServiceDetailBean serviceBean = null;

    /**
     * objType decides which of tollBean or serviceBean is meant to be filled; the other stays
     * null.
     */
    public int objType = 1;//1收费站，2服务区

    public String getImgUrl() {

        // A single URL with no comma is returned as is, and for "a,b" the result is "a".
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl.split(",")[0];
        }


        return "";
    }
}
