/*
 * Shows a list of road items fetched from a web service and narrowed by the fragment's "type"
 * argument. onCreateView binds the views, registers with EventBus, reads the type and then runs
 * initView before initData. initData sends the request with searchStr and the current location,
 * then parses the XML reply with XStream into roadBean. For type "0" it fills the shared list
 * directly; any other type goes through getFousId, which keeps only roads whose id appears in the
 * reply of RequestCommonUtils.requestFocusList. The matched items are also stored in
 * StaticRoadData, whose total lists the RoadEvent handler filters by name without refetching.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczRoadDetailsActivity;
import com.zalnebex.cxcz.adapter.CxczRoadAdapter;
import com.zalnebex.cxcz.bean.CxczFousBean;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.bean.event.RoadEvent;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticRoadData;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczRoadFragment extends BaseFragment {

    @BindView(R.id.tv_null_toll)
    TextView tv_null_toll;
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    View thisView;
    Unbinder unbinder;
    /**
     * Last parsed reply from initData; getFousId reads the items of its first body, so nothing is
     * matched until a reply has been parsed.
     */
    CxczRoadBean roadBean;
    CxczRoadAdapter adapter;
    /**
     * The single list object handed to the adapter; every refresh clears and refills it in place,
     * so notifyDataSetChanged is enough to update the rows.
     */
    List<CxczRoadBean.BodyBean.ItemBean> list = new ArrayList<>();
    int page = 1;
    /**
     * Name filter, empty until a RoadEvent sets it; initData sends it as the name parameter.
     */
    String searchStr = "";
    /**
     * Value of the "type" argument: "0" shows every returned road, "1" shows only roads found in
     * the focus list.
     */
    String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity())
                .inflate(R.layout.cxcz_fragment_toll, null, false);
        // Must run before initView, which uses refreshToll and rvToll.
        unbinder = ButterKnife.bind(this, thisView);
        // Paired with unregister in onDestroyView; both refreshEventBus overloads receive posts on
        // the main thread.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // Read before initData because the reply handling branches on it.
        type = bundle.getString("type");
        // initView creates the adapter, which initData's callback and getFousId notify later.
        initView();
        initData();

        return thisView;
    }

    /**
     * Filters locally instead of refetching: it rebuilds list from the StaticRoadData total for
     * the current type, keeping items whose name contains the search text, then stores the result
     * as the current data. Example: totals named A1 and B2 with search "A" leave only A1, while an
     * empty search keeps every item. For a type other than "0" or "1" the list simply ends up
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RoadEvent event) {
        //接收到刷新事件
        searchStr = event.getSearchStr();
        list.clear();
        if (TextUtils.equals("0", type)) {
            for (int i = 0; i < StaticRoadData.getRoadTotalBean().size(); i++) {
                if (StaticRoadData.getRoadTotalBean().get(i).getName().contains(searchStr)) {
                    list.add(StaticRoadData.getRoadTotalBean().get(i));
                }
            }
            // Passes the same list object that backs the adapter.
            StaticRoadData.setRoadBean(list);

        } else if (TextUtils.equals("1", type)) {
            for (int i = 0; i < StaticRoadData.getFousRoadTotalBean().size(); i++) {
                if (StaticRoadData.getFousRoadTotalBean().get(i).getName().contains(searchStr)) {
                    list.add(StaticRoadData.getFousRoadTotalBean().get(i));
                }
            }
            StaticRoadData.setFousRoadBean(list);
        }


        adapter.notifyDataSetChanged();
    }

    //获取EventBus信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String info) {
        //接收到刷新事件
        if (TextUtils.equals("REFRESH_FOUS_ROAD", info)) {

            // Only the type "1" instance refetches the focus list; other strings, and type "0",
            // are ignored.
            if (TextUtils.equals("1", type)) {
                getFousId();

            }

        }

    }

    /**
     * Clears the list, then asks the service for road items using searchStr and the current
     * coordinates; the reply arrives in the callback, which either shows the items directly or
     * hands off to getFousId.
     */
    private void initData() {

        list.clear();

        GetWsdl wsdl = new GetWsdl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", "");//编号
        params.put("name", searchStr);//名称
        params.put("x", StaticState.getCurrentLon());//经度
        params.put("y", StaticState.getCurrentLat());//纬度
        params.put("pagesize", "");//每页大小
        params.put("pageno", "");//页码
        // WsdlUtils turns the params map into XML before sending, and LinkedHashMap keeps the keys
        // in insertion order.
        wsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "04A03", WsdlUtils.hspMap2Xml(params));
        wsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("高速路况概览" + result);
                try {
                    // XStream starts with no type allowed, then permits only null, primitives,
                    // String, collections and classes under the app's bean package.
                    XStream xStream = new XStream(new DomDriver());
                    xStream.addPermission(NoTypePermission.NONE);
                    xStream.addPermission(NullPermission.NULL);
                    xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream.allowTypes(new Class[]{String.class});
                    xStream.allowTypeHierarchy(Collection.class);
                    xStream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    // Annotations on CxczRoadBean map the XML element names, and unknown elements
                    // are skipped instead of failing the parse.
                    xStream.processAnnotations(CxczRoadBean.class);
                    xStream.ignoreUnknownElements();
                    //这里指定一下要解析的Bean
                    roadBean = (CxczRoadBean) xStream.fromXML(result);

                    // Only a head code of "1" is handled as success; any other code ends in
                    // UtilBox.TER.
                    if ("1".equals(roadBean.getHead().get(0).getCode())) {
                        // A body without items shows the empty-state text and hides the list,
                        // which was already cleared.
                        if (roadBean.getBody().get(0).getItem() == null) {
                            // The views are null once unbind has run, so a late reply must not
                            // touch them.
                            if (tv_null_toll != null) {
                                tv_null_toll.setVisibility(View.VISIBLE);
                            }
                            if (rvToll != null) {
                                rvToll.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (TextUtils.equals("0", type)) {
                            // Type "0" copies the items into list and stores them as both the
                            // current and the total road data that the RoadEvent handler filters.
                            list.addAll(roadBean.getBody().get(0).getItem());
                            StaticRoadData.setRoadBean(roadBean.getBody().get(0).getItem());
                            StaticRoadData.setRoadTotalBean(roadBean.getBody().get(0).getItem());
                            adapter.notifyDataSetChanged();
                            // An empty item list swaps the RecyclerView for the empty-state text;
                            // otherwise the list is shown.
                            if (list.size() <= 0) {
                                if (tv_null_toll != null) {
                                    tv_null_toll.setVisibility(View.VISIBLE);
                                }
                                if (rvToll != null) {
                                    rvToll.setVisibility(View.GONE);
                                }
                            } else {
                                if (tv_null_toll != null) {
                                    tv_null_toll.setVisibility(View.GONE);
                                }
                                if (rvToll != null) {
                                    rvToll.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // For other types list stays empty here and getFousId fills it.
                            getFousId();
                        }
                    } else {
                        UtilBox.TER(getActivity());

                    }
                } catch (XStreamException | NullPointerException e) {
                    UtilBox.TER(getActivity());
                }
            }


        });
    }

    /**
     * Rebuilds list as the roads in roadBean whose id equals some sourceId in the fetched focus
     * list, walking roads in the outer loop so their order is kept. Example: road ids 7, 8, 9 with
     * sourceIds 9 and 7 give [7, 9]; a sourceId listed twice adds that road twice. The adapter is
     * notified right after clearing, so the old rows disappear while the request runs.
     */
    public void getFousId() {

        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // If there are no road items, the list stays cleared.
        if (roadBean == null || roadBean.getBody().get(0).getItem() == null) {
            return;
        }

        // A request error ends in UtilBox.TER; a non-OK code in onResponse leaves list empty and
        // the views unchanged.
        RequestCommonUtils.requestFocusList(4, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.TER(getActivity());

            }

            @Override
            public void onResponse(String jsonStr) {
                UtilBox.Log("关注高速列表" + jsonStr);

                NBaseResponseListBean<CxczFousBean> bean = new NBaseResponseListBean<CxczFousBean>();
                // Tells the parser which class to build for each list entry before parseResultJson
                // runs.
                bean.t = CxczFousBean.class;
                bean.parseResultJson(jsonStr);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    for (int i = 0; i < roadBean.getBody().get(0).getItem().size(); i++) {
                        for (int k = 0; k < bean.mList.size(); k++) {
                            if (TextUtils.equals(roadBean.getBody().get(0).getItem().get(i).getId(), bean.mList.get(k).sourceId)) {
                                list.add(roadBean.getBody().get(0).getItem().get(i));
                            }
                        }
                    }

                    // New lists are created so the current and total focus data hold their own
                    // copies of the matched items rather than list itself.
                    StaticRoadData.fousRoadBean = new ArrayList<>();
                    StaticRoadData.fousRoadTotalBean = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        StaticRoadData.fousRoadBean.add(list.get(i));
                        StaticRoadData.fousRoadTotalBean.add(list.get(i));
                    }


                    if (adapter != null) {
                        adapter.notifyDataSetChanged();

                    }

                    // Checking one view is enough because unbind clears all three bindings
                    // together.
                    if (tv_null_toll == null) {
                        return;
                    }
                    if (list.size() <= 0) {
                            tv_null_toll.setVisibility(View.VISIBLE);
                            rvToll.setVisibility(View.GONE);
                    } else {
                            tv_null_toll.setVisibility(View.GONE);
                            rvToll.setVisibility(View.VISIBLE);

                    }



                }
            }
        });
    }


    /**
     * Sets up the refresh header, footer and listeners, then disables both pull-down and
     * load-more, so the listeners do not fire with this setup.
     */
    private void initView() {
        //下拉刷新
        refreshToll.setHeaderView(new SinaRefreshView(getActivity()));
        //上拉加载
        refreshToll.setBottomView(new LoadingView(getActivity()));
        //设置监听器
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down resets page to 1 and reloads through initData, which starts from an
                // empty list.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initData();
            }
        });
        refreshToll.setEnableLoadmore(false);
        refreshToll.setEnableRefresh(false);
        // The adapter receives the shared list object, so later in-place changes need only a
        // notify call.
        adapter = new CxczRoadAdapter(getActivity(), list);
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details screen with the name and id of the item at the clicked
                // position in list.
                Intent intent = new Intent(getActivity(), CxczRoadDetailsActivity.class);
                intent.putExtra("roadName", list.get(position).getName());
                intent.putExtra("roadId", list.get(position).getId());
                startActivity(intent);
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels OkHttp requests tagged with this fragment before releasing the view bindings.
        OkHttpUtils.getInstance().cancelTag(this);
        unbinder.unbind();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
