/*
 * Shows road-condition markers as rows of a BaseAdapter list. Each row shows the road badge, an
 * icon and label for the event type, the event title with a green 详情 >> link, the address, the
 * road name and the straight-line distance from a stored location. getView reuses the holder kept
 * in a recycled row's tag and fills it from the item at that position. updateAdapter replaces both
 * the items and the reference location. Tapping the info area opens a road-detail screen with the
 * whole marker, while the highway-detail area and the bottom button both open the whole-road
 * screen with only the road id and name.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsNoUpDownActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速路况路面
 */

public class CxczNearRoadMapAdapter extends BaseAdapter {
    /**
     * Holds copies of the items passed to updateAdapter; getCount, getItem and getView all index
     * into it.
     */
    List<CxczMarkerListBean> list = new ArrayList<>();
    Context context;
    /**
     * Reference point for the distance text; when it is null every row shows 未知.
     */
    private LatLng mLatLng;

    public CxczNearRoadMapAdapter(Context context, LatLng mLatLng) {
        this.context = context;
        this.mLatLng = mLatLng;
    }

    /**
     * The location is replaced even when data is null, but only a non-null list calls
     * notifyDataSetChanged. A new location alone therefore does not redraw rows until the list is
     * refreshed some other way.
     */
    public void updateAdapter(List<CxczMarkerListBean> data, LatLng latLng) {
        this.mLatLng = latLng;
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CxczMarkerListBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids follow positions, not items, across updates.
        return i;
    }

    /**
     * getView uses this class to hold the row's views in the view tag. ButterKnife.bind fills the
     * ten annotated fields from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_lukuang_info)
        LinearLayout ll_lukuang_info;
        @BindView(R.id.iv_lukuang_img)
        ImageView iv_lukuang_img;
        @BindView(R.id.tv_lukuang_name)
        TextView tv_lukuang_name;
        @BindView(R.id.tv_lukuang_des)
        TextView tv_lukuang_des;
        @BindView(R.id.tv_code_toll)
        TextView tv_code_toll;

        @BindView(R.id.nav_bottom_title)
        TextView nav_bottom_title;
        @BindView(R.id.nav_bottom_distance)
        TextView nav_bottom_distance;
        @BindView(R.id.nav_bottom_address)
        TextView nav_bottom_address;
        @BindView(R.id.ll_highway_detail)
        LinearLayout ll_highway_detail;
        @BindView(R.id.nav_bottom_road_btn)
        Button nav_bottom_road_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means a new row, which is inflated and keeps its holder in the tag.
        // Otherwise the tag from the earlier inflation is reused, so every row view passed in must
        // have come from this adapter.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_near_road_map, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CxczMarkerListBean bean = list.get(i);
        // Badge is set only when a road id exists; otherwise the badge and text are cleared, so a
        // recycled row does not keep the previous row's.
        if (!TextUtils.isEmpty(bean.getRoadId())) {
            //判断是否为高速
            if (TextUtils.equals("G", bean.getRoadId().substring(0, 1).toUpperCase())) {
                holder.tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                holder.tv_code_toll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
            holder.tv_code_toll.setText(bean.getRoadId());
        } else {
            holder.tv_code_toll.setBackgroundResource(0);
            holder.tv_code_toll.setText("");
        }
        // The type drives both the icon and the label. A code with no case keeps the 交通管制 label
        // and the ic_iconshigong_big icon, since those are the defaults.
        int datatype = bean.getType();
        holder.iv_lukuang_img.setImageResource(getBigRoadIconRes(datatype));
        String typeName = "交通管制";
        switch (datatype) {
            case 101:
                typeName = "交通事故";
                break;
            case 102:
                typeName = "养护施工";
                break;
            case 103:
                typeName = "分流信息";
                break;
            case 104:
                typeName = "ETC关闭";
                break;
            case 105:
                typeName = "拥堵信息";
                break;
            case 109:
            case 110:
            case 112:
                typeName = "交通管制";
                break;
        }

        holder.tv_lukuang_name.setText(typeName);
        String color = "#08B56E";
        // The title is followed by a green " 详情 >>" inside a font tag. For example, the title "T"
        // becomes "T<font color='#08B56E'> 详情 >></font>", and a null title prints as "null".
        String roadCondtionTitle = bean.getRoadCondtionTitle() + "<font color='" + color + "'>"
                + " 详情 >>" + "</font>";
        holder.tv_lukuang_des.setText(roadCondtionTitle);
        // Html.fromHtml turns the font tag into colored text. This second setText replaces the raw
        // markup set just above and is what the row shows.
        holder.tv_lukuang_des.setText(Html.fromHtml(roadCondtionTitle));

        holder.nav_bottom_title.setText(bean.getAddress());
        if (mLatLng != null) {
            // calculateLineDistance returns meters, which are divided by 1000 for km and formatted
            // with UtilBox.ddf. For example, 12345 m becomes 12.345 before formatting.
            holder.nav_bottom_distance.setText("距您" + UtilBox.ddf.format(getDistance(bean.getLat(), bean.getLng()) / 1000) + "km");
        } else {
            holder.nav_bottom_distance.setText("未知");
        }

        holder.nav_bottom_address.setText(bean.getRoadname());

        // Listeners are set again on every call, so a reused row opens the item captured for its
        // current position.
        holder.ll_lukuang_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CxczRoadDetailsNoUpDownActivity.class);
                // Sends the full marker bean under the "data" key.
                intent.putExtra("data", bean);
                context.startActivity(intent);
            }
        });
        holder.ll_highway_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CxczAllHighRoadDetailActivity.class);
                // Only the road id and road name go to the whole-road screen, wrapped in a
                // CxczDeliverBean under "data". The bottom button below sends the same.
                CxczDeliverBean bean1 = new CxczDeliverBean();
                bean1.setRoadId(bean.getRoadId());
                bean1.setRoadName(bean.getRoadname());
                intent.putExtra("data", bean1);
                context.startActivity(intent);
            }
        });

        holder.nav_bottom_road_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //高速 路况页面
                Intent intent = new Intent(context, CxczAllHighRoadDetailActivity.class);
                CxczDeliverBean bean1 = new CxczDeliverBean();
                bean1.setRoadId(bean.getRoadId());
                bean1.setRoadName(bean.getRoadname());
                intent.putExtra("data", bean1);
                context.startActivity(intent);
            }
        });


        return view;
    }

    /**
     * Returns the straight-line distance in meters from mLatLng to the given point. mLatLng must
     * be non-null, which getView checks before calling.
     */
    private float getDistance(double latitude, double longitude) {
        return AMapUtils.calculateLineDistance(mLatLng, new LatLng(latitude, longitude));
    }

    /**
     * 获得对应路况图标
     *
     * @param type
     * @return
     */
    private int getBigRoadIconRes(int type) {
        // This is the default icon for any code without a case, including 102.
        int res = R.mipmap.ic_iconshigong_big;
        switch (type) {
            case 101:
                res = R.mipmap.ic_iconshigu_big;
                break;
            case 103:
                res = R.mipmap.ic_iconfenliu_big;
                break;
            case 104:
                res = R.mipmap.ic_iconetc_big;
                break;
            case 105:
                res = R.mipmap.ic_iconyongdu_big;
                break;
            case 109:
            case 110:
            case 112:
                res = R.mipmap.ic_iconguanzhi_big;
                break;
        }
        return res;
    }
}
