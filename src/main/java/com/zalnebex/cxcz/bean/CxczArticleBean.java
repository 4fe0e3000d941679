/*
 * Serializable article holder whose image path is private and reachable only through getImgUrl.
 * That getter prefixes MyUrl.baseImgVer2 to paths not starting with http, stores the result, and
 * turns null or empty into "".
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

/**
 * 文章Bean
 * 
 */
public class CxczArticleBean implements Serializable {
	public String content = "";
	public int evaNum = 0;
	public int forwardNum = 0;
	public String id = "";
	private String imgUrl = "";
	public int isPraise = 0;
	public int praiseNum = 0;
	public String releaseTime = "";
	public int scanNum = 0;
	public String source = "";
	public int state = 0;
	public String tag = "";
	public String title = "";
	public String type = "";
	public String typeName = "";

	public String getImgUrl() {
		imgUrl = TextUtils.isEmpty(imgUrl) ? "" :imgUrl.startsWith("http") ? imgUrl : MyUrl.baseImgVer2 + imgUrl;
		return imgUrl;
	}
}
