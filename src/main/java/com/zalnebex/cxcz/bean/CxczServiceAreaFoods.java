/*
 * Describes a service-area food outlet: record metadata, contact and location fields, breakfast,
 * lunch and dinner start and end times, and a list of FoodBean dishes. There is no parsing logic
 * here. Apart from the dish list, every field is public with an empty or zero default.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.servicemall.bean.FoodBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CxczServiceAreaFoods implements Serializable{

	public String id = "";
	public String createBy = "";
	public String createTime = "";
	public String updateBy = "";
	public String updateTime = "";
	public int delFlag = 0;
	public String foodName = "";
	public String serviceAreaId = "";
	public String imgUrl = "";
	public int status = 0;
	public String tel = "";
	public String address = "";
	public String remark = "";
	public String breakfastEndTime = "";
	public String breakfastStartTime = "";
	public String businessHours = "";
	public String dinnerEndTime = "";
	public String dinnerStartTime = "";
	public String lunchEndTime = "";
	public String lunchStartTime = "";
	public int selfOperated = 0;
	public String saName = "";
	public String saDir = "";
	public double lat = 0.0;
	public double lon = 0.0;
	public String tags = "";

	/**
	 * Stays null until getFoodList is first called. There is no setter, so callers add dishes
	 * through the list that method returns.
	 */
	private ArrayList<FoodBean> serviceAreaDishes = null;
	/**
	 * Creates the list on first use and returns that same instance on every later call, so items
	 * added to it stay in this object.
	 */
	public ArrayList<FoodBean> getFoodList() {
		if (serviceAreaDishes == null) {
			serviceAreaDishes = new ArrayList<>();
		}
		return serviceAreaDishes;
	}
}
