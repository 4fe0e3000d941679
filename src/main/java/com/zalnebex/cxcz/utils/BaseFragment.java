/*
 * Abstract fragment base that reports page start and end to the analytics agent on resume and
 * pause. It also drives a shared overlay view for empty, error and loading states. Subclasses must
 * assign nodataMainView to a view holding the logo, GIF logo, content and button children. Until
 * they do, every overlay method silently does nothing. Each overlay method also returns early once
 * the host activity is gone or finishing.
 */
package com.zalnebex.cxcz.utils;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.umeng.analytics.MobclickAgent;

import pl.droidsonroids.gif.GifDrawable;

public abstract class BaseFragment extends Fragment {
    /**
     * Overlay root assigned by subclasses, expected to contain nodata_prompt_logo,
     * nodata_prompt_gif_logo, nodata_prompt_content and nodata_prompt_btn.
     */
    public View nodataMainView;

    @Override
    public void onResume() {
        super.onResume();
        // Keyed by the runtime subclass name, so every concrete fragment is reported as its own
        // page and pairs with the onPageEnd call in onPause.
        MobclickAgent.onPageStart(getClass().getName()); //统计页面(仅有Activity的应用中SDK自动调用，不需要单独写)
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is reported only while the fragment is still attached, so a detached
        // fragment's start may be left unpaired.
        if (getActivity() != null)
            MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * nodatapage 背景透明
     */
    public void setNodataBackTransparent() {
        if (nodataMainView != null)
            nodataMainView.setBackground(null);
    }

    /**
     * 显示空页面
     *
     * @param logo         ：錯誤圖標
     * @param content      ：錯誤內容
     * @param smallContent ：按鈕文字
     * @param Listener     ：操作按鈕
     */

    public void showNodataPage(int logo, int content, String smallContent, View.OnClickListener Listener) {
        // Passes 0 as the text colour, which leaves the content view's current colour untouched.
        showNodataPage(logo, content, smallContent,0, Listener);
    }

    public void showNodataPage(int logo, int content, String smallContent,int txtColor ,  View.OnClickListener Listener) {
        // Values of 0 or less for logo, content or txtColor mean "leave as is", so a field not set
        // here keeps what an earlier call set.
        if (getActivity() != null && !getActivity().isFinishing())
            if (nodataMainView != null) {
                nodataMainView.setVisibility(View.VISIBLE);
                ImageView logoView = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_logo);
                ImageView gifLogoView = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_gif_logo);
                TextView contentView = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_content);
                TextView btnView = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_btn);

                // The loading GIF is always hidden, but the static logo is only made visible when
                // a logo is given, so after showLoadingPage with logo 0 no image is shown.
                gifLogoView.setVisibility(View.GONE);
                if (logo > 0) {
                    logoView.setVisibility(View.VISIBLE);
                    logoView.setImageResource(logo);
                }
                if (content > 0)
                    contentView.setText(getResources().getString(content));

                UtilBox.Log("txtColor==="+txtColor);

                // txtColor is a colour resource id, not an ARGB value, and it is resolved through
                // getResources().
                if (txtColor > 0)
                    contentView.setTextColor(getResources().getColor(txtColor));
                // The button appears only when it has text. A null listener leaves any listener
                // from an earlier call attached.
                if (!TextUtils.isEmpty(smallContent)) {
                    btnView.setText(smallContent);
                    btnView.setVisibility(View.VISIBLE);
                    if (Listener != null) {
                        btnView.setOnClickListener(Listener);
                        UtilBox.Log("onClickonClickonClickonClick==="+Listener);
                    }
                } else
                    btnView.setVisibility(View.GONE);
            }

    }
    /**
     * 显示加载圖標
     */

    public void showLoadingPage() {
        if (getActivity() != null && !getActivity().isFinishing())
            if (nodataMainView != null) {
                nodataMainView.setVisibility(View.VISIBLE);
                ImageView logoView = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_logo);
                ImageView gifLogoView = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_gif_logo);
                TextView contentView = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_content);
                TextView btnView = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_btn);
                // The loading state swaps the static logo and the button for the animated GIF,
                // which a later showNodataPage call hides again.
                contentView.setText("飞速加载中～");

                btnView.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);

                if (gifLogoView != null) {
                    gifLogoView.setVisibility(View.VISIBLE);
                    try {
                        // If the asset cannot be loaded, the exception is swallowed and the GIF
                        // view stays visible but keeps its old drawable.
                        gifLogoView.setImageDrawable(new GifDrawable(getContext().getAssets(), "pull_refresh_logo.gif"));
                    } catch (Exception e) {
                    }
                }
            }

    }

    public void hideNodataPage() {
        if (getActivity() != null && !getActivity().isFinishing())
            if (nodataMainView != null)
                nodataMainView.setVisibility(View.GONE);

    }

    /**
     *获取assets 源
     */
    public String getAssetsSource(String sourcePath){
        return "file:///android_asset/" + sourcePath;
    }
}
