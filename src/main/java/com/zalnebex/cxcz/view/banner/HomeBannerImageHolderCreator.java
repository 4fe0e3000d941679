/*
 * Supplies the pages of an image banner. Each page is a center-cropped ImageView that loads
 * pic_url from the SlideItemBean at the page's index in the list given at construction, and a
 * click reports that index to an optional listener. The item argument from the banner is not read;
 * the list is the data source.
 */
package com.zalnebex.cxcz.view.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.to.aboomy.banner.HolderCreator;
import com.zalnebex.cxcz.layout.bean.SlideItemBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

/**
 * 轮播图的页面：每页一张图片，点击回调图片位置
 */
public class HomeBannerImageHolderCreator implements HolderCreator {
    /**
     * Kept by reference from the constructor, so index must be within the list's current size when
     * a page is created.
     */
    private final ArrayList<SlideItemBean> mList;
    private OnItemClickListener onItemClickListener;

    public HomeBannerImageHolderCreator(ArrayList<SlideItemBean> list) {
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View createView(Context context, final int index, Object item) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.ShowImage(context, mList.get(index).pic_url, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set after the pages are created still
                // receives clicks.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, index);
                }
            }
        });
        return imageView;
    }
}
