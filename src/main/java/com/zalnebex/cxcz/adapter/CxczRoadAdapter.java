/*
 * Feeds a RecyclerView with road rows, one per CxczRoadBean item in the caller's list.
 * onCreateViewHolder inflates the row and ButterKnife binds its views. onBindViewHolder fills the
 * code badge and name, hides all event groups, then reads the item's condition string and shows
 * the group and count for each known event code. Row clicks go to an optional OnItemClickListener
 * with the bound position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.List;

public class CxczRoadAdapter extends RecyclerView.Adapter<CxczRoadAdapter.ViewHolder> {

	OnItemClickListener onItemClickListener;
	/**
	 * The caller's list is kept, not copied, so later changes to it appear only after a notify
	 * call. Every element must be a CxczRoadBean.BodyBean.ItemBean, or the cast when binding
	 * throws ClassCastException.
	 */
	List<? extends Object> list;
	Context context;

	public CxczRoadAdapter(Context context, List<? extends Object> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with parent and false applies the RecyclerView's layout parameters without
		// adding the row yet.
		View view = LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_road, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
//       c示例值：101:0;102:2;103:0;104:61;105:59;109:0;110:0;111:1;112:0 前面数字为事件类型，后面数字为事件数目 ,109:普通管制 ,110：严格管制，,111:其它
		CxczRoadBean.BodyBean.ItemBean result = (CxczRoadBean.BodyBean.ItemBean) list.get(position);


		if (!TextUtils.isEmpty(result.getId())) {
			// The first letter is compared without case; an empty id clears the code view's
			// background and text below, so a reused row does not keep them.
			if (TextUtils.equals("G", result.getId().substring(0, 1).toUpperCase())) {//G开头,
				holder.tvCodeRoad.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
			} else {
				holder.tvCodeRoad.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
			}
			holder.tvCodeRoad.setText(result.getId());
		} else {
			holder.tvCodeRoad.setBackgroundResource(0);
			holder.tvCodeRoad.setText("");
		}
		holder.tvTitleRoad.setText(result.getName());

		//重置
		holder.lvAccidentRoad.setVisibility(View.GONE);
		holder.lvCongestionRoad.setVisibility(View.GONE);
		holder.lvControlsRoad.setVisibility(View.GONE);
		holder.lvShuntRoad.setVisibility(View.GONE);
		holder.lvWorkRoad.setVisibility(View.GONE);
		holder.lv_etc_road.setVisibility(View.GONE);
		// All groups were hidden just above, so a recycled row shows only the events in the
		// current condition string.
		if (!TextUtils.isEmpty(result.getCondition())) {
			// Entries are split on ";" and each entry is split on ":", e.g. "102:2" shows the work
			// group with count 2. An entry without ":" has no count and shows no group.
			String data[] = result.getCondition().split(";");
			for (int index = 0; index < data.length; ++index) {
				if (!TextUtils.isEmpty(data[index])) {
					String value[] = data[index].split(":");//拆分
					// value[1] is read only when a ":" was present, so each case can index it.
					// Codes such as "111:1" or unknown codes fall to default and show nothing.
					switch (value.length > 1 ? value[0] : "") {
						// With the sample string, "101:0" still shows the accident group with
						// count "0"; a zero count does not hide it.
						case "101"://事故
							holder.lvAccidentRoad.setVisibility(View.VISIBLE);
							holder.tvAccidentNumRoad.setText(value[1]);
							break;
						case "102"://施工
							holder.lvWorkRoad.setVisibility(View.VISIBLE);
							holder.tvWorkNumRoad.setText(value[1]);
							break;
						case "103"://分流
							holder.lvShuntRoad.setVisibility(View.VISIBLE);
							holder.tvShuntNumRoad.setText(value[1]);
							break;
						case "104":
							holder.lv_etc_road.setVisibility(View.VISIBLE);
							holder.tv_etc_num_road.setText(value[1]);
							break;
						case "105"://拥堵
							holder.lvCongestionRoad.setVisibility(View.VISIBLE);
							holder.tvCongestionNumRoad.setText(value[1]);
							break;
						// Codes 109, 110 and 112 share one group, so the last of them wins:
						// "109:2;110:3" shows 3.
						case "109"://普通
						case "110"://严格
						case "112"://管制
							holder.lvControlsRoad.setVisibility(View.VISIBLE);
							holder.tvControlsNumRoad.setText(value[1]);
							break;
						default://111其它
							break;
					}
				}
			}
		}
		// The listener is set again on each bind, so a reused holder reports its current position.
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
		// Follows the caller's list size directly.
		return list.size();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Field names must match the binding class, which assigns each one by resource id when
	 * ButterKnife.bind runs in the constructor.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvCodeRoad;
		TextView tvTitleRoad;
		TextView tvDistanceRoad;
		ImageView ivAccidentRoad;
		TextView tvAccidentNumRoad;
		LinearLayout lvAccidentRoad;
		ImageView ivWorkRoad;
		TextView tvWorkNumRoad;
		LinearLayout lvWorkRoad;
		ImageView ivShuntRoad;
		TextView tvShuntNumRoad;
		LinearLayout lvShuntRoad;
		LinearLayout lv_etc_road;
		TextView tv_etc_num_road;
		ImageView ivCongestionRoad;
		TextView tvCongestionNumRoad;
		LinearLayout lvCongestionRoad;
		ImageView ivControlsRoad;
		TextView tvControlsNumRoad;
		LinearLayout lvControlsRoad;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
