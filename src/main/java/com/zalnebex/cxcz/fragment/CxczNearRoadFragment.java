/*
 * Shows road-condition items requested from a web service for the current coordinates, and lets
 * the user filter them and open one. onCreateView wires the views, registers for EventBus, and
 * builds the handler and adapter. It then calls initData, whose callback parses the XML reply into
 * `list` and `searchList`, stores the items in StaticRoadData and posts message 1001 so the
 * handler redraws on its own thread. Search, RoadEvent and pull-to-refresh all rework the same two
 * lists. onDestroyView tears down the handler, the pending requests and the EventBus registration
 * that onCreateView made.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.adapter.CxczNearRoadAdapter;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.bean.event.RoadEvent;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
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
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ForbiddenClassException;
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

public class CxczNearRoadFragment extends BaseNearFragment {


    @BindView(R.id.tv_null_toll)
    TextView tv_null_toll;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rv_toll)
    RecyclerView rvToll;
    @BindView(R.id.refresh_toll)
    TwinklingRefreshLayout refreshToll;
    /**
     * Root inflated in onCreateView; initView looks up the no-data layout inside it, so it must be
     * set before initView runs.
     */
    View thisView;

    /**
     * Last parsed reply, replaced on each successful parse.
     */
    CxczRoadBean roadBean;

    /**
     * Items from the latest reply or from the last RoadEvent filter; the handler binds this list
     * to the adapter on message 1001.
     */
    List<CxczRoadBean.BodyBean.ItemBean> list= new ArrayList<>();
    CxczNearRoadAdapter adapter;
    private Handler mHandler;
    /**
     * Name-filtered copy of `list`; the adapter is first bound to it, and item clicks index into
     * it by position.
     */
    List<CxczRoadBean.BodyBean.ItemBean> searchList = new ArrayList<>();

    /**
     * Reset to 1 on refresh and reload, and raised by one on load more.
     */
    int page = 1;
    String searchStr = "";
    /**
     * Click handler for the no-network page's reload button.
     */
    private ReloadBtnClick rbc;
    String type = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        thisView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_toll, null, false);
        ButterKnife.bind(this, thisView);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        initHandler();
        initView();
        // Must be created before initData, which passes rbc to showNodataPage on the no-network
        // path.
        rbc=new ReloadBtnClick();
        initData();
        return thisView;
    }

    private void initHandler() {
        // Built on the thread running onCreateView, so handleMessage runs there; the web-service
        // callback posts 1001 rather than touching views itself.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 1001 is the only message handled; it ends any refresh animation and switches
                // between the list and the empty page by the size of `list`.
                if(msg.what==1001) {
                    progressbar.setVisibility(View.GONE);

                    if (refreshToll != null) {
                        refreshToll.finishRefreshing();
                    }

                    if (list.size() <= 0) {
                        rvToll.setVisibility(View.GONE);
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    } else {
                        rvToll.setVisibility(View.VISIBLE);
                        hideNodataPage();
                    }
                    // Rebinds the adapter to `list` itself, not to `searchList`.
                    adapter.updateAdapter(list);
                }
            }
        };
    }

    /**
     * Rebuilds `list` from the full item set in StaticRoadData, keeping items whose name contains
     * the event's search string, then writes the filtered set back as the current road bean.
     * Example: names "G15" and "S20" with search "G" leave only "G15".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(RoadEvent event) {
        //手动刷新列表
        searchStr=event.getSearchStr();
        list.clear();
        for(int i=0;i<StaticRoadData.getRoadTotalBean().size();i++){
            if(StaticRoadData.getRoadTotalBean().get(i).getName().contains(searchStr)){
                list.add(StaticRoadData.getRoadTotalBean().get(i));
            }
        }

        StaticRoadData.setRoadBean(this.list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads from the network when the string event "refreshLatlon" arrives; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(String str) {
        //手动刷新列表
        if ("refreshLatlon".equals(str)) {
            LogUtils.d("NearRoadFragment收到refreshLatlon-event");
            initData();
        }
    }


    /**
     * Requests road data for the current coordinates. The loading page appears only when nothing
     * is listed yet, so a refresh over existing items keeps them on screen. Without a connection
     * it shows the no-network page with the reload button, stops the pull-to-refresh animation and
     * makes no request.
     */
    private void initData() {
        if(list!=null&&list.size()==0) {
            showLoadingPage();
        }

        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            if (refreshToll != null) {
                refreshToll.finishRefreshing();
            }
            return;
        }

        GetWsdl getWsdl=new GetWsdl();
        // LinkedHashMap keeps the parameters in insertion order for hspMap2Xml; x carries the
        // current longitude and y the latitude.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("id", "");
        linkedHashMap.put("name", "");
        linkedHashMap.put("x", StaticState.getCurrentLon());
        linkedHashMap.put("y", StaticState.getCurrentLat());
        linkedHashMap.put("pagesize", "");
        linkedHashMap.put("pageno", "");
        getWsdl.execute("1",SharedPreferenceUtil.getStringData("onlyId"),"04A03", WsdlUtils.hspMap2Xml(linkedHashMap));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String s) {
                UtilBox.Log("高速路况概览"+s);

                // Both lists are cleared before parsing. A failed parse or a head code other than
                // "1" therefore leaves them empty, and the 1001 posted at the end shows the empty
                // page.
                try {
                    list.clear();
                    searchList.clear();

                    // XStream first denies every type, then allows null, primitives, String,
                    // collection types, and CxczRoadBean with everything named under it through
                    // the "**" wildcard. XML naming any other class throws
                    // ForbiddenClassException, which is caught below.
                    XStream xStream=new XStream(new DomDriver());
                    xStream.addPermission(NoTypePermission.NONE);
                    xStream.addPermission(NullPermission.NULL);
                    xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream.allowTypes(new Class[]{String.class});
                    xStream.allowTypeHierarchy(Collection.class);
                    xStream.allowTypesByWildcard(new String[]{CxczRoadBean.class.getName() + "**"});
                    xStream.processAnnotations(CxczRoadBean.class);
                    xStream.ignoreUnknownElements();//忽略未知元素
                    // Head and body are read as lists, and only their first entries are used
                    // below.
                    roadBean=(CxczRoadBean) xStream.fromXML(s);

                    // Head code "1" marks success; any other code goes to UtilBox.TER with the
                    // lists left empty.
                    if("1".equals(roadBean.getHead().get(0).getCode())){

                        // A body with no item list posts 1001 before returning, so the handler
                        // shows the cleared list for this response.
                        if(roadBean.getBody().get(0).getItem()==null){
                            if (mHandler != null)
                                mHandler.sendEmptyMessage(1001);
                            return;
                        }else{
                            // The same item list fills `list`, `searchList` and both
                            // StaticRoadData slots; RoadEvent filtering later reads from the total
                            // slot.
                            list.addAll(roadBean.getBody().get(0).getItem());
                            searchList.addAll(list);
                            StaticRoadData.setRoadBean(roadBean.getBody().get(0).getItem());

                            StaticRoadData.setRoadTotalBean(roadBean.getBody().get(0).getItem());
                        }
                    }else {
                        UtilBox.TER(getActivity());
                    }
                } catch (StreamException | ConversionException e) {
                    e.printStackTrace();
                } catch (ForbiddenClassException e) {
                    e.printStackTrace();
                }


                // The handler is null after onDestroyView, so a reply arriving after the view is
                // gone posts nothing.
                if (mHandler != null)
                    mHandler.sendEmptyMessage(1001);
            }
        });
    }

    /**
     * Hooks up the no-data layout, the refresh header and footer, and the adapter. Pull-down
     * refresh resets page to 1 and reloads. Load more is turned off below, so its listener runs
     * only if it is enabled again.
     */
    private void initView() {
        nodataMainView = thisView.findViewById(R.id.nodata_prompt_layout);
        refreshToll.setHeaderView(new CustomRefreshGifHeader(getActivity()));
        refreshToll.setBottomView(new LoadingView(getActivity()));
        refreshToll.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page=1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page = page + 1;
                initData();
            }
        });
        refreshToll.setEnableLoadmore(false);

        refreshToll.setEnableRefresh(true);
        adapter = new CxczNearRoadAdapter(getActivity());
        rvToll.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvToll.setAdapter(adapter);
        // Binds the still-empty searchList first; the handler later rebinds the adapter to `list`.
        adapter.updateAdapter(searchList);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                AnalyticUtils.onEvent("A01_11_B04_06");
                //events阅读埋点
                Intent intent = new Intent(getActivity(), CxczAllHighRoadDetailActivity.class);


                CxczDeliverBean deliverBean = new CxczDeliverBean();
                // Clicks past the end of searchList are ignored; otherwise the road's id and name
                // go to the detail screen under the "data" extra.
                if (searchList != null && searchList.size() > postion) {

                    deliverBean.setRoadId(searchList.get(postion).getId());
                    deliverBean.setRoadName(searchList.get(postion).getName());

                    intent.putExtra("data", deliverBean);
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Drops queued handler messages and nulls the handler so late callbacks skip posting. It then
     * cancels OkHttp requests tagged with this fragment and undoes the EventBus registration from
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early until onCreateView has built the adapter. A non-empty filter keeps, in `list`
     * order, the items whose non-empty name contains it; for example "G4" keeps "G45 East" but not
     * "S20" or an unnamed item.
     */
    @Override
    public void gotoSearch(String filterStr) {
        if (adapter == null) {
            return;
        }
        // An empty filter refills `searchList` with the full `list` and rebinds it.
        if (TextUtils.isEmpty(filterStr)) {
            searchList.clear();
            searchList.addAll(list);
            adapter.updateAdapter(searchList);
        } else {
            searchList.clear();
            // The cleared list is shown before it is refilled.
            adapter.notifyDataSetChanged();

            if (list.size() != 0) {
                for (CxczRoadBean.BodyBean.ItemBean item : list) {
                    if (!TextUtils.isEmpty(item.getName()) && item.getName().contains(filterStr)) {
                        searchList.add(item);
                    }
                }
            }
            adapter.updateAdapter(searchList);
        }
    }

    /**
     * Reload button on the no-network page: resets page and retries initData.
     */
    class ReloadBtnClick implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            page=1;
            initData();
        }
    }

}
