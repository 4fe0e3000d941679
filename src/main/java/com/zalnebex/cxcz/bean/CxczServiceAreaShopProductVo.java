/*
 * Describes a product sold by a service-area shop: its meal-period times, price, description,
 * image path, name, shop id and name, sold count and type. The constructor gives every field an
 * empty or zero value, and getProductImgUrl turns a relative image path into a full one.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

public class CxczServiceAreaShopProductVo  implements Serializable {
	
	public String breakfastEndTime;
	public String breakfastStartTime;
	
	public String dinnerEndTime;
	public String dinnerStartTime;
	
	public String lunchEndTime;
	public String lunchStartTime;
	
	public double price;
	
	public String productDepict;
	
	public String productImgUrl;
	
	public String productName;
	
	public int selfOperated;
	
	public String shopId;
	
	public String shopName;
	
	public int soldCount;
	
	public int type;
	
	/**
	 * Strings start empty and numbers start at 0, so getProductImgUrl never sees null unless a
	 * caller sets it.
	 */
	public CxczServiceAreaShopProductVo() {
		super();
		breakfastEndTime = "";
		breakfastStartTime = "";
		dinnerEndTime = "";
		dinnerStartTime = "";
		lunchEndTime = "";
		lunchStartTime = "";
		price = 0;
		productDepict = "";
		productImgUrl = "";
		productName = "";
		selfOperated = 0;
		shopId = "";
		shopName = "";
		soldCount = 0;
		type = 0;
	}

	/**
	 * Resolves the path in place: null or empty becomes "", and a value not starting with "http"
	 * is stored back with MyUrl.baseImgVer2 in front, e.g. "a.jpg" becomes baseImgVer2 + "a.jpg".
	 * Values starting with "http", https included, come back unchanged.
	 */
	public String getProductImgUrl() {
		if (TextUtils.isEmpty(productImgUrl)) {
			productImgUrl = "";
		} else if (!productImgUrl.startsWith("http")) {
			productImgUrl = MyUrl.baseImgVer2 + productImgUrl;
		}
		return productImgUrl;
	}
	

}
