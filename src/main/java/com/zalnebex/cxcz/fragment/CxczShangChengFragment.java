/*
 * Hosts one page, CxczSuperMarketListFragment, with one title inside a NoScrollViewPager.
 * onCreateView builds the fragment and title lists, and initViews hands them to the page adapter
 * and selects the first page.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczFragmentPageAdapter;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.view.NoScrollViewPager;

import java.util.ArrayList;

public class CxczShangChengFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private View thisView;

    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private ArrayList<String> mDataList = new ArrayList<>();

    private Context mContext;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = inflater.inflate(R.layout.cxcz_fragment_shang_gou, null);
        ButterKnife.bind(this, thisView);

        mContext = getActivity();

        // Both lists are cleared before adding, so a recreated view does not repeat the page, and
        // fragments and titles stay at matching positions.
        fragments.clear();
        fragments.add(new CxczSuperMarketListFragment());

        mDataList.clear();
        mDataList.add("商城");

        initViews();

        return thisView;
    }

    private void initViews() {
        // Returns early when the fragment is not attached, leaving the pager without an adapter.
        if (!isAdded()) {
            return;
        }

        // The child fragment manager ties the pages to this fragment's lifecycle.
        CxczFragmentPageAdapter mAdapter = new CxczFragmentPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mAdapter.updateData(fragments, mDataList);
        mViewPager.setCurrentItem(0);
    }


}
