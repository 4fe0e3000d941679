/*
 * Holds a single web event id, read from the "id" key of a JSON object; a null object leaves it
 * empty.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczWebEventBean extends NBaseResponseBean implements Serializable {

	public String id = "";
	
	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		if (jsonObject == null) {
			return;
		}
		id = JsonUtils.getString(jsonObject, "id");
		
	}

}
