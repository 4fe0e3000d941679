/*
 * Shows one advertising banner on a service-area, toll-station, ETC or news detail screen. setData
 * chooses the path by type: service and toll request an ad list with a position code and the area
 * or station id, while ETC and news go straight to the fallback. The response callbacks only post
 * messages to adHandler: 1001 carries the first ad, and 1002 means error or no ad. handleMessage
 * draws a GIF or still image sized to the screen width for 1001, and clears the container for
 * 1002. onDestory cancels requests tagged with this view and drops pending messages, and later
 * callbacks then find adHandler null and do nothing.
 */
package com.zalnebex.cxcz.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczAdvertisesVo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.nutils.AdUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestAdUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.HashMap;

import pl.droidsonroids.gif.GifImageView;

public class LayoutServiceTollAdBannerView extends RelativeLayout {

    private Context mContext;

    private Activity activity;

    private View rootView;

    private RelativeLayout bannerContainer;

    private View view_ad_padding;

    String posId = "";

    private Handler adHandler = null;

    /**
     * Defaults to the service type until setData replaces it.
     */
    private int bannerType = TYPE_SERVICE;

    public static final int TYPE_TOLL = 1;//收费站详情页面

    public static final int TYPE_SERVICE = 2;//服务区详情页面

    public static final int TYPE_ETC = 3;

    public static final int TYPE_NEWS = 4;//新闻详情

