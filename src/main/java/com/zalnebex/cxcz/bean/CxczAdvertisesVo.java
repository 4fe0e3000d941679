package com.zalnebex.cxcz.bean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnebex.cxcz.activity.CxczCheXingWebActivity;
import com.zalnebex.cxcz.activity.CxczElectricalEyeActivity;
import com.zalnebex.cxcz.activity.CxczHiwayFeesCheckActivity;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczNavActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczNearActivity;
import com.zalnebex.cxcz.activity.oil.CxczOilWebActivity;
import com.zalnebex.cxcz.bean.event.EventHomePageClick;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailItemActivity;
import com.zalnebex.cxcz.circle.activity.CxczCircleEditCommentsArticleActivity;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.peccancy.PeccancyQueryActivity;
import com.zalnebex.cxcz.utils.ActivityUtils;
import com.zalnebex.cxcz.utils.Md5Utils;
import com.zalnebex.cxcz.utils.UrlUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.xinlian.XinlianWashCarWebActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告相关Bean
 *
 */
public class CxczAdvertisesVo extends NBaseResponseBean implements Serializable {
	public String description = "";
	public String fileType = "";// 文件类型
	public String fileUrl = "";
	/**
	 * Only 1 and 2 act in onClick; any other value makes a tap do nothing.
	 */
	public int jumpType = 0;// 跳转类型 type
	/**
	 * Read only when jumpType is 1: value 1 opens CxczWebActivity, and any other value hands the
	 * URL to an outside browser.
	 */
	public int linkType = 0;// 跳转类型 linkType
	public String jumpUrl = "";
	public String positionCode = "";// 位置码
	public String title = "";// 标题
	public String imgUrl = "";// 图片地址
	public int verifyInfo = 0;// 是否需要验证
	/**
	 * Both times are kept as raw strings; getStartTimeLong and getEndTimeLong expect the pattern
	 * yyyy-MM-dd HH:mm:ss.
	 */
	public String endTime = "";// 结束时间
	public String startTime = "";// 开始时间
	private String customSign = "";
	private long startTimeLong = 0;
	private long endTimeLong = 0;
	public int demoRes = -1;

	@Override
	public void parseContent(JSONObject jo, String dataString) {
		if (jo != null) {
			startTime = JsonUtils.getString(jo, "startTime");
			endTime = JsonUtils.getString(jo, "endTime");
			description = JsonUtils.getString(jo, "description");
			fileType = JsonUtils.getString(jo, "fileType");
			fileUrl = JsonUtils.getString(jo, "fileUrl");
			jumpUrl = JsonUtils.getString(jo, "jumpUrl");
			positionCode = JsonUtils.getString(jo, "positionCode");
			jumpType = JsonUtils.getInt(jo, "jumpType");
			linkType = JsonUtils.getInt(jo, "linkType");
			verifyInfo = JsonUtils.getInt(jo, "verifyInfo");
			title = JsonUtils.getString(jo, "title");
			imgUrl = JsonUtils.getString(jo, "imgUrl");
		}
	}

	public long getStartTimeLong() {
		// Parses on each call and stores the millisecond value in startTimeLong as well as
		// returning it.
		Date d = TimeUtils.converToDate(startTime, "yyyy-MM-dd HH:mm:ss");
		startTimeLong = d.getTime();
		return startTimeLong;
	}

	public long getEndTimeLong() {
		Date d = TimeUtils.converToDate(endTime, "yyyy-MM-dd HH:mm:ss");
		endTimeLong = d.getTime();
		return endTimeLong;
	}

	public String getCustomSign() {
		// Goes through getFileUrl, so the hash covers the absolute URL and the call also rewrites
		// fileUrl; an empty or null file URL yields an empty sign.
		String sign = TextUtils.isEmpty(getFileUrl()) ? "" : Md5Utils
				.getStringMd5(getFileUrl());
		customSign = sign;
		return sign;
	}

	public String getImgUrl() {
		// Example: "ad/1.png" becomes MyUrl.baseImgVer2 + "ad/1.png", while any value starting
		// with http, https included, is kept. Null or empty becomes "", unlike getJumpUrl and
		// getFileUrl, which return it unchanged.
		imgUrl = TextUtils.isEmpty(imgUrl) ? "" : imgUrl.startsWith("http") ? imgUrl : MyUrl.baseImgVer2 + imgUrl;
		return imgUrl;
	}

