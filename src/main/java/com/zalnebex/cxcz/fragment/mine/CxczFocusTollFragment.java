/*
 * Shows the user's followed toll stations in a refreshable list. onCreateView binds the views,
 * registers for EventBus and user-info callbacks, and calls initData. initData fetches the follow
 * list over HTTP. getFocus then sends the collected source ids through a GetWsdl call and parses
 * the XML reply with XStream into the shared list that the adapter displays. Pull-down refresh,
 * the reload button, the "REFRESH_FOUS_TOLL" event and a successful user-info fetch all rerun
 * initData. Unfollowing asks for confirmation, removes the row locally and then sends the request.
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
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.adapter.mine.CxczFocusTollAdapter;
import com.zalnebex.cxcz.bean.CxczFousBean;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.bean.CxczTollBean.BodyBean.ItemBean;
import com.zalnebex.cxcz.bean.CxczTollBean.HeadBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @part 我的收藏—关注收费站
 */
public class CxczFocusTollFragment extends BaseFragment {

    @BindView(R.id.tv_null_toll)
    TextView tv_null_toll;//无结果提示
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Root view inflated in onCreateView; initView finds the no-data container inside it.
     */
    View thisView;

    CxczFocusTollAdapter adapter;//收费站列表适配器
    /**
     * Holds the most recently parsed XML reply; it is replaced on every successful parse.
     */
    CxczTollBean tollBean;
    /**
     * The adapter is built with this same list, so its contents are changed in place (clear,
     * addAll, remove), each followed by notifyDataSetChanged.
     */
    List<CxczTollBean.BodyBean.ItemBean> list = new ArrayList<>();//收费站列表

