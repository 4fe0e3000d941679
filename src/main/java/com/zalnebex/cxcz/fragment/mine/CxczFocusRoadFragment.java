/*
 * Lists the roads the user follows and lets them open a road's detail or stop following one.
 * Loading runs in two steps: initData asks the focus-list service for the followed ids, then
 * getFocus joins them into one quoted, comma-separated string and sends it through GetWsdl, whose
 * XML reply XStream parses into the shared list the adapter shows. The same initData path reruns
 * on pull-to-refresh, on the reload button, on a "REFRESH_FOUS_ROAD" EventBus message and when
 * UserManager reports user info loaded. Each step switches between the list, an empty page and a
 * no-network page, and the null check on tv_null_toll stops callbacks that arrive after
 * onDestroyView has cleared the bound views.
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
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.adapter.mine.CxczFocusRoadAdapter;
import com.zalnebex.cxcz.adapter.mine.CxczFocusTollAdapter;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczFousBean;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.bean.CxczTollBean;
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
import com.zalnebex.cxcz.utils.StaticRoadData;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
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
 * 关注路况的列表Fragment
 */
public class CxczFocusRoadFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, so the null checks on
     * it tell whether the view still exists.
     */
    @BindView(R.id.tv_null_toll)
    TextView tv_null_toll;
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    Unbinder unbinder;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Root view inflated in onCreateView; initView looks up the empty-state layout inside it.
     */
    View thisView;
    /**
     * Last parsed WSDL reply, read only right after parsing.
     */
    CxczRoadBean roadBean;
    /**
     * The adapter is built over this instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    List<CxczRoadBean.BodyBean.ItemBean> list = new ArrayList<>();
    CxczFocusRoadAdapter adapter;
    private GetWsdl getWsdl;
    private ReloadBtnClick rbc;
    /**
     * Starts at 1 and is reset to 1 by refresh and reload; the empty-state page is shown only
     * while it is 1.
     */
    int page = 1;
    String searchStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // here.
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_toll, null, false);
        // Binding must come before initView, which uses refreshToll and rvToll.
        unbinder = ButterKnife.bind(this, thisView);
        // Registered here and unregistered in onDestroyView, so events reach only a fragment whose
        // view exists.
        EventBus.getDefault().register(this);
        //用户信息获取成功后刷新列表
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        initView();
        progressbar.setVisibility(View.GONE);
        // Created before initData so that the no-network page shown on failure has a handler to
        // reload with.
        rbc = new ReloadBtnClick();
        initData();
        return thisView;
    }

    /**
     * MAIN mode delivers on the main thread, so initData may touch views; any other String posted
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String msg) {
        if (TextUtils.equals("REFRESH_FOUS_ROAD", msg)) {
            initData();
        }
    }

    /**
     * Reloads once user info arrives; a failure leaves the list as it is.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            initData();
        }

        @Override
        public void onUserInfoGetFail(String msg) {

        }
    };

    /**
     * 查询关注的路况id集合，再根据id集合发送网络请求获取数据
     */

    private void initData() {
        // The loading page appears only when nothing is shown yet, so a refresh over existing rows
        // keeps them on screen.
        if (list != null && list.size() == 0) {
            showLoadingPage();
        }
//        [1] 查询用户关注的路况列表
        RequestCommonUtils.requestFocusList(4, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                // Stops the pull-to-refresh spinner if the view is still bound, then offers a
                // reload button that restarts at page 1.
                UtilBox.TER(getActivity());
                if (null != refreshToll) {
                    refreshToll.finishRefreshing();
                }
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("关注路况列表" + response);
                hideNodataPage();
                if (null != refreshToll) {
                    // The refresh spinner stops on any response, success or failure, as it does
                    // on onError.
                    refreshToll.finishRefreshing();
                }
                // The item class is set through t before parseResultJson, which fills code and
                // mList.
                NBaseResponseListBean<CxczFousBean> nBaseResponseListBean = new NBaseResponseListBean<CxczFousBean>();
                nBaseResponseListBean.t = CxczFousBean.class;
                nBaseResponseListBean.parseResultJson(response);
                if (nBaseResponseListBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    getFocus(nBaseResponseListBean);
                } else {
                    // A non-OK code is shown the same way as a network failure; the return skips
                    // view updates once the view is gone.
                    if (tv_null_toll == null) return;
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                    rvToll.setVisibility(View.GONE);
                }
            }
        });
    }

    //将id数据传入wsdl接口
    private void getFocus(NBaseResponseListBean<CxczFousBean> nBaseResponseListBean) {
//        要把id取出来拼成字符串‘id’，‘id’的形式发送个wsdl接口
        if (nBaseResponseListBean.mList.size() == 0) {
            // No followed ids means nothing to ask the WSDL service for, so only the empty state
            // is shown.
            if (tv_null_toll == null) return;
            if (page == 1) {
                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
            }
            rvToll.setVisibility(View.GONE);
        } else {
            // For ids a and b the loop gives "'a','b',", and the replace then cuts from the last
            // comma to the end, leaving "'a','b'"; the list is non-empty here, so a comma is
            // always found.
            StringBuilder sb = new StringBuilder();
            for (CxczFousBean bean : nBaseResponseListBean.mList) {
                sb.append("'" + bean.sourceId + "',");
            }
            sb.replace(sb.lastIndexOf(","), sb.length(), "");
//                [2] 访问WSDL接口，查询路况信息
            getWsdl = new GetWsdl();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("id", sb.toString());
            // The last argument is the id map written as XML by WsdlUtils.hspMap2Xml; a new
            // GetWsdl is made for each load and kept in getWsdl so onDestroyView can cancel it.
            getWsdl.execute(new String[]{"1", SharedPreferenceUtil.getStringData("onlyId"), "04A03", WsdlUtils.hspMap2Xml(params)});
            getWsdl.setWsdlCallBack(new WsdlCallBack() {
                @Override
                public void wsdlCallBack(String result) {
                    UtilBox.Log("路况列表" + result);
                    hideNodataPage();
                    XStream xstream;
                    try {
                        // Cleared before parsing so each reply replaces the rows instead of adding
                        // to them.
                        list.clear();
                        xstream = new XStream(new DomDriver());
                        // Starts from no permitted types, then allows null, primitives, String,
                        // CxczRoadBean, any List and CxczRoadBean's nested classes at any depth
                        // through the $** wildcard; a type outside these throws an
                        // XStreamException, handled by the catch below.
                        xstream.addPermission(NoTypePermission.NONE);
                        xstream.addPermission(NullPermission.NULL);
                        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                        xstream.allowTypes(new Class[]{String.class, CxczRoadBean.class});
                        xstream.allowTypeHierarchy(List.class);
                        xstream.allowTypesByWildcard(new String[]{CxczRoadBean.class.getName() + "$**"});
                        // Annotations on CxczRoadBean map XML names to fields, and unknown
                        // elements are skipped rather than failing the parse.
                        xstream.processAnnotations(CxczRoadBean.class);
                        xstream.ignoreUnknownElements();
                        roadBean = (CxczRoadBean) xstream.fromXML(result);
                        //"1"为返回数据正常
                        if ("1".equals(roadBean.getHead().get(0).getCode())) {
                            // A successful reply with no item element means no followed road came
                            // back; list is already empty, so notifying the adapter removes rows
                            // left from the previous load.
                            if (roadBean.getBody().get(0).getItem() == null) {
                                if (page == 1) {
                                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                                }
                                rvToll.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            List<CxczRoadBean.BodyBean.ItemBean> rb = roadBean.getBody().get(0).getItem();
                            list.addAll(rb);
                            StaticRoadData.setFousRoadBean(list);
                            StaticRoadData.setFousRoadTotalBean(list);
                            adapter.notifyDataSetChanged();
                            // After addAll, this is empty only if the reply's item list was empty.
                            if (list.size() <= 0) {
                                if (tv_null_toll == null)
                                    return;
                                if (page == 1) {
                                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                                }
                                rvToll.setVisibility(View.GONE);
                            } else {
                                if (tv_null_toll == null)
                                    return;
                                hideNodataPage();
                                rvToll.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A head code other than "1" calls UtilBox.TER and shows the empty
                            // state, not the no-network page.
                            UtilBox.TER(getActivity());
                            if (tv_null_toll == null)
                                return;
                            if (page == 1) {
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                            }
                            rvToll.setVisibility(View.GONE);
                        }
                    } catch (XStreamException e) {
                        // Malformed XML or a disallowed type ends here, after list has already
                        // been cleared.
                        UtilBox.TER(getActivity());
                        if (tv_null_toll == null)
                            return;
                        if (page == 1) {
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                        }
                        rvToll.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 排序只以xy坐标2个位置算，不是精确到路
     *
     * @param itemList 收费站集合
     */
    private void sortList(List<CxczTollBean.BodyBean.ItemBean> itemList) {
        // Orders toll items by straight-line distance from the current position, nearest first;
        // null or empty lists return unsorted.
        if (itemList == null || itemList.size() == 0) return;
        Collections.sort(itemList, new Comparator<CxczTollBean.BodyBean.ItemBean>() {
            @Override
            public int compare(CxczTollBean.BodyBean.ItemBean i1, CxczTollBean.BodyBean.ItemBean i2) {
                // The current position is reread on every comparison, and each item's Y is taken
                // as latitude and X as longitude.
                LatLng curLatLng = new LatLng(Double.valueOf(StaticState.getCurrentLat()), Double.valueOf(StaticState.getCurrentLon()));
                LatLng i1LatLng = new LatLng(Double.valueOf(i1.getY()), Double.valueOf(i1.getX()));
                LatLng i2LatLng = new LatLng(Double.valueOf(i2.getY()), Double.valueOf(i2.getX()));
                // With i1 500 m away and i2 300 m away, the difference is 200, so compare returns
                // 1 and i2 sorts ahead.
                float distance = AMapUtils.calculateLineDistance(curLatLng, i1LatLng) - AMapUtils.calculateLineDistance(curLatLng, i2LatLng);
                // The float difference is reduced to its sign, since casting it to int would turn
                // gaps under 1 m into 0.
                return distance == 0 ? 0 : (distance > 0 ? 1 : -1);
            }
        });
    }

    private void initView() {
        // Assigned here in initView, which onCreateView runs before initData can show any empty or
        // error page.
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 1 so the empty state can show again.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // setEnableLoadmore(false) below turns load-more off, so this runs only if that
                // setting changes.
                page = page + 1;
                initData();
            }
        });
        refreshToll.setEnableRefresh(true);
        refreshToll.setEnableLoadmore(false);
        adapter = new CxczFocusRoadAdapter(getActivity(), list);
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives the road's id and name in a CxczDeliverBean under the
                // extra key "data".
                Intent intent = new Intent(getActivity(), CxczAllHighRoadDetailActivity.class);
                CxczDeliverBean bean = new CxczDeliverBean();
                bean.setRoadId(list.get(position).getId());
                bean.setRoadName(list.get(position).getName());
                intent.putExtra("data", bean);
                startActivity(intent);
            }
        });
        //取消关注
        adapter.setOnItemCancelFocusListener(new CxczFocusTollAdapter.OnItemCancelFocusListener() {
            @Override
            public void onItemCancelFocusClick(View view, final int position) {
                // The row is captured before the dialog opens, so its id and name are still at
                // hand after it leaves the list.
                final CxczRoadBean.BodyBean.ItemBean bean = list.get(position);
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.setContent(bean.getName(), "您确定要取消关注吗？", new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        // The row is removed before the server call; fous ignores the reply and on
                        // error only calls UtilBox.TER, so a failed request does not bring the row
                        // back.
                        list.remove(position);
                        adapter.notifyDataSetChanged();
                        if (list.size() <= 0) {
                            if (tv_null_toll == null)
                                return;
                            if (page == 1) {
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_3, "", null);
                            }
                            rvToll.setVisibility(View.GONE);
                        } else {
                            if (tv_null_toll == null)
                                return;
                            hideNodataPage();
                            rvToll.setVisibility(View.VISIBLE);
                        }
                        fous(bean.getId(), 2);
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * @param focusStatus 2 取消关注
     */
    private void fous(String roadId, int focusStatus) {
        // Sends the follow state for one road; after a cancel from the dialog the row is already
        // gone, so a successful reply needs no UI work.
        RequestCommonUtils.requestFocus(roadId, 4, focusStatus, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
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
        // Teardown undoes what onCreateView set up: the user-info listener, pending OkHttp calls
        // tagged with this fragment, the view bindings, any running WSDL request and finally the
        // EventBus registration.
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        OkHttpUtils.getInstance().cancelTag(this);
        // After unbind the bound fields are null, which the tv_null_toll checks in late callbacks
        // rely on.
        if (null != unbinder) unbinder.unbind();
        if (null != getWsdl) {
            // cancel(true) runs only if a WSDL request was ever started.
            getWsdl.cancel(true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Click handler for the reload button on the no-network page: restarts at page 1 and reruns
     * initData.
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            page = 1;
            initData();
        }
    }
}
