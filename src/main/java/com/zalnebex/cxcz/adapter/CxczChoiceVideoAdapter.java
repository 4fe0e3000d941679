/*
 * Shows a grid of video choices from a list of VideoBean. An entry whose path equals the decimal
 * string of the ic_baoliaoshipin resource id acts as a placeholder tile. Other entries load their
 * thumbnail from the path and show a check mark whose selected state follows isCheck. A tap on the
 * thumbnail reports the position to the listener, which is expected to be set before any tap.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.VideoBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.List;

public class CxczChoiceVideoAdapter extends RecyclerView.Adapter<CxczChoiceVideoAdapter.ViewHolder> {
    private Context mContext;
    private List<VideoBean> list;
    OnItemClickListener itemClickListener;

    public CxczChoiceVideoAdapter(Context context, List<VideoBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.cxcz_item_choice_video, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView itemIvChoiceVideo;
        ImageView itemIvChoiceVideoChick;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        UtilBox.setViewWidthHeight(mContext, holder.itemIvChoiceVideo, (int) mContext.getResources().getDimension(R.dimen.px_80), 0.333f);
        // The placeholder is recognised by comparing its path with String.valueOf of the resource
        // id, so the list holds it as a string like any other path. It shows the built-in icon and
        // hides the check mark.
        if (String.valueOf(R.mipmap.ic_baoliaoshipin).equals(list.get(position).getPath())) {
            holder.itemIvChoiceVideo.setImageResource(R.mipmap.ic_baoliaoshipin);
            holder.itemIvChoiceVideoChick.setVisibility(View.GONE);
        } else {
            holder.itemIvChoiceVideoChick.setVisibility(View.VISIBLE);
            GlideUtil.ShowImage(mContext, list.get(position).getPath(), holder.itemIvChoiceVideo);
        }
        // The selected state is set in both branches, so a recycled holder never keeps the
        // previous item's check state.
        if (list.get(position).isCheck()) {
            holder.itemIvChoiceVideoChick.setSelected(true);
        } else {
            holder.itemIvChoiceVideoChick.setSelected(false);
        }
        holder.itemIvChoiceVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
