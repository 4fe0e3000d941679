/*
 * Holds share content for a web page, with a logo, title, subtitle, share URL and int type, filled
 * from JSON by parseContent.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczShareWebBean extends NBaseResponseBean implements Serializable {

	public String logo = "";
	public String title = "";
	public String subtitle = "";
	public String shareurl = "";
	/**
	 * Defaults to 1 before parsing. After parseContent it holds whatever JsonUtils.getInt returns
	 * for "type", since no fallback argument is passed.
	 */
	public int type = 1;
	
	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// A null object keeps the empty strings and the type of 1.
		if (jsonObject == null) {
			return;
		}
		logo = JsonUtils.getString(jsonObject, "logo");
		title = JsonUtils.getString(jsonObject, "title");
		subtitle = JsonUtils.getString(jsonObject, "subtitle");
		shareurl = JsonUtils.getString(jsonObject, "shareurl");
		type = JsonUtils.getInt(jsonObject, "type");
	}

}
