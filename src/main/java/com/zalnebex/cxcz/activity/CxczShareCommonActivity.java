/*
 * Builds a shareable card image and sends it to a social platform through the Umeng ShareAction
 * API. onCreate reads a CxczShareDeliverData from the intent extra "data" and overwrites its limit
 * and weather fields with this class's static values. It fills the header views and chooses a
 * LayoutShareAbstract subclass from isFromHome and searchType, then forwards every lifecycle
 * callback to that layout. On a share click from a non-home entry, the first share asks the
 * layout's AMap for a screenshot and places it in the big image view. shareGo then renders the
 * rl_share view into the shared bitmap field, which each share outcome and onDestroy recycle.
 */
package com.zalnebex.cxcz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.WeatherUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.LayoutShareAbstract;
import com.zalnebex.cxcz.view.LayoutShareHome;
import com.zalnebex.cxcz.view.LayoutShareRoad;
import com.zalnebex.cxcz.view.LayoutShareService;
import com.zalnebex.cxcz.view.LayoutShareToll;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;

//共享分享activity

public class CxczShareCommonActivity extends BaseActivity {

    /**
     * Other code sets these static values before launching; onCreate copies them into the
     * delivered data, replacing whatever the extra carried. The defaults are empty text and a
     * weather code of -1.
     */
    public static String limtNumber = "";
    public static String weather = "";
    public static int weatherCode = -1;
    public static String temperature = "";

    ImageView iv_ercode;
    TextView tv_location;
    TextView tv_limit_num;
    ImageView map_weather_iv;
    TextView tv_weather;
    FrameLayout fl_content;
    View iv_dash;


