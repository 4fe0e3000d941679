/*
 * Shows a post's images as square cells in a grid, one cell per list entry, with each entry's
 * toString() taken as the image address. Cell size comes from the screen width, relative addresses
 * get the base image prefix, and a tap on a cell reports its index to a listener that must be set
 * before any tap.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczCircleNineGirdImgAdapter extends RecyclerView.Adapter<CxczCircleNineGirdImgAdapter.ViewHolder> {

    Context context;

    /**
     * The list is held by reference, not copied, so the caller's list decides what the cells show;
     * only toString() of each element is used.
     */
    List<?> list;

    /**
     * The stored list is the one passed in; a null list would fail in getItemCount.
     */
    public CxczCircleNineGirdImgAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_circle_nine_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The entry's text is the URL; for the post list this already includes the baseImgVer2
        // prefix.
        String url = list.get(position).toString();
        // square cells, three per row
        int itemWidth = CommonUtils.getScreenWidthDP()-74;
        // The width left after a 74 dp margin is split three ways with integer division: a 360 dp
        // screen leaves 286 dp, giving 95 dp cells. Width and height both use it, so the cells
        // stay square.
        int itemImgWidth = itemWidth/3;
        CommonUtils.getScreenHeightDP();

        ViewGroup.LayoutParams layoutParams = holder.iv_img.getLayoutParams();
        layoutParams.height = CommonUtils.dip2px(context,itemImgWidth);
        holder.iv_img.getLayoutParams().width =CommonUtils.dip2px(context,itemImgWidth);
        // An empty URL starts no load.
        if (!TextUtils.isEmpty(url)) {
            // An address not starting with "http" gets the baseImg prefix; both branches load with
            // 6 as the corner value.
            if(!url.startsWith("http")) {
                url = MyUrl.baseImg+ url;
                GlideUtil.ShowRoundCornerImg(context,url,holder.iv_img,6);
            }else {
                GlideUtil.ShowRoundCornerImg(context,url,holder.iv_img,6);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so a listener must be set before the first tap; the
                // post list adapter always sets one.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Set by setOnItemClickListener and read at tap time, so it may be set after binding.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
