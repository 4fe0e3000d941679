/*
 * Holds one dictionary entry: a display item and its value, plus id, parent and ordering fields.
 * It is built either by a constructor or from JSON.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczDictionaryItemBean extends NBaseResponseBean implements
		Serializable {
	public String fullPath = "";
	public int id = 0;
	public String item = "";
	public int parentId = 0;
	public int serialNum = 0;
	public String val = "";
	/**
	 * parseContent never sets type, so it keeps 0 unless the three-argument constructor supplied
	 * it.
	 */
	public int type = 0;

	public CxczDictionaryItemBean() {
		super();
	}

	public CxczDictionaryItemBean(String item, String val) {
		super();
		this.item = item;
		this.val = val;
	}

	public CxczDictionaryItemBean(String item, String val, int type) {
		super();
		this.item = item;
		this.val = val;
		this.type = type;
	}

	@Override
	public void parseContent(JSONObject jo, String dataString) {
		// A null object leaves every field unchanged; otherwise six fields are overwritten.
		if (jo != null) {
			fullPath = JsonUtils.getString(jo, "fullPath");
			item = JsonUtils.getString(jo, "item");
			val = JsonUtils.getString(jo, "val");
			id = JsonUtils.getInt(jo, "id");
			parentId = JsonUtils.getInt(jo, "parentId");
			serialNum = JsonUtils.getInt(jo, "serialNum");
		}
	}

	/**
	 * Prints every field, including the type that parseContent does not fill.
	 */
	@Override
	public String toString() {
		return "CxczDictionaryItemBean{" +
				"fullPath='" + fullPath + '\'' +
				", id=" + id +
				", item='" + item + '\'' +
				", parentId=" + parentId +
				", serialNum=" + serialNum +
				", val='" + val + '\'' +
				", type=" + type +
				'}';
	}
}
