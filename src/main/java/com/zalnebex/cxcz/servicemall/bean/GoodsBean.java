/*
 * Models a store item that belongs to a category and a market, plus the count the user has picked.
 * It mirrors FoodBean: it converts into LayoutCommodityCommonData tagged as goods and into a
 * CommodityItemBean order line.
 */
package com.zalnebex.cxcz.servicemall.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

public class GoodsBean implements Serializable{

//    {
//        "depict": "string",
//            "goodsName": "string",
//            "goodscategoryId": "string",
//            "id": "string",
//            "imgUrl": "string",
//            "marketId": "string",
//            "price": 0,
//            "stockCount": 0
//    }

    public String depict = "";
    public String goodsName = "";
    public String goodscategoryId = "";
    public String id = "";
    public String imgUrl = "";
    public String marketId = "";
    public double price = 0;
    public int stockCount = 0;
    public int soldCount = 0;//销量

    /**
     * Picked count kept on the client; it is not among the listed JSON keys.
     */
    public int selectNum = 0;//选择的个数

    /**
     * objectType 2 equals OBJECT_TYPE_GOODS, which getSelectNum needs in order to read the goods
     * cart count for this id.
     */
    public LayoutCommodityCommonData convert2CommodityData(){
        LayoutCommodityCommonData commodityCommonData = new LayoutCommodityCommonData();
        commodityCommonData.object = this;
        commodityCommonData.objectType = 2;
        commodityCommonData.beanId = this.id;
        commodityCommonData.stock_sold_num = this.soldCount;
        commodityCommonData.content = this.depict;
        // The image address is normalised here without modifying imgUrl: empty stays empty,
        // addresses starting with "http" pass through, and others get the image base prefix.
        if(TextUtils.isEmpty(this.imgUrl)){
            commodityCommonData.img_url = "";
        } else if (this.imgUrl.startsWith("http")){
            commodityCommonData.img_url = this.imgUrl;
        } else {
            commodityCommonData.img_url = MyUrl.baseImgVer2+this.imgUrl;
        }
        commodityCommonData.title = this.goodsName;
        commodityCommonData.money = this.price;
        commodityCommonData.stock_num = this.stockCount;
        return commodityCommonData;
    }

    /**
     * Unlike the conversion above, this stores the prefixed address back into imgUrl.
     */
    public String getImgUrl() {
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        } else if (!imgUrl.startsWith("http")) {
            imgUrl = MyUrl.baseImgVer2 + imgUrl;
        }
        return imgUrl;
    }

    /**
     * Only count, image, name and price are copied; id and productId stay empty.
     */
    public CommodityItemBean convert2CommodityItemBean(){
        CommodityItemBean itemBean = new CommodityItemBean();
        itemBean.amount = this.selectNum;
        itemBean.imgUrl = this.imgUrl;
        itemBean.name = this.goodsName;
        itemBean.price = this.price;
        return itemBean;
    }
}
