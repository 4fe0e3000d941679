/*
 * Holds a toll price for a vehicle type, two discounted prices and a note, read from JSON by
 * parseContent.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 车型收费标准bean
 */
public class CxczRoadChargeStandardVo extends NBaseResponseBean implements Serializable {

	/**车型收费标准*/
	public double price;
	/**国卡优惠后的价格*/
	public double priceDiscount;
	/**国卡粤通卡优惠后的价格*/
	public double priceDiscountEtc;
	/**备注说明*/
	public String des;

	/**
	 * Sets every price to 0 and des to an empty string, so a bean that is never parsed still has
	 * usable values.
	 */
	public CxczRoadChargeStandardVo() {
		super();
		price = 0;
		priceDiscount = 0;
		priceDiscountEtc = 0;
		des = "";
	}
	
	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// A null object leaves the constructor's values in place.
		if (jsonObject == null) {
			return;
		}
		// Only the three prices are read. des keeps whatever it held, which is empty right after
		// construction.
		price = JsonUtils.getDouble(jsonObject, "price");
		priceDiscount = JsonUtils.getDouble(jsonObject, "priceDiscount");
		priceDiscountEtc = JsonUtils.getDouble(jsonObject, "priceDiscountEtc");
	}

}
