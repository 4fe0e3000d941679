/*
 * Pages through full-size images. Each page is a caller-supplied view containing a PinchImageView,
 * and the string at the same index gives the image to load into it. Taps on an image go to the
 * listener with the page index.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.view.PinchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击查看大图adapter
 */
public class CxczBigPicAdapter extends PagerAdapter {
    Context context;
    /**
     * The page count comes from this list, so beanList needs an entry at every matching index.
     */
    List<View> list = new ArrayList<>();
    List<String> beanList = new ArrayList<>();
    OnItemClickListener itemClickListener;


    public CxczBigPicAdapter(Context context, List<View> list, List<String> beanList) {
        this.context = context;
        this.list = list;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        PinchImageView img = (PinchImageView) list.get(position).findViewById(R.id.show_big_img);
        String img_url = beanList.get(position);
        if (!TextUtils.isEmpty(img_url)) {
            // A value beginning with "http" is loaded as it is, while a relative path such as
            // "a/b.jpg" becomes MyUrl.baseImg + "a/b.jpg". An empty or null value loads nothing.
            if (img_url.startsWith("http")) {
                GlideUtil.ShowImage(context, beanList.get(position), img);
            } else {
                GlideUtil.ShowImage(context, MyUrl.baseImg + beanList.get(position), img);
            }
        }
        container.addView(list.get(position));
        // The click listener is attached on each instantiate and reads itemClickListener at tap
        // time, so it is expected to be set before the first tap.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        return list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }
}
