/*
 * A pull-to-refresh header for the refresh library's IHeaderView that shows an animated GIF from
 * the app's assets and falls back to the launcher icon when the asset cannot be read. The view
 * returns itself from getView, and the animation callbacks do nothing.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 下拉刷新头部：刷新时显示assets里的刷新动图，读取不到时显示应用图标
 */
public class CustomRefreshGifHeader extends AppCompatImageView implements IHeaderView {

    public CustomRefreshGifHeader(Context context) {
        super(context);
        // Ten dp of padding on every side, converted to pixels for this screen density.
        int padding = CommonUtils.dip2px(context, 10);
        setPadding(padding, padding, padding, padding);
        try {
            setImageDrawable(new GifDrawable(context.getAssets(), "pull_refresh_logo.gif"));
        } catch (IOException e) {
            // Reached when the GIF asset cannot be opened or read; the static icon is shown
            // instead.
            setImageResource(R.drawable.ic_launcher);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 动图显示后自行播放，刷新开始和结束时不需要额外处理
     */
    @Override
    public void startAnim() {
    }

    @Override
    public void onFinish() {
    }
}
