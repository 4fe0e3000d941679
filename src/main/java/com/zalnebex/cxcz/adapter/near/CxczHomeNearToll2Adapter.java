/*
 * Binds nearby toll stations and service areas. Every row gets the road badge from rid, title,
 * subtitle and distance, and a state label chosen by objType.
 */
package com.zalnebex.cxcz.adapter.near;

import android.content.Context;

import com.zalnebex.cxcz.bean.CxczHomeNearItemBean;

/**
 * 首页附近收费站 / 服务区：路段编号、名称、所在高速、距离与状态
 */
public class CxczHomeNearToll2Adapter extends CxczHomeNearItemAdapter<CxczHomeNearItemBean> {

    public CxczHomeNearToll2Adapter(Context context) {
        super(context);
    }

    @Override
    void bind(ViewHolder holder, CxczHomeNearItemBean bean) {
        showCode(holder.tv_code, bean.rid);
        holder.tv_title.setText(bean.title);
        holder.tv_subtitle.setText(bean.subTitle);
        holder.tv_distance.setText(bean.distance);
        // objType 2 收费站：1 开通，2 关闭，3 部分关闭，4 部分开通；objType 1 服务区：1 营业，2 歇业
        String state;
        // Only objType 2 takes the toll station labels; every other objType uses the service area
        // labels.
        if (bean.objType == 2) {
            // Toll states outside 1–3, including unexpected values, show 部分开通; for service areas,
            // any state except 1 shows 歇业.
            state = bean.state == 1 ? "开通" : bean.state == 2 ? "关闭" : bean.state == 3 ? "部分关闭" : "部分开通";
        } else {
            state = bean.state == 1 ? "营业" : "歇业";
        }
        holder.tv_state.setText(state);
        // Color depends on state alone, for both kinds: 1 or 4 gives the first color, everything
        // else the second.
        holder.tv_state.setTextColor(bean.state == 1 || bean.state == 4 ? 0xFF19CE6D : 0xFFFF3D30);
    }
}
