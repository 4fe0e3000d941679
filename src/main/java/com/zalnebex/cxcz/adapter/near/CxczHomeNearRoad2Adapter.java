package com.zalnebex.cxcz.adapter.near;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页附近路况：路段编号、名称与路况事件数（condition 中各 "类型:数量" 之和）
 */
public class CxczHomeNearRoad2Adapter extends RecyclerView.Adapter<CxczHomeNearRoad2Adapter.ViewHolder> {

    private Context context;
    private List<CxczRoadBean.BodyBean.ItemBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CxczHomeNearRoad2Adapter(Context context) {
        this.context = context;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(List<CxczRoadBean.BodyBean.ItemBean> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_home_near, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CxczRoadBean.BodyBean.ItemBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.getId()) && "G".equalsIgnoreCase(bean.getId().substring(0, 1))) {
            holder.tv_code.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
        } else {
            holder.tv_code.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
        }
        holder.tv_code.setText(bean.getId());
        holder.tv_title.setText(bean.getName());
        int count = 0;
        if (!TextUtils.isEmpty(bean.getCondition())) {
            for (String part : bean.getCondition().split(";")) {
                String[] kv = part.split(":");
                if (kv.length > 1) {
                    count += CommonUtils.convert2int(kv[1]);
                }
            }
        }
        holder.tv_subtitle.setText("路况事件：" + count + "件");
        holder.tv_distance.setVisibility(View.GONE);
        holder.tv_state.setText(count == 0 ? "正常通行" : "有路况");
        holder.tv_state.setTextColor(count == 0 ? 0xFF19CE6D : 0xFFFF3D30);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_code;
        TextView tv_title;
        TextView tv_subtitle;
        TextView tv_distance;
        TextView tv_state;

        ViewHolder(View itemView) {
            super(itemView);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_subtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_state = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
