/*
 * Sends the app's HTTP requests through OkHttpUtils and passes each raw response string, or an
 * error message, to a CallBack. getAccessToken posts device parameters without a token and stores
 * the returned token under the "accesstoken" preference. The other post and get variants read that
 * preference on every call and send it as the accessToken header, so a request made before the
 * token is saved carries whatever that preference then holds. Every variant except
 * postWithoutToken first checks connectivity and reports NET_NO_CONNECT through onError, which
 * noConnect recognises. Requests are tagged so that cancelTag can cancel them as a group.
 */
package com.zalnebex.cxcz.nutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 软件描述：网络访问的工具类(基于okhttp封装相关的方法)
 */
public class HttpUtils {

	/**
	 * Error text passed to CallBack.onError when there is no network; noConnect compares against
	 * exactly this string.
	 */
	public static final String NET_NO_CONNECT = "无网络";

	/**
	 * 游客模式获取游客token
	 */
	public static void getAccessToken() {
		// An empty or missing userId marks the visitor as logged out ("0"); any stored id gives
		// "1".
		String userId = SharedPreferenceUtil.getStringData("userId");
		Context context = MyApplication.getContext();
		final HashMap<String, String> params = new HashMap<>();
		params.put("loginStatus",TextUtils.isEmpty(userId) ? "0" : "1");//如果没有userid说明，用户是未登录状态
		// If getStringData returns null, the concatenation sends the literal text "null" as
		// memberId.
		params.put("memberId", userId+"");
		addCommonMapParamters(context, params);
		// Posted without a token header, because this call is what obtains the token; the "token"
		// tag lets cancelTag("token") abort it.
		postWithoutToken(MyUrl.visitorToken, params, "token", new CallBack() {
			@Override
			public void onResponse(String result) {
				NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
				responseBean.parseResultJson(result);
				int code = responseBean.code;
				String data = responseBean.joArrayOrStr;
				// The token is stored only when the parsed code equals RESULT_CODE_OK; later
				// requests read it back under the same "accesstoken" key.
				if (code == NBaseResponseBean.RESULT_CODE_OK) {
					SharedPreferenceUtil.SaveData("accesstoken", data);
				}
			}

			@Override
			public void onError(String error) {


			}
		});
	}

	/**
	 * 该方法用于添加公共的参数
	 * @param context
	 * @param params
	 */
	public static void addCommonMapParamters(Context context, HashMap<String, String> params) {
		// A null map has nothing to fill, so the method returns without adding parameters.
		if(params == null){
			return;
		}
		params.put("equipmentCode", CommonUtils.getUUID() + "");   //设备唯一id
		params.put("type", "0");  //设备类型
		// Stored doubles are turned into text, so a location that was never saved is sent as
		// whatever default getDoubleData returns, for example "0.0".
		params.put("lon", SharedPreferenceUtil.getDoubleData("locationLng") + "");// 定位的经纬度
		params.put("lat", SharedPreferenceUtil.getDoubleData("locationLat") + "");
		params.put("osVersion", CommonUtils.getSystemVersion() + "");
		params.put("screenWidth", CommonUtils.getScreenWidth() + "");
		params.put("screenHeight", CommonUtils.getScreenHeight() + "");
		params.put("versionCode", CommonUtils.getVersionName(context) + "." + CommonUtils.getVersionCode(context));
		params.put("mobileModel", CommonUtils.getSystemModel() + "");
		params.put("macUrl", DeviceUtils.getMac(context) + "");
		params.put("ipUrl", DeviceUtils.getIpAddress(context) + "");
		// Unlike the fields above, these values are put without + "", so they may be null; the
		// request methods later replace nulls with "" through makeSureMapNoneNull.
		params.put("province", SharedPreferenceUtil.getStringData("locationProvince"));
		params.put("city", SharedPreferenceUtil.getStringData("locationCity"));
		params.put("cityCode", SharedPreferenceUtil.getStringData("locationCityCode"));
	}

