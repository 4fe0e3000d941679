/*
 * Describes a service-area shop, with record metadata, contact and location fields, opening start
 * and end times, and a lazily created list of GoodsBean items. It has no parsing logic.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.servicemall.bean.GoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CxczServiceAreaMarket implements Serializable{

	public String id = "";
	public String createBy = "";
	public String createTime = "";
	public String updateBy = "";
	public String updateTime = "";
	public int delFlag = 0;
	public String marketName = ""; 
	public String serviceAreaId = "";
	public String imgUrl = "";
	public int status = 0;
	public String tel = "";
	public String address = "";
	public String remark = "";
	public String endTime = "";
	public String startTime = "";
	public String saName = "";
	public String saDir = "";
	public double lat = 0.0;
	public double lon = 0.0;
	public String tags = "";

	/**
	 * Null until getGoodsList is first called; there is no setter for it.
	 */
	private ArrayList<GoodsBean> serviceAreaGoods = null;
	/**
	 * Creates the list on first call and then always returns the same instance, so additions made
	 * by callers persist in this object.
	 */
	public ArrayList<GoodsBean> getGoodsList() {
		if (serviceAreaGoods == null) {
			serviceAreaGoods = new ArrayList<>();
		}
		return serviceAreaGoods;
	}
}
