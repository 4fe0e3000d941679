/*
 * Shows the same service-area data as CxczNearServiceAdapter, but through BaseAdapter for
 * AdapterView-based lists. getView inflates a row only when no recycled view is passed in, and
 * keeps the ViewHolder in the row's tag so it can be reused. Unlike the RecyclerView adapter, this
 * row puts the road name after the distance in a single text view instead of a separate subtitle.
 * updateAdapter replaces the internal list, and clicks go to an optional OnItemClickListener.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class CxczNearServiceMapAdapter extends BaseAdapter {

    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Created in the constructor and changed only through updateAdapter, so it is never null.
     */
    List<NResponseServiceDetailBean> list;

    /**
     * Copies the given entries and calls notifyDataSetChanged so the list redraws. A null argument
     * changes nothing, while an empty list clears every row.
     */
    public void updateAdapter(List<NResponseServiceDetailBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    public CxczNearServiceMapAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Read at click time, so setting it after the rows are built still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NResponseServiceDetailBean getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1, as List.get
        // does.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever updateAdapter changes the order or
        // count.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The first use of a row slot inflates the layout, binds the holder and stores it in the
        // tag. A reused convertView gets its holder back from the tag and skips both steps.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_near_service_map, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The tag must be set here because the else branch relies on it to get the holder
            // back.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NResponseServiceDetailBean serviceDetailBean = list.get(position);
        // The empty check keeps substring(0, 1) safe; "g7" and "G7" both get ic_gaosulubiao3, and
        // "S7" gets ic_gaosulubiao2.
        if (!TextUtils.isEmpty(serviceDetailBean.roadId)) {
            if (TextUtils.equals("G", serviceDetailBean.roadId.substring(0, 1).toUpperCase())) {
                viewHolder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                viewHolder.tvCodeService.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        viewHolder.tvCodeService.setText(serviceDetailBean.roadId);
        viewHolder.tvTitleService.setText(serviceDetailBean.saName);
        String subTitle = serviceDetailBean.roadName;
        String dirName = serviceDetailBean.dirName;
        // Same shortening as the list adapter: "ABCDEFGH" with a direction becomes "ABCDE...". The
        // direction itself is not shown in this row.
        if (!TextUtils.isEmpty(subTitle) && subTitle.length() > 5 && !TextUtils.isEmpty(dirName)) {
            subTitle = subTitle.substring(0, 5) + "...";
        }
        // The distance line ends with a separator and the road name, so the road name appears even
        // when no location is known and the distance is the fixed 0.0.
        if (TextUtils.isEmpty(StaticState.getCurrentLon()) || TextUtils.isEmpty(StaticState.getCurrentLat())) {
            viewHolder.tvDistanceService.setText("距您" + "0.0" + "km" + "  |  " + subTitle);
        } else {
            // Meters divided by 1000 give km as a float, e.g. 2500 m becomes 2.5.
            float v = AMapUtils.calculateLineDistance(new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon())), new LatLng(serviceDetailBean.alat, serviceDetailBean.alon)) / 1000;
            viewHolder.tvDistanceService.setText("距您" + UtilBox.moneyFormat("" + v) + "km" + "  |  " + subTitle);
        }
        // Status 1 gives the open icon; every other value gives the closed icon.
        if (1 == serviceDetailBean.status) {
            TextViewUtils.setTextViewRightDrawable(viewHolder.tvTitleService,R.mipmap.ic_toll_state_open);
        } else {
            TextViewUtils.setTextViewRightDrawable(viewHolder.tvTitleService,R.mipmap.ic_toll_state_close);
        }
        // holder.itemView is the convertView passed to the holder's constructor, so the listener
        // is set on the returned row and replaced on each call.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        viewHolder.tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Returns the new or reused row, now filled for this position.
        return convertView;
    }

    /**
     * Uses RecyclerView.ViewHolder's itemView to keep the row, and bound fields for the four child
     * views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodeService;
        TextView tvTitleService;
        TextView tvDistanceService;
        ImageView tv_nav;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
