/*
 * Opens a signed web entry page, chosen by the route extra, inside a WebView and lets that page
 * pick or photograph a file for upload. onCreate sets up the WebView and two clients, then builds
 * the signed URL and loads it. A WebViewClient sends payment-app schemes to external apps and
 * keeps every other link in this view. A WebChromeClient shows load progress, asks the user about
 * location, and stores the page's file callback before calling takePhoto. onActivityResult then
 * resolves the picked or captured file and answers that stored callback, or answers null on any
 * failure.
 */
package com.zalnebex.cxcz.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.FileUtilsOil;
import com.zalnebex.cxcz.utils.Md5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CxczCheXingWebActivity extends BaseActivity{
    /**
     * Path segments for the entry URL; callers pass one of these under KEY_ROUTE, and it is
     * appended as the path in onCreate.
     */
    public static final String ROUTE_FA_KUAN="bfp";
    public static final String ROUTE_YOU_KA="boc";
    public static final String ROUTE_XI_CHE="tlxc";
    public static final String ROUTE_NIAN_JIAN="bi";
    public static final String KEY_ROUTE="route";

    /**
     * Tag for the chooser launched by takePhoto; onActivityResult ignores results carrying any
     * other code.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 1001;
    /**
     * Pending page callback saved by onShowFileChooser; onActivityResult or clearUploadMessage
     * answers it once and then nulls it.
     */
    private ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Single-URI callback used only by the pre-Lollipop branch of onActivityResult;
     * openFileChooserImpl is the only code that sets it.
     */
    private ValueCallback<Uri> mUploadCallBack;

    public static final String KEY_TITLE="title";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.activityWeb)
    LinearLayout activityWeb;



    private WebSettings webSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The title extra is applied only when non-empty; onPageFinished later replaces it with
        // the page's own title.
        String title=getIntent().getStringExtra(KEY_TITLE);
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }


        webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setSupportMultipleWindows(true); //支持多窗口
        webSetting.setAppCacheEnabled(true);//是否使用缓存
        webSetting.setDatabaseEnabled(true);//开启数据库存储
        webSetting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSetting.setGeolocationEnabled(true);//开启地理位置报告
        // Clears cached resources before the first load, so the entry page is fetched fresh.
        webView.clearCache(true);



        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d(url);
                // These schemes cannot load in a WebView, so they go to whatever app handles them;
                // if none is installed, startActivity throws and a toast is shown instead.
                // Returning true in both cases stops the WebView from trying the URL itself.
                if (url.startsWith("weixin://")
                        ||url.startsWith("alipay")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(CxczCheXingWebActivity.this, "未安装相应的客户端", Toast.LENGTH_LONG)
                                .show();
                    }
                    return true;
                }
                // URLs on this host are loaded again by hand with an explicit Referer header
                // added.
                if(url.startsWith("https://wx.tenpay")){
                    Map<String, String>  extraHeaders=new HashMap<>();
                    //手动设置Referer
                    extraHeaders.put("Referer", "https://pay.cx580.com");
                    webView.loadUrl(url,extraHeaders);
                    return true;
                }

                // Every other link loads in this same WebView, so its history holds each page for
                // the back handlers below.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                    String title = view.getTitle();
                    // Long page titles are cut to keep the bar short: a 20-character title becomes
                    // its first 15 characters plus "...", 18 in all.
                    if (!TextUtils.isEmpty(title) && title.length() > 15) {
                        title = title.substring(0, 15) + "...";
                    }
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.d("webIntercept","onReceivedError url=" + request.getUrl() + ":errocode=" + error.getErrorCode());
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d("webIntercept","onReceivedError url=" + request.getUrl() + ":errocode=" + errorResponse.getEncoding());

            }
        });
       webView.setWebChromeClient(new WebChromeClient(){
           @Override
           public void onProgressChanged(WebView view, int newProgress) {
               // At 100 the bar is hidden; any lower value shows it again, so a new page load
               // brings it back.
               if (newProgress == 100) {
                   progressBar.setVisibility(View.GONE);
               } else {
                   progressBar.setVisibility(View.VISIBLE);
                   progressBar.setProgress(newProgress);
               }
               super.onProgressChanged(view, newProgress);
           }

           @Override
           public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
               // The dialog cannot be cancelled, so the user must tap a button and the callback is
               // always answered. Both buttons pass false as the third argument, so the choice is
               // not kept and the prompt appears on the next request.
               new AlertDialog.Builder(CxczCheXingWebActivity.this)
                       .setMessage(origin + " 请求获取您的位置信息")
                       .setCancelable(false)
                       .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               callback.invoke(origin, true, false);//第二个参数是是否同意定位权限，第三个是是否希望内核记住
                           }
                       })
                       .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               callback.invoke(origin, false, false);
                           }
                       })
                       .show();
               super.onGeolocationPermissionsShowPrompt(origin, callback);
           }



           @Override
           public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
               // Returning true means this activity takes charge of answering filePathCallback,
               // which it does later in onActivityResult or clearUploadMessage.
               mUploadCallBackAboveL = filePathCallback;
               openFileChooserImplForAndroid5(filePathCallback);
               return true;
           }

           private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
               mUploadCallBack = uploadMsg;
               takePhoto();
           }

           @TargetApi(Build.VERSION_CODES.LOLLIPOP)
           private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {

               takePhoto();
           }

        });

        String route=getIntent().getStringExtra(KEY_ROUTE);

     /*
    sign 生成规则：
    过期时间 = 当前时间戳（毫秒）+ 300000（5分钟）
    sign = MD5(user_id + user_from + 过期时间 + 签名密钥) 转大写
     */
     String userId= UserManager.getMemberId();
     String userFrom= "YOUR_USER_FROM";
     // The expiry is five minutes from now: 300000 ms, so a clock reading of 1000000 gives a
     // timestamp of 1300000.
     long time=System.currentTimeMillis()+1000*60*5;
        StringBuilder sb=new StringBuilder();
        sb.append(userId)
        .append(userFrom)
        .append(time)
        .append("YOUR_SIGN_KEY");
        // Signature is the MD5 of user id, user_from, expiry and key concatenated in that order,
        // then upper-cased; the server must use the same order to compare.
        String sign=Md5Utils.getStringMd5(sb.toString());
        sign=sign.toUpperCase();

        // The timestamp sent is the same expiry value that was signed. If the route extra is
        // missing, StringBuilder appends the text "null" as the path.
        StringBuilder url=new StringBuilder();
        url.append("https://h5entry.cx580.com/")
                .append(route)
                .append("?timestamp=")
                .append(String.valueOf(time))
                .append("&user_from=")
                .append(userFrom)
                .append("&user_id=")
                .append(userId)
                .append("&sign=")
                .append(sign)
                .append("&user_tel=")
                .append(UserManager.getInstance().getUserInfoBean().phone);
        webView.loadUrl(url.toString());
    }

    private String mCameraFilePath = "";
    /**
     * Builds one chooser that offers any openable file type through ACTION_GET_CONTENT, plus the
     * camera as an extra initial option.
     */
    private void takePhoto() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A fresh cache-dir path is made on every call, so onActivityResult finds a file there
        // only if the camera wrote to it this time.
        mCameraFilePath = getCacheDir().getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName()+".fileprovider",new File(mCameraFilePath)));
        } else {
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{imageCaptureIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);

    }
    @Override
    public void onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                finish();
            }
        }else {
            finish();
        }
    }
    @Override
    public void backListener() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            }else {
                finish();
            }
        }else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode ==REQUEST_CODE_FILE_CHOOSER){
            Uri uri = null;
            // A data URI is taken only from a successful result; a camera capture writes to
            // EXTRA_OUTPUT and may return no data.
            if (intent != null && resultCode == RESULT_OK) {
                uri = intent.getData();
            }
            // 没有返回数据时使用拍照保存的文件
            if (null == uri && !TextUtils.isEmpty(mCameraFilePath)) {
                // The file exists only if the camera saved a photo. The scan broadcast makes that
                // photo visible to the media store.
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists()){
                    uri = Uri.fromFile(cameraFile);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            }
            if (null==uri){
                clearUploadMessage();
                return;
            }
            // The URI is resolved to a filesystem path; an empty path, or one that is missing or
            // not a regular file, answers the page with null.
            String path = FileUtilsOil.getPath(this, uri);

            if (TextUtils.isEmpty(path)) {
                clearUploadMessage();
                return;
            }

            File uploadFile = new File(path);
            if (!uploadFile.exists() || !uploadFile.isFile()) {
                clearUploadMessage();
                return;
            }

            // On Lollipop and later the page waits on the array callback, on older systems on the
            // single-URI one; each is nulled after use so it is answered only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mUploadCallBackAboveL != null && uri != null) {
                    mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                    mUploadCallBackAboveL = null;
                    return;
                }
            } else {
                if (mUploadCallBack != null && uri != null) {
                    mUploadCallBack.onReceiveValue(uri);
                    mUploadCallBack = null;
                    return;
                }
            }
            // Reached when the callback for this SDK level is null; the other callback, if any, is
            // answered with null.
            clearUploadMessage();
        }

    }

    /**
     * 清除文件上传回调数据
     */
    private void clearUploadMessage() {
        // Each pending callback gets null, which tells the page that no file was chosen; nulling
        // the fields stops a second answer.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }
    @Override
    public int setBaseView() {
        // Layout inflated by the base activity; it must contain the progressBar, webView and
        // activityWeb views that ButterKnife binds.
        return R.layout.cxcz_activity_oil_web;
    }

    @Override
    public String setTitleText() {
        return "详情";
    }
}
