/*
 * Holds one points-history entry, with a creation time, a points amount and a remark, filled from
 * JSON by parseContent.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczScoreHistoryBean extends NBaseResponseBean implements Serializable {

	public String createTime = "";
	public int scores = 0;
	public String remark = "";
	
	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// A null object leaves createTime and remark empty and scores at 0.
		if (jsonObject == null) {
			return;
		}
		createTime = JsonUtils.getString(jsonObject, "createTime");
		remark = JsonUtils.getString(jsonObject, "remark");
		scores = JsonUtils.getInt(jsonObject, "scores");

	}

}
