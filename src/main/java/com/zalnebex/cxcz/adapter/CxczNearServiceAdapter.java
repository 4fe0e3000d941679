/*
 * Fills RecyclerView rows with nearby service areas from NResponseServiceDetailBean items.
 * updateAdapter replaces the adapter's own list and refreshes the rows. onCreateViewHolder
 * inflates a row whose child views the ViewHolder binds through ButterKnife. onBindViewHolder then
 * writes the road code badge, names, direction, the distance from the current position held in
 * StaticState, and an open or closed icon. Row clicks go to an optional OnItemClickListener
 * together with the bound position.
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
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczNearServiceAdapter extends RecyclerView.Adapter<CxczNearServiceAdapter.ViewHolder> {
    Context context;
    /**
     * The adapter owns this list; it is created in the constructor and changed only by
     * updateAdapter.
     */
    List<NResponseServiceDetailBean> list;
    OnItemClickListener onItemClickListener;

    /**
     * Copies the given entries into the internal list, so later changes to the caller's list
     * object do not add or remove rows. A null argument keeps the current rows and skips the
     * refresh, while an empty list clears every row.
     */
    public void updateAdapter(List<NResponseServiceDetailBean> list){
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public CxczNearServiceAdapter(Context context) {
        this.context = context;
        // Created here and never replaced, so getItemCount and onBindViewHolder never see a null
        // list.
        this.list = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cxcz_adapter_near_service, viewGroup, false));
    }

    @Override
    public void onBindViewHolder( ViewHolder viewHolder, final int position) {
        NResponseServiceDetailBean serviceDetailBean = this.list.get(position);
        // The empty check keeps substring(0, 1) from failing on a null or empty roadId. In that
        // case the background is left as it was.
        if (!TextUtils.isEmpty(serviceDetailBean.roadId)) {
            // Only the first character is compared, and it is upper-cased first. For example "g15"
            // gives "G" and the ic_gaosulubiao3 background, while "S20" gets ic_gaosulubiao2.
            if (TextUtils.equals("G", serviceDetailBean.roadId.substring(0, 1).toUpperCase())) {
                viewHolder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                viewHolder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        viewHolder.tvCodeService.setText(serviceDetailBean.roadId);
        viewHolder.tvTitleService.setText(serviceDetailBean.saName);
        String roadName = serviceDetailBean.roadName;
        String dirName = serviceDetailBean.dirName;
        // shorten the road name when a direction is shown next to it
        if (!TextUtils.isEmpty(roadName) && roadName.length() > 5 && !TextUtils.isEmpty(dirName)) {
            // Example: roadName "ABCDEFGH" with a direction set becomes "ABCDE...", and with no
            // direction the full name stays.
            roadName = roadName.substring(0, 5) + "...";
        }
        viewHolder.tv_sub_title.setText(roadName);
        // The direction label and the separator line are hidden or shown together. GONE removes
        // their space. Both are made visible again for a later item that has a direction, because
        // holders are reused.
        if (TextUtils.isEmpty(dirName)) {
            viewHolder.tv_dirname.setVisibility(View.GONE);
            viewHolder.view_line.setVisibility(View.GONE);
        } else {
            viewHolder.tv_dirname.setVisibility(View.VISIBLE);
            viewHolder.tv_dirname.setText(dirName);
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        // If either current coordinate is empty, the row shows a fixed 0.0 km instead of a
        // computed distance.
        if (TextUtils.isEmpty(StaticState.getCurrentLon()) || TextUtils.isEmpty(StaticState.getCurrentLat())) {
            TextView textView = viewHolder.tvDistanceService;
            textView.setText("距您" + "0.0" + "km");
        } else {
            // The current latitude and longitude are strings parsed with Double.valueOf, while the
            // bean's alat/alon are used as they are. calculateLineDistance gives meters, and
            // dividing by 1000 gives km, e.g. 12345 m becomes 12.345.
            float calculateLineDistance = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(StaticState.getCurrentLat()).doubleValue(), Double.valueOf(StaticState.getCurrentLon()).doubleValue()), new LatLng(serviceDetailBean.alat, serviceDetailBean.alon)) / 1000.0f;
            // The km value is turned into a string and formatted by UtilBox.moneyFormat before the
            // prefix and the km suffix are added.
            viewHolder.tvDistanceService.setText("距您" + UtilBox.moneyFormat("" + calculateLineDistance) + "km");
        }
        // Only status 1 selects the open icon; any other value, including 0, shows the closed icon
        // to the right of the title.
        if (1 == serviceDetailBean.status) {
            TextViewUtils.setTextViewRightDrawable(viewHolder.tvTitleService, R.mipmap.ic_toll_state_open);
        } else {
            TextViewUtils.setTextViewRightDrawable(viewHolder.tvTitleService, R.mipmap.ic_toll_state_close);
        }
        // The listener is set again on every bind, so a reused row reports the position it was
        // last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                // Clicks are ignored while no listener is registered.
                if (CxczNearServiceAdapter.this.onItemClickListener != null) {
                    CxczNearServiceAdapter.this.onItemClickListener.onItemClick(view, position);
                }
            }
        });
        viewHolder.tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the internal list, which changes only through updateAdapter.
        return this.list.size();
    }

    /**
     * The field is read at click time, so a listener set later also applies to rows already on
     * screen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's child views; the fields are package-private so the generated binding class
     * can assign them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodeService;
        TextView tvDistanceService;
        TextView tvTitleService;
        TextView tv_dirname;
        ImageView tv_nav;
        TextView tv_sub_title;
        View view_line;

        public ViewHolder( View view) {
            super(view);
            // ButterKnife.bind finds the binding class for this holder and fills the fields from
            // the row view.
            ButterKnife.bind(this, view);
        }
    }
}
