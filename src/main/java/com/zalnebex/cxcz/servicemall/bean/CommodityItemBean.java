/*
 * Holds one product line of an order, filled from a JSON object by parseContent or built by
 * conversion from food and goods beans.
 */
package com.zalnebex.cxcz.servicemall.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CommodityItemBean extends NBaseResponseBean implements Serializable{
    public int amount = 0;
    public String id = "";
    public String imgUrl = "";
    public String name = "";
    public String orderId = "";
    public double price = 0;
    public String productId = "";

    /**
     * Rewrites imgUrl in place: null or empty becomes "", a value not starting with "http" gets
     * the image base address prepended, and an address starting with "http" is returned unchanged.
     */
    public String getImgUrl() {
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = "";
        } else if (!imgUrl.startsWith("http")) {
            imgUrl = MyUrl.baseImgVer2 + imgUrl;
        }
        return imgUrl;
    }

    @Override
    public void parseContent(JSONObject content, String jsonContent) {
        // A null object leaves every field at its previous value.
        if (content != null) {
//            {
//                amount: 0,
//                        id: "",
//                    imgUrl: "",
//                    name: "",
//                    orderId: "",
//                    price: 0,
//                    productId: ""
//            }

            amount = JsonUtils.getInt(content, "amount");
            id = JsonUtils.getString(content, "id");
            imgUrl = JsonUtils.getString(content, "imgUrl");
            name = JsonUtils.getString(content, "name");
            orderId = JsonUtils.getString(content, "orderId");
            productId = JsonUtils.getString(content, "productId");
            // Price is read as a double, while amount is read as an integer count.
            price = JsonUtils.getDouble(content, "price");
        }
    }


}
