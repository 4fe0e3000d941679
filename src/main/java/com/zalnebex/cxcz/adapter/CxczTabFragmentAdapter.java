/*
 * Feeds a ViewPager with fragment pages registered through addTab. Each tab's title goes into the
 * fragment's arguments and into a title list kept parallel to the fragment list, so
 * getPageTitle(i) always matches getItem(i). addTab does not notify the pager, so tabs added after
 * the adapter is attached need the caller to call notifyDataSetChanged.
 */
package com.zalnebex.cxcz.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CxczTabFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Index i of mList and titleList describe the same tab, and only addTab appends to them.
     */
    private List<Fragment> mList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public CxczTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores "title" and "type" in a new bundle, replacing any arguments the fragment already had.
     */
    public void addTab(Fragment fragment, String title, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        mList.add(fragment);
        titleList.add(title);

    }

    /**
     * Same as the two-string form, plus a "state" string in the arguments.
     */
    public void addTab(Fragment fragment, String title, String type,String state) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        mList.add(fragment);
        titleList.add(title);
    }
    /**
     * Same as the two-string form, plus an int "index" in the arguments.
     */
    public void addTab(Fragment fragment, String title, String type,int index) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        mList.add(fragment);
        titleList.add(title);
    }




    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, so a fragment recreated by the state adapter is that
        // same instance.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position){
        return titleList.get(position);
    }
}
