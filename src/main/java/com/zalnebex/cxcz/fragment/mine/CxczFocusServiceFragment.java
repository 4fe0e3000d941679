/*
 * Shows the user's followed service areas in a pull-to-refresh list, nearest first by
 * straight-line distance from the current position, and lets the user unfollow one after a confirm
 * dialog. initData requests the focus list, takes each entry's exServiceArea into the shared list
 * field, sorts it and hands it to the adapter. That same list is used, by position, when an item
 * is opened or unfollowed. Pull-to-refresh, the reload button, a "REFRESH_FOUS_SERVICE" EventBus
 * string, a successful user-info fetch and a successful unfollow all reload the list. onCreateView
 * registers the EventBus and user-info listeners, and onDestroyView removes them.
 */
package com.zalnebex.cxcz.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.adapter.mine.CxczFocusServiceAdapter;
import com.zalnebex.cxcz.adapter.mine.CxczFocusTollAdapter;
import com.zalnebex.cxcz.bean.CxczFousBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczFocusServiceFragment extends BaseFragment {

    @BindView(R.id.tv_null_toll)
    TextView tv_null_toll;
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    CxczFocusServiceAdapter adapter;
    View thisView;

    /**
     * Backing list for the adapter; click and unfollow handlers index it by adapter position, so
     * it must keep the order passed to updateAdapter.
     */
    List<NResponseServiceDetailBean> list = new ArrayList<>();
    private ReloadBtnClick rbc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_toll, null, false);
        ButterKnife.bind(this, thisView);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        initView();
        progressbar.setVisibility(View.VISIBLE);
        // Created before initData, so a failing first request already gets a working reload
        // button.
        rbc = new ReloadBtnClick();
        initData();
        return thisView;
    }

    public CxczFocusServiceFragment() {
    }

    /**
     * Runs on the main thread; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String fousFlag) {
        if(TextUtils.equals("REFRESH_FOUS_SERVICE",fousFlag)){
            initData();
        }
    }

    private void initData() {
        // The full loading page appears only while nothing is shown yet; a refresh over existing
        // rows keeps them visible.
        if (list != null && list.size() == 0) {
                showLoadingPage();
        }
        // Type 2 is also the type passed by fous to requestFocus.
        RequestCommonUtils.requestFocusList(2, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorStr) {
                CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                // Stops the pull-to-refresh indicator when a refresh started this request.
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                rvToll.setVisibility(View.GONE);
                // The retry button calls initData again through rbc.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);


            }

            @Override
            public void onResponse(String result) {
                UtilBox.Log("关注服务区列表" + result);
                hideNodataPage();
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                // Cleared on every response so a reload rebuilds the list instead of appending to
                // it.
                list.clear();
                NBaseResponseListBean<CxczFousBean> blb = new NBaseResponseListBean<>();
                // Tells the parser which class to build for each element of mList.
                blb.t = CxczFousBean.class;
                blb.parseResultJson(result);
                if (blb.code == NBaseResponseBean.RESULT_CODE_OK) {
                    if (blb.mList.size() == 0) {
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                        rvToll.setVisibility(View.GONE);
                    } else {
                        hideNodataPage();
                        rvToll.setVisibility(View.VISIBLE);
                        for (CxczFousBean bean : blb.mList) {
                            list.add(bean.exServiceArea);
                        }

                        // Sorted before updateAdapter, so list positions match the displayed rows.
                        sortList(list);
                        adapter.updateAdapter(list);
                    }

                } else {
                    // A non-OK code shows the server message and the same retry page as a network
                    // error.
                    CommonUtils.showToastShort(getActivity(), blb.message);
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                    rvToll.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Sorts in place by ascending distance from the current position; null or empty input returns
     * at once.
     */
    private void sortList(List<NResponseServiceDetailBean> testBeanList){
        if (testBeanList == null || testBeanList.size() == 0) {
            return;
        }
        Collections.sort(testBeanList, new Comparator<NResponseServiceDetailBean>() {
            @Override
            public int compare(NResponseServiceDetailBean o1, NResponseServiceDetailBean o2) {
                // The current position is read from StaticState as strings and parsed again on
                // every comparison.
                LatLng currentLatLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                LatLng latLngA = new LatLng(o1.alat, o1.alon);
                LatLng latLngB = new LatLng(o2.alat, o2.alon);
                // Uses the sign of the float difference instead of casting it to int. For example,
                // distances of 1200 m and 800 m give a = 400, so 1 is returned and o1 sorts after
                // o2. A gap of 0.4 m, cast to int, would wrongly count as equal.
                float a = AMapUtils.calculateLineDistance(currentLatLng,latLngA)-AMapUtils.calculateLineDistance(currentLatLng,latLngB);
                if (a == 0) {
                    return 0;
                }else if(a>0){
                    return 1;
                }else{
                    return -1;
                }

            }
        });
    }

    private void initView() {

        // Set before the first initData call, which at once shows the loading or no-data page.
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        refreshToll.setEnableRefresh(true);
        // The whole list comes in one request; onLoadMore does nothing beyond super.
        refreshToll.setEnableLoadmore(false);

        adapter = new CxczFocusServiceAdapter(getActivity());
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CxczServiceDetailMutiActivity.class);
                // The service id goes to the detail screen under the "sid" extra.
                intent.putExtra("sid", list.get(position).id);
                startActivity(intent);
            }
        });

        // Uses the listener interface declared in CxczFocusTollAdapter.
        adapter.setOnItemCancelFocusListener(new CxczFocusTollAdapter.OnItemCancelFocusListener() {
            @Override
            public void onItemCancelFocusClick(View view, final int position) {
                // The bean is taken now, so confirming acts on the chosen entry even if the list
                // reloads while the dialog is open.
                final NResponseServiceDetailBean bean = list.get(position);
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setContent(bean.saName,"您确定要取消关注吗？", new ConfirmDialog.OnClickListener() {

                    @Override
                    public void onConfirm(View v) {
                        // fousType 2 is the value sent for unfollow.
                        fous(bean.id,2);
                    }

                    @Override
                    public void onCancel(View v) {

                    }
                });

                confirmDialog.show();

            }
        });


    }

    /**
     * 关注
     */
    private void fous(String tollid,int fousType) {
        // On success the whole list is fetched again rather than the row being removed locally.
        RequestCommonUtils.requestFocus(tollid, 2, fousType, this, new HttpUtils.CallBack() {

            @Override
            public void onError(String errorStr) {
                UtilBox.TER(getActivity());
                CommonUtils.showToastShort(getActivity(), R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp model = new NBaseResponseBeanImp();
                model.parseResultJson(result);
                if (model.code == NBaseResponseBean.RESULT_CODE_OK) {
                    initData();
                } else {
                    CommonUtils.showToastShort(getActivity(), model.message);
                }
            }
        });
    }


    /**
     * Reload button on the error page; fetches the list again.
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            initData();
        }
    }

    /**
     * Fetches the list again each time user info loads successfully; failures are ignored.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener(){

        @Override
        public void onUserInfoGetSuccess() {
            initData();
        }

        @Override
        public void onUserInfoGetFail(String errorMessage) {

        }
    };

    /**
     * Undoes the registrations made in onCreateView. It also cancels OkHttp requests tagged with
     * this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}
