/*
 * Shows comment pictures, one ImageView per cell. Each item's toString is either a full http
 * address or a name relative to MyUrl.baseImg. The constructor used decides whether images load
 * plain or with rounded corners. A tap on a cell is passed to the listener with that cell's
 * position.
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

public class CxczShopCommentsImgAdapter extends RecyclerView.Adapter<CxczShopCommentsImgAdapter.ViewHolder> {

    List<?> list;
    Context context;
    /**
     * Only the three-argument constructor sets this. When it is true, images get corner radius 6.
     */
    private boolean isRoundCorner =false;
    OnItemClickListener onItemClickListener;
    public CxczShopCommentsImgAdapter( Context context,List<?> list) {
        this.context = context;
        this.list = list;
    }
    public CxczShopCommentsImgAdapter( Context context,List<?> list,boolean isRoundCorner) {
        this.context = context;
        this.list = list;
        this.isRoundCorner = isRoundCorner;
    }

    @Override
    public CxczShopCommentsImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CxczShopCommentsImgAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_shop_comments_img, parent, false));
    }

    @Override
    public void onBindViewHolder(final CxczShopCommentsImgAdapter.ViewHolder holder, final int position) {

        // Any element type works, as long as its toString gives the picture address or name.
        String img = list.get(position).toString();

        if(!TextUtils.isEmpty(img)){
            //判断   http开头的不拼接
            if(img.startsWith("http")){
                if(isRoundCorner){
                    GlideUtil.ShowRoundCornerImg(context,img,holder.ivCommentsImg,6);
                }else {
                    GlideUtil.ShowImage(context,img,holder.ivCommentsImg);
                }

            }else {
                if(isRoundCorner){
                    GlideUtil.ShowRoundCornerImg(context, MyUrl.baseImg +img ,holder.ivCommentsImg,6);
                }else {
                    GlideUtil.ShowImage(context, MyUrl.baseImg +img ,holder.ivCommentsImg);
                }
            }

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setOnItemClickListener must run
                // before any tap. The reported position is the one captured at bind time.
                onItemClickListener.onItemClick(view, position);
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
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
