/*
 * Pages the nearby fragments in a ViewPager. Fragments and titles are appended together, so index
 * i of one list always matches index i of the other, and FragmentStatePagerAdapter fetches pages
 * by that index.
 */
package com.zalnebex.cxcz.adapter.near;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页附近（收费站、服务区、路况）分页；页面保留自己的参数，标题与页面按下标对应
 */
public class CxczTabNearFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public CxczTabNearFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not call notifyDataSetChanged, so add every tab before attaching the adapter, or notify
     * afterwards.
     */
    public void addTab(Fragment fragment, String title) {
        mList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; the base class asks for it only when it has to create the
        // page.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