    /**
     * Reset to 1 by refresh and reload. Neither request here sends it; it only decides whether an
     * empty result shows the empty page.
     */
    int page = 1;//当前页码
    /**
     * Replaced on every getFocus call and kept so onDestroyView can cancel the running task.
     */
    private GetWsdl getWsdl;
    String searchStr = "";
    String type = "1";
    /**
     * Created before the first initData because the error path passes it to showNodataPage as the
     * retry handler.
     */
    private ReloadBtnClick rbc;//重新加载

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_toll, null, false);
        ButterKnife.bind(this, thisView);
        // Paired with unregister in onDestroyView; without it refreshEventBus never receives
        // events.
        EventBus.getDefault().register(this);//注册事件
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        initView();
        // Stays visible until one of the callbacks hides it.
        progressbar.setVisibility(View.VISIBLE);
        rbc = new ReloadBtnClick();
        initData();
        return thisView;
    }

    /**
     * Runs on the main thread for every posted String, but only "REFRESH_FOUS_TOLL" triggers a
     * reload. page is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String refresh) {
        if (TextUtils.equals("REFRESH_FOUS_TOLL", refresh)) {
            initData();
        }
    }

    private void initData() {
        // The loading page appears only when nothing is shown yet, so refreshing over existing
        // rows keeps them visible.
        if (list != null && list.size() == 0) {
            showLoadingPage();
        }
        // The fragment itself is passed along; onDestroyView calls cancelTag(this) on OkHttpUtils
        // to drop pending requests.
        RequestCommonUtils.requestFocusList(1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String message) {
                UtilBox.TER(getActivity());
                // The null checks cover views that unbind has already cleared when a reply arrives
                // late.
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("关注收费站列表" + response);
                hideNodataPage();
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }

                if (refreshToll != null) {
                    refreshToll.finishRefreshing();
                }

                NBaseResponseListBean<CxczFousBean> fousBeanList = new NBaseResponseListBean<CxczFousBean>();
                // Tells the list bean which class to build each parsed element as.
                fousBeanList.t = CxczFousBean.class;
                fousBeanList.parseResultJson(response);
                if (fousBeanList.code == NBaseResponseBean.RESULT_CODE_OK) {
                    getFocus(fousBeanList);
                } else {
                    // A null tv_null_toll is treated as a sign that the views are unbound, so the
                    // UI is left alone.
                    if (tv_null_toll == null) return;
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                    rvToll.setVisibility(View.GONE);
                }
            }
        });
    }

    //关注收费站id
    private void getFocus(NBaseResponseListBean<CxczFousBean> fousBeanList) {
        // No followed stations means nothing is sent to the WSDL service. The empty page appears
        // only on page 1.
        if (fousBeanList.mList.size() == 0) {
            if (tv_null_toll == null) return;
            if (page == 1) {
                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
            }
            rvToll.setVisibility(View.GONE);
        } else {
            // Builds a comma-joined id string with a trailing comma, for example sourceIds 12 and
            // 34 give "12,34,".
            StringBuffer gzsfzId = new StringBuffer();
            for (CxczFousBean fousBean : fousBeanList.mList) {//拼字符串，以逗号“,”分隔数组内id
                String sidString = fousBean.sourceId + ",";
                gzsfzId.append(sidString);
            }

            getWsdl = new GetWsdl();

            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("sid", gzsfzId.toString());

            // Sends the id string, wrapped as XML by hspMap2Xml, together with the stored "onlyId"
            // value.
            getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "02A02", WsdlUtils.hspMap2Xml(params));

            getWsdl.setWsdlCallBack(new WsdlCallBack() {
                @Override
                public void wsdlCallBack(String result) {
                    UtilBox.Log("收费站列表" + result);
                    progressbar.setVisibility(View.GONE);
                    hideNodataPage();
                    try {
                        // Cleared before parsing, so each reply replaces the rows rather than
                        // adding to them.
                        list.clear();

                        XStream xstream = new XStream(new DomDriver());
                        // Default security denies types that are not allowed. The wildcard permits
                        // CxczTollBean and its nested classes, such as
                        // CxczTollBean$BodyBean$ItemBean, whose names start with the same prefix.
                        XStream.setupDefaultSecurity(xstream);
                        xstream.allowTypesByWildcard(new String[]{CxczTollBean.class.getName() + "*"});
                        xstream.processAnnotations(CxczTollBean.class);
                        // Extra tags in the reply are skipped instead of making fromXML throw.
                        xstream.ignoreUnknownElements();
                        tollBean = (CxczTollBean) xstream.fromXML(result);

                        // The first head entry carries the result code; only "1" fills the list.
                        HeadBean headBean = tollBean.getHead().get(0);
                        String code = headBean.getCode();

                        if ("1".equals(code)) {
                            // A body with no item element counts as an empty result. The adapter
                            // is still notified because the list was already cleared.
                            if (tollBean.getBody().get(0).getItem() == null) {
                                if (page == 1) {
                                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                                }
                                rvToll.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                return;
                            }

                            List<ItemBean> items = tollBean.getBody().get(0).getItem();
                            list.addAll(items);
                            adapter.notifyDataSetChanged();

                            if (list.size() > 0) {
                                if (tv_null_toll == null) return;
                                hideNodataPage();
                                rvToll.setVisibility(View.VISIBLE);
                            } else {
                                if (tv_null_toll == null) return;
                                if (page == 1) {
                                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                                }
                                rvToll.setVisibility(View.GONE);
                            }

                        } else {
                            UtilBox.TER(getActivity());
                            if (tv_null_toll == null) return;
                            if (page == 1) {
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                            }
                            rvToll.setVisibility(View.GONE);
                        }

                    } catch (XStreamException e) {
                        UtilBox.TER(getActivity());
                        if (tv_null_toll == null) return;
                        if (page == 1) {
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                        }
                        rvToll.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    //排序
    private void sortList(List<ItemBean> items) {
        // Orders stations by straight-line distance from the current location, nearest first.
        if (items == null || items.size() == 0) return;
        Collections.sort(items, new Comparator<ItemBean>() {
            @Override
            public int compare(ItemBean o1, ItemBean o2) {
                float diff = 0f;
                // Coordinates arrive as strings. A non-numeric value makes Double.valueOf throw
                // NumberFormatException out of the sort. y is used as latitude and x as longitude.
                LatLng curLocLatLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                LatLng poiOneLatLng = new LatLng(Double.valueOf(o1.getY()), Double.valueOf(o1.getX()));
                LatLng poiTwoLatLng = new LatLng(Double.valueOf(o2.getY()), Double.valueOf(o2.getX()));
                diff = AMapUtils.calculateLineDistance(curLocLatLng, poiOneLatLng)
                        - AMapUtils.calculateLineDistance(curLocLatLng, poiTwoLatLng);
                int flag = 0;
                // The float difference is reduced to its sign instead of being cast. For example,
                // 500 m versus 1200 m gives -700, so -1 puts o1 first. A difference of 0.4 m cast
                // to int would wrongly report the two as equal.
                if (diff == 0) {
                    flag = 0;
                } else {
                    if (diff > 0) {
                        flag = 1;
                    } else {
                        flag = -1;
                    }
                }
                return flag;
            }
        });
    }

    private void initView() {
        // Assigns the inherited no-data container from the inflated root.
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        //初始化刷新以及列表
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {//下拉刷新
                super.onRefresh(refreshLayout);
                // Resets paging so an empty result shows the empty page again.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                ++page;
                initData();
            }
        });
        refreshToll.setEnableRefresh(true);
        // Only pull-down refresh is enabled; with load-more off, the onLoadMore branch that
        // increments page is not offered to the user.
        refreshToll.setEnableLoadmore(false);

        adapter = new CxczFocusTollAdapter(getActivity(), list);
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                // The details screen receives the station's sid under the "sid" extra.
                intent.putExtra("sid", list.get(position).getSid());
                startActivity(intent);
            }
        });

        adapter.setOnItemCancelFocusListener(new CxczFocusTollAdapter.OnItemCancelFocusListener() {
            @Override
            public void onItemCancelFocusClick(View view, final int position) {//点击了取消关注收费站
                // The item is captured before the dialog opens because position is only used again
                // inside onConfirm.
                final ItemBean itemBean = list.get(position);
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setContent(itemBean.getSnm(), "您确定要取消关注吗？", new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // The row is removed locally first. fous runs afterwards, and its success
                        // reply is not examined.
                        list.remove(position);
                        adapter.notifyDataSetChanged();

                        if (list.size() > 0) {
                            if (tv_null_toll == null) return;
                            hideNodataPage();
                            rvToll.setVisibility(View.VISIBLE);
                        } else {
                            if (tv_null_toll == null) return;
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                            rvToll.setVisibility(View.GONE);
                        }

                        // Passes 2 as the isfous flag; this is the value this screen uses for
                        // unfollowing.
                        fous(itemBean.getSid(), 2);
                    }

                    @Override
                    public void onCancel(View view) {
                    }
                });
                dialog.show();
            }
        });
    }

    //关注/取消关注收费站
    private void fous(String id, int isfous) {
        // Calls UtilBox.TER on error; a successful reply body is ignored.
        RequestCommonUtils.requestFocus(id, 1, isfous, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String message) {
                UtilBox.TER(getActivity());
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        // Drops pending HTTP callbacks and the WSDL task so they do not update a destroyed view.
        OkHttpUtils.getInstance().cancelTag(this);
        if (getWsdl != null) {
            getWsdl.cancel(true);
        }

        EventBus.getDefault().unregister(this);//取消事件注册
    }

    //用户信息变化的接口
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {

        @Override
        public void onUserInfoGetSuccess() {
            // Reloads the follow list once the user's info has been fetched.
            initData();
        }

        @Override
        public void onUserInfoGetFail(String error) {

        }
    };

    /**
     * 重新加载
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            page = 1;
            initData();
        }
    }
}