	public void onClick(Context context, String title) {
		title = TextUtils.isEmpty(title) ? "" : title;
		if(jumpType == 1) {
			if(linkType == 1) {
				Intent intent = new Intent(context, CxczWebActivity.class);
				intent.putExtra("linkUrl",
						UrlUtils.makeCommonInfo(getJumpUrl()));
				intent.putExtra("title", title);
				context.startActivity(intent);
			}else{
				ActivityUtils.startOutBrowser(context, getJumpUrl());
			}
		}else if(jumpType == 2) {
			handleUrl(context, jumpUrl);
		}
	}

	public String getJumpUrl() {
		// The field is rewritten with the prefix on every call; URL-decoding applies only to
		// the returned value, so the stored URL stays encoded.
		jumpUrl = TextUtils.isEmpty(jumpUrl) ? jumpUrl : jumpUrl.startsWith("http") ? jumpUrl : MyUrl.baseImgVer2 + jumpUrl;
		return TextUtils.isEmpty(jumpUrl) ? jumpUrl : CommonUtils.urlDecode(jumpUrl);
	}

	public String getFileUrl() {
		fileUrl = TextUtils.isEmpty(fileUrl) ? fileUrl : fileUrl.startsWith("http") ? fileUrl : MyUrl.baseImgVer2 + fileUrl;
		return fileUrl;
	}

	private boolean handleUrl(Context context, String url) {
		LogUtils.d("web handleUrl " + url);
		int i = url.indexOf("cxcz://");
		int e = url.indexOf("=");
		if (i == 0 && e != -1) {
			String data = url.substring(e + 1);
			if (!TextUtils.isEmpty(data)) {
				try {
					data = URLDecoder.decode(data, "UTF-8");
					handleActionData(context, data);
				} catch (UnsupportedEncodingException err) {
					err.printStackTrace();
				}
			}
		} else {
			return false;
		}
		// Returns true whenever the prefix and an '=' are present, even if the payload is empty
		// and nothing is done; onClick ignores the result.
		return true;
	}

