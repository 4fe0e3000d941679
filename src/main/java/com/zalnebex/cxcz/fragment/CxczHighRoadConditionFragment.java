/*
 * Shows a passed-in list of road markers in a vertical RecyclerView inside a refresh layout whose
 * pull actions are turned off. newInstance stores the list in the arguments, and onCreateView
 * binds the views. initView then builds the adapter, and initData loads the list from the
 * arguments into it. Tapping a row opens the condition detail activity with that marker.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.highspeed.CxczHighRoadConditionDetailActivity;
import com.zalnebex.cxcz.adapter.CxczHighRoadConditionAdapter;
import com.zalnebex.cxcz.bean.CxczRoadMarkerBean;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;

public class CxczHighRoadConditionFragment extends BaseFragment {
    private View rootView;
    RecyclerView recycler_view;
    TwinklingRefreshLayout twinkling_refresh;

    private CxczHighRoadConditionAdapter adapter;

    /**
     * This is the only place the arguments are set; a fragment created any other way has null
     * arguments, and initData fails.
     */
    public static BaseFragment newInstance(ArrayList<CxczRoadMarkerBean> markers) {
        BaseFragment baseFragment = new CxczHighRoadConditionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", markers);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.cxcz_fragment_road_condition, null, false);
        ButterKnife.bind(this, rootView);
        // initView must come first, because initData uses the adapter created there.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        // The cast is unchecked and relies on newInstance having stored a list of
        // CxczRoadMarkerBean.
        ArrayList<CxczRoadMarkerBean> markers = (ArrayList<CxczRoadMarkerBean>) getArguments().getSerializable("data");
        adapter.updateData(markers);
    }

    private void initView() {
        twinkling_refresh.setHeaderView(new SinaRefreshView(getActivity()));
        twinkling_refresh.setBottomView(new LoadingView(getActivity()));
        // The listener only defers to the base adapter, and both pull actions are disabled below,
        // so the user can trigger neither refresh nor load-more.
        twinkling_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        twinkling_refresh.setEnableRefresh(false);
        twinkling_refresh.setEnableLoadmore(false);

        adapter = new CxczHighRoadConditionAdapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CxczHighRoadConditionDetailActivity.class);
                // Passes the marker at the tapped position under the extra key "data".
                intent.putExtra("data", adapter.getItem(position));
                startActivity(intent);
            }
        });
    }
}
