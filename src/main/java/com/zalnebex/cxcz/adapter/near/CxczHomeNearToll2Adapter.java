package com.zalnebex.cxcz.adapter.near;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczHomeNearItemBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

/**
 * 首页附近收费站 / 服务区：路段编号、名称、所在高速、距离与状态
 */
public class CxczHomeNearToll2Adapter extends RecyclerView.Adapter<CxczHomeNearToll2Adapter.ViewHolder> {

    private Context context;
    private ArrayList<CxczHomeNearItemBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CxczHomeNearToll2Adapter(Context context) {
        this.context = context;
    }

    /**
     * 复制到自己的列表；传 null 保留原数据
     */
    public void updateAdapter(ArrayList<CxczHomeNearItemBean> data) {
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
        CxczHomeNearItemBean bean = list.get(position);
        if (!TextUtils.isEmpty(bean.rid) && "G".equalsIgnoreCase(bean.rid.substring(0, 1))) {
            holder.tv_code.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
        } else {
            holder.tv_code.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
        }
        holder.tv_code.setText(bean.rid);
        holder.tv_title.setText(bean.title);
        holder.tv_subtitle.setText(bean.subTitle);
        holder.tv_distance.setText(bean.distance);
        // objType 2 收费站：1 开通，2 关闭，3 部分关闭，4 部分开通；objType 1 服务区：1 营业，2 歇业
        String state;
        if (bean.objType == 2) {
            state = bean.state == 1 ? "开通" : bean.state == 2 ? "关闭" : bean.state == 3 ? "部分关闭" : "部分开通";
        } else {
            state = bean.state == 1 ? "营业" : "歇业";
        }
        holder.tv_state.setText(state);
        holder.tv_state.setTextColor(bean.state == 1 || bean.state == 4 ? 0xFF19CE6D : 0xFFFF3D30);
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
