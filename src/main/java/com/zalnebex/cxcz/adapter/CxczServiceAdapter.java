/*
 * Shows a RecyclerView list of service entries, one row per item. Each row shows a road-code
 * badge, the service name with its road name, the straight-line distance from the current location
 * and an open or closed state. A row tap is forwarded to the listener with its position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczServiceBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.List;

public class CxczServiceAdapter extends RecyclerView.Adapter<CxczServiceAdapter.ViewHolder> {
    Context context;
    /**
     * Every element must be a CxczServiceBean.BodyBean.ItemBean, since onBindViewHolder casts to
     * that type.
     */
    List<?> list;
    OnItemClickListener onItemClickListener;

    public CxczServiceAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, but not attached, as RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_service, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, final int position) {
        CxczServiceBean.BodyBean.ItemBean bean = (CxczServiceBean.BodyBean.ItemBean) list.get(position);
        if (!TextUtils.isEmpty(bean.getRid())) {
            // An id such as "g2" starts with G after upper-casing and takes ic_gaosulubiao3; other
            // non-empty ids take ic_gaosulubiao2.
            if (TextUtils.equals("G", bean.getRid().substring(0, 1).toUpperCase())) {
                holder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                holder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        holder.tvCodeService.setText(bean.getRid());
        holder.tvTitleService.setText(bean.getSnm() + "(" + bean.getRdn() + ")");

        // Distance is computed only when both current coordinates and both item coordinates are
        // non-empty; otherwise the row shows "0.0km".
        if(!TextUtils.isEmpty(StaticState.getCurrentLat()) && !TextUtils.isEmpty(StaticState.getCurrentLon()) && !TextUtils.isEmpty(bean.getX()) && !TextUtils.isEmpty(bean.getY())){
            LatLng latLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()),Double.valueOf(StaticState.getCurrentLon()));
            // The item's Y value is used as latitude and its X value as longitude.
            LatLng latLng1 = new LatLng(Double.valueOf(bean.getY()),Double.valueOf(bean.getX()));
            // calculateLineDistance returns meters, so dividing by 1000 gives kilometers, and that
            // number is passed as a string to UtilBox.moneyFormat before "km" is appended.
            holder.tvDistanceService.setText(UtilBox.moneyFormat(AMapUtils.calculateLineDistance(latLng,latLng1)/1000.0f+"")+"km");
        }else{
            holder.tvDistanceService.setText("0.0km");
        }
        // Only the state "1" shows the open label in green with the view selected; any other
        // value, null included, shows the closed label in red.
        if (TextUtils.equals("1", bean.getSta())) {
            holder.tvStateService.setText("开启");
            holder.tvStateService.setTextColor(context.getResources().getColor(R.color.greenServie));
            holder.tvStateService.setSelected(true);
        } else {
            holder.tvStateService.setText("关闭");
            holder.tvStateService.setTextColor(context.getResources().getColor(R.color.red));
            holder.tvStateService.setSelected(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Precondition: a listener must be set before rows are tapped, as it is called
                // here without a null check.
                onItemClickListener.onItemClick(view, position);
            }
        });
    }

    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodeService;
        TextView tvTitleService;
        TextView tvDistanceService;
        TextView tvStateService;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four fields through CxczServiceAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
