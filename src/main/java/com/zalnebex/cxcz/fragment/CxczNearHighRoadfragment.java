package com.zalnebex.cxcz.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczFragmentPageAdapter;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 附近：收费站、服务区、路况三个列表页，position 0收费站 1服务区 2路况
 */
public class CxczNearHighRoadfragment extends BaseNearFragment {
    private static final String[] TITLES = {"收费站", "服务区", "路况"};
    private ViewPager mViewPager;
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();

    public static CxczNearHighRoadfragment newInstance(int position) {
        CxczNearHighRoadfragment fragment = new CxczNearHighRoadfragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thisView = inflater.inflate(R.layout.cxcz_fragment_near_highroad, container, false);
        // 列表页只创建一次，视图重建时适配器沿用已添加的子Fragment
        if (fragments.isEmpty()) {
            fragments.add(new CxczNearTollFragment());
            fragments.add(new CxczNearServiceFragment());
            fragments.add(new CxczNearRoadFragment());
        }
        mViewPager = thisView.findViewById(R.id.view_pager);
        CxczFragmentPageAdapter adapter = new CxczFragmentPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.updateData(fragments, new ArrayList<>(Arrays.asList(TITLES)));
        ((PagerSlidingTabStrip) thisView.findViewById(R.id.psts)).setViewPager(mViewPager);
        mViewPager.setCurrentItem(getArguments().getInt("position", 0));
        return thisView;
    }

    /**
     * 切换到指定列表页
     */
    public void setPosition(int position) {
        getArguments().putInt("position", position);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    /**
     * 当前列表页
     */
    public int getPosition() {
        return mViewPager.getCurrentItem();
    }

    /**
     * 关键字过滤三个列表，空关键字显示全部
     */
    @Override
    public void gotoSearch(String keyword) {
        for (BaseFragment fragment : fragments) {
            ((BaseNearFragment) fragment).gotoSearch(keyword);
        }
    }
}
