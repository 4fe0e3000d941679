/*
 * Describes a goods category of a market, with a client-side flag marking whether it is selected.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class GoodsTypeBean implements Serializable{

//    {
//        "goodscategoryName": "string",
//            "id": "string",
//            "marketId": "string"
//    }

    public String goodscategoryName = "";
    public String id = "";
    public String marketId = "";

    public boolean haveSelect = false;

}
