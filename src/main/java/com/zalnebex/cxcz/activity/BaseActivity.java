/*
 * Base screen for the app's activities. onCreate installs a shared layout with a title bar, a
 * content frame and a full-screen overlay frame, then inflates the subclass's setBaseView layout
 * into the content frame. Whether the title bar shows depends on setTitleText, so subclasses must
 * call super.onCreate before binding their own views. The title bar's right side switches between
 * image, second image, text, or image plus text through the setMore methods, and clicks go to
 * overridable hooks. A subclass that assigns nodataMainView gets loading, empty and error prompts;
 * the saved font scale, Umeng analytics and share results apply to every subclass.
 */
package com.zalnebex.cxcz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StatusBarCompat;
import com.zalnebex.cxcz.utils.UtilBox;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import pl.droidsonroids.gif.GifDrawable;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Title bar views are public so subclasses can restyle them directly; all are looked up in
     * initView1 and stay null until onCreate reaches it.
     */
    public ImageView base_cxcz_activity_back;
    public ImageView base_cxcz_activity_more;
    public ImageView base_cxcz_activity_more2;
    public View base_cxcz_activity_divider_line;
    public TextView base_cxcz_activity_title_text;
    public TextView base_cxcz_activity_moretext;

    /**
     * Title bar container; initView1 hides it when setTitleText returns null or an empty string.
     */
    private RelativeLayout base_cxcz_activity_title;
    private FrameLayout base_cxcz_activity_father_view;
    /**
     * Overlay frame that only receives views through addViewToFatherFullView.
     */
    private  FrameLayout base_cxcz_activity_father_full_view;

    // 设置基本的布局
    public abstract int setBaseView();

    // 设置标题的内容
    public abstract String setTitleText();

    /**
     * Prompt layout that a subclass looks up and assigns after super.onCreate; while it is null,
     * every show and hide prompt method below does nothing.
     */
    public View nodataMainView;

    /**
     * Set to this activity in onCreate, so subclasses and their callbacks can use it as a Context.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView, otherwise it
        // throws; the base layout supplies its own title bar instead.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cxcz_activity_base);
        UtilBox.Log("BaseActivity"+this.getClass().getName());
        // Called first, so the global context already points at this activity and the screen size
        // is measured before any subclass code runs from initView1.
        initCommonVariable();
        UserPrivateProtocalUtils.getPermissionAll(this);
        mContext=this;

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Passes true as needOffsetView, after the white status bar color above; subclasses can
        // change either later through SetStatusBarColor or the SetTranslanteBar overloads.
        SetTranslanteBar(true);
        // Last step, and it calls the subclass's setBaseView and setTitleText, so those must not
        // depend on fields the subclass only sets after super.onCreate returns.
        initView1();
    }

    public void initCommonVariable() {
        // Each new BaseActivity replaces the global context, and nothing sets it back, so
        // MyApplication.getContext returns the latest created activity even after that activity
        // finishes.
        MyApplication.mContext = this;
        CommonUtils.initScreenSize(this);

        CommonUtils.init();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back always closes this activity after hiding the soft keyboard,
        // the same as the title bar back button.
        UtilBox.hintKeyboard(this);
        this.finish();
    }

    /**
     * 按保存的字体大小设置字体缩放
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Read again on every resource lookup, so a newly saved value applies to any resources
        // fetched afterwards.
        String fontSize = SharedPreferenceUtil.getStringData("fontSize");
        // A null or empty preference gives scale 1.0; a stored "1.3" makes sp-sized text 30%
        // larger.
        config.fontScale = Float.parseFloat(TextUtils.isEmpty(fontSize) ? "1.0" : fontSize);
        try {
            // Failures while pushing the configuration are only printed; the Resources object is
            // returned either way.
            res.updateConfiguration(config, res.getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public void initView1() {
        base_cxcz_activity_moretext=findViewById(R.id.base_cxcz_activity_moretext);
        base_cxcz_activity_back = (ImageView) findViewById(R.id.base_cxcz_activity_back);
        base_cxcz_activity_father_view= (FrameLayout) findViewById(R.id.base_cxcz_activity_father_view);
        base_cxcz_activity_father_full_view= (FrameLayout) findViewById(R.id.base_cxcz_activity_father_full_view);
        base_cxcz_activity_more=(ImageView)findViewById(R.id.base_cxcz_activity_more);
        base_cxcz_activity_more2=(ImageView)findViewById(R.id.base_cxcz_activity_more2);
        
        base_cxcz_activity_title= (RelativeLayout) findViewById(R.id.base_cxcz_activity_title);
        base_cxcz_activity_title_text = (TextView) findViewById(R.id.base_cxcz_activity_title_text);
        base_cxcz_activity_divider_line = findViewById(R.id.base_cxcz_activity_divider_line);

        LayoutInflater inflater=LayoutInflater.from(this);
        // Inflated without a parent, so the layout_ attributes on the subclass layout's root are
        // not applied; addView then gives it the frame's default parameters.
        View new_layout= inflater.inflate(setBaseView(), null);
        base_cxcz_activity_father_view.addView(new_layout);
        // setTitleText is called twice here, so it should return the same value each time.
        if(TextUtils.isEmpty(setTitleText())){
            base_cxcz_activity_title.setVisibility(View.GONE);
        }else {
            base_cxcz_activity_title.setVisibility(View.VISIBLE);
        }
        base_cxcz_activity_title_text.setText(setTitleText());
        // Back calls backListener, both right-side images call moreImgListener and the right-side
        // text calls moretextListener, so subclasses change behaviour by overriding those hooks.
        base_cxcz_activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backListener();
            }
        });

        base_cxcz_activity_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreImgListener();
            }
        });
        base_cxcz_activity_moretext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moretextListener();
            }
        });

        base_cxcz_activity_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreImgListener();
            }
        });
    }
    /**
     * Hides the thin line under the title bar.
     */
    public void goinLine(){
        base_cxcz_activity_divider_line.setVisibility(View.GONE);
    }
    /**
     * Default action of the title bar back button; override it to intercept leaving the screen.
     */
    public void backListener() {
        UtilBox.hintKeyboard(this);
        this.finish();
    }

    /**
     * Empty hook shared by both right-side images; subclasses override it to react.
     */
    public void moreImgListener(){

    }
    public void moretextListener(){

    }


    /**
     * 设置TitleBar标题
     *
     */
    public void setTitle(String title) {
        base_cxcz_activity_title_text.setText(title);
    }
    /**
     * 设置右边按钮
     *
     */
    public void setMoreImg( int res) {
        // Each setMore method leaves exactly one right-side arrangement visible; here only the
        // first image.
        base_cxcz_activity_moretext.setVisibility(View.GONE);
        base_cxcz_activity_more.setVisibility(View.VISIBLE);
        base_cxcz_activity_more.setImageResource(res);
        base_cxcz_activity_more2.setVisibility(View.GONE);
    }
        /**
     * 设置右边按钮
     *
     */
    public void setMoreImg2( int res) {
        // Only the second image is shown; its clicks still reach moreImgListener, like the first
        // image.
        base_cxcz_activity_moretext.setVisibility(View.GONE);
        base_cxcz_activity_more.setVisibility(View.GONE);
        base_cxcz_activity_more2.setImageResource(res);
        base_cxcz_activity_more2.setVisibility(View.VISIBLE);
    }    /**
     * 设置右边按钮
     *
     */
    public void setMoreText(String text) {
        // Only the text is shown.
        base_cxcz_activity_moretext.setVisibility(View.VISIBLE);
        base_cxcz_activity_more.setVisibility(View.GONE);
        base_cxcz_activity_moretext.setText(text);
        base_cxcz_activity_more2.setVisibility(View.GONE);
    }
        /**
     * 设置右边按钮
     *
     */
    public void setMoreImgText( int res,String text) {
        // Shows the first image and the text together and hides the second image.
        base_cxcz_activity_moretext.setVisibility(View.VISIBLE);
        base_cxcz_activity_more.setVisibility(View.VISIBLE);
        base_cxcz_activity_more.setImageResource(res);
        base_cxcz_activity_moretext.setText(text);
        base_cxcz_activity_more2.setVisibility(View.GONE);
    }

    /*
    *设置父布局背景
    *
     */
    public void setBaseBack(String color) {
        // Expects a string Color.parseColor accepts, such as "#F5F5F5" or "#80000000"; any other
        // string throws IllegalArgumentException.
        base_cxcz_activity_father_view.setBackgroundColor(Color.parseColor(color));
    }


    /**
     * 设置是否显示back
     *
     * @param isShow
     */
    public void showBack(boolean isShow) {
        if (isShow) {
            base_cxcz_activity_back.setVisibility(View.VISIBLE);
        } else {
            base_cxcz_activity_back.setVisibility(View.GONE);
            
        }

    }

    /**
     * 设置标题文本颜色
     *
     * @param res
     */
    public void setTitleTextColor(int res) {
        // Takes a color resource id, not a color value; setMoreTextColorInt is the variant that
        // takes an ARGB int.
        base_cxcz_activity_title_text.setTextColor(getResources().getColor(res));
    }
    public void setMoreTextColor(int res) {
        base_cxcz_activity_moretext.setTextColor(getResources().getColor(res));
    }
    
    public void setMoreTextColorInt(int res) {
        base_cxcz_activity_moretext.setTextColor(res);
    }

    /*
* 设置TitleBar 背景颜色
*/
    public void setTitleBackground(int res) {
        // Unlike setTitleTextColor, this takes a color value such as 0xFFFFFFFF, not a resource
        // id; setTitleBackgroundImg takes a drawable resource instead.
        base_cxcz_activity_title.setBackgroundColor(res);
    }

    /**
     * 设置标题背景
     *
     * @param res
     */

    public void setTitleBackgroundImg(int res) {
        base_cxcz_activity_title.setBackgroundResource(res);
    }

    /*
    * 设置状态栏颜色
    */
    protected void SetStatusBarColor(int res) {
        // res is a color resource id, resolved through ContextCompat.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, res));
    }

    /*
    * 设置状态栏透明
    */
    protected void SetTranslanteBar() {
        StatusBarCompat.translucentStatusBar(this);
    }

    protected void SetTranslanteBar(boolean needOffsetView) {

        StatusBarCompat.refreshStatusFull(this, needOffsetView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so Umeng records every subclass's visible
        // period without each screen adding the calls.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.hintKeyboard(this);

    }

    public void showNodataPage(int imgId, int contentId, String btnContent, View.OnClickListener onClickLis) {
        // Passes 0 as colorContentId, which leaves the message color unchanged.
        showNodataPage(imgId, contentId, btnContent, 0, onClickLis);
    }

    public void showNodataPage(int imgId, int contentId, String btnContent, int colorContentId, View.OnClickListener onClickLis) {
        // Does nothing once the activity is finishing, for example when a network callback arrives
        // after the user has left.
        if (isFinishing()) {
            return;
        }
        if (nodataMainView != null) {
            nodataMainView.setVisibility(View.VISIBLE);
            ImageView prompt_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_logo);
            ImageView prompt_gif_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_gif_logo);
            TextView prompt_content = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_content);
            TextView prompt_btn = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_btn);
            // The animated loading image from showLoadingPage is always hidden here.
            prompt_gif_logo.setVisibility(View.GONE);

            // Ids of zero or less leave the current image and message untouched, so the prompt
            // keeps whatever an earlier call set; with imgId 0 the image also stays hidden if
            // showLoadingPage hid it.
            if (imgId > 0) {
                prompt_logo.setVisibility(View.VISIBLE);
                prompt_logo.setImageResource(imgId);

            }
            if (contentId > 0) {
                prompt_content.setText(getResources().getString(contentId));
            }
            UtilBox.Log("txtColor===" + colorContentId);
            if (colorContentId > 0) {
                prompt_content.setTextColor(getResources().getColor(colorContentId));
            }
            // A null or empty btnContent hides the button; a null listener keeps whatever listener
            // the button already had.
            if (!TextUtils.isEmpty(btnContent)) {
                prompt_btn.setText(btnContent);
                prompt_btn.setVisibility(View.VISIBLE);
                if (onClickLis != null) {
                    prompt_btn.setOnClickListener(onClickLis);
                    UtilBox.Log("onClickonClickonClickonClick===" + onClickLis);
                }

            } else {
                prompt_btn.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Same prompt as showNodataPage, but the message is given as a string; an empty string keeps
     * the previous message.
     */
    public  void showNodataPageWithText(int imgId, String contentStr, String btnContent, View.OnClickListener onClickLis) {
        showNodataPageWithText(imgId, contentStr, btnContent, 0, onClickLis);
    }
    
    public void showNodataPageWithText(int imgId, String contentStr, String btnContent, int colorContentId, View.OnClickListener onClickLis) {
        if (isFinishing()) {
            return;
        }
        if (nodataMainView != null) {
            nodataMainView.setVisibility(View.VISIBLE);
            ImageView prompt_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_logo);
            ImageView prompt_gif_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_gif_logo);
            TextView prompt_content = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_content);
            TextView prompt_btn = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_btn);
            prompt_gif_logo.setVisibility(View.GONE);

            if (imgId > 0) {
                prompt_logo.setVisibility(View.VISIBLE);
                prompt_logo.setImageResource(imgId);

            }
            if (!TextUtils.isEmpty(contentStr)) {
                prompt_content.setText(contentStr);
            }
            UtilBox.Log("txtColor===" + colorContentId);
            if (colorContentId > 0) {
                prompt_content.setTextColor(getResources().getColor(colorContentId));
            }
            if (!TextUtils.isEmpty(btnContent)) {
                prompt_btn.setText(btnContent);
                prompt_btn.setVisibility(View.VISIBLE);
                if (onClickLis != null) {
                    prompt_btn.setOnClickListener(onClickLis);
                    UtilBox.Log("onClickonClickonClickonClick===" + onClickLis);
                }

            } else {
                prompt_btn.setVisibility(View.GONE);
            }
        }
    }

    public void showLoadingPage() {
        if (isFinishing()) {
            return;
        }
        // Turns the shared prompt into a loading state: fixed text, no button, no static image,
        // and the animated GIF from assets.
        if (nodataMainView != null) {
            nodataMainView.setVisibility(View.VISIBLE);
            ImageView prompt_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_logo);
            ImageView prompt_gif_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_gif_logo);
            TextView prompt_content = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_content);
            TextView prompt_btn = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_btn);
            prompt_content.setText("飞速加载中～");
            prompt_btn.setVisibility(View.GONE);
            prompt_logo.setVisibility(View.GONE);
            if (prompt_gif_logo != null) {
                prompt_gif_logo.setVisibility(View.VISIBLE);
                //加载gif时如果异常则不处理
                try {
                    AssetManager am = this.getAssets();
                    GifDrawable gifFromAssets = new GifDrawable(am, "pull_refresh_logo.gif");
                    prompt_gif_logo.setImageDrawable(gifFromAssets);
                } catch (Exception e) {

                }
            }
        }
    }

    public void hideNodataPage() {
        if (isFinishing()) {
            return;
        }
        if (nodataMainView != null) {
            nodataMainView.setVisibility(View.GONE);
        }
    }
    
    

    /**
     * 分享回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code, so the share SDK receives its results in any subclass
        // that calls super from its own onActivityResult.
        UMShareAPI.get(this). onActivityResult(requestCode, resultCode, data);
    }
    public void addViewToFatherFullView(View view){
        // Ignores a null view; the view goes into the overlay frame, above the base layout, not
        // into the content frame.
        if(base_cxcz_activity_father_full_view!=null&&view!=null){
            base_cxcz_activity_father_full_view.addView(view);
        }
    }
}
