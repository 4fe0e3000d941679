/*
 * Shows a list of advertisement entries as rows with a picture and a title. Each row uses either
 * an animated GIF view or a plain image view, chosen by how the image URL ends. Tapping a row
 * first lets the entry act on the tap, then tells the optional listener the row's current adapter
 * position. The list is held by reference, so a caller that changes it must notify the adapter
 * itself.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczAdvertisesVo;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CxczFindMoreClassAdapter extends RecyclerView.Adapter<CxczFindMoreClassAdapter.ViewHolder> {
    /**
     * Typed as a list of anything, but every element is cast to CxczAdvertisesVo when bound, so
     * any other type fails with a ClassCastException at bind time.
     */
    List<?> list;
    Context context;
    OnItemClickListener onItemClickListener;

    public List<?> getData() {
        return list;
    }

    public CxczFindMoreClassAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_find_more_class, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CxczAdvertisesVo bean = (CxczAdvertisesVo) list.get(position);
        // Only the ending is checked, so both "a.gif" and "x.jpg?t=gif" take the GIF branch. Each
        // branch sets the visibility of both views because a recycled holder may still show the
        // other view from an earlier row.
        if (bean.getImgUrl().endsWith("gif")) {//显示gif
            holder.gif_view.setVisibility(View.VISIBLE);
            holder.ivClassAdapter.setVisibility(View.GONE);
            GlideUtil.loadGifWithErrorPic(context, bean.getImgUrl(), holder.gif_view, R.mipmap.ic_class_default);
        } else {//显示图片
            holder.gif_view.setVisibility(View.GONE);
            holder.ivClassAdapter.setVisibility(View.VISIBLE);
            GlideUtil.ShowImage(context, bean.getImgUrl(), holder.ivClassAdapter, R.mipmap.ic_class_default, R.mipmap.ic_class_default);
        }
        holder.tvClassAdapter.setText(bean.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition reflects moves since the row was bound, and it is -1
                // (NO_POSITION) if the holder was removed.
                bean.onClick(context, bean.title);
                // The listener is optional, since the entry still handles the tap when none is
                // set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_class_adapter)
        ImageView ivClassAdapter;
        @BindView(R.id.tv_class_adapter)
        TextView tvClassAdapter;
        @BindView(R.id.gif_view)
        GifImageView gif_view;

        public ViewHolder(View view) {
            super(view);
            // Fills the three annotated fields from the inflated row, so each of their ids must
            // exist in the layout.
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
