/*
 * Shows the media picked for upload as a grid of cells: an add button, picture thumbnails and
 * video posters. The host passes the full list to updateAdapter, which replaces the adapter's own
 * copy and redraws. onBindViewHolder chooses each cell's look from the item's type. Taps on the
 * add or delete view go to one listener with the cell position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CxczServiceUpPicAdapter extends RecyclerView.Adapter<CxczServiceUpPicAdapter.ViewHolder> {
    private Context context;
    /**
     * updateAdapter copies the elements into this list, so later changes to the caller's list are
     * not seen until the next updateAdapter call.
     */
    private List<UpMediaBean>mList;
    private OnItemClickListener listener;

    public CxczServiceUpPicAdapter(Context context){
        this.context = context;
        mList = new ArrayList<>();
    }
    public void updateAdapter(ArrayList<UpMediaBean> img){
        // A null list keeps the current items and triggers no redraw.
        if(img!=null){
            mList.clear();
            mList.addAll(img);
            notifyDataSetChanged();
        }
    }

    @Override
    public CxczServiceUpPicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CxczServiceUpPicAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_evaluate_add_pic_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final CxczServiceUpPicAdapter.ViewHolder holder, final int position) {
        final UpMediaBean bean = mList.get(position);
        // type 10: 默认的添加按钮，1: 图片，2: 视频
        holder.iv_play_flag.setVisibility(View.GONE);
        if (bean.type == UpMediaBean.TYPE_RESID){
            holder.mAddPic.setVisibility(View.GONE);
            holder.mDeletePic.setVisibility(View.GONE);
            holder.mDefaultPic.setVisibility(View.VISIBLE);
            // The add button is loaded from the bean's resource id, not from a URL.
            Glide.with(context).load(bean.resId).into( holder.mDefaultPic);
        } else {
            if(bean.type ==UpMediaBean.TYPE_PIC){
                holder.mAddPic.setVisibility(View.VISIBLE);
                holder.mDeletePic.setVisibility(View.VISIBLE);
                holder.mDefaultPic.setVisibility(View.GONE);
                // Names are joined to MyUrl.baseImgVer2: picUrl for a picture and videoPoster for
                // a video, both drawn with corner radius 6.
                GlideUtil.ShowRoundCornerImg(context,MyUrl.baseImgVer2 +bean.picUrl,holder.mAddPic,6);
            }else  if(bean.type ==UpMediaBean.TYPE_VIDEO){
                holder.mAddPic.setVisibility(View.VISIBLE);
                holder.mDeletePic.setVisibility(View.VISIBLE);
                holder.mDefaultPic.setVisibility(View.GONE);
                holder.iv_play_flag.setVisibility(View.VISIBLE);
                GlideUtil.ShowRoundCornerImg(context,MyUrl.baseImgVer2 +bean.videoPoster,holder.mAddPic,6);
            }
        }
        // Both views report the same position to the same listener, which tells adding from
        // deleting only by the view it receives. There is no null check, so setOnItemClickListener
        // must run before the first tap.
        holder.mDefaultPic.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        holder.mDeletePic.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_pic)
        ImageView mAddPic;
        @BindView(R.id.default_pic)
        ImageView mDefaultPic;
        @BindView(R.id.delete_pic)
        ImageView mDeletePic;
        @BindView(R.id.layout)
        FrameLayout layout;
        @BindView(R.id.iv_play_flag)
        ImageView iv_play_flag;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
