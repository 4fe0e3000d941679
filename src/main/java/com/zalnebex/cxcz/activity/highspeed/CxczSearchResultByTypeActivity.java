/*
 * Shows search results of one kind, chosen by the searchType extra: 2 for service areas, 3 for
 * toll stations, 4 for highways, filtered to names containing the searchstr extra. onCreate reads
 * both extras, wires the RecyclerView to a ListAdapter and calls initData, which starts one
 * loader: an HTTP POST for service areas, a GetWsdl request whose XML reply XStream parses for
 * toll stations, or the bundled road.json read on a worker thread and handed to mHandler. Each
 * loader fills its own typed list and then rebuilds the shared display list from it in the same
 * order. A clicked row position can therefore index the typed list directly when opening the
 * detail screen. Empty or failed results show the no-data page and emptyDataRl.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczHighRoadListBean;
import com.zalnebex.cxcz.bean.CxczSearchResultbean;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CxczSearchResultByTypeActivity extends BaseActivity {


    @BindView(R.id.search_recycleView)
    RecyclerView search_recycleView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Stays -1 when the intent carries no type, and onCreate then stops before any loading.
     */
    private int searchType = -1;
    @BindView(R.id.emptyDataRl)
    RelativeLayout emptyDataRl;
    private String searchstr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        ButterKnife.bind(this);


        searchType = getIntent().getIntExtra("searchType", -1);
        searchstr = getIntent().getStringExtra("searchstr");

        // On this early return, adapter stays null and initData never runs, so the bound views
        // keep their layout state.
        if (searchType == -1 || TextUtils.isEmpty(searchstr)) {
            return;
        }

        adapter = new ListAdapter(this);
        search_recycleView.setLayoutManager(new LinearLayoutManager(this));
        search_recycleView.setAdapter(adapter);


        // The position is an index into the typed list for that kind. It matches the row because
        // each loader builds list by walking that typed list in order and appending one row per
        // element.
        adapter.setOnclickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int type, int position) {
                switch (type) {
                    case 2://服务区
                        //跳转到服务区详情
                        Intent intent = new Intent(CxczSearchResultByTypeActivity.this, CxczServiceDetailMutiActivity.class);
                        intent.putExtra("sid", serviceList.get(position).id);
                        startActivity(intent);
                        break;
                    case 3://收费站
                        //跳转到收费站详情
                        Intent intent1 = new Intent(CxczSearchResultByTypeActivity.this, CxczTollDetailsNoUpDownActivity.class);
                        intent1.putExtra("sid", tollList.get(position).getSid());
                        startActivity(intent1);
                        break;
                    case 4://高速路
                        //跳转到高速路详情
                        Intent intent2 = new Intent(CxczSearchResultByTypeActivity.this, CxczAllHighRoadDetailActivity.class);
                        // The highway detail screen takes the road id and name wrapped in a
                        // CxczDeliverBean under "data", not a bare id.
                        CxczDeliverBean itemBean = new CxczDeliverBean();
                        itemBean.setRoadId(roadList.get(position).getRoadID());
                        itemBean.setRoadName(roadList.get(position).getRoadName());
                        intent2.putExtra("data", itemBean);
                        startActivity(intent2);

                        break;
                }
            }
        });

        initData();

    }


    private void initData() {

        // The connectivity check comes before the switch, so it also gates the highway search even
        // though that search reads a local asset. The button on the no-network page retries by
        // calling initData again.
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();//重新加载
                }
            });
            return;
        }


        // A searchType other than 2, 3 or 4 matches no case, and nothing is loaded.
        switch (searchType) {
            case 2://服务区
                searchService();
                break;
            case 3://收费站
                searchToll();
                break;
            case 4://高速路
                searchHighRoad();
                break;
        }

    }

    private void searchHighRoad() {
        // Reads the asset off the main thread and posts the raw JSON with what = 1000. Parsing and
        // view updates then run on mHandler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = FileUtils.getAssetJson(CxczSearchResultByTypeActivity.this, "road.json");

                Message message = Message.obtain();
                message.what = 1000;
                message.obj = json;
                mHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it. This field is
     * initialised while the activity is constructed on the main thread, so the case below may
     * touch views.
     */
    private Handler mHandler = new Handler() {

        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1000:
                    String json = msg.obj.toString();
                    Gson gson = new Gson();
                    CxczHighRoadListBean bean = gson.fromJson(json, CxczHighRoadListBean.class);

                    // Match is a case-sensitive substring test. For example, searchstr "G1" keeps
                    // roads named "G15" and "G1" but not "g1".
                    for (CxczHighRoadListBean.HighRoadBean road : bean.getRoadList()) {
                        if (road.getRoadName().contains(searchstr)) {
                            roadList.add(road);
                        }
                    }
                    // list is rebuilt from roadList rather than from bean, so row indices line up
                    // with roadList for the click handler.
                    list.clear();
                    for (CxczHighRoadListBean.HighRoadBean road : roadList) {
                        list.add(new CxczSearchResultbean(road.getRoadName(), road.getRoadID(), searchType));
                    }
                    adapter.updateData(list);
                    // With no matches, both the emptyDataRl overlay and the base no-data page are
                    // shown. Otherwise both are hidden.
                    if (list.size() == 0) {
                        emptyDataRl.setVisibility(View.VISIBLE);
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    } else {
                        emptyDataRl.setVisibility(View.GONE);
                        hideNodataPage();
                    }
                    break;
            }
        }
    };

    private ListAdapter adapter;
    /**
     * Display rows shared by all three loaders. updateData copies them into the adapter, so
     * clearing this list later does not change what is on screen until the next updateData.
     */
    ArrayList<CxczSearchResultbean> list = new ArrayList<>();
    List<NResponseServiceDetailBean> serviceList = new ArrayList<>();//服务区集合
    List<CxczTollBean.BodyBean.ItemBean> tollList = new ArrayList<>();//收费站集合
    List<CxczHighRoadListBean.HighRoadBean> roadList = new ArrayList<>();//高速路集合

    private void searchToll() {


        GetWsdl getWsdl = new GetWsdl();
        // 封装查询条件
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("rdn", "");
        map.put("dir", "");
        map.put("pos", "");
        map.put("x", "");
        map.put("y", "");
        map.put("city", "");
        map.put("sta", "");
        map.put("snm", searchstr);
        progressbar.setVisibility(View.VISIBLE);
        // Cleared before the request so that matches from an earlier call do not mix with this
        // reply.
        tollList.clear();
        getWsdl.execute(new String[]{"1", SharedPreferenceUtil.getStringData("onlyId"), "02A01",
                WsdlUtils.hspMap2Xml(map)});
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String info) {

                UtilBox.Log("收费站列表" + info);
                // unbind() of the activity's binding sets progressbar and emptyDataRl to null, so
                // each use in a late callback is null-checked.
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }

                try {
                    // setupDefaultSecurity turns on XStream's type permission checks. The wildcard
                    // then permits CxczTollBean and every class whose name starts with it, which
                    // includes its nested bean classes. ignoreUnknownElements lets tags with no
                    // matching field be skipped instead of failing the parse.
                    XStream xStream = new XStream(new DomDriver());
                    XStream.setupDefaultSecurity(xStream);
                    xStream.allowTypesByWildcard(new String[]{CxczTollBean.class.getName() + "*"});
                    xStream.processAnnotations(CxczTollBean.class);
                    xStream.ignoreUnknownElements();
                    CxczTollBean bean = (CxczTollBean) xStream.fromXML(info);

                    // Only a head code of "1" counts as success. Any other code, like an
                    // XStreamException during parsing, leads to the same no-data display.
                    if ("1".equals(bean.getHead().get(0).getCode())) {

                        //获取收费站列表成功
                        // 用收费站列表适配器显示内容
                        if ((bean.getBody().get(0).getItem() == null) || bean.getBody().get(0).getItem().size() == 0) {
                            if (emptyDataRl != null) {
                                emptyDataRl.setVisibility(View.VISIBLE);
                            }
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                            return;
                        }

                        for (CxczTollBean.BodyBean.ItemBean item : bean.getBody().get(0).getItem()) {
                            // The reply is filtered again on the client with a case-sensitive
                            // contains on snm, so only names containing searchstr become rows.
                            if (item.getSnm().contains(searchstr)) {
                                tollList.add(item);
                            }
                        }
                        list.clear();
                        for (CxczTollBean.BodyBean.ItemBean item : tollList) {
                            // getRid() becomes the row description. The adapter picks the
                            // description badge from its first letter.
                            list.add(new CxczSearchResultbean(item.getSnm(), item.getRid(), searchType));
                        }
                        if (adapter != null) {
                            adapter.updateData(list);
                        }
                        if (list.size() == 0) {
                            if (emptyDataRl != null) {
                                emptyDataRl.setVisibility(View.VISIBLE);
                            }
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                        } else {
                            if (emptyDataRl != null) {
                                emptyDataRl.setVisibility(View.GONE);
                            }
                            hideNodataPage();
                        }
                    } else {
                        UtilBox.TER(mContext);
                        if (emptyDataRl != null) {
                            emptyDataRl.setVisibility(View.VISIBLE);
                        }
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    }
                } catch (XStreamException e) {
                    UtilBox.TER(mContext);
                    if (emptyDataRl != null) {
                        emptyDataRl.setVisibility(View.VISIBLE);
                    }
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                }
            }
        });
    }

    private void searchService() {
        HashMap<String, String> params = new HashMap<>();
        params.put("saName", searchstr);
        progressbar.setVisibility(View.VISIBLE);
        // Cleared both here and again in onResponse, so serviceList only ever holds matches from
        // the latest reply.
        serviceList.clear();
        HttpUtils.post(MyUrl.getServiceAreaList, params, this, new HttpUtils.CallBack() {

            @Override
            public void onError(String error) {
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                if (emptyDataRl != null) {
                    emptyDataRl.setVisibility(View.VISIBLE);
                }
                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String string) {
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }

                serviceList.clear();

                NBaseResponseListBean<NResponseServiceDetailBean> responseBean = new NBaseResponseListBean<>(NResponseServiceDetailBean.class);
                // The reply is parsed into code, message and mList. Only RESULT_CODE_OK is treated
                // as success, and any other code toasts the server's message.
                responseBean.parseResultJson(string);

                if (responseBean.code == NBaseResponseBean.RESULT_CODE_OK) {//成功
                    for (NResponseServiceDetailBean s : responseBean.mList) {
                        if (s.saName.contains(searchstr)) {
                            serviceList.add(s);
                        }
                    }
                    list.clear();
                    for (NResponseServiceDetailBean s : serviceList) {
                        String name = s.saName;
                        // The direction is appended in parentheses when present. For example,
                        // saName "A" with dirName "B" becomes the title "A(B)".
                        if (!TextUtils.isEmpty(s.dirName)) {
                            name = name + "(" + s.dirName + ")";
                        }
                        list.add(new CxczSearchResultbean(name, s.roadId, searchType));
                    }
                    if (adapter != null) {
                        adapter.updateData(list);
                    }
                    if (list.size() == 0) {
                        if (emptyDataRl != null) {
                            emptyDataRl.setVisibility(View.VISIBLE);
                        }
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    } else {
                        if (emptyDataRl != null) {
                            emptyDataRl.setVisibility(View.GONE);
                        }
                        hideNodataPage();
                    }
                } else {
                    if (emptyDataRl != null) {
                        emptyDataRl.setVisibility(View.VISIBLE);
                    }
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    CommonUtils.showToastShort(mContext, responseBean.message);
                }
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_search_result_by_type;
    }

    @Override
    public String setTitleText() {
        return "搜索结果";
    }

    /**
     * Keeps its own copy of the rows in adapterList, replaced wholesale by updateData. The click
     * listener set on it receives each row's type and its current adapter position.
     */
    class ListAdapter extends RecyclerView.Adapter<CxczSearchResultByTypeActivity.ListAdapter.ViewHolder> {
        private ArrayList<CxczSearchResultbean> adapterList = null;
        private final Context context;
        private OnItemClickListener onclickListener;

        public ListAdapter(Context context) {
            this.context = context;
            this.adapterList = new ArrayList<>();
        }


        @Override
        public CxczSearchResultByTypeActivity.ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but does not attach, because RecyclerView
            // adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.cxcz_item_search_result_by_type, parent, false);
            return new CxczSearchResultByTypeActivity.ListAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CxczSearchResultByTypeActivity.ListAdapter.ViewHolder holder, int position) {
            final CxczSearchResultbean itemBean = adapterList.get(position);


            // Null and empty titles both display as an empty string.
            holder.tv_title.setText(TextUtils.isEmpty(itemBean.title) ? "" : itemBean.title);
            // The emptiness check guarantees substring(0, 1) has a character. A leading G or g
            // selects one badge background, and any other letter selects the other.
            if (!TextUtils.isEmpty(itemBean.des)) {
                if (TextUtils.equals("G", itemBean.des.substring(0, 1).toUpperCase())) {
                    holder.tv_desc.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
                } else {
                    holder.tv_desc.setBackgroundResource(R.mipmap.ic_gaosulubiao2);

                }
                holder.tv_desc.setText(itemBean.des);
            } else {
                // Holders are recycled, so a row without a description must clear both the
                // background and the text left by a previous row.
                holder.tv_desc.setBackgroundResource(0);
                holder.tv_desc.setText("");
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null) {
                        // getAdapterPosition is read at click time rather than using the bound
                        // position, so it reflects the row's current index in the adapter.
                        onclickListener.OnItemClick(itemBean.type, holder.getAdapterPosition());
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * 根据数据初始化list,并刷新
         *
         * @param lists
         */
        public void updateData(ArrayList<CxczSearchResultbean> lists) {
            // A null argument leaves the current rows untouched. Otherwise the contents are copied
            // and the whole list is redrawn.
            if (lists == null) {
                return;
            }
            adapterList.clear();
            adapterList.addAll(lists);
            notifyDataSetChanged();
        }

        public void setOnclickListener(OnItemClickListener onclickListener) {
            this.onclickListener = onclickListener;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_desc)
            TextView tv_desc;


            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind finds the generated binding class for this holder and fills
                // tv_title and tv_desc from itemView.
                ButterKnife.bind(this, itemView);
            }


        }
    }

    /**
     * type is the search kind, 2, 3 or 4, and position is the row's index in the display list and
     * in the matching typed list.
     */
    interface OnItemClickListener {
        void OnItemClick(int type, int position);
    }
}
