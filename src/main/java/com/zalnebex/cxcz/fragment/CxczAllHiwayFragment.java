/*
 * Hosts a pager with a single map page and a button that opens the full highway list. onCreateView
 * binds the views through the generated binding and rebuilds the title and fragment lists.
 * initViews then hands both lists to the pager adapter.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadActivity;
import com.zalnebex.cxcz.adapter.CxczFragmentPageAdapter;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.view.NoScrollViewPager;

import java.util.ArrayList;

public class CxczAllHiwayFragment extends BaseFragment {

    private CxczMapFragment mapFragment;
    private View thisView;
    NoScrollViewPager mViewPager;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> mDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = inflater.inflate(R.layout.cxcz_fragment_two, container, false);
        ButterKnife.bind(this, thisView);
        // Both lists are cleared before refilling, so they stay the same length and index-aligned
        // when the view is recreated.
        mDataList.clear();
        mDataList.add("地图");
        fragments.clear();
        mapFragment = new CxczMapFragment();
        fragments.add(mapFragment);
        initViews();
        return thisView;
    }

    /**
     * This is not a listener override; the generated binding calls it for taps on iv_more.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                AnalyticUtils.onEvent("A01_11");
                startActivity(new Intent(getActivity(), CxczAllHighRoadActivity.class));
                break;
        }
    }

    private void initViews() {
        // The child fragment manager nests the map page inside this fragment.
        CxczFragmentPageAdapter adapter = new CxczFragmentPageAdapter(getChildFragmentManager());

        mViewPager.setAdapter(adapter);

        adapter.updateData(fragments, mDataList);
        mViewPager.setCurrentItem(0);
    }
}
