/*
 * Decides which first screen the circle tab shows, based on the circle list cached in
 * CircleManager. If at least selectCicleMax circles are joined, it builds a two-page ViewPager,
 * the article square (type 2) and all circles, with MagicIndicator titles. Otherwise it shows a
 * chooser with required circles pre-marked as joined. Submitting the choice makes CircleManager
 * reload the list, and the success message returning through mHandler runs the same check again
 * and switches to the pager. Views and the publish click are wired by the companion ViewBinding
 * class.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczFragmentPageAdapter;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.circle.activity.CxczCircleEditCommentsArticleActivity;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.circle.layout.CircleFirstChoseLayout;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.magicindicator.ColorTransSizePagerTitleView;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class CxczCircleMainFragment extends BaseFragment {

    public static final String LOGIN_FROM = "circleMain";
    /**
     * Minimum number of joined circles needed to skip the chooser; the chooser's confirm button
     * also requires this many selections.
     */
    public static int selectCicleMax = 1;

    ViewPager mViewPager;
    private FragmentActivity mContext;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();
    CircleFirstChoseLayout layout_first;
    MagicIndicator magicIndicator;
    private View rootView;

    /**
     * layout_first is only bound once the view exists, so a tab click before onCreateView does
     * nothing.
     */
    public void onTabClick() {
        if (layout_first != null) {
            requestCircleList();
        }
    }

    /**
     * An empty public constructor lets the framework recreate the fragment.
     */
    public CxczCircleMainFragment() {

    }

    /**
     * Registered with CircleManager. A loaded circle list runs returnSucessLogic; a failure
     * shows msg.obj as a long toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {//主线程开启
        @Override
        public void handleMessage(Message msg) {//消息的处理
            super.handleMessage(msg);
            switch (msg.what) {
                case CircleManager.MESSAGE_GET_CIRCLE_LIST_SUCESS:
                    returnSucessLogic();
                    break;
                case CircleManager.MESSAGE_GET_CIRCLE_LIST_FAIL:
                    // msg.obj must be non-null on a failure message, since toString is called on
                    // it.
                    CommonUtils.showToastLong(getActivity(), msg.obj.toString());

                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_circle_main, null);
        // Registers the handler so list reloads started anywhere reach this fragment; mContext is
        // kept for the matching removeHandler in onDestroyView.
        CircleManager.getInstance(mContext = getActivity()).addHandler(mHandler);
        // Binding comes before requestCircleList because the fields it fills, layout_first,
        // mViewPager and magicIndicator, are used right away.
        ButterKnife.bind(this, rootView);
        requestCircleList();
        return rootView;
    }


    private void requestCircleList() {
        // Uses CircleManager's cached list directly; a fresh fetch only happens after a chooser
        // submit.
        returnSucessLogic();
    }

    private void returnSucessLogic() {
        List<CircleAllCircleItemBean> list = CircleManager.getInstance(getActivity()).getListData();
        // With no cached list yet, neither chooser nor pager is shown; a later success message
        // from CircleManager calls back here.
        if (list == null) {
            return;
        }

        int count = isExistJoinedCircle(list);
        // Example with selectCicleMax 1: one joined circle opens the pager, zero shows the
        // chooser.
        if (count >= selectCicleMax) {
            initViewPagerView();
        } else {
            //必选
            for (CircleAllCircleItemBean itemBean : list) {
                // Marks required circles as joined on the returned beans before handing the list
                // to the chooser.
                if (itemBean.required == 1) {
                    itemBean.join = true;
                }
            }
            showChoseCircleLayout(list);
        }
    }


    /**
     * Counts items with join set; 0 for a null or empty list.
     */
    private int isExistJoinedCircle(List<CircleAllCircleItemBean> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).join) {
                count++;
            }
        }
        return count;
    }

    private void showChoseCircleLayout(List<CircleAllCircleItemBean> list) {
        layout_first.setVisibility(View.VISIBLE);
        layout_first.setData(list);
        layout_first.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<CircleAllCircleItemBean> choseList = layout_first.getChoseData();
                // Fewer selections than selectCicleMax only shows a toast; nothing is sent.
                if (choseList.size() >= selectCicleMax) {
                    requestCommitChoseCircle(choseList);
                } else {
                    CommonUtils.showToastShort(getActivity(), "请选择圈子");
                }
            }
        });
    }

    /**
     * 选择兴趣圈子时提交结果
     */
    private void requestCommitChoseCircle(ArrayList<CircleAllCircleItemBean> choseList) {
        StringBuilder builder = new StringBuilder();
        for (CircleAllCircleItemBean itemBean : choseList) {
            builder.append(itemBean.id);
            builder.append(",");
        }
        String idString = builder.toString();
        if (!TextUtils.isEmpty(idString)) {
            // Drops the trailing comma, e.g. ids 3 and 7 build "3,7," and send "3,7"; an empty
            // string is left as is.
            idString = idString.substring(0, idString.length() - 1);
        }
        CircleRequestUtils.uploadChoseCircleList(idString, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorMsg) {
                CommonUtils.showToastShort(getActivity(), "提交失败，请重试");
            }

            @Override
            public void onResponse(String json) {
                NBaseResponseBeanImp responseBeanImp = new NBaseResponseBeanImp();
                responseBeanImp.parseResultJson(json);
                if (responseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // On success the list is reloaded instead of switching screens here; the
                    // result comes back through mHandler.
                    CircleManager.getInstance(getActivity()).requestCircleList();
                } else {
                    CommonUtils.showToastShort(getActivity(), responseBeanImp.message);
                }
            }
        });
    }

    private void initViewPagerView() {
        // Titles and fragments are cleared first so repeated calls rebuild two pages instead of
        // adding more.
        layout_first.setVisibility(View.GONE);
        mTitleList.clear();
        // Titles are matched to fragments by index, so both lists must keep the same order.
        mTitleList.add("广场");
        mTitleList.add("我的圈");


        fragments.clear();
        CxczCircleArticleSquareFragment instance = CxczCircleArticleSquareFragment.newInstance(2);
        CxczCircleAllCirclesFragment cxczCircleAllCirclesFragment = new CxczCircleAllCirclesFragment();
        fragments.add(instance);
        fragments.add(cxczCircleAllCirclesFragment);
        CxczFragmentPageAdapter adapter = new CxczFragmentPageAdapter(getChildFragmentManager());
        // The adapter is attached before updateData fills it with the fragments and titles.
        mViewPager.setAdapter(adapter);
        adapter.updateData(fragments, mTitleList);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransSizePagerTitleView(context);
                // Normal and selected colours are the same, so the title colour stays black.
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(mTitleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the title strip in step with pager swipes; title clicks set the page directly.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses mContext saved at creation, matching the addHandler call.
        CircleManager.getInstance(mContext).removeHandler(mHandler);

    }


    /**
     * Called by the binding class for tv_publish clicks; opens the article editor.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                startActivity(new Intent(getActivity(), CxczCircleEditCommentsArticleActivity.class));
                break;
        }
    }

}
