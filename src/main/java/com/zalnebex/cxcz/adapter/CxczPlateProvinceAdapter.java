/*
 * Supplies one text cell per CxczCardBean, showing its card name, for an adapter view. The cards
 * are copied into the adapter's own list at construction and are not changed afterwards.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczCardBean;

import java.util.ArrayList;
import java.util.List;

public class CxczPlateProvinceAdapter extends BaseAdapter {
	/**
	 * Filled once in the constructor; a null argument leaves it empty, so getCount returns 0.
	 */
	private List<CxczCardBean> mList2 = new ArrayList<>();
	private final Context mContext;
	public CxczPlateProvinceAdapter(Context context, List<CxczCardBean> list) {
		mContext = context;
		if (list != null) {
			mList2.clear();
			mList2.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return mList2.size();
	}

	@Override
	public CxczCardBean getItem(int position) {
		return mList2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is ignored. With a null parent, the
		// root layout parameters from the XML are not applied.
		View view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_wugan_province_gv, null);
		//获取布局文件中的控件
		TextView tv = (TextView) view.findViewById(R.id.tv);
		//将该位置上的数据,赋给该TextView
		tv.setText(getItem(position).getCardName());
		return  view;
	}
}
