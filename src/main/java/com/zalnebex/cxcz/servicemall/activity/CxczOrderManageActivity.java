/*
 * Shows the user's orders in five swipeable tabs with a tab strip. The first four tabs are
 * order-list pages, each created with its tab label. The last tab is a refund-list page. The
 * "typeStr" extra picks the starting tab by matching a label exactly; a missing or unknown value
 * opens the first tab.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.servicemall.fragment.CxczOrderManageFragment;
import com.zalnebex.cxcz.servicemall.fragment.CxczOrderManageRefundFragment;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CxczOrderManageActivity extends BaseActivity{
    ViewPager mViewPager;
    private List<String> mDataList;
    /**
     * Tab labels in display order; each label is handed to the fragment for that tab, and the last
     * one must stay the refund tab.
     */
    public static final String[] CHANNELS = new String[]{"全部", "待付款","待取货"
            , "已完成", "退款"};
    private ArrayList<BaseFragment> fragments;
    private String typeStr = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mDataList = Arrays.asList(CHANNELS);
        fragments = new ArrayList<>();
        typeStr = getIntent().getStringExtra("typeStr");
        fragments.clear();
        // 最后一个标签为退款列表
        for (int i = 0;i<mDataList.size();i++){
            if (i == mDataList.size() - 1){
                fragments.add(CxczOrderManageRefundFragment.newInstance(mDataList.get(i)));
            }else {
                fragments.add(CxczOrderManageFragment.newInstance(mDataList.get(i)));
            }
        }
        initViews();
    }

    private void initViews() {
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.updateData(fragments);
        final PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);
        psts.setViewPager(mViewPager);
        int position = 0;
        // Stops at the first exact label match. equals with a null typeStr is false, so a missing
        // extra leaves position at 0.
        for (int i = 0;i<mDataList.size();i++){
            if (mDataList.get(i).equals(typeStr)){
                position = i;
                break;
            }
        }
        mViewPager.setCurrentItem(position);
    }
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_order_manage;
    }
    @Override
    public String setTitleText() {
        return "我的订单";
    }
    /**
     * Keeps its own copy of the page list, filled by updateData; a null argument leaves the pages
     * unchanged.
     */
    private class FragmentPageAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseFragment> pageList = new ArrayList<>();
        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }
        public void updateData(ArrayList<BaseFragment> pageList){
            if (pageList != null) {
                this.pageList.clear();
                this.pageList.addAll(pageList);
                notifyDataSetChanged();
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
            // Titles come from the outer mDataList, not pageList, so both lists must keep the same
            // length and order.
            return mDataList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no saved page state to restore.
            return null;
        }

    }
}
