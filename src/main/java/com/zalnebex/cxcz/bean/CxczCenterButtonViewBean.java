/*
 * Wraps a list of ad items; when none is set, the getter returns a new, unstored empty list, so
 * items added to it are not kept.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CxczCenterButtonViewBean implements Serializable {
	private ArrayList<CxczAdvertisesVo> mList = null;

	public ArrayList<CxczAdvertisesVo> getmList() {
		return mList == null ? new ArrayList<CxczAdvertisesVo>() : mList;
	}

	public void setmList(ArrayList<CxczAdvertisesVo> mList) {
		this.mList = mList;
	}
}
