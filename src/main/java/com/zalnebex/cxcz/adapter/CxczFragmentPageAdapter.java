/*
 * Supplies a view pager with a set of fragments and their tab titles, which updateData replaces
 * together. Titles and fragments are read by the same index, so the two lists must stay the same
 * length.
 */
package com.zalnebex.cxcz.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zalnebex.cxcz.utils.BaseFragment;

import java.util.ArrayList;

public class CxczFragmentPageAdapter extends FragmentPagerAdapter{
    private ArrayList<BaseFragment> pageList= new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();

    public CxczFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }
    public void updateData(ArrayList<BaseFragment> fragmentList,ArrayList<String> titles){
        // Both lists must be non-null and equal in size, or the call is ignored and the old pages
        // remain. For example, three fragments with two titles change nothing.
        if(titles!=null && fragmentList != null && fragmentList.size()==titles.size()){
        mTitleList.clear();
        mTitleList.addAll(titles);
        if(fragmentList != null){
            pageList.clear();
            pageList.addAll(fragmentList);
            // Tells the pager to read the count and the items again.
            notifyDataSetChanged();
        }
        }
    }
    @Override
    public Fragment getItem(int position) {
        return pageList.get(position);
    }
    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed in step with pageList, which updateData keeps at the same size.
        return mTitleList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter adds no state of its own when the pager saves its
        // state.
        return null;
    }
}
