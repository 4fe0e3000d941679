/*
 * Pages through fragments added with addItem, in the order they were added. addItem does not call
 * notifyDataSetChanged, so fragments are expected to be added before the adapter is set on a
 * pager.
 */
package com.zalnebex.cxcz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页等简单的 Fragment 翻页适配器，页面按添加顺序显示
 */
public class CxczFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mList = new ArrayList<>();

    public CxczFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addItem(Fragment fragment) {
        mList.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds check here; the pager only asks for positions from 0 to getCount()-1.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
