/*
 * Holds one tip entry (content, id, project name, short name and title) copied from JSON string
 * keys of the same names by parseContent.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import org.json.JSONObject;

public class CxczTipsBean extends NBaseResponseBean {

	public String content = "";
	public String id = "";
	public String projectName = "";
	public String shortName = "";
	public String title = "";
	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// With a null object all five fields stay empty strings.
		if (jsonObject == null) {
			return;
		}
		content = JsonUtils.getString(jsonObject, "content");
		id = JsonUtils.getString(jsonObject, "id");
		projectName = JsonUtils.getString(jsonObject, "projectName");
		shortName = JsonUtils.getString(jsonObject, "shortName");
		title = JsonUtils.getString(jsonObject, "title");
	}

}
