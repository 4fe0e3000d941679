/*
 * Drives an expandable list whose groups are string keys and whose children are the city entries
 * mapped to each key. The list and map are swapped in only through updateAdapter, which then
 * notifies the view. Child rows show the city name and a mark when the entry reports itself
 * selected. Taps on a child row go to an optional listener along with the group and child
 * positions.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczSelectCityBean;
import com.zalnebex.cxcz.utils.OnItemClickListener2;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class CxczSelectCityAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private ArrayList<String> mKeys;
    private HashMap<String, ArrayList<CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean>> mMap;
    OnItemClickListener2 onItemClickListener2;

    public CxczSelectCityAdapter(Context mContext) {
        mKeys = new ArrayList<>();
        this.mContext = mContext;
        mMap = new HashMap<>();
    }

    public void updateAdapter(ArrayList<String> keys, HashMap<String, ArrayList<CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean>> map) {
        // If either argument is null the call returns early, so the adapter keeps showing its
        // previous data.
        if (map == null || keys == null) return;
        // The keys are copied into the adapter's own list, but the map is kept by reference, so
        // later edits to the caller's map show on the next redraw while edits to the caller's key
        // list do not.
        mKeys.clear();
        mKeys.addAll(keys);
        mMap = map;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: every key in mKeys must have a list in mMap, or the lookup yields null
        // before size() is called.
        return mMap.get(mKeys.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int i) {
        return mKeys.get(i);
    }

    @Override
    public CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean getChild(int i, int i1) {
        return mMap.get(mKeys.get(i)).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        if (null == view) {
            // Inflated with a null parent because the expandable list attaches the returned row
            // itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_select_city_p, null);
        }
        TextView tv = (TextView) view.findViewById(R.id.cxcz_item_select_city_p_tv);
        tv.setText(getGroup(groupPosition).toString());
        view.setClickable(true);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        final CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean data = getChild(groupPosition, childPosition);
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_select_city_c, null);
        }
        // The bound bean is stored as the row's tag so a click handler can read it back through
        // view.getTag().
        view.setTag(data);
        TextView tv = (TextView) view.findViewById(R.id.cxcz_item_select_city_c_tv);
        ImageView iv = (ImageView) view.findViewById(R.id.cxcz_item_select_city_c_iv);
        tv.setText(data.getCity());
        // Visibility is set in both branches because a recycled row may still show the mark from
        // its previous bean.
        if (data.isSelect()) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        // A new listener is made on each bind so a recycled row reports its current group and
        // child positions, not the ones it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener2 != null)
                    onItemClickListener2.onItemClick(view, groupPosition, childPosition);
            }
        });
        return view;
    }

    public void setOnItemClickListener2(OnItemClickListener2 onItemClickListener2) {
        this.onItemClickListener2 = onItemClickListener2;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning false means the list does not treat children as selectable, so child taps
        // reach the caller only through the row click listener set in getChildView.
        return false;
    }


    /***********
     * 自定义的比较器
     **********/
    public class Custom_Comparator_String implements Comparator<String> {
        /**
         * Orders strings by the Chinese-locale collator and returns only -1, 0 or 1.
         */
        public int compare(String o1, String o2) {
            Collator instance = Collator.getInstance(java.util.Locale.CHINA);// 创建一个Collator
            if (instance.compare(o1, o2) < 0) {
                return -1;
            } else if (instance.compare(o1, o2) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
