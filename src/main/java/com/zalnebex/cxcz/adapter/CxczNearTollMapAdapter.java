/*
 * Shows nearby toll stations in a ListView-style list, one row per CxczTollBean item.
 * updateAdapter replaces the data and triggers a redraw. getView reuses rows through a tagged
 * ViewHolder. Each bound row shows the road code, the name with a status icon, the distance from
 * the position held in StaticState, and the closure reason. Row clicks go to an optional
 * OnItemClickListener with the row position.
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
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczNearTollMapAdapter extends BaseAdapter {
	 Context context;
	 /**
	  * Owned by the adapter and only replaced through updateAdapter, so callers' lists are copied,
	  * not shared.
	  */
	 List<CxczTollBean.BodyBean.ItemBean> list;

	public CxczNearTollMapAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<>();
	}

	//数据刷新
	public void updateAdapter(List<CxczTollBean.BodyBean.ItemBean> resultlist) {
		// A null list leaves the current rows and the display unchanged; an empty list clears
		// them.
		if (resultlist != null) {
			list.clear();
			list.addAll(resultlist);
			notifyDataSetChanged();
		}
	}

	/**
	 * May stay null, in which case row clicks do nothing.
	 */
	OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CxczTollBean.BodyBean.ItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across updates.
		return position;
	}

	@Override
	public View getView( final int position,  View convertView,  ViewGroup parent) {
		 View v;
		 ViewHolder holder;
		// A new row is inflated only when no recycled view is offered; otherwise its holder is
		// read back from the tag set here.
		if (convertView == null) {
			v =  LayoutInflater.from(context).inflate(R.layout.cxcz_adapter_near_toll_map, parent, false);
			holder =  new ViewHolder(v);
			v.setTag(holder);
		} else {
			v = convertView;
			holder =  (ViewHolder) v.getTag();
		}

		 CxczTollBean.BodyBean.ItemBean itemBean = list.get(position);

		// Only the first letter decides the badge, ignoring case, so both "G15" and "g15" get
		// ic_gaosulubiao3.
		if (!TextUtils.isEmpty(itemBean.getRid())) {
			if (TextUtils.equals("G", itemBean.getRid().substring(0, 1).toUpperCase())) {//G开头,
				holder.tvCodeToll.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
			} else {
				holder.tvCodeToll.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
			}
		}
		holder.tvCodeToll.setText(itemBean.getRid());
		holder.tvTitleToll.setText(itemBean.getSnm());
		// If either current coordinate or either station coordinate is empty, a fixed 0.0 km is
		// shown instead of a distance.
		if (TextUtils.isEmpty(StaticState.getCurrentLat())||TextUtils.isEmpty(StaticState.getCurrentLon())||TextUtils.isEmpty(itemBean.getX())||TextUtils.isEmpty(itemBean.getY())){
			holder.tvDistanceToll.setText("距您0.0km  |  "+itemBean.getRdn());
		}else {
			// The station's Y is used as latitude and X as longitude. Double.valueOf throws
			// NumberFormatException on non-numeric text.
			LatLng orginal=new LatLng(Double.valueOf(StaticState.getCurrentLat()),Double.valueOf(StaticState.getCurrentLon()));
			LatLng end=new LatLng(Double.valueOf(itemBean.getY()),Double.valueOf(itemBean.getX()));
			// calculateLineDistance gives metres, so 12345.6 m becomes the string "12.3456" before
			// moneyFormat formats it as kilometres.
			holder.tvDistanceToll.setText("距您"+UtilBox.moneyFormat(AMapUtils.calculateLineDistance(orginal, end)/1000+"")+"km  |  "+itemBean.getRdn());
		}
		//收费站状态：1开放 0关闭 7部分开放 8部分关闭
		if (TextUtils.equals("1",itemBean.getSta())){
			TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_open);
		}else  if  (TextUtils.equals("0",itemBean.getSta())||TextUtils.equals("2",itemBean.getSta())){
			TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_close);
		}else  if  (TextUtils.equals("8",itemBean.getSta())){
			TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_close_part);
		}else  if  (TextUtils.equals("7",itemBean.getSta())){
			TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_open_part);
		}else {
			//默认部分开放
			TextViewUtils.setTextViewRightDrawable(holder.tvTitleToll,R.mipmap.ic_toll_state_open_part);
		}

		// Both branches set text and colour, so a recycled row never keeps the previous item's
		// reason or colour.
		String reason = itemBean.getReason();
		if(TextUtils.isEmpty(reason)){
			holder.tv_remind.setText("无");
			holder.tv_remind.setTextColor(0xFF19CE6D);
		}else {
			holder.tv_remind.setText(reason);
			holder.tv_remind.setTextColor(0xFFFF3D30);
		}
		holder.tv_nav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// The listener is replaced on every bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(v, position);
				}
			}
		});
		return v;
	}

	/**
	 * Used only as a holder of the row's views; ButterKnife.bind fills its fields from the row in
	 * the constructor.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvCodeToll;
        TextView tvTitleToll;
        TextView tvDistanceToll;
		TextView tv_remind;
		ImageView tv_nav;

		public ViewHolder( View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}

}
