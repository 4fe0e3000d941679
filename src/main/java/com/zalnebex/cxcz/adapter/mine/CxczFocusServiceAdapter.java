/*
 * Lists followed service areas. Each row shows a road code badge, the area name with an open or
 * closed icon, the road name, and the straight-line distance from the stored current position. The
 * adapter owns its list, which starts empty and is replaced as a whole through updateAdapter. Taps
 * on the row and on the tv_nav image go to two listeners, each with the bound position.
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

import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 已关注服务区
 */
public class CxczFocusServiceAdapter extends RecyclerView.Adapter<CxczFocusServiceAdapter.ViewHolder> {
    Context context;
    List<NResponseServiceDetailBean> list;
    OnItemClickListener onItemClickListener;
    private CxczFocusTollAdapter.OnItemCancelFocusListener onItemCancelFocusClickListener;

    public CxczFocusServiceAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * A null argument is ignored and keeps the current rows. Otherwise the entries are copied into
     * the adapter's own list, so later changes to the caller's list do not show, and every row is
     * redrawn.
     */
    public void updateAdapter(List<NResponseServiceDetailBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_focus_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NResponseServiceDetailBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.roadId)) {
            // An id starting with G or g gets ic_gaosulubiao3, and any other nonempty id gets
            // ic_gaosulubiao2.
            if (TextUtils.equals("G", bean.roadId.substring(0, 1).toUpperCase())) {
                holder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                holder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }

        holder.tvCodeService.setText(bean.roadId);
        holder.tvTitleService.setText(bean.saName);
        holder.tv_sub_title.setText(bean.roadName);

        // The distance needs both stored coordinates as nonempty strings that Double.valueOf can
        // parse; without them the text reads 0.0 km.
        if (!TextUtils.isEmpty(StaticState.getCurrentLat()) && !TextUtils.isEmpty(StaticState.getCurrentLon())) {
            LatLng latLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
            LatLng endLatLng = new LatLng(bean.alat, bean.alon);
            // AMapUtils.calculateLineDistance returns metres, so dividing by 1000 gives
            // kilometres. For example, 12345 m becomes 12.345 before UtilBox.moneyFormat formats
            // it.
            float distance = AMapUtils.calculateLineDistance(latLng, endLatLng) / 1000f;
            holder.tvDistanceService.setText("距您" + UtilBox.moneyFormat("" + distance) + "km");

        } else {
            holder.tvDistanceService.setText("距您0.0km");
        }

        // Only status 1 shows the open icon; every other value, including 0, shows the closed one.
        if (bean.status == 1) {

            TextViewUtils.setTextViewRightDrawable(holder.tvTitleService, R.mipmap.ic_toll_state_open);
        } else {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleService, R.mipmap.ic_toll_state_close);
        }

        // The row listener must be set before a tap, and it receives the position captured at bind
        // time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });


        holder.tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCancelFocusClickListener.onItemCancelFocusClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodeService, tvTitleService, tvDistanceService;
        TextView tv_sub_title;
        ImageView tv_nav;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reuses the cancel-follow listener type of CxczFocusTollAdapter; taps on tv_nav report
     * through it.
     */
    public void setOnItemCancelFocusListener(CxczFocusTollAdapter.OnItemCancelFocusListener listener) {
        this.onItemCancelFocusClickListener = listener;
    }
}
