/*
 * Shows a list of images, one per row, and reports taps by position. Each element's toString is
 * used as the image address: addresses starting with "http" are loaded as given, and any other
 * text gets MyUrl.baseImg put in front. The images are loaded through GlideUtil, with or without
 * rounded corners. The click handler calls the listener with no null check, so
 * setOnItemClickListener must be called before any row can be tapped.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczCommentsImgAdapter extends RecyclerView.Adapter<CxczCommentsImgAdapter.ViewHolder> {

    Context context;
    List<?> list;
    OnItemClickListener onItemClickListener;
    /**
     * The two-argument constructor leaves this false, so its images load through ShowImage without
     * rounded corners.
     */
    private boolean isRoundCorner = false;

    public CxczCommentsImgAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * @param context
     * @param list
     * @param isRoundCorner 图片是否圆角
     */
    public CxczCommentsImgAdapter(Context context, List<?> list, boolean isRoundCorner) {
        this.context = context;
        this.list = list;
        this.isRoundCorner = isRoundCorner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_comments_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any element type works as long as its toString gives the address. A null element throws
        // here.
        String url = list.get(position).toString();
        // 显示
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                if (isRoundCorner) {
                    GlideUtil.ShowRoundCornerImg(context, url, holder.ivCommentsImg, 6);
                } else {
                    GlideUtil.ShowImage(context, url, holder.ivCommentsImg);
                }
            } else {
                if (isRoundCorner) {
                    GlideUtil.ShowRoundCornerImg(context, MyUrl.baseImg + url, holder.ivCommentsImg, 6);
                } else {
                    GlideUtil.ShowImage(context, MyUrl.baseImg + url, holder.ivCommentsImg);
                }
            }
        }

        // 点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound, not read when it is tapped.
                onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_comments_img)
        ImageView ivCommentsImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
