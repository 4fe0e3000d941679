/*
 * Holds an app version record: content, id, project name, download url, version name, platform,
 * type, upgrade mode and version code, filled from JSON by parseContent.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import org.json.JSONObject;

public class VersionBean extends NBaseResponseBean {

	public String content = "";
	public String id = "";
	public String projectName = "";
	public String url = "";
	public String versionName = "";
	public int project = 1;//1：android ;2:ios;3:windowsphone
	public int type = 1;//1 2xy
	public int upgrade = -1; //1低端升级；2跨版本升级；3强制升级
	public int versionCode = 0;

	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// A null object leaves the defaults, including upgrade at -1.
		if (jsonObject == null) {
			return;
		}
		content = JsonUtils.getString(jsonObject, "content");
		id = JsonUtils.getString(jsonObject, "id");
		projectName = JsonUtils.getString(jsonObject, "projectName");
		url = JsonUtils.getString(jsonObject, "url");
		versionName = JsonUtils.getString(jsonObject, "versionName");
		// project and type pass no fallback argument, so their initial 1 is replaced by whatever
		// getInt returns, even when the key is missing.
		project = JsonUtils.getInt(jsonObject, "project");
		type = JsonUtils.getInt(jsonObject, "type");
		// upgrade passes -1, matching the field default, which lies outside the 1 to 3 range in
		// the comment on upgrade.
		upgrade = JsonUtils.getInt(jsonObject, "upgrade", -1);
		versionCode = JsonUtils.getInt(jsonObject, "versionCode");
		
	}

}