    public LayoutServiceTollAdBannerView(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutServiceTollAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutServiceTollAdBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {

        mContext = context;
        if (context instanceof Activity)
            activity = (Activity) context;

        // Inflated without a parent, so the XML root's layout_ attributes are not applied.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_service_ad_banner, null);
        addView(rootView);

        bannerContainer = (RelativeLayout) rootView.findViewById(R.id.rl_container);
        view_ad_padding = rootView.findViewById(R.id.view_ad_padding);

        initHandler();
    }


    private void initHandler() {
        // A Handler made with no Looper binds to the Looper of the thread creating this view, so
        // handleMessage runs on that thread.
        adHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1001://自定义广告加载成功
                        // Both branches need an Activity, because the banner views, the Glide
                        // loads and the window size all come from it. With any other context,
                        // nothing is drawn.
                        if (activity != null) {
                            final CxczAdvertisesVo sgsAdvertisesVo = (CxczAdvertisesVo) msg.obj;
                            if (sgsAdvertisesVo != null) {
                                getCustomBanner(sgsAdvertisesVo);
                            }
                        }
                        break;
                    case 1002://广告加载失败
                        if (activity != null) {
                            // The fallback only clears whatever banner is in the container.
                            getBanner();
                        }
                        break;
                }
            }
        };
    }


    /**
     * TYPE_TOLL, TYPE_ETC and TYPE_NEWS hide the padding view, and the service type keeps it. ETC
     * and news never hit the network. Any type outside the four constants reaches requestAd, which
     * then sends an empty parameter map.
     */
    public void setData(int bannerType, String id) {

        this.bannerType = bannerType;
        if (bannerType == TYPE_TOLL ||
                bannerType == TYPE_ETC || bannerType == TYPE_NEWS) {
            view_ad_padding.setVisibility(View.GONE);
        }

        if (bannerType == TYPE_ETC || bannerType == TYPE_NEWS) {
            if (adHandler != null) {
                adHandler.sendEmptyMessage(1002);
            }
        } else {
            requestAd(bannerType, id);
        }

    }


    private void getCustomBanner(final CxczAdvertisesVo cxczAdvertisesVo) {
        if (bannerContainer == null) {
            return;
        }
        // Clearing first keeps repeated loads from stacking banners.
        bannerContainer.removeAllViews();

        // Only GIF and picture file types draw anything. Any other fileType leaves the container
        // empty, and the check below then skips the click handler.
        if (AdUtils.isGif(cxczAdvertisesVo.fileType)) {
            //gif ad
            GifImageView ad_view_gif_pic = new GifImageView(activity);
            ad_view_gif_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerContainer.addView(ad_view_gif_pic, getCustomBannerLayoutParams());
            GlideUtil.loadGif(activity, cxczAdvertisesVo.getFileUrl(), ad_view_gif_pic);
        } else if (AdUtils.isPic(cxczAdvertisesVo.fileType)) {
            ImageView ad_view_pic = new ImageView(activity);
            ad_view_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bannerContainer.addView(ad_view_pic, getCustomBannerLayoutParams());
            GlideUtil.ShowImage(activity, cxczAdvertisesVo.getFileUrl(), ad_view_pic);
        }

        if (bannerContainer.getChildCount() != 0) {
            // Only jumpType 1 makes the banner clickable, and the click is passed to the ad object
            // with the activity.
            if (cxczAdvertisesVo.jumpType == 1) {
                bannerContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cxczAdvertisesVo.onClick(activity, "");
                    }
                });
            }
        }
    }

    private void getBanner() {
        bannerContainer.removeAllViews();
        getScreenWidthDp(activity);
    }

    /**
     * 获取设备的宽(dp)
     */
    public static float getScreenWidthDp(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        // A zero or negative density is replaced by 1 so the division below stays valid.
        if (density <= 0.0f)
            density = 1.00f;

        int w_screen = ctx.getResources().getDisplayMetrics().widthPixels;
        // Adding 0.5 shifts the result toward rounding, but it is returned as a float without
        // truncating. For example, 1080 px at density 3.0 gives 360.5.
        return (w_screen / density + 0.5f);
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        // getSize fills in the display's usable size in pixels. The width is then reduced by 32 dp
        // of side margin.
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        screenSize.x = screenSize.x - CommonUtils.dip2px(mContext, 32);
        // Height keeps a 6.4:1 ratio. For example, a 984 px width gives round(153.75) = 154 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private FrameLayout.LayoutParams getCustomBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        screenSize.x = screenSize.x - CommonUtils.dip2px(mContext, 32);
        // The custom banner uses a 6.8:1 ratio instead. For example, a 984 px width gives
        // round(144.7) = 145 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.8f));
    }

    private void doCloseBanner() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }

    public void onDestory() {

        // The owning screen must call this. It cancels requests tagged with this view, matching
        // the tag passed in requestAd.
        HttpUtils.cancelTag(this);
        if (adHandler != null) {
            // A null token removes every pending message. Nulling the handler makes any late
            // callback's null check skip posting.
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }

    }

    private void requestAd(int type, String id) {

        HashMap<String, String> paramsMap = new HashMap<>();
        // Each page type has its own position code and its own key for the id.
        if (type == TYPE_SERVICE) {
            paramsMap.put("positionCode", "ad_service_middle_banner_single");
            paramsMap.put("serviceAreaId", id);
        } else if (type == TYPE_TOLL) {
            paramsMap.put("positionCode", "ad_toll_middle_banner_single");
            paramsMap.put("tollStationId", id);
        }

        // Passing this as the tag is what lets onDestory cancel the request.
        RequestAdUtils.requestAdListData(paramsMap, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                if (adHandler != null) {
                    adHandler.sendEmptyMessage(1002);
                }
            }

            @Override
            public void onResponse(String s) {

                NBaseResponseListBean<CxczAdvertisesVo> bodyVoNBaseResponseListBean = new NBaseResponseListBean<CxczAdvertisesVo>(CxczAdvertisesVo.class);
                bodyVoNBaseResponseListBean.parseResultJson(s);

                // Only the first ad of a successful, non-empty list is shown. A non-OK code or an
                // empty list takes the same fallback as a network error.
                if (bodyVoNBaseResponseListBean.code == NBaseResponseBean.RESULT_CODE_OK && bodyVoNBaseResponseListBean.mList.size() != 0) {
                    if (adHandler != null) {
                        CxczAdvertisesVo bodyVo = bodyVoNBaseResponseListBean.mList.get(0);
                        // Message.obtain takes a message from the shared pool rather than
                        // allocating a new one.
                        Message msgObj = Message.obtain();
                        msgObj.what = 1001;
                        msgObj.obj = bodyVo;
                        adHandler.sendMessage(msgObj);

                    }
                } else {
                    if (adHandler != null) {
                        adHandler.sendEmptyMessage(1002);
                    }
                }
            }
        });
    }

}
