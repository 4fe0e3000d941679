/*
 * Shows news categories as swipeable tabs above a ViewPager. onCreate requests the category list.
 * On an OK response with at least one entry, initTabsView prepends an "All" entry and builds one
 * fragment per entry: NewsTotalListFragment for "All" and NewsListFragment for each category. It
 * then attaches the PagerSlidingTabStrip. The search field only acts as a button, and it opens
 * SearchNewsActivity together with the search layout and text.
 */
package com.zalnebex.cxcz.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczThreeFragmentBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class NewsMainActivity extends BaseActivity {
    @BindView(R.id.common_search_content)
    EditText common_search_content;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Holds the categories whose names become tab titles by index. After initTabsView, index 0 is
     * "All", matching fragments at index 0.
     */
    List<CxczThreeFragmentBean> mList = new ArrayList<CxczThreeFragmentBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_news_main);
        ButterKnife.bind(this);
        common_search_content.setHint("请输入你想搜索的内容");
        // Without focus, the field never takes typing. A tap reaches onClick and opens the search
        // screen.
        common_search_content.setFocusable(false);
        initTitlesData();
    }

    private class FragmentPageAdapter extends FragmentPagerAdapter {

        private ArrayList<BaseFragment> pageList = new ArrayList<BaseFragment>();

        public FragmentPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public void updateData(ArrayList<BaseFragment> pageList) {
            if (pageList != null) {
                this.pageList.clear();
                this.pageList.addAll(pageList);
                this.notifyDataSetChanged();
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
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * Returning null means the adapter gives the pager no saved state to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from the activity's mList by position. This only lines up because
            // pageList was built from mList in the same order.
            return mList.get(position).name;
        }
    }

    @Override
    public void initView1() {
    }

    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public String setTitleText() {
        return "";
    }

    /**
     * The bound views route their clicks here. The search layout, search text and search field all
     * lead to the same search screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回键
                finish();
                break;
            case R.id.rl_search:
            case R.id.tv_search:
            case R.id.common_search_content: {
                Intent intent = new Intent(this, SearchNewsActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    private void initTitlesData() {
        RequestCommonUtils.requestNewsType(this, new HttpUtils.CallBack() {
            @Override
            public void onError(String message) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseListBean<CxczThreeFragmentBean> baseObject = new NBaseResponseListBean<CxczThreeFragmentBean>();
                baseObject.t = CxczThreeFragmentBean.class;
                baseObject.parseResultJson(result);
                // A non-OK code does nothing here. An OK response with no categories shows the
                // server message and builds no tabs.
                if (baseObject.code == NBaseResponseBean.RESULT_CODE_OK) {
                    mList.clear();
                    mList.addAll(baseObject.mList);
                    if (mList.size() > 0) {
                        initTabsView();
                    } else {
                        ToastUtils.showToast(mContext, baseObject.message);
                    }
                }
            }
        });
    }

    private void initTabsView() {
        fragments.clear();
        CxczThreeFragmentBean bean = new CxczThreeFragmentBean();
        bean.id = "";
        bean.name = "全部";
        // The "All" entry has an empty id and goes first. For example, two server categories yield
        // three pages: All, then each category in server order.
        mList.add(0,bean);
        for(int i = 0; i < mList.size(); i++){
            if(i==0){
                fragments.add(NewsTotalListFragment.newInstance(mList.get(i).id,mList.get(i).name));
            }else{
                fragments.add(NewsListFragment.newInstance(mList.get(i).id,mList.get(i).name));
            }
        }
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The adapter is filled before the tab strip is attached, so the strip sees the full page
        // count and titles.
        adapter.updateData(fragments);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts);
        tabStrip.setViewPager(mViewPager);
    }
}
