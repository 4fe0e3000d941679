/*
 * Shows up to three highway road-condition entries near the current position and opens a detail
 * screen when one is tapped. onCreateView binds the views, registers for EventBus string events
 * and calls initViews, which wires the adapter and click handling and starts the first load
 * through initData. initData sends the current longitude and latitude as an XML parameter map
 * through GetWsdl. Its callback parses the XML reply with XStream, keeps the first three items in
 * list for display and hands the full item list to StaticRoadData. A "refreshLatlon" event repeats
 * the load, and onDestroyView unregisters and cancels the current request.
 */
package com.zalnebex.cxcz.fragment.near;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.adapter.near.CxczHomeNearRoad2Adapter;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.StaticRoadData;
import com.zalnebex.cxcz.utils.StaticState;
import com.zalnebex.cxcz.utils.UtilBox;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczHomeNearRoad2Fragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_empty)
    TextView tv_null_toll;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private View thisView;

    private CxczHomeNearRoad2Adapter adapter;
    /**
     * Rows handed to the adapter, at most three; emptied when a load starts and again when its
     * reply arrives.
     */
    private ArrayList<CxczRoadBean.BodyBean.ItemBean> list = new ArrayList<>();
    /**
     * Latest request; each load replaces it, and onDestroyView cancels whichever one it holds.
     */
    private GetWsdl getWsdl;


    public static CxczHomeNearRoad2Fragment newInstance(String typeStr) {
        CxczHomeNearRoad2Fragment f = new CxczHomeNearRoad2Fragment();
        Bundle b = new Bundle();
        b.putString("type", typeStr);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_home_near2_2, null);
        ButterKnife.bind(this, thisView);
        // Paired with the unregister in onDestroyView, since EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
        initViews();
        return thisView;
    }

    /**
     * Delivered on the main thread, so initData can touch views directly; any other String event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String event) {
        if ("refreshLatlon".equals(event)) {
            LogUtils.d("HomeNearRoadFragment-service收到refreshLatlon-event");
            initData();
        }
    }

    private void initViews() {
        adapter = new CxczHomeNearRoad2Adapter(getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View childView, int position) {
                // list is emptied when a load starts, so a tap on a row still on screen can point
                // past its end; such taps do nothing.
                if (position > list.size() - 1 || position < 0) {
                    return;
                }
                // Position 0 and all other positions are reported under two separate analytics
                // event ids.
                AnalyticUtils.onEvent(position == 0 ? "B01_01_lk_01" : "B01_01_lk_02");

                Intent intent = new Intent(getActivity(),
                        CxczAllHighRoadDetailActivity.class);
                CxczDeliverBean deliverbean = new CxczDeliverBean();
                deliverbean.setRoadId(list.get(position).getId());
                deliverbean.setRoadName(list.get(position).getName());
                intent.putExtra("data", deliverbean);
                startActivity(intent);
            }
        });

        initData();
    }

    private void initData() {
        list.clear();
        getWsdl = new GetWsdl();
        // LinkedHashMap keeps insertion order, so hspMap2Xml sees the parameters as written; x
        // carries the longitude and y the latitude, while the id, name and paging fields are sent
        // empty.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", "");
        map.put("name", "");
        map.put("x", StaticState.getCurrentLon());
        map.put("y", StaticState.getCurrentLat());
        map.put("pagesize", "");
        map.put("pageno", "");
        progressbar.setVisibility(View.GONE);
        getWsdl.execute(new String[]{"1", SharedPreferenceUtil.getStringData("onlyId"), "04A03", WsdlUtils.hspMap2Xml(map)});
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String data) {
                UtilBox.Log("高速路况概览" + data);

                progressbar.setVisibility(View.GONE);
                // StreamException is a subtype of RuntimeException in XStream, so its catch has to
                // stay ahead of the broader one.
                try {
                    // The view is reset to the empty state before parsing, so a failing code, a
                    // null item list or a parse error leaves the empty text showing instead of
                    // stale rows.
                    list.clear();
                    adapter.notifyDataSetChanged();
                    if (tv_null_toll != null) {
                        tv_null_toll.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                    }

                    XStream xstream = new XStream(new DomDriver());
                    // NONE clears every allowed type; the calls after it allow back only null,
                    // primitives, String, Collection subtypes and classes under the bean package,
                    // so fromXML refuses any other type named in the reply.
                    xstream.addPermission(NoTypePermission.NONE);
                    xstream.addPermission(NullPermission.NULL);
                    xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xstream.allowTypes(new Class[]{String.class});
                    xstream.allowTypeHierarchy(Collection.class);
                    xstream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    // Applies CxczRoadBean's XStream annotations so element names map onto its
                    // fields, and skips unknown elements instead of failing.
                    xstream.processAnnotations(CxczRoadBean.class);
                    xstream.ignoreUnknownElements();
                    CxczRoadBean roadBean = (CxczRoadBean) xstream
                            .fromXML(data);
                    // Only head code "1" fills the list; any other code keeps the empty state set
                    // above.
                    if ("1".equals(roadBean.getHead().get(0).getCode())) {
                        if (roadBean.getBody().get(0).getItem()==null){
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        List<CxczRoadBean.BodyBean.ItemBean> dateBeanList = roadBean
                                .getBody().get(0).getItem();
                        // Copies at most three items: a reply with five items shows the first
                        // three, one with two shows both.
                        int size=dateBeanList.size();
                        if (dateBeanList.size()>3){
                            size=3;
                        }
                        for (int i = 0; i < size; i++) {
                            list.add(dateBeanList.get(i));
                        }
                        // The full, untrimmed item list goes to StaticRoadData through both
                        // setters, so code reading it there sees every road, not just the three
                        // shown.
                        StaticRoadData.setRoadBean(roadBean.getBody().get(0).getItem());
                        StaticRoadData.setRoadTotalBean(roadBean.getBody().get(0).getItem());
                        adapter.updateAdapter(list);
                        if (list.size() > 0) {
                            tv_null_toll.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (StreamException e) {
                    // A reply that cannot be read as XML is reported to the user.
                    UtilBox.TER(getActivity());
                } catch (RuntimeException e) {
                    // A missing head or body element or an unexpected type leaves the empty state.
                    UtilBox.TER(getActivity());
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Only the request held in getWsdl, the one from the latest load, is cancelled.
        if (getWsdl != null) {
            getWsdl.cancel(true);
            getWsdl = null;
        }
    }

}
