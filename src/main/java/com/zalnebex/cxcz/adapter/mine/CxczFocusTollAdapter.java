/*
 * Shows CxczTollBean items in a RecyclerView, one row per element. Each row shows the rid on a
 * background chosen from its first letter, the name with a state icon, the straight-line distance
 * from the position kept in StaticState, and the reason text. Clicks on the row and on its tv_nav
 * image go to two listeners set through the setters, each with the position captured when the row
 * was bound.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.List;

//关注道口
public class CxczFocusTollAdapter extends RecyclerView.Adapter<CxczFocusTollAdapter.ViewHolder> {
    Context context;
    /**
     * Every element must be a CxczTollBean.BodyBean.ItemBean, since onBindViewHolder casts it; the
     * list is kept by reference, not copied.
     */
    List<?> list;

    /**
     * Read only when tv_nav is clicked, so it can be set after rows are bound, but it must be set
     * before any such click.
     */
    private OnItemCancelFocusListener onItemCancelFocusClickListener;
    OnItemClickListener onItemClickListener;

    public CxczFocusTollAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, which attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_focus_toll, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CxczTollBean.BodyBean.ItemBean itemBean = (CxczTollBean.BodyBean.ItemBean) list.get(position);
        // A rid whose first character is G or g gets one road-sign background and any other rid
        // gets the other; an empty rid leaves the background unchanged.
        if (!TextUtils.isEmpty(itemBean.getRid())) {
            if (TextUtils.equals("G", itemBean.getRid().substring(0, 1).toUpperCase())) {
                holder.tvCodeToll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                holder.tvCodeToll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        holder.tvCodeToll.setText(itemBean.getRid());
        holder.tvTitleToll.setText(itemBean.getSnm());

        // A distance is shown only when both current coordinates and the item's x and y are
        // non-empty; otherwise 0.0 km is shown.
        if (!TextUtils.isEmpty(StaticState.getCurrentLat()) && !TextUtils.isEmpty(StaticState.getCurrentLon()) && !TextUtils.isEmpty(itemBean.getX()) && !TextUtils.isEmpty(itemBean.getY())) {
            LatLng start = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
            // The item's y is used as latitude and x as longitude.
            LatLng end = new LatLng(Double.valueOf(itemBean.getY()), Double.valueOf(itemBean.getX()));
            // calculateLineDistance returns metres, so 2500 m becomes 2.5 before
            // UtilBox.moneyFormat formats it.
            float distances = AMapUtils.calculateLineDistance(start, end) / 1000.0F;
            holder.tvDistanceToll.setText("距您" + UtilBox.moneyFormat("" + distances) + "km");
        } else {
            holder.tvDistanceToll.setText("距您0.0km");
        }

        // Sta 1 gets the open icon, 0 or 2 the closed icon, and 8 the partly closed icon; 7 or any
        // other value, including null, gets the partly open icon.
        if (TextUtils.equals("1", itemBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll, R.mipmap.ic_toll_state_open);
        } else if (TextUtils.equals("0", itemBean.getSta()) || TextUtils.equals("2", itemBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll, R.mipmap.ic_toll_state_close);
        } else {
            if (TextUtils.equals("8", itemBean.getSta())) {
                TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll, R.mipmap.ic_toll_state_close_part);
            } else {
                if (TextUtils.equals("7", itemBean.getSta())) {
                    TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll, R.mipmap.ic_toll_state_open_part);
                } else {
                    TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll, R.mipmap.ic_toll_state_open_part);
                }
            }
        }

        String reason = itemBean.getReason();
        // An empty or null reason shows 无 in one colour; any other reason is shown as is in a
        // second colour.
        if (TextUtils.isEmpty(reason)) {
            holder.tv_remind.setText("无");
            holder.tv_remind.setTextColor(0xff19ce6d);
        } else {
            holder.tv_remind.setText(reason);
            holder.tv_remind.setTextColor(0xffff3d30);
        }

        holder.tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not read again when the click
                // happens.
                onItemCancelFocusClickListener.onItemCancelFocusClick(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_code_toll)
        TextView tvCodeToll;
        @BindView(R.id.tv_title_toll)
        TextView tvTitleToll;
        @BindView(R.id.tv_distance_toll)
        TextView tvDistanceToll;
        @BindView(R.id.tv_remind)
        TextView tv_remind;
        @BindView(R.id.tv_nav)
        ImageView tv_nav;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置点击监听回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 点击查询取消关注按钮监听回调接口
     */
    public interface OnItemCancelFocusListener {
        void onItemCancelFocusClick(View v, int position);
    }

    /**
     * 设置点击查询取消关注按钮监听回调
     *
     * @param onItemCancelFocusClickListener
     */
    public void setOnItemCancelFocusListener(OnItemCancelFocusListener onItemCancelFocusClickListener) {
        this.onItemCancelFocusClickListener = onItemCancelFocusClickListener;
    }

}
