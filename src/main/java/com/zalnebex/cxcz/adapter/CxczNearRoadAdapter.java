/*
 * Shows a RecyclerView list of nearby roads. Each row gets a road-code badge, the road name, one
 * gray tag per known condition type and the total of all condition counts. updateAdapter replaces
 * the backing list and refreshes every row, and onCreateViewHolder inflates a row whose views the
 * ViewHolder binds through ButterKnife. onBindViewHolder parses the item's condition string into
 * tags and the total. A click on a row passes the view and the bound position to the listener
 * given to setOnItemClickListener.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des:附近路段适配器
 */
public class CxczNearRoadAdapter extends RecyclerView.Adapter<CxczNearRoadAdapter.ViewHolder> {

    /**
     * The adapter owns this list: updateAdapter copies the caller's items into it rather than
     * keeping the caller's list.
     */
    List<CxczRoadBean.BodyBean.ItemBean> list = new ArrayList<>();
    Context context;

    public CxczNearRoadAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the current rows stay; an empty list clears all rows.
     */
    public void updateAdapter(List<CxczRoadBean.BodyBean.ItemBean> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the RecyclerView's layout
        // params while the RecyclerView itself attaches it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_near_road, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CxczRoadBean.BodyBean.ItemBean bean=list.get(position);
        // An id starting with G or g, for example "g15", gets the ic_gaosulubiao3 badge, and any
        // other first letter gets ic_gaosulubiao2. The empty-id branch clears the background and
        // text so a reused row keeps no old badge.
        if(!TextUtils.isEmpty(bean.getId())) {
            if(TextUtils.equals("G", bean.getId().substring(0,1).toUpperCase())){
                holder.tvCodeRoad.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            }else{
                holder.tvCodeRoad.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
            holder.tvCodeRoad.setText(bean.getId());
        } else {
            holder.tvCodeRoad.setBackgroundResource(0);
            holder.tvCodeRoad.setText("");
        }
        holder.tvTitleRoad.setText(bean.getName());
        // count sums the number after ':' in every condition part, including parts whose type code
        // gets no tag.
        int count=0;
        View view;
        //重置数据
        holder.warpLinearLayout.removeAllViews();
        // TextUtils.isEmpty also covers null, so a null or empty condition gives a single 正常通行 tag
        // and a total of 0.
        if(!TextUtils.isEmpty(bean.getCondition())){
            // The condition is a ';'-separated list of type:count pairs. For example,
            // "101:2;105:3;999:1" adds the tags 交通事故:2 and 拥堵信息:3 and gives a count of 6. Empty
            // parts, such as the one after a trailing ';', are skipped.
            String[] str1=bean.getCondition().split(";");
            for (int i=0 ; i<str1.length ;i++) {
                if(!TextUtils.isEmpty(str1[i])){
                    String[] str2=str1[i].split(":");
                    if(str2.length>1){
                        // Only the text between the first and second ':' is read as the count.
                        count+=CommonUtils.convert2int(str2[1]);
                    }
                    // A part with no ":" (e.g. "101") has no count to show, so it adds no tag;
                    // unknown type codes add no tag but their count is still summed.
                    switch (str2.length>1 ? str2[0] : "") {
                        // Each known code inflates a new gray rounded tag, casts its root to
                        // TextView, and shows the label with the raw count text.
                        case "101":
                            //交通事故
                            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView)view).setText("交通事故:"+str2[1]);
                            holder.warpLinearLayout.addView(view);
                            break;
                        case "102":
                            //养护施工
                            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView)view).setText("养护施工:"+str2[1]);
                            holder.warpLinearLayout.addView(view);
                            break;
                        case "103":
                            //分流信息
                            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView)view).setText("分流信息:"+str2[1]);
                            holder.warpLinearLayout.addView(view);
                            break;
                        case "104":
                            //ETC关闭
                            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView)view).setText("ETC关闭:"+str2[1]);
                            holder.warpLinearLayout.addView(view);
                            break;
                        case "105":
                            //拥堵信息
                            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView)view).setText("拥堵信息:"+str2[1]);
                            holder.warpLinearLayout.addView(view);
                            break;
                        // These three codes share the 交通管制 label.
                        case "109":
                        case "110":
                        case "112":
                            //交通管制
                            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
                            ((TextView)view).setText("交通管制:"+str2[1]);
                            holder.warpLinearLayout.addView(view);
                        default:
                            break;
                    }
                }
            }

        }else{
            //正常通行
            view = LayoutInflater.from(context).inflate(R.layout.layout_round_corner_gray, null);
            ((TextView)view).setText("正常通行");
            holder.warpLinearLayout.addView(view);
        }

        // This is set on every bind, so a row with no conditions reads 0件.
        holder.tv_count.setText("路况事件："+count+"件");

        // A new listener replaces the one from the row's previous item on every bind. It reports
        // the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * ButterKnife.bind fills the four annotated fields from itemView through the matching
     * ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_code_road)
        TextView tvCodeRoad;
        @BindView(R.id.tv_title_road)
        TextView tvTitleRoad;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.warpLinearLayout)
        WarpLinearLayout warpLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This is read when a row is clicked, not when it is bound, so a listener set after binding
     * still takes effect.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
