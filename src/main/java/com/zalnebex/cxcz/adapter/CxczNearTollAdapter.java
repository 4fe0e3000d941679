/*
 * Fills RecyclerView rows with nearby toll stations from CxczTollBean.BodyBean.ItemBean items. The
 * bean's fields are all strings, so coordinates are parsed and status codes are compared as text.
 * updateAdapter replaces the internal list, and onBindViewHolder writes the road code badge, name,
 * distance, state icon and reason line into the recycled holder. Clicks on a row go to an optional
 * OnItemClickListener with the bound position.
 */
package com.zalnebex.cxcz.adapter;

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
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczNearTollAdapter extends RecyclerView.Adapter<CxczNearTollAdapter.ViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Owned by the adapter, created in the constructor, and changed only by updateAdapter.
     */
    List<CxczTollBean.BodyBean.ItemBean> list;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodeToll;
        TextView tvDistanceToll;
        ImageView tv_nav;
        TextView tv_remind;
        TextView tvTitleToll;

        public ViewHolder( View itemView) {
            super(itemView);
            // Fills the five fields through the generated binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the entries into the internal list and refreshes. A null argument keeps the current
     * rows, while an empty list clears them.
     */
    public void updateAdapter(List<CxczTollBean.BodyBean.ItemBean> list){
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public CxczNearTollAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_near_toll, parent, false));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, final int position) {
        final CxczTollBean.BodyBean.ItemBean tollBean = list.get(position);
        // The empty check keeps substring(0, 1) safe; for example "G4" gets ic_gaosulubiao3 and
        // "S4" gets ic_gaosulubiao2.
        if (!TextUtils.isEmpty(tollBean.getRid())) {
            if (TextUtils.equals("G", tollBean.getRid().substring(0, 1).toUpperCase())) {
                holder.tvCodeToll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                holder.tvCodeToll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        holder.tvCodeToll.setText(tollBean.getRid());
        holder.tvTitleToll.setText(tollBean.getSnm());

        String currentLon = StaticState.getCurrentLon();
        String currentLat = StaticState.getCurrentLat();
        String x = tollBean.getX();
        String y = tollBean.getY();
        // All four strings must be non-empty, so missing station coordinates also fall back to the
        // fixed 0.0 km.
        if (!TextUtils.isEmpty(currentLon) && !TextUtils.isEmpty(currentLat)&& !TextUtils.isEmpty(x)&& !TextUtils.isEmpty(y)) {
            // LatLng takes latitude first, so the station's y goes in the latitude slot and x in
            // the longitude slot, all parsed with Double.valueOf.
            float lineDistance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(StaticState.getCurrentLat()),
                    Double.valueOf(StaticState.getCurrentLon())),
                    new LatLng(Double.valueOf(tollBean.getY()),
                            Double.valueOf(tollBean.getX())));
            // The meters are converted to km before formatting, e.g. 8600 m becomes 8.6.
            holder.tvDistanceToll.setText("距您" + UtilBox.moneyFormat("" + lineDistance / 1000) + "km");
        } else {
            holder.tvDistanceToll.setText("距您" + "0.0" + "km");
        }

        // State codes are matched as strings: "1" gives the open icon, "0" or "2" the closed icon,
        // and "8" the partly closed icon.
        if (TextUtils.equals("1", tollBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_open);
        } else if (TextUtils.equals("0", tollBean.getSta()) || TextUtils.equals("2", tollBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_close);
        } else if (TextUtils.equals("8", tollBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_close_part);
        } else if (TextUtils.equals("7", tollBean.getSta())) {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_open_part);
        } else {
            TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_open_part);
        }

        String remind = tollBean.getReason();
        // A null or empty reason shows a placeholder text; otherwise the reason itself is shown.
        // Both branches set text and color, because a reused row may still show the previous
        // item's values.
        if (TextUtils.isEmpty(remind)) {
            holder.tv_remind.setText("无");
            // Opaque ARGB color (alpha FF) used only for the placeholder; the reason text gets a
            // different one below.
            holder.tv_remind.setTextColor(0xFF19CE6D);
        } else {
            holder.tv_remind.setText(remind);
            holder.tv_remind.setTextColor(0xFFFF3D30);
        }

        holder.tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Set again on every bind, so the listener reports the position this holder was last bound
        // to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the internal list, which changes only through updateAdapter.
        return list.size();
    }

    /**
     * Read when a row is clicked, so a listener set later also covers rows already bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
