/*
 * Shows guide pages, each an ImageView made by the caller. Each page gets its drawable from a
 * parallel list of resource ids when the page is created. The page count comes from the view list.
 * Tapping a page reports its position to the listener, which must be set before any tap.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczGuideAdapter extends PagerAdapter {
    Context mContext;
    List<ImageView> list;
    List<Integer> image;
    OnItemClickListener itemClickListener;

    public CxczGuideAdapter(Context mContext, List<ImageView> list, List<Integer> image) {
        this.mContext = mContext;
        this.list = list;
        this.image = image;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page is identified by its own view, because instantiateItem returns the ImageView
        // itself.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance from the container. It stays in the list, so it is reused
        // if the page is shown again.
        container.removeView(list.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = list.get(position);
        final int size = getCount();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // size equals the view count, so for a valid page position % size is the position itself.
        // For example, page 2 of 4 uses image.get(2). The image list therefore needs at least as
        // many entries as the view list.
        iv.setImageResource(image.get(position % size));
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(iv, 0);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });
        // The returned key is the view that was just added, which lets isViewFromObject match it.
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
