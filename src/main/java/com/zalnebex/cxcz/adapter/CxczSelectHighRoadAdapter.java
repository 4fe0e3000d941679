/*
 * Groups a flat set of DataHolder entries, each a display text plus an id, into first-letter
 * sections for an expandable list. initDefaultData builds the sections itself: it sorts the
 * entries by Chinese-locale collation of their text, buckets them by firstLetter in that order,
 * then sorts the letters. initData instead installs structures that are already built, such as
 * those bundled in dataSave. Each child row shows the text and an id badge whose background
 * depends on whether the id starts with G. getIndexesPos maps a section letter back to its group
 * index.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.PinyinUtil;
import com.zalnebex.cxcz.nutils.PinyinUtils;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class CxczSelectHighRoadAdapter extends BaseExpandableListAdapter {

    /**
     * Maps each section key to its entries; every key in mKeys must have an entry here.
     */
    private HashMap<String, ArrayList<DataHolder>> mHashMap = new HashMap<String, ArrayList<DataHolder>>();
    private ArrayList<String> mKeys = new ArrayList<String>();
    /**
     * Flat list of every entry in text collation order after initDefaultData.
     */
    private ArrayList<DataHolder> mAllData = new ArrayList<DataHolder>();
    private Context mContext;

    public CxczSelectHighRoadAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public ArrayList<DataHolder> getAllData() {
        return mAllData;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false tells the list that some rows, here the group headers, may not be
        // enabled.
        return false;
    }

    /**
     * Observers are registered with the base adapter, so notifyDataSetChanged reaches the list.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getGroupCount() {
        return mKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mHashMap.get(mKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mHashMap.get(mKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The combined child id is the child position alone, so children at the same position in
     * different groups share an id; hasStableIds is false.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return childId;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return groupId;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are no groups.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_elist_title, null);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.cxcz_item_title);
        tv.setText(getGroup(groupPosition).toString());
        convertView.setClickable(true);
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_elist_sub, null);
        }
        TextView subt = (TextView) convertView.findViewById(R.id.cxcz_item_sub);
        subt.setText(((DataHolder) getChild(groupPosition, childPosition)).text);
        TextView tv = (TextView) convertView.findViewById(R.id.tv_code_toll);

        // The badge background is chosen only for a non-empty id: for example "g15" gives "G"
        // after substring and upper-casing and so takes ic_gaosulubiao3, while "S20" takes
        // ic_gaosulubiao2.
        if(!TextUtils.isEmpty(((DataHolder) getChild(groupPosition, childPosition)).id)){
            if(TextUtils.equals("G",((DataHolder) getChild(groupPosition, childPosition)).id.substring(0,1).toUpperCase())){
                tv.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            }else{
                tv.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            }
        }
        tv.setText(((DataHolder) getChild(groupPosition, childPosition)).id);

        // The row's tag holds its DataHolder so click handlers can recover the entry from the
        // view.
        convertView.setTag(getChild(groupPosition, childPosition));
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child click callbacks.
        return true;
    }


    /**
     * For keys [A, B, C], a search for "B" gives 1 and a search for "Z" gives -1 from indexOf; 0
     * is returned only when mKeys is null.
     */
    public int getIndexesPos(String search) {
        int index = 0;
        if (null != mKeys) {
            index = mKeys.indexOf(search);
        }
        return index;
    }

    /**
     * Stores the three structures by reference without copying or sorting, so the caller supplies
     * them ready to show and must notify the adapter afterwards.
     */
    public void initData(HashMap<String, ArrayList<DataHolder>> data, ArrayList<String> keys, ArrayList<DataHolder> alldata) {
        mHashMap = data;
        mKeys = keys;
        mAllData = alldata;
    }

    /**
     * A null list is ignored; otherwise all three structures are rebuilt in place and the adapter
     * is notified.
     */
    public void initDefaultData(ArrayList<DataHolder> holders) {
        if (holders == null) {
            return;
        }
        mAllData.clear();
        mAllData.addAll(holders);

        mKeys.clear();
        mHashMap.clear();
        // Sorting before bucketing means each section's list is filled in collation order, so no
        // per-section sort is needed.
        Collections.sort(mAllData, new Custom_Comparator());
        for (DataHolder h : mAllData) {
            String key = h.firstLetter;
            // A key seen for the first time gets a new list; later entries with the same key are
            // appended to it.
            if (mKeys.contains(key)) {
                ArrayList<DataHolder> datas = mHashMap.get(key);
                datas.add(h);
            } else {
                mKeys.add(key);
                ArrayList<DataHolder> datas = new ArrayList<DataHolder>();
                datas.add(h);
                mHashMap.put(key, datas);
            }
        }

        // Keys are sorted again because their insertion order follows collation of the full text,
        // not of the letters themselves.
        Collections.sort(mKeys, new Custom_Comparator_String());
        notifyDataSetChanged();
    }


    public static class DataHolder implements Serializable {

        private static final long serialVersionUID = 1L;

        public String text;
        public String id;
        public String pinyin;
        public String firstLetter;
        public String firstLetterAll;

        public DataHolder(String text, String id) {
            this.id = id;
            this.text = text;
            // Text starting with 重 gets fixed values: pinyin "chong", section "C" and
            // firstLetterAll "c", which here covers only that first character rather than the
            // whole text.
            if (text.startsWith("重")) {
                this.pinyin = "chong";
                this.firstLetter = "C";
                this.firstLetterAll = "c";
            }else {
                this.pinyin = PinyinUtils.getInstance(MyApplication.mContext).getPinyin(text);
                // The section letter comes from the first character only, while firstLetterAll
                // spells the whole text and is lower-cased.
                this.firstLetter = PinyinUtil.getSpell(text.substring(0, 1));
                this.firstLetterAll = PinyinUtil.getSpell(text).toLowerCase();
            }
        }

        public String getSearchStr() {
            // Joins the text and the lower-cased spelling with a space, so a match on either one
            // can find the entry; a 重 entry yields its text plus " c".
            return text + " " + firstLetterAll;
        }
    }

    /**
     * Bundles the flat list, map and keys in the same shapes that initData accepts, and is
     * Serializable so the set can be stored or passed as one object.
     */
    public static class dataSave implements Serializable {

        private static final long serialVersionUID = 1L;
        public ArrayList<DataHolder> holders;
        public HashMap<String, ArrayList<DataHolder>> hashMap;
        public ArrayList<String> keys;
    }


    /***********
     * 自定义的比较器
     **********/
    public class Custom_Comparator implements Comparator<DataHolder> {
        /**
         * Compares entries by text under the Chinese-locale collator, returning only -1, 0 or 1.
         */
        public int compare(DataHolder o1, DataHolder o2) {
            Collator instance = Collator.getInstance(java.util.Locale.CHINA);// 创建一个Collator
            if (instance.compare(o1.text, o2.text) < 0) {
                return -1;
            } else if (instance.compare(o1.text, o2.text) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /***********
     * 自定义的比较器
     **********/
    public class Custom_Comparator_String implements Comparator<String> {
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
