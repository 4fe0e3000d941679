package com.zalnebex.cxcz.activity.carservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.CxczElectricalEyeActivity;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczNavActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczNearActivity;
import com.zalnebex.cxcz.activity.oil.CxczOilWebActivity;
import com.zalnebex.cxcz.bean.Action;
import com.zalnebex.cxcz.bean.CxczShareWebBean;
import com.zalnebex.cxcz.bean.CxczWebEventBean;
import com.zalnebex.cxcz.bean.event.EventHomePageClick;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailItemActivity;
import com.zalnebex.cxcz.circle.activity.CxczCircleEditCommentsArticleActivity;
import com.zalnebex.cxcz.dialog.ConfirmShareButtomDialog;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.peccancy.PeccancyQueryActivity;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UrlUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CxczWebActivity extends BaseActivity {
	/**
	 * Intent extra keys; KEY_LINK_URL is read again in processLogin to compare hosts with the
	 * current page.
	 */
	public static final String KEY_LINK_URL = "linkUrl";
	public static final String KEY_TITLE = "title";
	/**
	 * Tag passed to UtilBox.isLogin and matched against the stored "from" value in
	 * onActivityResult, so that a login started from a page action ends in processLogin.
	 */
	public static final String LOGIN_FROM = "webAct";
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.cxcz_activity_web)
	LinearLayout activityWeb;
	/**
	 * URL of the page last requested here; set at start, by any navigation that handleUrl does not
	 * consume, and by processLogin.
	 */
	String link = "";
	@BindView(R.id.progress_bar)
	ProgressBar progressBar;
	private ReloadBtnClick rbc;
	/**
	 * Set in shareGo just before the share flow leaves this screen; onResume consumes it once.
	 */
	private boolean isClickShare = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		base_cxcz_activity_back.setImageResource(R.mipmap.ic_cha_top_left);
		initView();
	}

	/**
	 * Retry handler for the no-data page shown on main-frame errors; it loads the stored link
	 * instead of calling webView.reload.
	 */
	class ReloadBtnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			webView.loadUrl(link);
		}
	}

	private void initView() {
		// Titles longer than 15 characters are cut to 15 plus "...", so a 20-character title shows
		// its first 15 characters and an ellipsis; a missing or empty title keeps the default from
		// setTitleText.
		String title = getIntent().getStringExtra(KEY_TITLE);
		if (!TextUtils.isEmpty(title)) {
			if (title.length() > 15) {
				title = title.substring(0, 15) + "...";
			}
		}
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}

		// May be null when the extra is absent; the initial load below is then skipped.
		link = getIntent().getStringExtra(KEY_LINK_URL);
		rbc = new ReloadBtnClick();
		nodataMainView = findViewById(R.id.nodata_prompt_layout);

		WebSettings settings = webView.getSettings();
		// Caching is off, so each load goes to the network; JavaScript and DOM storage are enabled
		// for the page scripts.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(true);

		if (!TextUtils.isEmpty(link)) {
			webView.loadUrl(link);
		}
		LogUtils.d("webIntercept", "link:" + link);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// 处理自定义协议
				LogUtils.d("webIntercept","web shouldOverrideUrlLoading isHandledUrl:"+url);
				boolean isHandledUrl = handleUrl(url);
				if (!isHandledUrl) {
					link = url;
					view.loadUrl(url);
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Hides the error page whenever a load starts, so a successful retry clears it.
				hideNodataPage();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The loaded page's title gets the same 15-character cut, and setPageTitle decides
				// whether it replaces the header.
				String title = view.getTitle();
				if (!TextUtils.isEmpty(title)) {
					if (title.length() > 15) {
						title = title.substring(0, 15) + "...";
					}
				}
				if (!TextUtils.isEmpty(title)) {
					setPageTitle(title);
				}

			}

			@Override
			public void onReceivedSslError(WebView view,
										   SslErrorHandler handler, SslError error) {
				// SSL证书校验失败时取消加载
				handler.cancel();
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				LogUtils.d("webIntercept", "onReceivedError url=" + request.getUrl() + ":errocode=" + error.getErrorCode());
				// Only main-frame failures show the error page with the retry button; failing
				// subresources are only logged.
				if (request.isForMainFrame()) {
					showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect2, "重新加载", rbc);
				}
			}

			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
				super.onReceivedHttpError(view, request, errorResponse);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value shows it with that progress.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

	}


	private boolean handleUrl(String url) {
		LogUtils.d("web handleUrl " + url);
		boolean isHandledUrl = true;
		int start = url.indexOf("cxcz://");
		int index = url.indexOf("=");
		if (start == 0 && index != -1) {
			String jsonDataString = url.substring(index + 1);
			if(!TextUtils.isEmpty(jsonDataString)){
				String result = null;
				try {
					result = URLDecoder.decode(jsonDataString, "UTF-8");
					handleActionData(result);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
		} else {
			isHandledUrl = false;
		}
		return isHandledUrl;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so only the first resume after a share refreshes
		// the page.
		if(isClickShare){
			isClickShare = false;
			webView.reload();
		}
	}

	@Override
	public void moretextListener() {
		// webView is set to null in onDestroy, hence the check.
		if (webView != null) {
			webView.reload();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, webView is null; later callbacks must check it, as moretextListener does.
		webView.destroy();
		webView = null;
	}


	/**
	 * The web title replaces the header only while the header is empty or still shows the default
	 * from setTitleText, so a title from the intent extra is kept.
	 */
	private void setPageTitle(String webtitle) {
		if (TextUtils.isEmpty(webtitle)) {
			return;
		}
		String title = base_cxcz_activity_title_text.getText().toString();

		if (TextUtils.isEmpty(title)) {
			setTitle(webtitle);
		} else {
			if ("详情".equals(title)) {
				setTitle(webtitle);
			}
		}
	}

	@Override
	public int setBaseView() {
		return R.layout.cxcz_activity_web;
	}

	@Override
	public String setTitleText() {
		return "详情";
	}

	/**
	 * Each platform button calls shareGo with its SHARE_MEDIA; cancel only dismisses the dialog.
	 */
	private void processShare(final CxczShareWebBean shareBean) {
		ConfirmShareButtomDialog.Builder builder = new ConfirmShareButtomDialog.Builder(CxczWebActivity.this);
		builder.setOnclickListner(new ConfirmShareButtomDialog.OnClickListener() {
			@Override
			public void onClickQQ(ConfirmShareButtomDialog dialog) {
				shareGo(SHARE_MEDIA.QQ, shareBean);
			}

			@Override
			public void onClickWeChat(ConfirmShareButtomDialog dialog) {
				shareGo(SHARE_MEDIA.WEIXIN, shareBean);
			}

			@Override
			public void onClickWeChatFriend(ConfirmShareButtomDialog dialog) {
				shareGo(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);


			}

			@Override
			public void onClickSina(ConfirmShareButtomDialog dialog) {
				shareGo(SHARE_MEDIA.SINA, shareBean);


			}

			@Override
			public void onCancel(ConfirmShareButtomDialog dialog) {
				dialog.dismiss();
			}
		});
		builder.build().show();
	}

	/**
	 * Before the share UI opens, this marks isClickShare and reports an activity share for type 2
	 * or 3, each with its own code; other types report none. It then requests the task reward and
	 * records analytics. Finally it builds a UMWeb from the bean's url, title, subtitle and logo
	 * and starts ShareAction. The callbacks are empty, so all reporting happens whatever the share
	 * outcome.
	 */
	private void shareGo(SHARE_MEDIA media, CxczShareWebBean shareBean) {
		isClickShare = true;
		if (shareBean.type == 2) {
			RequestCommonUtils.uploadActivityShare("OP1020200502");
		} else if (shareBean.type == 3) {
			RequestCommonUtils.uploadActivityShare("OP1020210201");
		}
		// 上传分享积分

		RequestCommonUtils.uploadTaskReward(1, this, null);

		UMImage thumbnail = new UMImage(this, shareBean.logo);

		UMWeb web = new UMWeb(shareBean.shareurl);
		web.setTitle(shareBean.title);
		web.setThumb(thumbnail);
		web.setDescription(shareBean.subtitle);
		processAnalytic(shareBean.title, media);


		new ShareAction(this).withMedia(web).setPlatform(media).setCallback(new UMShareListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}

			@Override
			public void onResult(SHARE_MEDIA share_media) {

			}

			@Override
			public void onError(SHARE_MEDIA share_media, Throwable throwable) {

			}

			@Override
			public void onCancel(SHARE_MEDIA share_media) {

			}
		}).share();
	}

	private void processLogin() {
		if (!TextUtils.isEmpty(link)) {
			String startLink = getIntent().getStringExtra(KEY_LINK_URL);
			String startHost = TextUtils.isEmpty(startLink) ? null : Uri.parse(startLink).getHost();
			if (startHost == null || !startHost.equalsIgnoreCase(Uri.parse(link).getHost())) {
				return;
			}
			if (link.contains("?")) {
				link = link.substring(0, link.indexOf("?"));
			}
			LogUtils.d("webIntercept", "link:" + link);
			link = UrlUtils.makeCommonInfo(link);
			LogUtils.d("webIntercept", "link:" + link);
			webView.loadUrl(link);
		}
	}

	private void processAnalytic(String title, SHARE_MEDIA media) {
		String platform = "";
		// Media other than the four listed are reported with an empty platform.
		switch (media) {
			case SINA:
				platform = "sina";
				break;
			case WEIXIN:
				platform = "weixin";
				break;
			case WEIXIN_CIRCLE:
				platform = "weixin_circle";
				break;
			case QQ:
				platform = "qq";
				break;
			default:
				break;
		}
		HashMap<String, String> map = new HashMap<>();
		map.put("title",title);
		map.put("platform", platform);
		AnalyticUtils.onEvent("AC00_00_03",map );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful REQUEST_LOGIN results are handled. The stored "from" value picks the
		// follow-up: LOGIN_FROM reloads through processLogin, an article publish opens the editor
		// and finishes, and an article detail opens with circleArticleId. "from" is then cleared
		// so a later login is not routed here again.
		if (requestCode == UtilBox.REQUEST_LOGIN && resultCode == RESULT_OK) {

			String from = SharedPreferenceUtil.getStringData("from");
			if (LOGIN_FROM.equals(from)) {
				processLogin();
			}else if("circle_edit_article".equals(from)){
				//跳转到发布引子页面
				Intent intent = new Intent(this,CxczCircleEditCommentsArticleActivity.class);
				startActivity(intent);
				SharedPreferenceUtil.SaveData("from","");
				this.finish();
			}else if("circle_article_detail".equals(from)){
				Intent intent = new Intent(this,CxczCircleArticleDetailItemActivity.class);
				intent.putExtra("aid",circleArticleId);
				startActivity(intent);
			}
			SharedPreferenceUtil.SaveData("from","");
		}
	}
	/**
	 * Id saved by action_circle_detail before its login check, so the detail screen can still open
	 * after the login result returns.
	 */
	private String circleArticleId = "";

	/**
	 * Parses the first element of the JSON array into an Action. Only event "click" is dispatched,
	 * by doString; unknown actions or events show a toast with the raw string. Any exception,
	 * including bad JSON, is printed and ignored.
	 */
	public void handleActionData(String actionStr) {
		Action action = new Action();
		try {
			action.parseContent(JsonUtils.getJsonArray(new JSONArray(actionStr), 0), "");
			if (action.event.equals("click")) {
				LogUtils.d("handleActionData " + action + "--" + actionStr);

				// Finishes this screen and every activity in MainActivity.underWebActList, then
				// clears the list before posting the home-page event.
				if (action.doString.equals("action_luyouquan")) {
					finish();
					if (MainActivity.underWebActList.size()!=0){
						for(BaseActivity ba:MainActivity.underWebActList){
							ba.finish();
						}
						MainActivity.underWebActList.clear();
					}

					EventBus.getDefault().post(new EventHomePageClick("luYouquan"));
				} else if (action.doString.equals("action_shanggou")) {
					finish();
					EventBus.getDefault().post(new EventHomePageClick("orderOnline"));
				} else if (action.doString.equals("action_login")) {
					// When this returns false, processLogin runs later only if onActivityResult
					// sees a successful REQUEST_LOGIN whose stored "from" equals LOGIN_FROM.
					boolean isLogin = UtilBox.isLogin(CxczWebActivity.this, LOGIN_FROM);
					if (isLogin) {
						processLogin();
					}
				} else if (action.doString.equals("action_finishpage")) {
					finish();

				} else if (action.doString.equals("action_share")) {
					// A share whose payload did not parse into a CxczShareWebBean is ignored
					// without a toast.
					if (action.iData instanceof CxczShareWebBean) {
						processShare((CxczShareWebBean) action.iData);
					}

				} else if (action.doString.equals("action_hc_near_toll")) {
					//收费站
					AnalyticUtils.onEvent("AN00_11_01");
					Intent intent = new Intent(this, CxczNearActivity.class);
					// The position extra is 0, 1 or 2 for the three nearby actions.
					intent.putExtra("position", 0);
					startActivity(intent);

				} else if (action.doString.equals("action_hc_near_service")) {
					//服务区
					AnalyticUtils.onEvent("AN00_11_02");
					Intent intent = new Intent(this, CxczNearActivity.class);
					intent.putExtra("position", 1);
					startActivity(intent);

				} else if (action.doString.equals("action_hc_near_road_condition")) {
					//路况
					AnalyticUtils.onEvent("AN00_11_03");
					Intent intent = new Intent(this, CxczNearActivity.class);
					intent.putExtra("position", 2);
					startActivity(intent);

				} else if (action.doString.equals("action_navigation")) {
					//导航
					AnalyticUtils.onEvent("A01_12");
					Intent intent = new Intent(this, CxczNavActivity.class);
					startActivity(intent);

				} else if (action.doString.equals("action_etc_center")) {
					//ETC

				} else if (action.doString.equals("action_electrical_eye")) {

					//电子眼
					AnalyticUtils.onEvent("A01_09");
					Intent intent = new Intent(this, CxczElectricalEyeActivity.class);
					startActivity(intent);

				} else if (action.doString.equals("action_peccancy_query")) {
					//违章查询
					AnalyticUtils.onEvent("A01_13_B05_12");
					Intent intent = new Intent(this, PeccancyQueryActivity.class);
					startActivity(intent);
				} else if (action.doString.equals("action_sale_oil")) {
					AnalyticUtils.onEvent("A01_13_B05_18");
				} else if (action.doString.equals("action_cone_barrel")) {
					//电子锥桶


				} else if (action.doString.equals("action_sale_oil_web")) {
					//折扣加油
					AnalyticUtils.onEvent("A01_13_B05_18");
					// The empty tag matches no branch in onActivityResult, so after logging in the
					// user must trigger this action again.
					boolean isLogin = UtilBox.isLogin(this, "");
					if(isLogin){
						Intent intent = new Intent(this, CxczOilWebActivity.class);
						intent.putExtra("title","折扣加油");
						startActivity(intent);
					}
				} else if (action.doString.equals("action_wish_circle_article_publish")) {
					//引子发布
					boolean isLogin = UtilBox.isLogin(this, "circle_edit_article");
					if (isLogin) {
						//跳转到发布引子页面
						Intent intent = new Intent(this,CxczCircleEditCommentsArticleActivity.class);
						startActivity(intent);
					}
				} else if (action.doString.equals("action_circle_detail")) {//文章详情
					// A missing payload returns silently; circleArticleId is stored before the
					// login check for use in onActivityResult.
					CxczWebEventBean model = (CxczWebEventBean) action.iData;
					if (model == null) {
						return;
					}
					circleArticleId = model.id;
					boolean isLogin = UtilBox.isLogin(this, "circle_article_detail");
					if (isLogin) {
						Intent intent = new Intent(this, CxczCircleArticleDetailItemActivity.class);
						intent.putExtra("aid", model.id);
						startActivity(intent);
					}

				} else {
					CommonUtils.showToastShort(this, "暂不支持：" + actionStr);
				}
			} else {
				CommonUtils.showToastShort(this, "暂不支持：" + actionStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
