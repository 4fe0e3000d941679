/*
 * Shows a list of image strings in a RecyclerView, one image per row. Each image is loaded through
 * GlideUtil, and a click on it goes to a single listener together with the row position.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.List;

public class CxczPicAdapter extends RecyclerView.Adapter<CxczPicAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; getItemCount reads its current size.
     */
    private List<String> list;
    private Context mContext;
    /**
     * Read when the image is clicked, so it can be set after binding but must be set before the
     * first click.
     */
    OnItemClickListener itemClickListener;

    public CxczPicAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Sizing runs on every bind, before loading; it passes the px_100 dimension, truncated to
        // whole pixels, and the factor 0.333 to UtilBox.
        UtilBox.setViewWidthHeight(mContext, holder.itemIvPic, (int) mContext.getResources().getDimension(R.dimen.px_100), 0.333f);
        GlideUtil.ShowImage(mContext, list.get(position), holder.itemIvPic);
        holder.itemIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cxcz_item_iv_pic)
        ImageView itemIvPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置点击监听回调
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
