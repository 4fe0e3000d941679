/*
 * Is the ListView counterpart of CxczHomeNewsAdapter, using the same row layout, the same
 * copy-then-notify update and the same click that opens CxczNewsDetailsActivity with the article
 * id. getView inflates a row and caches its four views in a tag-held ViewHolder only when ListView
 * offers no recycled view, then binds title, source, time, image and click on every call.
 */
package com.zalnebex.cxcz.adapter.mainhome;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczNewsDetailsActivity;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

/**
 * 新闻总列表（ListView，带轮播头）：图片、标题、来源与发布时间，点击打开新闻详情
 */
public class CxczHomeNewsListViewAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CxczArticleBean> mList = new ArrayList<>();

    public CxczHomeNewsListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(ArrayList<CxczArticleBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CxczArticleBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable across updates.
        return position;
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        ViewHolder view_holder;
        // ListView passes null when it has no row to reuse; only then are the layout inflated and
        // the views looked up.
        if (cacheView == null) {
            cacheView = LayoutInflater.from(context).inflate(R.layout.cxcz_item_home_news, parent, false);
            view_holder = new ViewHolder();
            view_holder.iv_img = (ImageView) cacheView.findViewById(R.id.iv_img);
            view_holder.tv_title = (TextView) cacheView.findViewById(R.id.tv_title);
            view_holder.tv_source = (TextView) cacheView.findViewById(R.id.tv_source);
            view_holder.tv_time = (TextView) cacheView.findViewById(R.id.tv_time);
            cacheView.setTag(view_holder);
        } else {
            // This adapter has one view type and tags every row it creates, so a reused row always
            // carries this holder.
            view_holder = (ViewHolder) cacheView.getTag();
        }
        final CxczArticleBean bean = getItem(position);
        view_holder.tv_title.setText(bean.title);
        view_holder.tv_source.setText(bean.source);
        view_holder.tv_time.setText(bean.releaseTime);
        // Called on every getView, recycled rows included, so the image view is re-pointed at this
        // item's URL each time.
        GlideUtil.ShowImage(context, bean.getImgUrl(), view_holder.iv_img);
        // The listener captures this bean, not a ListView position, so a header in front of the
        // list does not shift which article opens.
        cacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CxczNewsDetailsActivity.class).putExtra("id", bean.id));
            }
        });
        return cacheView;
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_source;
        TextView tv_time;
    }
}