	public void handleActionData(Context context, String data) {
		// Expects a JSON array and uses only its first element, e.g.
		// [{"event":"click","do":"action_hc_near_service"}] opens CxczNearActivity with position
		// 1.
		Action action = new Action();
		try {
			JSONArray ja = new JSONArray(data);
			JSONObject jo = JsonUtils.getJsonArray(ja, 0);
			action.parseContent(jo, "");
			// Only click events dispatch; load, long_click or any other event shows the
			// unsupported toast with the raw data.
			if (action.event.equals(Action.EVENT_CLICK)) {
				LogUtils.d("anyradio_action handleActionData " + action +"--"+ data);
				if(action.doString.equals(Action.ACTION_LUYOUQUAN)) {
					// These two start no activity; they post an EventHomePageClick with a string
					// key on the default EventBus for a subscriber to act on.
					EventBus.getDefault().post(new EventHomePageClick("luYouquan"));
				}else if(action.doString.equals(Action.ACTION_SHANGGOU)) {
					EventBus.getDefault().post(new EventHomePageClick("orderOnline"));
				}else if(action.doString.equals(Action.ACTION_HC_NEAR_TOLL)) {
					AnalyticUtils.onEvent("AN00_11_01");
					// Toll, service and road condition open the same activity and differ only in
					// the position extra: 0, 1 and 2.
					Intent nearIntent = new Intent(context, CxczNearActivity.class);
					nearIntent.putExtra("position", 0);
					context.startActivity(nearIntent);
				}else if(action.doString.equals(Action.ACTION_HC_NEAR_SERVICE)) {
					AnalyticUtils.onEvent("AN00_11_02");
					Intent nearIntent = new Intent(context, CxczNearActivity.class);
					nearIntent.putExtra("position", 1);
					context.startActivity(nearIntent);
				}else if(action.doString.equals(Action.ACTION_HC_NEAR_ROAD_CONDITION)) {
					AnalyticUtils.onEvent("AN00_11_03");
					Intent nearIntent = new Intent(context, CxczNearActivity.class);
					nearIntent.putExtra("position", 2);
					context.startActivity(nearIntent);
				}else if(action.doString.equals(Action.ACTION_NAVIGATION)) {
					AnalyticUtils.onEvent("A01_12");
					Intent navIntent = new Intent(context, CxczNavActivity.class);
					context.startActivity(navIntent);
				}else if(action.doString.equals(Action.ACTION_ETC_CENTER)) {
				}else if(action.doString.equals(Action.ACTION_ELECTRICAL_EYE)) {
					AnalyticUtils.onEvent("A01_09");
					Intent intent = new Intent(context, CxczElectricalEyeActivity.class);
					context.startActivity(intent);
				}else if(action.doString.equals(Action.ACTION_PECCANCY_QUERY)) {
					AnalyticUtils.onEvent("A01_13_B05_12");
					Intent intent = new Intent(context, PeccancyQueryActivity.class);
					context.startActivity(intent);
				}else if(action.doString.equals(Action.ACTION_SALE_OIL)) {
					AnalyticUtils.onEvent("A01_13_B05_18");
				}else if(action.doString.equals(Action.ACTION_CONE_BARREL)) {
				}else if(action.doString.equals(Action.ACTION_SALE_OIL_WEB)) {
					AnalyticUtils.onEvent("A01_13_B05_18");
					// When UtilBox.isLogin returns false, nothing is started here.
					if(UtilBox.isLogin(context, "")) {
						Intent intent = new Intent(context, CxczOilWebActivity.class);
						// title is the parsed field, because onClick's title parameter is not
						// passed down to this method.
						intent.putExtra("title", title);
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_CXYH5_FINE_PAY)) {
					if(UtilBox.isLogin(context, "")) {
						Intent intent = new Intent(context, CxczCheXingWebActivity.class);
						intent.putExtra("title", "罚单缴费办理");
						intent.putExtra("route", "bfp");
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_CXYH5_YEAR_CHECK)) {
					if(UtilBox.isLogin(context, "")) {
						Intent intent = new Intent(context, CxczCheXingWebActivity.class);
						intent.putExtra("title", "办理年检");
						intent.putExtra("route", "bi");
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_CXYH5_OIL_CARD)) {
					if(UtilBox.isLogin(context, "")) {
						Intent intent = new Intent(context, CxczCheXingWebActivity.class);
						intent.putExtra("title", "油卡快充");
						intent.putExtra("route", "boc");
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_CXYH5_WASH_CAR)) {
					if(UtilBox.isLogin(context, "")) {
						Intent intent = new Intent(context, CxczCheXingWebActivity.class);
						intent.putExtra("title", "特惠洗车");
						intent.putExtra("route", "tlxc");
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_XINLIAN_WASHCAR)) {
					if(UtilBox.isLogin(context, "")) {
						Intent intent = new Intent(context, XinlianWashCarWebActivity.class);
						intent.putExtra("title", "特惠洗车");
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_HIWAY_FEE_CHECK)) {
					Intent intent = new Intent(context, CxczHiwayFeesCheckActivity.class);
					context.startActivity(intent);
				}else if(action.doString.equals(Action.ACTION_WISH_CIRCLE_ARTICLE_PUBLISH)) {
					if(UtilBox.isLogin(context, "circle_edit_article")) {
						Intent intent = new Intent(context, CxczCircleEditCommentsArticleActivity.class);
						context.startActivity(intent);
					}
				}else if(action.doString.equals(Action.ACTION_CIRCLE_DETAIL)) {
					// The cast relies on Action.parseContent building a CxczWebEventBean for this
					// name; any other class would throw ClassCastException, which the outer catch
					// prints without a toast.
					CxczWebEventBean b = (CxczWebEventBean)action.iData;
					if(b == null) return;
					if(UtilBox.isLogin(context, "circle_article_detail")) {
						Intent intent = new Intent(context, CxczCircleArticleDetailItemActivity.class);
						intent.putExtra("aid", b.id);
						context.startActivity(intent);
					}
				}
				else{
					// Reached for a click whose doString matches no branch, such as an
					// unrecognised name or DO_UNKNOW.
					CommonUtils.showToastShort(context, "暂不支持：" + data);
				}
			}else{
				CommonUtils.showToastShort(context, "暂不支持：" + data);
			}
		} catch (Exception e) {
			// Malformed JSON or a failed cast ends here: the stack trace is printed and the user
			// sees nothing.
			e.printStackTrace();
		}
	}
}
