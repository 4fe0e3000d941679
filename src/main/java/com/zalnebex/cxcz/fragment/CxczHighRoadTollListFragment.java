/*
 * Shows the toll stations of one road as a list ordered by stake position, with pull-to-refresh
 * and a header row showing the last refresh time. newInstance stores the direction and road name
 * in the arguments. onCreateView binds the views, builds the list, then reads those arguments and
 * sends the first request. requestData sends service code 02A01 through GetWsdl; its callback
 * parses the XML reply with XStream, normalizes and sorts the items into the shared list, hands
 * the list to the adapter and reports a direction label to an optional listener. The isRefreshing
 * flag stops a second request from starting until the callback or onDestroyView clears it.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.adapter.CxczHighRoadTollListAdapter;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.VpSwipeRefreshLayout;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ForbiddenClassException;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CxczHighRoadTollListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View rootView;
    /**
     * Set when a request starts and cleared in the callback or in onDestroyView. While it is true,
     * requestData returns at once, so a pull during a load starts nothing.
     */
    private boolean isRefreshing = false;
    private CxczTollBean tollBean;

    ListView listView;
    VpSwipeRefreshLayout swipeRefreshLayout;
    private CxczHighRoadTollListAdapter adapter;
    private GetWsdl getWsdl;
    /**
     * A value of 1 keeps the ascending stake order; 2 reverses it and picks the down-direction
     * label for the listener.
     */
    private int direction = 1;
    /**
     * Reused across requests: it is cleared before each call and refilled, sorted and passed to
     * the adapter when a successful reply arrives.
     */
    List<CxczTollBean.BodyBean.ItemBean> list = new ArrayList<>();
    /**
     * While this is empty, requestData returns before sending anything.
     */
    private String roadName = "";

    private TextView tv_flush_time;
    /**
     * Optional; when set, it receives one item's direction label after each successful load.
     */
    private OnDataRequestListener onDataRequestListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_highroad_tolllist, null, false);
        // Binding must come first, because initViews uses listView and swipeRefreshLayout, which
        // the generated binding fills in.
        ButterKnife.bind(this, rootView);
        initViews();
        // Runs after initViews because requestData writes to tv_flush_time, which initViews
        // creates.
        initData();
        return rootView;
    }

    private void initData() {
        Bundle args = getArguments();
        // Falls back to 1 (ascending) when no direction was stored. The road name is read with
        // toString, so this expects the arguments written by newInstance.
        direction = args.getInt("direction", 1);
        roadName = args.getCharSequence("roadname").toString();
        requestData();
    }

    public void setOnDataRequestListener(OnDataRequestListener onDataRequestListener) {
        this.onDataRequestListener = onDataRequestListener;
    }

    public interface OnDataRequestListener {
        void onRequestSuccess(String direction);
    }

    /**
     * Writes the direction and road name under the keys direction and roadname, which initData
     * reads back.
     */
    public static BaseFragment newInstance(int direction, String roadName) {
        CxczHighRoadTollListFragment fragment = new CxczHighRoadTollListFragment();
        Bundle args = new Bundle();
        args.putInt("direction", direction);
        args.putCharSequence("roadname", roadName);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setDistanceToTriggerSync(getResources().getDimensionPixelOffset(R.dimen.down_pull_distance));
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView.setDividerHeight(0);

        // This header takes list position 0 and shifts every data row down by one, which the click
        // handler below accounts for.
        View timeView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_time_flush, null);
        tv_flush_time = (TextView) timeView.findViewById(R.id.tv_time_flush);
        tv_flush_time.setText("数据刷新中...");
        listView.addHeaderView(timeView);

        adapter = new CxczHighRoadTollListAdapter(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the refresh-time header
                if (position <= 0) return;
                // Subtract one for the header: list position 1 maps to adapter item 0.
                CxczTollBean.BodyBean.ItemBean data = adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), CxczTollDetailsNoUpDownActivity.class);
                intent.putExtra("sid", data.getSid());
                startActivity(intent);
            }
        });

        listView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses requestData, so the empty-road and in-progress checks apply here
        // too.
        requestData();
    }

    //02A01	收费列表查询	rdn-路段，dir-方向，pos-桩号，x-经度，y-纬度，city-城市，sta-上下站
    private void requestData() {
        if (TextUtils.isEmpty(roadName)) {
            return;
        }
        if (isRefreshing) {
            return;
        }
        tv_flush_time.setText("数据刷新中...");
        isRefreshing = true;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Emptied before the reply arrives; the adapter receives the list again only on a
        // successful reply.
        list.clear();
        getWsdl = new GetWsdl();
        // A LinkedHashMap keeps insertion order, so the parameters are iterated in the listed
        // order. Only the road name is filled; the rest are sent empty.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("rdn", roadName);
        map.put("dir", "");
        map.put("pos", "");
        map.put("x", "");
        map.put("y", "");
        map.put("city", "");
        map.put("sta", "");
        // GetWsdl arguments, in order: "1", the stored onlyId, the service code 02A01 and the
        // parameters converted to XML.
        String[] InterfaceCode = new String[]{"1", SharedPreferenceUtil.getStringData("onlyId"),
                "02A01", WsdlUtils.hspMap2Xml(map)};
        getWsdl.execute(InterfaceCode);
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("收费站列表" + result);
                // The header time and spinner are reset before parsing, so they reset even when
                // parsing fails or the handler returns early.
                tv_flush_time.setText("数据刷新时间:" + TimeUtils.convertMillsToDate(System.currentTimeMillis(),
                        "HH:mm:ss"));
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isRefreshing = false;
                try {
                    // Denies every type by default, then allows null, primitives, String, the
                    // Collection hierarchy and CxczTollBean with its nested classes. For example,
                    // com.zalnebex.cxcz.bean.CxczTollBean$BodyBean$ItemBean matches the quoted
                    // name plus the optional "$..." suffix.
                    XStream xStream = new XStream(new DomDriver());
                    xStream.addPermission(NoTypePermission.NONE);
                    xStream.addPermission(NullPermission.NULL);
                    xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream.allowTypes(new Class[]{String.class});
                    xStream.allowTypeHierarchy(Collection.class);
                    xStream.allowTypesByRegExp(new String[]{
                            Pattern.quote(CxczTollBean.class.getName()) + "(\\$.*)?"});
                    xStream.processAnnotations(CxczTollBean.class);
                    // Tags in the reply that the bean does not declare are skipped instead of
                    // raising a ConversionException.
                    xStream.ignoreUnknownElements();
                    tollBean = (CxczTollBean) xStream.fromXML(result);
                    // Only a head code of "1" counts as success; any other code goes to
                    // UtilBox.TER, the same handler used for parse failures.
                    if ("1".equals(tollBean.getHead().get(0).getCode())) {
                        if (tollBean.getBody().get(0).getItem() == null) {
                            ToastUtils.showToast(getActivity(), "暂无数据");
                            return;
                        }
                        List<CxczTollBean.BodyBean.ItemBean> items = tollBean.getBody().get(0).getItem();
                        if (items == null || items.size() == 0) {
                            return;
                        }
                        // Missing or zero stake numbers are rewritten as "0", so the comparator
                        // reads them as position 0.
                        for (CxczTollBean.BodyBean.ItemBean itemBean : items) {
                            if (TextUtils.isEmpty(itemBean.getPos()) || CommonUtils.convert2double(itemBean.getPos()) == 0) {
                                itemBean.setPos("0");
                            }
                        }
                        list.addAll(items);
                        sortList(list);
                        if (direction == 2) {   //不是升序,即降序
                            Collections.reverse(list);
                        }
                        // The label comes from the first item in reply order, not in sorted order:
                        // downdir when direction is 2, otherwise updir.
                        if (onDataRequestListener != null) {
                            onDataRequestListener.onRequestSuccess(direction == 2 ?
                                    tollBean.getBody().get(0).getItem().get(0).getDowndir() :
                                    tollBean.getBody().get(0).getItem().get(0).getUpdir());
                        }
                        if (adapter != null) {
                            adapter.updateAdapter(list);
                        }
                    } else {
                        UtilBox.TER(getActivity());
                    }
                } catch (StreamException | ConversionException e) {
                    UtilBox.TER(getActivity());
                } catch (ForbiddenClassException e) {
                    UtilBox.TER(getActivity());
                }

            }
        });

    }

    private void sortList(List<CxczTollBean.BodyBean.ItemBean> list) {
        if (list != null && list.size() != 0) {
            // Orders items by the sign of the difference between their numeric positions. For
            // example, "12.5" against "3" gives 9.5, which returns 1, so 3 sorts before 12.5.
            Collections.sort(list, new Comparator<CxczTollBean.BodyBean.ItemBean>() {
                @Override
                public int compare(CxczTollBean.BodyBean.ItemBean lhs, CxczTollBean.BodyBean.ItemBean rhs) {
                    double position = CommonUtils.convert2double(lhs.getPos()) - CommonUtils.convert2double(rhs.getPos());
                    if (position == 0) {
                        return 0;
                    } else if (position > 0) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still in flight. The flag is reset so that a recreated view can
        // request again.
        if (getWsdl != null) {
            getWsdl.cancel(true);
        }
        isRefreshing = false;
    }
}
