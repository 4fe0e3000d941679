/*
 * Holds a user profile parsed from JSON: personal and regional fields, linked account ids,
 * check-in counters, points, coupons, VIP card data, a pay-password flag and a nested member-level
 * object. parseContent fills every field and then hands the memberLevel sub-object to that bean's
 * own parseContent. getNickname and getHead write their results back into username and imgUrl, so
 * after either one runs, the raw value is no longer held.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.mine.CxczMemberLevelBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfoBean extends NBaseResponseBean implements Serializable {

	/**
	 * Strings start empty, sex and status start at 1 and counters at 0. memberLevel is created
	 * here, so parseContent can call into it without a null check.
	 */
	public UserInfoBean() {
		super();
		address = "";
		birthday = "";
		city = "";
		cityCode = "";
		county = "";
		countyCode = "";
		email = "";
		id = "";
		idcard = "";
		imgUrl = "";
		password = "";
		phone = "";
		province = "";
		provinceCode = "";
		qqOpenid = "";
		realname = "";
		sex = 1;
		stateinfo = "";
		status = 1;
		username = "";
		wxAppOpenid = "";
		wxMpOpenid = "";
		wxUnique = "";
		continuousCheckinDays = 0;
		cumulateCheckinDays = 0;
		scores = 0;
		vipImg = "";
		vipCard = "";
		couponNum = 0;
		experience = 0;
        havePayPassword = 0;
		memberLevel = new CxczMemberLevelBean();
	}
	
	/** 地址 */
	public String address;
	/** 生日 */
	public String birthday;
	/** 城市 */
	public String city;
	/** 城市Code */
	public String cityCode;
	/** 县 */
	public String county;
	/** 县Code */
	public String countyCode;
	/** 邮箱 */
	public String email;
	/** ID */
	public String id;
	/** 身份证号 */
	public String idcard;
	/** 头像URL */
	public String imgUrl;
	/** 密码 */
	public String password;
	/** 电话 */
	public String phone;
	/** 省 */
	public String province;
	/** 省Code */
	public String provinceCode;
	/** QQ_OPENID */
	public String qqOpenid;
	/** 姓名 */
	public String realname;
	/** 性别 1 男 2 女 */
	public int sex;
	/** 签名 */
	public String stateinfo;
	/** 状态 */
	public int status;
	/** 用户名 */
	public String username;
	/** 微信 APP OPENID */
	public String wxAppOpenid;
	/** 微信 公众号 OPENID */
	public String wxMpOpenid;
	/** 微信 UNIONID */
	public String wxUnique;
	/** 连续签到天数 */
	public int continuousCheckinDays;
	/** 累计签到天数 */
	public int cumulateCheckinDays;
	/** 用户积分 */
	public int scores;
	/** 会员等级实体类 */
	public CxczMemberLevelBean memberLevel;
	/** 用户经验值*/
	public int experience;
	/** 用户优惠券数量*/
	public int couponNum;
	/** vip卡号*/
	public String vipCard;
	/** vip卡图片*/
	public String vipImg;
	/** 是否有支付密码 0：没有，1：有*/
	public int havePayPassword;
	
	/**
	 * Falls back to phone when username is null or empty, then masks it if it looks like a mobile
	 * number. Both steps overwrite username, so the unmasked name is lost after the first call.
	 */
	public String getNickname() {
		if (TextUtils.isEmpty(username)) {
			username = phone;
		}
		if (UtilBox.isMobileNO(username)) {
			// Keeps the first three and last four characters of an 11-character number:
			// 12345678901 becomes 123***8901. substring(7, 11) needs a length of at least 11.
			username = username.substring(0, 3) + "***" + username.substring(7, 11);
		}
		return username;
	}

	/**
	 * A non-empty imgUrl not starting with "http" is stored back with MyUrl.baseImgVer2 in front;
	 * null, empty or absolute values are returned as they are.
	 */
	public String getHead() {
		if (!TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
			imgUrl = MyUrl.baseImgVer2 + imgUrl;
		}
		return imgUrl;
	}
	
	/**
	 * Returns imgUrl as it stands. If getHead has already run on a relative path, this is the
	 * prefixed value.
	 */
	public String getHeadOrignal() {
		return imgUrl;
	}
	
	/**
	 * Returns 1 when wxAppOpenid is non-empty and 0 when it is null or empty. isQq and isPwd apply
	 * the same test to qqOpenid and password.
	 */
	public int isWx() {
		return TextUtils.isEmpty(wxAppOpenid) ? 0 : 1;
	}
	
	public int isQq() {
		return TextUtils.isEmpty(qqOpenid) ? 0 : 1;
	}
	
	public int isPwd() {
		return TextUtils.isEmpty(password) ? 0 : 1;
	}

	@Override
	public void parseContent(JSONObject jsonObject, String flag) {
		// A null object leaves every field, memberLevel included, as the constructor set it.
		if (jsonObject == null) {
			return;
		}
		address = JsonUtils.getString(jsonObject, "address");
		birthday = JsonUtils.getString(jsonObject, "birthday");
		city = JsonUtils.getString(jsonObject, "city");
		cityCode = JsonUtils.getString(jsonObject, "cityCode");
		county = JsonUtils.getString(jsonObject, "county");
		countyCode = JsonUtils.getString(jsonObject, "countyCode");
		email = JsonUtils.getString(jsonObject, "email");
		id = JsonUtils.getString(jsonObject, "id");
		idcard = JsonUtils.getString(jsonObject, "idcard");
		imgUrl = JsonUtils.getString(jsonObject, "imgUrl");
		password = JsonUtils.getString(jsonObject, "password");
		phone = JsonUtils.getString(jsonObject, "phone");
		province = JsonUtils.getString(jsonObject, "province");
		provinceCode = JsonUtils.getString(jsonObject, "provinceCode");
		qqOpenid = JsonUtils.getString(jsonObject, "qqOpenid");
		realname = JsonUtils.getString(jsonObject, "realname");
		stateinfo = JsonUtils.getString(jsonObject, "stateinfo");
		username = JsonUtils.getString(jsonObject, "username");
		wxAppOpenid = JsonUtils.getString(jsonObject, "wxAppOpenid");
		wxMpOpenid = JsonUtils.getString(jsonObject, "wxMpOpenid");
		wxUnique = JsonUtils.getString(jsonObject, "wxUnique");
		
		// sex and status pass 1 as the third argument, the same value the constructor sets. The
		// other int fields are read without one.
		sex = JsonUtils.getInt(jsonObject, "sex", 1);
		status = JsonUtils.getInt(jsonObject, "status", 1);
		continuousCheckinDays = JsonUtils.getInt(jsonObject, "continuousCheckinDays");
		cumulateCheckinDays = JsonUtils.getInt(jsonObject, "cumulateCheckinDays");
		scores = JsonUtils.getInt(jsonObject, "scores");
		experience = JsonUtils.getInt(jsonObject, "experience");
		couponNum = JsonUtils.getInt(jsonObject, "couponNum");
		havePayPassword = JsonUtils.getInt(jsonObject, "havePayPassword");

		vipCard = JsonUtils.getString(jsonObject, "vipCard");
		vipImg = JsonUtils.getString(jsonObject, "vipImg");

		// The sub-object is parsed into the memberLevel instance made by the constructor rather
		// than replacing it, so the reference stays the same across parses.
		JSONObject object = JsonUtils.getJSONObject(jsonObject, "memberLevel");
		memberLevel.parseContent(object, "");
	}

}
