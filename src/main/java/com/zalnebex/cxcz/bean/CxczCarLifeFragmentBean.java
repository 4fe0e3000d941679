/*
 * Holds one car-life list item; getImgUrl prefixes MyUrl.baseImg, not baseImgVer2, to relative
 * image paths and stores the result.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

public class CxczCarLifeFragmentBean {
	public String id = "";
	public String title = "";
	public String releaseTime = "";
	public String imgUrl = "";
	public int praiseNum = 0;
	public int scanNum = 0;

	public String getImgUrl() {
		imgUrl = TextUtils.isEmpty(imgUrl) ? "" : imgUrl.startsWith("http") ? imgUrl
				: MyUrl.baseImg + imgUrl;
		return imgUrl;
	}
}
