/*
 * Loads road events for one highway, named by the "data" extra, and shows them as tabs, one per
 * event category. initRoadDetails sends the road name as request "04A04" through GetWsdl. The
 * callback parses the XML reply with XStream, limited to primitives, String, collections and the
 * app's bean package, and groups accepted items by type into hashMap. flushView then builds one
 * CxczHighRoadConditionFragment per category present, in a fixed order. An empty reply, a code
 * other than "1" or any exception during parsing all go to UtilBox.TER. The pending request is
 * cancelled in onDestroy.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.services.core.LatLonPoint;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczRoadConditionDetailsBean;
import com.zalnebex.cxcz.bean.CxczRoadMarkerBean;
import com.zalnebex.cxcz.fragment.CxczHighRoadConditionFragment;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.AMapUtil;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CxczHighRoadConditionActivity extends BaseActivity {
    ProgressBar progressbar;
    TextView tv_title;
    TabLayout tabLayout;
    ViewPager viewPager;

    private FragmentStatePagerAdapter viewPageAdapter;
    private ArrayList<String> tabTitle = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Maps a type code to its markers; "109" and "112" are stored under "110", so there are at
     * most six keys.
     */
    private HashMap<String, ArrayList<CxczRoadMarkerBean>> hashMap = new HashMap<>();
    private CxczDeliverBean dataHolder;
    private GetWsdl getWsdl;

    private List<String> conditionList = new ArrayList<>();

    private boolean isExist(String code) {
        for (String val : conditionList) {
            if (val.equals(code))
                return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_highroad_condtion);
        SetTranslanteBar(true);
        ButterKnife.bind(this);
        Serializable serializable = getIntent().getSerializableExtra("data");
        // Without the "data" extra no request is made and the tabs stay empty.
        if (serializable == null) {
            return;
        }
        dataHolder = (CxczDeliverBean) serializable;
        tv_title.setText(dataHolder.getRoadName());
        // Runs after bind because initRoadDetails uses the bound progressbar.
        initRoadDetails();
    }

    @Override
    public void initView1() {

    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_highroad_condtion;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRoadDetails() {
        progressbar.setVisibility(View.VISIBLE);
        getWsdl = new GetWsdl();
        LinkedHashMap<String, String> sendMap = new LinkedHashMap<>();
        sendMap.put("rdn", dataHolder.getRoadName());
        // Coordinates and radius go out as empty strings; the road name is the only filled
        // parameter.
        sendMap.put("x", "");
        sendMap.put("y", "");
        sendMap.put("radius", "");
        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "04A04", WsdlUtils.hspMap2Xml(sendMap));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("高速路况列表" + result);
                progressbar.setVisibility(View.GONE);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        // The literal "<——>" would be read as markup by the XML parser, so it is
                        // turned into "--" before parsing.
                        if (result.contains("<——>"))
                            result = result.replace("<——>", "--");
                        XStream xs = new XStream(new DomDriver());
                        // Everything is denied first, then nulls, primitives, String, any
                        // Collection and every class under com.zalnebex.cxcz.bean are allowed, so
                        // only those types can be built from the reply.
                        xs.addPermission(NoTypePermission.NONE);
                        xs.addPermission(NullPermission.NULL);
                        xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
                        xs.allowTypes(new Class[]{String.class});
                        xs.allowTypeHierarchy(Collection.class);
                        xs.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                        xs.processAnnotations(CxczRoadConditionDetailsBean.class);//解析
                        xs.ignoreUnknownElements();//与bean中字段不匹配时，自动忽略
                        CxczRoadConditionDetailsBean bean = (CxczRoadConditionDetailsBean) xs.fromXML(result);
                        // An empty head or body list throws at get(0), and the catch sends that to
                        // the same UtilBox.TER path as a bad code.
                        if ("1".equals(bean.getHead().get(0).getCode())) {
                            // A body with no item list returns quietly: the progress bar is
                            // already hidden, and no tabs or error appear.
                            if (bean.getBody().get(0).getItem() == null) return;
                            for (int i = 0; i < bean.getBody().get(0).getItem().size(); i++) {
                                String type = bean.getBody().get(0).getItem().get(i).getType();
                                // X holds longitude and Y latitude; LatLonPoint takes latitude
                                // first, so the order is swapped when the point is built.
                                double longitdue = CommonUtils.convert2double(bean.getBody().get(0).getItem().get(i).getX());
                                double latitude = CommonUtils.convert2double(bean.getBody().get(0).getItem().get(i).getY());
                                // Only these eight codes become markers; any other type is
                                // skipped. For example, "112" is rewritten to "110" and ends up in
                                // the 交通管制 tab.
                                if (type.equals("101") || type.equals("102") || type.equals("103")
                                        || type.equals("105") || type.equals("110") || type.equals("109")
                                        || type.equals("112") || type.equals("104")) {
                                    if (type.equals("109") || type.equals("112"))
                                        type = "110";
                                    LatLonPoint latLonPoint = new LatLonPoint(latitude, longitdue);
                                    CxczRoadMarkerBean markerBean = new CxczRoadMarkerBean();
                                    markerBean.setTitle(bean.getBody().get(0).getItem().get(i).getTit());
                                    markerBean.setContent(bean.getBody().get(0).getItem().get(i).getDes());
                                    markerBean.setRoad(bean.getBody().get(0).getItem().get(i).getRdn());
                                    markerBean.setType(type);
                                    markerBean.setUpdateTime(bean.getBody().get(0).getItem().get(i).getDt());
                                    markerBean.setLatLng(AMapUtil.convertToLatLng(latLonPoint));
                                    if (!hashMap.containsKey(type))
                                        hashMap.put(type, new ArrayList<CxczRoadMarkerBean>());
                                    hashMap.get(type).add(markerBean);
                                }
                            }
                            // If no item matched an accepted type, no adapter is set and the pager
                            // stays empty.
                            if (!hashMap.isEmpty()) {
                                flushView();
                            }
                        } else {
                            UtilBox.TER(mContext);
                        }
                    } else {
                        UtilBox.TER(mContext);
                    }
                } catch (Exception e) {
                    UtilBox.TER(mContext);
                }
            }
        });
    }

    private void flushView() {
        fragments.clear();
        // The order of these checks fixes the tab order as 101, 102, 103, 104, 105, 110 whatever
        // order the reply used. For example, items of types 110 and 101 give 交通事故 first, then
        // 交通管制.
        if (hashMap.containsKey("101")) {
            tabTitle.add("交通事故");
            fragments.add(CxczHighRoadConditionFragment.newInstance(hashMap.get("101")));
        }
        if (hashMap.containsKey("102")) {
            tabTitle.add("养护施工");
            fragments.add(CxczHighRoadConditionFragment.newInstance(hashMap.get("102")));
        }
        if (hashMap.containsKey("103")) {
            tabTitle.add("分流信息");
            fragments.add(CxczHighRoadConditionFragment.newInstance(hashMap.get("103")));
        }
        if (hashMap.containsKey("104")) {
            tabTitle.add("ETC关闭");
            fragments.add(CxczHighRoadConditionFragment.newInstance(hashMap.get("104")));
        }
        if (hashMap.containsKey("105")) {
            tabTitle.add("拥堵信息");
            fragments.add(CxczHighRoadConditionFragment.newInstance(hashMap.get("105")));
        }
        if (hashMap.containsKey("110")) {
            tabTitle.add("交通管制");
            fragments.add(CxczHighRoadConditionFragment.newInstance(hashMap.get("110")));
        }

        viewPageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions line up with tabTitle because each title and its fragment are appended
                // together.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitle.get(position);
            }
        };
        viewPager.setAdapter(viewPageAdapter);
        // Tab labels come from getPageTitle once the pager is attached.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getWsdl exists only if a request was started, so a screen opened without "data" skips
        // the cancel.
        if (getWsdl != null)
            getWsdl.cancel(true);
    }
}
