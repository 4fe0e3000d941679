/*
 * Binds nearby road entries. The row shows the road id as a badge and the name, hides distance,
 * and counts events by summing the numbers in condition.
 */
package com.zalnebex.cxcz.adapter.near;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 首页附近路况：路段编号、名称与路况事件数（condition 中各 "类型:数量" 之和）
 */
public class CxczHomeNearRoad2Adapter extends CxczHomeNearItemAdapter<CxczRoadBean.BodyBean.ItemBean> {

    public CxczHomeNearRoad2Adapter(Context context) {
        super(context);
    }

    @Override
    void bind(ViewHolder holder, CxczRoadBean.BodyBean.ItemBean bean) {
        showCode(holder.tv_code, bean.getId());
        holder.tv_title.setText(bean.getName());
        // Example: condition "1:2;3:1" splits into "1:2" and "3:1", adding 2 and 1 for count 3,
        // which shows 路况事件：3件 and 有路况.
        int count = 0;
        if (!TextUtils.isEmpty(bean.getCondition())) {
            for (String part : bean.getCondition().split(";")) {
                String[] kv = part.split(":");
                // Parts without a colon, such as "abc", give one element and are skipped; a null
                // or empty condition leaves count 0.
                if (kv.length > 1) {
                    count += CommonUtils.convert2int(kv[1]);
                }
            }
        }
        holder.tv_subtitle.setText("路况事件：" + count + "件");
        holder.tv_distance.setVisibility(View.GONE);
        // Zero events shows 正常通行 in the first color; any other count shows 有路况 in the second.
        holder.tv_state.setText(count == 0 ? "正常通行" : "有路况");
        holder.tv_state.setTextColor(count == 0 ? 0xFF19CE6D : 0xFFFF3D30);
    }
}
