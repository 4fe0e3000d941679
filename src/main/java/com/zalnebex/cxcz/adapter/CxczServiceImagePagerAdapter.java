/*
 * Shows slide images in a ViewPager that scrolls without end when there is more than one slide.
 * The constructor inflates and loads every page view up front and caches them in mImageViews.
 * instantiateItem maps any page position onto those views and slides with a modulo. Because
 * destroyItem removes nothing, the same views serve every lap.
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

public class CxczServiceImagePagerAdapter  extends PagerAdapter {

    private ArrayList<SlideItemBean> mList = new ArrayList<SlideItemBean>();
    private RelativeLayout[] mImageViews;
    private Activity mActivity;
    private OnItemClickListener onItemClickListener;
    /**
     * Any value other than 0 or 1 leaves the ImageView empty.
     */
    private int imgType=0;//0普通图片 ，1 圆角图片

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CxczServiceImagePagerAdapter(ArrayList<SlideItemBean> mList,int resId,Activity mContext,int imgType) {
        // A null activity leaves mList empty, so getCount returns 0.
        if (mContext == null)
            return;

        if (mList == null) {
            this.mList = new ArrayList<SlideItemBean>();
        } else {
            this.mList = mList;
        }
        this.mActivity = mContext;
        this.imgType = imgType;

        int count = this.mList.size();
        // With two slides, four views are built, holding slides 0, 1, 0, 1. The pages on either
        // side of the current page are two positions apart, so with only two views both neighbours
        // would map to the same view.
        if(count==2){
            count=4;
        }
        mImageViews = new RelativeLayout[count];
        RelativeLayout convertView;
        for(int i=0; i<count; i++) {
            convertView =(RelativeLayout)mActivity.getLayoutInflater().inflate(resId, null);
            ImageView image = (ImageView) convertView.findViewById(R.id.image);

            final int position = i%this.mList.size();

            SlideItemBean bean = this.mList.get(position);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });

            if(imgType==0){
                GlideUtil.ShowImage(mContext,bean.pic_url,image);
            }else
            if(imgType==1){
                GlideUtil.ShowRoundCornerImg(mContext,bean.pic_url,image,5);
            }

            mImageViews[i] = convertView;
        }
    }

    /**
     * 页面视图缓存在 mImageViews 中，不移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        if (mList.size() <= 1){
            return mList.size();
        } else {
            // The page count is effectively unbounded, so the user can keep swiping;
            // instantiateItem folds positions back with %. With three views, page 7 uses view 1
            // and slide 1.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 生成页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if(mImageViews.length==0){
            return null;
        }
        View imageView = mImageViews[position%mImageViews.length];

        try {
            // destroyItem never removes views, so addView throws when the chosen view is still in
            // the container. The empty catch then skips the reload, and the cached view is
            // returned unchanged.
            container.addView(imageView,0);

            SlideItemBean bean = mList.get(position%mList.size());

            ImageView image = (ImageView) imageView.findViewById(R.id.image);

            if(imgType==0){
                GlideUtil.ShowImage(image.getContext(),bean.pic_url,image);
            }else
            if(imgType==1){
                GlideUtil.ShowRoundCornerImg(image.getContext(),bean.pic_url,image,5);
            }

        }catch (Exception e){
        }
        return imageView;
    }

    /**
     * 判断页面是否等于某个对应的值
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key.
        return arg0.equals(arg1);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
