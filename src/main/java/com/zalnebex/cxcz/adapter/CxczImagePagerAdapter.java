/*
 * Drives a carousel ViewPager from SlideItemBean entries. The constructor inflates every layout up
 * front, loads each image and wires each click to its data index. instantiateItem then maps any
 * pager position onto those cached layouts by modulo, and a huge page count lets two or more items
 * be swiped seemingly without end. Layouts are never removed from the container, and pager state
 * is not saved.
 */
package com.zalnebex.cxcz.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.layout.bean.SlideItemBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

/**
 * 轮播图适配器
 */

public class CxczImagePagerAdapter extends PagerAdapter {
    private ArrayList<SlideItemBean> mList = new ArrayList<>();
    /**
     * Holds one inflated layout per item, or four when there are exactly two items. These layouts
     * are reused for every page.
     */
    private RelativeLayout[] mImageViews;
    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    private int imgType = 0;// 0，图片顶头；1,图片圆角


    /**
     * @param list         轮播数据
     * @param layoutRes    子条目加载布局
     * @param activity
     * @param img_curv_type 加载网络图片类型 0，图片顶头；1，图片圆角
     */
    public CxczImagePagerAdapter(ArrayList<SlideItemBean> list, int layoutRes, Activity activity, int img_curv_type) {
        if (activity == null) { return; }
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }

        mActivity = activity;
        imgType = img_curv_type;
        int viewSize = mList.size();
        // With only two layouts, the neighbouring pages p-1 and p+1 would need the same layout at
        // once. Four layouts keep pages 0, 1 and 2 on layouts 0, 1 and 2, while i % 2 still cycles
        // the data as 0, 1, 0, 1.
        if (viewSize == 2) {//两条数据时创建四个视图循环复用
            viewSize = 4;
        }
        mImageViews = new RelativeLayout[viewSize];
        for (int i = 0; i < mImageViews.length; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) activity.getLayoutInflater().inflate(layoutRes, null);
            ImageView view = (ImageView) relativeLayout.findViewById(R.id.image);
            // A click reports the data index (i modulo the item count), not the pager position.
            // The listener is looked up at click time, so it can be set after construction.
            final int position = i % mList.size();
            SlideItemBean bean = mList.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Type 0 loads the image plainly. Type 1 rounds the corners with radius 5 and uses
            // loading and error placeholders. Any other type loads nothing.
            if (img_curv_type == 0) {
                GlideUtil.ShowImage(activity, bean.pic_url, view);
            } else if (img_curv_type == 1) {
                GlideUtil.ShowRoundCornerImgWithDefault(activity, bean.pic_url, view, 5, R.mipmap.ic_banner_loading, R.mipmap.ic_banner_error);
            }
            mImageViews[i] = relativeLayout;
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Zero or one item gives a plain count with no looping. Two or more items give
        // Integer.MAX_VALUE pages, each mapped back by modulo.
        if (mList.size() <= 1) {
            return mList.size();
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the layout itself as the page key, so this compares the view
        // with that layout.
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 视图被缓存复用，不移除
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Empty data builds no layouts, so no page is created.
        if (mImageViews.length == 0) {
            return null;
        }

        RelativeLayout layout = mImageViews[position % mImageViews.length];

        // Because destroyItem never detaches layouts, adding one that is still in the container
        // throws. The empty catch then skips the reload and returns the layout unchanged. On a
        // fresh add, the image for position % item count is reloaded; for example, page 5 of 3
        // items shows item 2.
        try {
            container.addView(layout, 0);

            final int realPosition = position % mList.size();
            SlideItemBean serverURL = mList.get(realPosition);
            ImageView view = layout.findViewById(R.id.image);
            if (imgType == 0) {
                GlideUtil.ShowImage(view.getContext(), serverURL.pic_url, view);
            } else if (imgType == 1) {
                GlideUtil.ShowRoundCornerImgWithDefault(view.getContext(), serverURL.pic_url, view, 5, R.mipmap.ic_banner_loading, R.mipmap.ic_banner_error);
            }
        } catch (Exception e) {
        }
        return layout;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }


}
