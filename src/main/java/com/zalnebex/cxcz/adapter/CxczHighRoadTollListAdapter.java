/*
 * Feeds an AdapterView through BaseAdapter with rows drawn as a vertical timeline. Each row shows
 * a name, a reason line, a 桩号 label and a state icon with a matching ring. Rows are recycled
 * through convertView, whose tag carries a ViewHolder of already looked-up views, and getView maps
 * each item's fields onto those views. The list belongs to the adapter and is replaced only by
 * updateAdapter.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CxczHighRoadTollListAdapter extends BaseAdapter {
    private final ArrayList<CxczTollBean.BodyBean.ItemBean> mList;
    private final Context mContext;

    public CxczHighRoadTollListAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    /**
     * A null or empty list leaves the current rows in place. Any other list replaces the content
     * and refreshes the view.
     */
    public void updateAdapter(List<CxczTollBean.BodyBean.ItemBean> list) {
        if (list != null && list.size() > 0) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CxczTollBean.BodyBean.ItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // A new row inflates the layout and caches its child views in a ViewHolder stored as the
        // tag. A recycled convertView reuses that tag and skips the lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_adapter_highroad_toll, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.line1 = convertView.findViewById(R.id.line1);
            viewHolder.line2 = convertView.findViewById(R.id.line2);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.iv_state = (ImageView) convertView.findViewById(R.id.iv_state);
            viewHolder.tv_zhuanghao = (TextView) convertView.findViewById(R.id.tv_zhuanghao);
            viewHolder.tv_remind = (TextView) convertView.findViewById(R.id.tv_remind);
            viewHolder.iv_circle = (ImageView) convertView.findViewById(R.id.iv_circle);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CxczTollBean.BodyBean.ItemBean item = getItem(position);
        // The connector lines are hidden above the first row and below the last, so the timeline
        // starts and ends at a row. With a single item, both lines are hidden.
        viewHolder.line1.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.line2.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.tv_title.setText(item.getSnm());

        String reason = item.getReason();
        // An empty or null reason shows 无 in one colour. Any other reason is shown as it is, in a
        // second colour.
        if (TextUtils.isEmpty(reason)) {
            viewHolder.tv_remind.setText("无");
            viewHolder.tv_remind.setTextColor(0xff19ec6d);
        } else {
            viewHolder.tv_remind.setText(reason);
            viewHolder.tv_remind.setTextColor(0xffff3d30);
        }
        String pos = item.getPos();
        // Empty, null or -1 values show 桩号:无. A dotted value joins its first two parts, so 123.456
        // becomes 桩号:K123+456, and anything after a second dot is dropped. A value with no dot is
        // shown after 桩号: unchanged.
        if (!TextUtils.isEmpty(pos) && !"-1".equals(pos)) {
            if (pos.contains(".")) {
                String[] split = pos.split("\\.");
                viewHolder.tv_zhuanghao.setText("桩号:K" + split[0] + "+" + split[1]);
            } else {
                viewHolder.tv_zhuanghao.setText("桩号:" + pos);
            }
        } else {
            viewHolder.tv_zhuanghao.setText("桩号:无");
        }
        // The state code picks both images. TextUtils.equals tolerates null, so a null or unlisted
        // code falls to the last branch, which draws the same images as code 7.
        if (TextUtils.equals("1", item.getSta())) {//开放
            GlideUtil.ShowImage(mContext, R.mipmap.ic_toll_state_open, viewHolder.iv_state);
            GlideUtil.ShowImage(mContext, R.mipmap.ic_green_ring, viewHolder.iv_circle);
        } else if (TextUtils.equals("0", item.getSta()) || TextUtils.equals("2", item.getSta())) {//关闭
            GlideUtil.ShowImage(mContext, R.mipmap.ic_toll_state_close, viewHolder.iv_state);
            GlideUtil.ShowImage(mContext, R.mipmap.ic_red_ring, viewHolder.iv_circle);
        } else if (TextUtils.equals("8", item.getSta())) {//部分关闭
            GlideUtil.ShowImage(mContext, R.mipmap.ic_toll_close_part_round, viewHolder.iv_state);
            GlideUtil.ShowImage(mContext, R.mipmap.ic_yellow_ring, viewHolder.iv_circle);
        } else if (TextUtils.equals("7", item.getSta())) {//部分开放
            GlideUtil.ShowImage(mContext, R.mipmap.ic_toll_open_part_round, viewHolder.iv_state);
            GlideUtil.ShowImage(mContext, R.mipmap.ic_green_ring, viewHolder.iv_circle);
        } else {
            GlideUtil.ShowImage(mContext, R.mipmap.ic_toll_open_part_round, viewHolder.iv_state);
            GlideUtil.ShowImage(mContext, R.mipmap.ic_green_ring, viewHolder.iv_circle);
        }

        return convertView;
    }

    /**
     * Holds the row's looked-up views so that recycled rows skip repeated findViewById calls.
     */
    class ViewHolder {
        View line1;
        View line2;
        TextView tv_title;
        TextView tv_zhuanghao;
        TextView tv_remind;
        ImageView iv_state;
        ImageView iv_circle;
    }
}
