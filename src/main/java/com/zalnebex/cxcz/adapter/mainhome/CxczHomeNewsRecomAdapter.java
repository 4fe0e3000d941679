/*
 * Lays out recent news horizontally. It keeps the base adapter's data, title and click handling
 * but inflates cxcz_item_home_news_recom and binds only a round-cornered image.
 */
package com.zalnebex.cxcz.adapter.mainhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

/**
 * 首页最新新闻（横向）：图片与标题，点击打开新闻详情
 */
public class CxczHomeNewsRecomAdapter extends CxczHomeNewsAdapter {

    public CxczHomeNewsRecomAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_home_news_recom, parent, false));
    }

    @Override
    void bindDetail(ViewHolder holder, CxczArticleBean bean) {
        // Replaces the base binding entirely, so source and time are never written for these rows;
        // 6 is the corner value passed to GlideUtil.
        GlideUtil.ShowRoundCornerImg(context, bean.getImgUrl(), holder.iv_img, 6);
    }
}