    private LayoutShareAbstract layoutShareAbstract;
    /**
     * Only 2, 3 and 4 select a layout when the entry is not from home; any other value leaves
     * layoutShareAbstract null.
     */
    private int searchType = -1;
    /**
     * Once true, later share clicks skip the map capture and render whatever image iv_big_pic
     * already holds.
     */
    private boolean isDidScreenShot = false; //是否已经截过图了
    /**
     * Holds the rendered card while a share is in flight; the share callbacks and onDestroy
     * recycle it and set it back to null.
     */
    private Bitmap bitmap;
    private ImageView iv_big_pic;
    /**
     * 1 means the screen was opened from home. Only 0 triggers the map screenshot in onClick, so
     * any other value shares directly.
     */
    private int isfromHome = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.view_status).setVisibility(View.GONE);
        // Runs the generated _ViewBinding, which fills the view fields and attaches the click
        // handlers; binding throws if any bound id is missing from the layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Serializable temp = intent.getSerializableExtra("data");
        // With no extra, onCreate returns early, leaving the bound views unfilled and no content
        // layout added.
        if (temp == null) return;
        final CxczShareDeliverData data = (CxczShareDeliverData) temp;
        if (data == null) return;
        // The static values take precedence over the fields carried in the intent data.
        data.limitNum = limtNumber;
        data.weather = weather;
        data.weatherCode = weatherCode;
        data.temperature = temperature;
        searchType = data.searchType;
        isfromHome = data.isFromHome;

        GlideUtil.ShowImage(this, "https://share.example:8085/upload/qrcode.png", iv_ercode);
        // Shows the stored province and city joined by an em dash, read from shared preferences.
        tv_location.setText(SharedPreferenceUtil.getStringData("locationProvince") + "—" + SharedPreferenceUtil.getStringData("locationCity"));
        tv_limit_num.setText(data.limitNum);

        setWeatherIv(data.weatherCode, map_weather_iv);

        // Formats as temperature, degree sign, tab, then the weather text; for example,
        // temperature "25" and weather "Sunny" give "25℃\t Sunny".
        tv_weather.setText(data.temperature + "℃\t " + data.weather);

        // Clears the container before the chosen layout is added, so only one content layout is
        // ever attached.
        fl_content.removeAllViews();
        // A home entry hides the dash and uses the home layout whatever searchType is.
        if (isfromHome == 1) {  //首页跳转过来
            iv_dash.setVisibility(View.GONE);
            layoutShareAbstract = new LayoutShareHome(this);
        } else {
            iv_dash.setVisibility(View.VISIBLE);
            if (searchType == 3) {
                layoutShareAbstract = new LayoutShareToll(this);
            } else if (searchType == 2) {
                layoutShareAbstract = new LayoutShareService(this);
            } else if (searchType == 4) {
                layoutShareAbstract = new LayoutShareRoad(this);
            }
        }
        // The order matters: the layout is attached, receives the saved state, gets its data, and
        // only then is asked for its big image view.
        if (layoutShareAbstract != null) {
            fl_content.addView(layoutShareAbstract);
            layoutShareAbstract.onCreate(savedInstanceState);
            layoutShareAbstract.setData(data);
            iv_big_pic = layoutShareAbstract.getBigView();
        }

        if (isfromHome == 1) {  //首页跳转过来
            // bitmapUrl is a local file path decoded with BitmapFactory; when it is empty, the big
            // image simply stays in its layout's default state.
            if (TextUtils.isEmpty(data.bitmapUrl)) return;
            if (iv_big_pic != null) {
                iv_big_pic.setVisibility(View.VISIBLE);
                iv_big_pic.setImageBitmap(BitmapFactory.decodeFile(data.bitmapUrl));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (layoutShareAbstract != null) layoutShareAbstract.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (layoutShareAbstract != null) layoutShareAbstract.onPause();
        // Closes the "sharing" dialog that shareGo opened if the user leaves while a share is
        // pending.
        UtilBox.dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.dismissDialog();
        if (layoutShareAbstract != null) layoutShareAbstract.onDestroy();
        // Frees the rendered card if no share callback has already recycled it.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (layoutShareAbstract != null) layoutShareAbstract.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (layoutShareAbstract != null) layoutShareAbstract.onLowMemory();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_share_common;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Looks up a marker drawable for the weather code through WeatherUtils and shows it in the
     * given image view.
     */
    private void setWeatherIv(int weatherCode,ImageView weatherIV){
       int resId= WeatherUtils.getWeatherSeriviceTollMarkerResId(weatherCode);
        weatherIV.setImageResource(resId);
    }

    /**
     * Cancel closes the screen. Each share button logs its own analytics event, then either
     * captures the map first or shares immediately, depending on entry type and whether a capture
     * already happened.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_share_weibo:
                AnalyticUtils.onEvent("S03");
                // For a non-home entry's first share: show the big image view, request an
                // asynchronous map screenshot, set it into that view so the card render includes
                // it, then share and mark the capture done. The two-argument callback variant is
                // left empty.
                if (isfromHome == 0 && !isDidScreenShot) {
                    iv_big_pic.setVisibility(View.VISIBLE);
                    layoutShareAbstract.getAmap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            iv_big_pic.setImageBitmap(bitmap);
                            shareGo(SHARE_MEDIA.SINA);
                            isDidScreenShot = true;
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                } else {
                    shareGo(SHARE_MEDIA.SINA);
                }

                break;
            case R.id.tv_share_wechat:
                AnalyticUtils.onEvent("S01");
                if (isfromHome == 0 && !isDidScreenShot) {
                    iv_big_pic.setVisibility(View.VISIBLE);
                    layoutShareAbstract.getAmap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            iv_big_pic.setImageBitmap(bitmap);
                            shareGo(SHARE_MEDIA.WEIXIN);
                            isDidScreenShot = true;
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                } else {
                    shareGo(SHARE_MEDIA.WEIXIN);
                }

                break;
            case R.id.tv_share_qq:
                AnalyticUtils.onEvent("S04");
                if (isfromHome == 0 && !isDidScreenShot) {
                    iv_big_pic.setVisibility(View.VISIBLE);
                    layoutShareAbstract.getAmap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            iv_big_pic.setImageBitmap(bitmap);
                            shareGo(SHARE_MEDIA.QQ);
                            isDidScreenShot = true;
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                } else {
                    shareGo(SHARE_MEDIA.QQ);
                }

                break;
            case R.id.tv_share_pengyouquan:
                AnalyticUtils.onEvent("S02");
                if (isfromHome == 0 && !isDidScreenShot) {
                    iv_big_pic.setVisibility(View.VISIBLE);
                    layoutShareAbstract.getAmap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                        @Override
                        public void onMapScreenShot(Bitmap bitmap) {
                            iv_big_pic.setImageBitmap(bitmap);
                            shareGo(SHARE_MEDIA.WEIXIN_CIRCLE);
                            isDidScreenShot = true;
                        }

                        @Override
                        public void onMapScreenShot(Bitmap bitmap, int i) {

                        }
                    });
                } else {
                    shareGo(SHARE_MEDIA.WEIXIN_CIRCLE);
                }

                break;
        }
    }

    /**
     * Shows a progress dialog, renders the whole rl_share view into a bitmap, and wraps it in a
     * UMImage set to scale compression and PNG format. If rendering returns null, nothing is
     * shared.
     */
    private void shareGo(SHARE_MEDIA shareItem) {
        UtilBox.showDialog(this, "分享中...");
        bitmap = CommonUtils.getViewBitmap(findViewById(R.id.rl_share));
        if (bitmap == null) return;
        UMImage image = new UMImage(this, bitmap);
        //UMImage.CompressStyle.SCALE：大小压缩，默认为大小压缩，适合普通很大的图
        //UMImage.CompressStyle.QUALITY：质量压缩，适合长动图的分享
        image.compressStyle = UMImage.CompressStyle.SCALE;
        //压缩格式设置
        image.compressFormat = Bitmap.CompressFormat.PNG;

        // The result, error and cancel callbacks all perform the same cleanup: they close the
        // dialog and recycle the bitmap. The start callback does nothing.
        new ShareAction(this).withMedia(image).setPlatform(shareItem).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        UtilBox.dismissDialog();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        UtilBox.dismissDialog();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        UtilBox.dismissDialog();
                        if (bitmap != null) {
                            bitmap.recycle();
                            bitmap = null;
                        }
                    }
                })
                .share();
    }


}
