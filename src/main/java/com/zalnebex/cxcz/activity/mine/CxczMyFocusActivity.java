/*
 * Shows three followed-item pages in a ViewPager under a row of tab labels with a sliding
 * highlight bar. onCreate reads the "position" extra, builds the tabs, pager and pages in
 * initView, then opens that page through changePage. Tab clicks go through changePage and swipes
 * through onPageSelected, and both end in startAnimation. startAnimation slides the highlight from
 * the last selected index to the new one, recolors the labels and calls onResume or onPause on
 * each page fragment. Tabs, fragments and pages share one index held in mSelectIndex, so all three
 * must stay in the same order.
 */
package com.zalnebex.cxcz.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.fragment.mine.CxczFocusRoadFragment;
import com.zalnebex.cxcz.fragment.mine.CxczFocusServiceFragment;
import com.zalnebex.cxcz.fragment.mine.CxczFocusTollFragment;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.util.ArrayList;

public class CxczMyFocusActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List order is the pager order and must match the order of tabTvs, because a tab's index is
     * used as the page index.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter viewPageAdapter;
    private ViewPager viewPager;
    private View tab_bg_view;
    private int offSelBg;
    private ArrayList<TextView> tabTvs;
    /**
     * Stays -1 until the first startAnimation, which treats it as 0 so the first slide starts at
     * the first tab.
     */
    private int mSelectIndex = -1;

    public static final String LOGIN_FROM = "focus";//登陆来自我的关注界面
    public static final String LOGIN_FROM_TOLL = "focus_toll";//登陆来自收费站关注
    public static final String LOGIN_FROM_SERVICE = "focus_service";//登陆来自服务区关注
    public static final String LOGIN_FROM_ROAD = "focus_road";//登陆来自路况关注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_mine_focus);
        SetTranslanteBar(true);
        int  position = getIntent().getIntExtra("position",0);

        findViewById(R.id.iv_back).setOnClickListener(this);
        initView();
        changePage(position);
    }

    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public void initView1() {

    }

    @Override
    public String setTitleText() {
        return null;
    }

    private void initView() {
        offSelBg = CommonUtils.dip2px(this, 50);

        tabTvs = new ArrayList<>();
        // Walks every id from the first to the third tab id, so the tab ids must be consecutive.
        // Their order in tabTvs follows the id values, and ids that find no view are skipped.
        for (int i = R.id.fav_tab_bt_1; i <=R.id.fav_tab_bt_3 ; i++) {
            TextView tv = (TextView) findViewById(i);
            if (tv != null) {
                tabTvs.add(tv);
                tv.setBackgroundColor(Color.TRANSPARENT);
                tv.setOnClickListener(this);
            }
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tab_bg_view = findViewById(R.id.tab_bg_view);
        // Each tab is a third of the screen, and the bar loses offSelBg on both sides. For
        // example, with a 1080 px screen and offSelBg of 150, the bar is 360 - 300 = 60 px wide.
        tab_bg_view.getLayoutParams().width = (CommonUtils.getScreenWidth() / 3) - (offSelBg * 2);

        viewPager = (ViewPager)findViewById(R.id.viewPager);
        CxczFocusTollFragment tollFragment = new CxczFocusTollFragment();
        CxczFocusServiceFragment serviceFragment = new CxczFocusServiceFragment();
        CxczFocusRoadFragment roadFragment = new CxczFocusRoadFragment();
        fragments.add(tollFragment);
        fragments.add(serviceFragment);
        fragments.add(roadFragment);
        viewPageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(viewPageAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                startAnimation(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private synchronized void startAnimation(int endIndex) {
        if (mSelectIndex ==-1) {
            mSelectIndex = 0;
        }
        int tabwidth = CommonUtils.getScreenWidth() / fragments.size();
        // The start and end x are the inset plus the tab width times the old and new index. With a
        // tab width of 360 and an inset of 150, moving from tab 0 to tab 2 slides the bar from 150
        // to 870.
        TranslateAnimation animationTras = new TranslateAnimation(offSelBg + tabwidth * mSelectIndex,  offSelBg + tabwidth * endIndex, 0, 0);

        animationTras.setDuration(300);
        // Keeps the bar drawn at the end point while its layout position stays put, so the next
        // slide starts from the x computed from mSelectIndex.
        animationTras.setFillAfter(true);
        tab_bg_view.startAnimation(animationTras);
        mSelectIndex = endIndex;
        for (int i = 0; i < tabTvs.size(); i++) {
            final TextView textView = tabTvs.get(i);
            if(i == mSelectIndex){
                textView.setTextColor(getResources().getColor(R.color.themeColor));
            }else{
                textView.setTextColor(0xff333333);//未选中的颜色
            }
        }
        //同时联动fragment
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                if (endIndex == i) {
                    // These lifecycle methods are called directly, so on every switch only the
                    // selected page's fragment gets onResume and the others get onPause.
                    fragment.onResume();
                } else {
                    fragment.onPause();
                }
            }
        }
    }
    /**
     * Updates the highlight first, then moves the pager. When the current item changes,
     * onPageSelected runs startAnimation again with the same index, and that second slide has
     * equal start and end x.
     */
    public void changePage(int index) {
        startAnimation(index);
        viewPager.setCurrentItem(index);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fav_tab_bt_1:
            case R.id.fav_tab_bt_2:
            case R.id.fav_tab_bt_3:
                int index = tabTvs.indexOf(v);
                changePage(index);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
