/*
 * Lists followed roads. Each row shows the road code on a badge, the road name, a wrapping set of
 * condition tags and the total number of condition events. Binding parses each item's condition
 * string into both the tags and the count, and it refills the tag container from scratch each
 * time. Taps on a row and on the tv_nav image go to two listeners, each with the bound position;
 * the owner must set both before any tap.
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

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.view.WarpLinearLayout;

import java.util.List;

/**
 * 已关注路段
 */
public class CxczFocusRoadAdapter extends RecyclerView.Adapter<CxczFocusRoadAdapter.ViewHolder> {
    /**
     * Every element must be a CxczRoadBean.BodyBean.ItemBean, because binding casts each one
     * without a check.
     */
    Context context;
    List<?> list;
    OnItemClickListener onItemClickListener;
    /**
     * Reuses the cancel-follow listener type declared on CxczFocusTollAdapter.
     */
    private CxczFocusTollAdapter.OnItemCancelFocusListener onItemCancelFocusClickListener;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it show up after a notify
     * call.
     */
    public CxczFocusRoadAdapter(Context context, List<?> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_focus_road, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CxczRoadBean.BodyBean.ItemBean bean = (CxczRoadBean.BodyBean.ItemBean) list.get(position);

        if (!TextUtils.isEmpty(bean.getId())) {
            // Only the first character decides the badge: an id starting with G or g, such as g15,
            // gets ic_gaosulubiao3, and any other id gets ic_gaosulubiao2.
            if (TextUtils.equals("G", bean.getId().substring(0, 1).toUpperCase())) {
                holder.tvCodeRoad.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else {
                holder.tvCodeRoad.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
            // With an empty id, the text and background are cleared below, so a recycled row
            // does not keep the previous row's code.
            holder.tvCodeRoad.setText(bean.getId());
        } else {
            holder.tvCodeRoad.setBackgroundResource(0);
            holder.tvCodeRoad.setText("");
        }

        holder.tvTitleRoad.setText(bean.getName());


        // The condition is a semicolon-separated list of code:count pairs.
        String condition = bean.getCondition();
        //避免之前的标签没移除的问题
        holder.warpLinearLayout.removeAllViews();//每次都刷新
        int count = 0;
        if (!TextUtils.isEmpty(condition)) {
            String[] arr = condition.split(";");//以；分割
            // For example, "101:2;105:3" splits into two parts. These add 2 and 3, making count 5,
            // and add the tags "交通事故:2" and "拥堵信息:3".
            for (int i = 0; i < arr.length; i++) {
                if (!TextUtils.isEmpty(arr[i])) {
                    // A part without ":" (e.g. "101") has no count, so it adds nothing and no tag.
                    String[] arr2 = arr[i].split(":");//以:分割
                    // Every part with a colon adds to the count even when its code matches no case
                    // below, so "999:4" raises the count by 4 without adding a tag. Empty parts,
                    // such as the one between ";;", are skipped.
                    count += arr2.length > 1 ? CommonUtils.convert2int(arr2[1]) : 0;
                    switch (arr2.length > 1 ? arr2[0] : "") {
                        case "101"://交通事故
                            // Each tag is inflated without a parent, so the layout's root must be
                            // a TextView for the cast to work; addView then gives it default
                            // layout parameters.
                            View accidentView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView) accidentView).setText("交通事故:" + arr2[1]);
                            holder.warpLinearLayout.addView(accidentView);
                            break;
                        case "102"://养护施工
                            View workView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView) workView).setText("养护施工:" + arr2[1]);
                            holder.warpLinearLayout.addView(workView);
                            break;
                        case "110"://交通管制
                        // Codes 110, 112 and 109 share one label, but each adds its own tag with
                        // its own count.
                        case "112"://交通管制
                        case "109"://交通管制
                            View controlsView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView) controlsView).setText("交通管制:" + arr2[1]);
                            holder.warpLinearLayout.addView(controlsView);
                            break;
                        case "103"://分流信息
                            View shuntView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView) shuntView).setText("分流信息:" + arr2[1]);
                            holder.warpLinearLayout.addView(shuntView);
                            break;
                        case "104"://ETC关闭
                            View etcView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView) etcView).setText("ETC关闭:" + arr2[1]);
                            holder.warpLinearLayout.addView(etcView);
                            break;
                        case "105"://拥堵信息
                            View congestionView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView) congestionView).setText("拥堵信息:" + arr2[1]);
                            holder.warpLinearLayout.addView(congestionView);
                            break;
                    }

                }

            }

        } else {
            // Only a null or empty condition shows the single 正常通行 tag. A nonempty string with no
            // recognised code leaves the container empty.
            View normalView = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
            ((TextView) normalView).setText("正常通行");
            holder.warpLinearLayout.addView(normalView);
        }

        // The count is the sum built in the loop, and it is 0 when the condition was empty.
        holder.tv_road_condition_num.setText("路况事件：" + count + "个");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured at bind time.
                onItemClickListener.onItemClick(v, position);
            }
        });


        holder.tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tv_nav image reports a cancel-follow request for this position.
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

    public void setOnItemCancelFocusListener(CxczFocusTollAdapter.OnItemCancelFocusListener listener) {
        this.onItemCancelFocusClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCodeRoad, tvTitleRoad, tv_road_condition_num;
        ImageView tv_nav;
        WarpLinearLayout warpLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