	/**
	 * Unlike the other request methods, this one neither checks connectivity nor adds the
	 * accessToken header, and it leaves both timeouts at the library's defaults.
	 */
	public static void postWithoutToken(String url, HashMap<String, String> params, final Object tag, final CallBack callBack){
		makeSureMapNoneNull(params);
		LogUtils.d("postWithoutToken+"+"请求url:" + url + "参数:" + GsonUtils.toJson(params));
		OkHttpUtils.post()
				.url(url)
				.params(params)
				.tag(tag)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("onError+"+"请求url:" + url + ",Exception:" + e.getMessage());
						if(callBack != null) callBack.onError(e.getMessage());
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtils.d("onResponse+"+"请求url:" + url + ",response:" + response);

						NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
						responseBean.parseResultJson(response);
						int code = responseBean.code;
						// The caller receives the unparsed response string and must read the
						// result code itself.
						if(callBack != null) callBack.onResponse(response);
					}
				});
	}

	/**
	 * Form POST with the stored token as the accessToken header and fixed 10000 ms connect and
	 * read timeouts.
	 */
	public static void post(String url, Map<String, String> params, final Object tag, final CallBack callBack) {
		// When offline, onError runs synchronously with NET_NO_CONNECT and no request is built.
		if (!isConnected(MyApplication.getContext())) {
			if(callBack != null) callBack.onError(NET_NO_CONNECT);
			return;
		}
		makeSureMapNoneNull(params);
		LogUtils.d("post+"+"请求url:" + url + "参数:" + GsonUtils.toJson(params));
		HashMap<String, String> header = new HashMap<>();
		// The token is read at call time, so a token saved by getAccessToken applies to every
		// request made after it is stored.
		header.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
		OkHttpUtils.post().url(url).headers(header).params(params).tag(tag).build()
				.connTimeOut(10000).readTimeOut(10000)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("onError+"+"请求url:" + url + ",Exception:" + e.getMessage());
						if(callBack != null) callBack.onError(e.getMessage());
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtils.d("onResponse+"+"请求url:" + url + ",response:" + response);
						NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
						responseBean.parseResultJson(response);
						int code = responseBean.code;
						if(callBack != null) callBack.onResponse(response);
					}
				});
	}
	/**
	 * Sends requestBody unchanged as a JSON string body, with the token header and 10000 ms
	 * timeouts; the body is not checked for null the way form parameters are.
	 */
	public static void postWithJsonHeaderAndStringBody(String url, String requestBody, final Object tag, final CallBack callBack) {
		if (!isConnected(MyApplication.getContext())) {
			if(callBack != null) callBack.onError(NET_NO_CONNECT);
			return;
		}
		LogUtils.d("post+"+"请求url:" + url + "参数:" + requestBody);
		HashMap<String, String> header = new HashMap<>();
		header.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
		// Content-Type is set both here as a header and by the mediaType below, each naming
		// application/json.
		header.put("Content-Type", "application/json");
		OkHttpUtils.postString().url(url).headers(header).
				content(requestBody)
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.tag(tag).build()
				.connTimeOut(10000).readTimeOut(10000)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("onError+"+"请求url:" + url + ",Exception:" + e.getMessage());
						if(callBack != null) callBack.onError(e.getMessage());
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtils.d("onResponse+"+"请求url:" + url + ",response:" + response);
						NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
						responseBean.parseResultJson(response);
						int code = responseBean.code;
						if(callBack != null) callBack.onResponse(response);
					}
				});
	}

	/**
	 * Same as the JSON variant above, but the connect and read timeouts come from the caller.
	 */
	public static void postWithJsonHeaderAndStringBody(String url, String requestBody, final Object tag, final CallBack callBack,long connTimeOut,long readTimeOut) {
		if (!isConnected(MyApplication.getContext())) {
			if(callBack != null) callBack.onError(NET_NO_CONNECT);
			return;
		}
		LogUtils.d("post+"+"请求url:" + url + "参数:" + requestBody);
		HashMap<String, String> header = new HashMap<>();
		header.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
		header.put("Content-Type", "application/json");
		OkHttpUtils.postString().url(url).headers(header).
				content(requestBody)
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.tag(tag).build()
				.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("onError+"+"请求url:" + url + ",Exception:" + e.getMessage());
						if(callBack != null) callBack.onError(e.getMessage());
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtils.d("onResponse+"+"请求url:" + url + ",response:" + response);
						NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
						responseBean.parseResultJson(response);
						int code = responseBean.code;
						if(callBack != null) callBack.onResponse(response);
					}
				});
	}

	/**
	 * Form POST like post above, with caller-supplied connect and read timeouts.
	 */
	public static void post(String url, HashMap<String, String> params, final Object tag, final CallBack callBack,long connTimeOut,long readTimeOut ) {
		if (!isConnected(MyApplication.getContext())) {
			if(callBack != null) callBack.onError(NET_NO_CONNECT);
			return;
		}
		makeSureMapNoneNull(params);
		LogUtils.d("post+"+"请求url:" + url + "参数:" + GsonUtils.toJson(params));
		HashMap<String, String> header = new HashMap<>();
		header.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
		OkHttpUtils.post().url(url).headers(header)
				.params(params).tag(tag).build()
				.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("onError+"+"请求url:" + url + ",Exception:" + e.getMessage());
						if(callBack != null) callBack.onError(e.getMessage());
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtils.d("onResponse+"+"请求url:" + url + ",response:" + response);
						NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
						responseBean.parseResultJson(response);
						int code = responseBean.code;
						if(callBack != null) callBack.onResponse(response);
					}
				});
	}

	/**
	 * GET request: parameters go into the query string instead of a body, and the callbacks log
	 * the final URL.
	 */
	public static void get(String url, HashMap<String, String> params, final Object tag, final CallBack callBack,long connTimeOut,long readTimeOut) {
		if (!isConnected(MyApplication.getContext())) {
			if(callBack != null) callBack.onError(NET_NO_CONNECT);
			return;
		}
		makeSureMapNoneNull(params);
		LogUtils.d("post+"+"请求url:" + url + "参数:" + GsonUtils.toJson(params));
		HashMap<String, String> header = new HashMap<>();
		header.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
		// Query values are URL-encoded before they are appended. Example: url "a/b" with
		// {k=v} gives "a/b?k=v&", and url "a/b?x=1" gives "a/b?x=1&k=v&".
		final String urlStr = makeURLGetParams(url, params);
		OkHttpUtils.get().url(urlStr).headers(header).tag(tag).build()
				.connTimeOut(connTimeOut).readTimeOut(readTimeOut)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						LogUtils.d("onError+"+"请求url:" + urlStr + ",Exception:" + e.getMessage());
						if(callBack != null) callBack.onError(e.getMessage());
					}
					@Override
					public void onResponse(String response, int id) {
						LogUtils.d("onResponse+"+"请求url:" + urlStr + ",response:" + response);
						NBaseResponseBeanImp responseBean = new NBaseResponseBeanImp();
						responseBean.parseResultJson(response);
						int code = responseBean.code;
						if(callBack != null) callBack.onResponse(response);
					}
				});
	}

	/**
	 * 该方法用来取消网络请求
	 */
	public static void cancelTag(Object tag) {
		// Cancels every pending request built with this same tag object.
		OkHttpUtils.getInstance().cancelTag(tag);
	}

	/**
	 * 检查网络连接
	 * @param context 上下文对象
	 * @return 是否联网
	 */
	public static boolean isConnected(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager)   context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService may return null, and that case counts as not connected.
		if (null != connectivity) {
			// 获取网络连接管理的对象
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// getActiveNetworkInfo is null when there is no active network; both isConnected() and
			// the CONNECTED state must hold before true is returned.
			if (null != info && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					// 判断当前网络是否已经连接
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * 根据Map中的参数来拼接url
	 * @param url
	 * @param params
	 * @return
	 */
	public static String makeURLGetParams(String url, Map<String, String> params) {
		// A null or empty map returns url unchanged, with no "?" appended.
		if (params != null && params.size() != 0) {
			StringBuilder sb = new StringBuilder();
			sb.append(url);
			// A url that already has a query gets "&" so that the new pairs extend it.
			if (!url.contains("?")) {
				sb.append("?");
			} else {
				sb.append("&");
			}
			// Pairs follow the map's key order, which for a HashMap is not insertion order.
			for (String key : params.keySet()) {
				sb.append(key);
				sb.append("=");
				// Only values are encoded; keys are appended as they are, so they must already be
				// safe in a URL.
				sb.append(Uri.encode(params.get(key)));
				sb.append("&");
			}
			url = sb.toString();
		}
		return url;
	}

	/**
	 * True only for the offline message produced by the request methods; a null error gives false.
	 */
	public static boolean noConnect(String error){
		return NET_NO_CONNECT.equals(error);
	}


	/**
	 * Receives the raw response body or an error text, which is either NET_NO_CONNECT or an
	 * exception message that may be null.
	 */
	public interface CallBack {
		public void onResponse(String result);

		public void onError(String error);
	}


	/**
	 * 将params中值为null的参数替换为空字符串
	 * @param params
	 */
	public static void makeSureMapNoneNull(Map<String, String> params) {
		// Reassigning the parameter only changes the local reference, so a null map passed in
		// stays null for the caller.
		if(params == null){
			params = new HashMap<>();
		}
		// Keys with null values are collected first and overwritten with "" after the loop, so the
		// key set is not iterated while the map is written to.
		ArrayList<String> strings = new ArrayList<>();
		for(String key : params.keySet()){
			if(params.get(key) == null){
				strings.add(key);
			}
		}
		if(strings.size() != 0){
			for(String key : strings){
				params.put(key,"");
			}
		}
	}


}
