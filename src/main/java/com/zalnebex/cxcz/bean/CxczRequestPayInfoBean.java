/*
 * Carries the fields of a payment request response: a body, a QR code string and the app id,
 * nonce, package, partner id, prepay id, signature and timestamp strings. parseContent copies each
 * from the JSON key of the same name, and all nine fields default to empty strings.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczRequestPayInfoBean extends NBaseResponseBean implements Serializable {

	public String body = "";
	public String qrcode = "";
	public String appid = "";
	public String noncestr = "";
	public String packageValue = "";
	public String partnerid = "";
	public String prepayid = "";
	public String sign = "";
	public String timestamp = "";
	
	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// With a null object all nine fields keep their empty-string defaults.
		if (jsonObject == null) {
			return;
		}
		body = JsonUtils.getString(jsonObject, "body");
		qrcode = JsonUtils.getString(jsonObject, "qrcode");
		appid = JsonUtils.getString(jsonObject, "appid");
		noncestr= JsonUtils.getString(jsonObject, "noncestr");
		// The field is called packageValue because package is a Java keyword and can't be a field
		// name; the JSON key read here is also packageValue.
		packageValue = JsonUtils.getString(jsonObject, "packageValue");
		partnerid = JsonUtils.getString(jsonObject, "partnerid");
		prepayid = JsonUtils.getString(jsonObject, "prepayid");
		sign = JsonUtils.getString(jsonObject, "sign");
		timestamp = JsonUtils.getString(jsonObject, "timestamp");
	}

}
