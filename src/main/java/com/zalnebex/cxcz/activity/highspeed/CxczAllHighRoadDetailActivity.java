/*
 * Shows one highway's details: the title and route badge from the CxczDeliverBean passed as the
 * intent extra "data", a row of condition chips built from a web-service reply, and two
 * toll-station list pages in a ViewPager with a sliding tab indicator. onCreate must build the
 * views in initView before changePage(0), and it requests road data and follow state only when the
 * road id is non-empty. The condition reply fills list, and flushView turns its first item into
 * chips and stores condition, which onClick checks before opening the condition screen. The follow
 * icon mirrors requestIsFocus, fous changes the follow on the server and re-queries, and a follow
 * that needs login resumes in onActivityResult.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczRoadBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.fragment.CxczHighRoadTollListFragment;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.WarpLinearLayout;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ForbiddenClassException;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CxczAllHighRoadDetailActivity extends BaseActivity {

    TextView tv_title;
    TextView tv_code_road;
    TextView tv_title_road;


    TextView tv_up;


    TextView tv_down;


    WarpLinearLayout warpLinearLayout;
    ImageView iv_focus;


    private GetWsdl getWsdl;
    private CxczRoadBean roadBean;
    /**
     * mSelectIndex is the tab the indicator last moved to, with -1 meaning it has not moved yet;
     * offSelBg is a fixed pixel offset set in initView and used for the indicator's width and
     * position.
     */
    private int mSelectIndex = -1, offSelBg;
    private ArrayList<TextView> tabTvs;
    private View tab_bg_view;
    private ViewPager viewPager;
    private FragmentStatePagerAdapter viewPageAdapter;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private CxczDeliverBean dataHolder;
    /**
     * Items from the latest road-condition reply, cleared at each request; flushView reads only
     * the first one.
     */
    List<CxczRoadBean.BodyBean.ItemBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_high_road_detail);
        ButterKnife.bind(this);
        SetTranslanteBar(true);
        AnalyticUtils.onEvent("A01_11_B04_03_C04_00");
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        // Without the extra, nothing below runs, so no views, pager or requests are set up.
        if (data == null) return;
        dataHolder = (CxczDeliverBean) data;
        String roadName = dataHolder.getRoadName();
        // Names longer than 13 characters are cut. A 15-character name shows its first 13
        // characters followed by "...".
        if (!TextUtils.isEmpty(roadName) && roadName.length() > 13) {
            tv_title.setText(roadName.substring(0, 13) + "...");
        } else {
            tv_title.setText("" + roadName);
        }

        if (!TextUtils.isEmpty(dataHolder.getRoadId())) {
            // The first character is upper-cased before comparing, so "g15" and "G15" both get the
            // first badge image and every other prefix gets the second.
            if (TextUtils.equals("G", dataHolder.getRoadId().substring(0, 1).toUpperCase())) {
                tv_code_road.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
            } else
                tv_code_road.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
            tv_code_road.setText(dataHolder.getRoadId());
        }
        tv_title_road.setText(dataHolder.getRoadName());

        // initView creates viewPager, tabTvs and the indicator view that changePage(0) uses, so
        // this order is required.
        initView();
        changePage(0);
        // With no road id, the chip row keeps the default chip from initView and no follow state
        // is fetched here.
        if (TextUtils.isEmpty(dataHolder.getRoadId())) return;
        initData(dataHolder.getRoadId(), dataHolder.getRoadName());
        requestIsFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestIsFocus();
    }

    private void initData(String roadId, final String roadName) {
        list.clear();
        getWsdl = new GetWsdl();
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        // The id is wrapped in single quotes before being turned into XML, so "G15" is sent as
        // 'G15'.
        param.put("id", "'" + roadId + "'");
        // The field keeps the task so onDestroy can cancel it.
        getWsdl.execute(new String[]{"1",
                SharedPreferenceUtil.getStringData("onlyId"), "04A03", WsdlUtils.hspMap2Xml(param)});
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log(roadName + "高速路况信息:" + result);
                try {
                    // XStream is limited to nulls, primitives, collections, String and classes
                    // under the bean package, and unknown elements are skipped. Any other type in
                    // the reply raises ForbiddenClassException, which is handled below.
                    XStream xstream = new XStream(new DomDriver());
                    xstream.addPermission(NoTypePermission.NONE);
                    xstream.addPermission(NullPermission.NULL);
                    xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xstream.allowTypeHierarchy(Collection.class);
                    xstream.allowTypes(new Class[]{String.class});
                    xstream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    xstream.processAnnotations(CxczRoadBean.class);
                    xstream.ignoreUnknownElements();
                    roadBean = (CxczRoadBean) xstream.fromXML(result);

                    // A head code other than "1", or a reply that fails to parse, only calls
                    // UtilBox.TER, and the chips stay as they were.
                    if ("1".equals(roadBean.getHead().get(0).getCode())) {
                        // A reply with no items returns without calling flushView, so the default
                        // chip remains.
                        if (roadBean.getBody().get(0).getItem() == null) return;
                        list.addAll(roadBean.getBody().get(0).getItem());
                        flushView();
                    } else {
                        UtilBox.TER(CxczAllHighRoadDetailActivity.this);
                    }

                } catch (StreamException | ConversionException e) {
                    UtilBox.TER(CxczAllHighRoadDetailActivity.this);
                } catch (ForbiddenClassException e) {
                    UtilBox.TER(CxczAllHighRoadDetailActivity.this);
                }


            }
        });
    }

    /**
     * Raw condition string of the first item. It stays empty until a reply with conditions
     * arrives, and onClick opens the condition screen only when it is non-empty.
     */
    private String condition = "";

    /**
     * Does nothing when list is empty. Otherwise it clears the chip row and rebuilds it from the
     * first item's "type:count" parts.
     */
    private void flushView() {
        if (list.size() > 0) {
            warpLinearLayout.removeAllViews();
            CxczRoadBean.BodyBean.ItemBean itemBean = list.get(0);
            if (!TextUtils.isEmpty(itemBean.getCondition())) {
                condition = itemBean.getCondition();
                // For example, "101:2;105:1;" splits into "101:2" and "105:1", since split drops
                // trailing empty strings. That gives two chips ending in ":2" and ":1". A type
                // with no case, such as "106:1", adds nothing.
                String[] arr = itemBean.getCondition().split(";");
                for (int i = 0; i < arr.length; i++) {
                    if (!TextUtils.isEmpty(arr[i])) {
                        String[] keyArr = arr[i].split(":");
                        // Types 109, 110 and 112 all appear as the same traffic-control label; a
                        // part without ":" has no count and adds no chip.
                        switch (keyArr.length > 1 ? keyArr[0] : "") {
                            case "101": {
                                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                                ((TextView) view).setText("交通事故:" + keyArr[1]);
                                warpLinearLayout.addView(view);
                                break;
                            }
                            case "102": {
                                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                                ((TextView) view).setText("养护施工:" + keyArr[1]);
                                warpLinearLayout.addView(view);
                                break;
                            }
                            case "103": {
                                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                                ((TextView) view).setText("分流信息:" + keyArr[1]);
                                warpLinearLayout.addView(view);
                                break;
                            }
                            case "104": {
                                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                                ((TextView) view).setText("ETC关闭:" + keyArr[1]);
                                warpLinearLayout.addView(view);
                                break;
                            }
                            case "105": {
                                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                                ((TextView) view).setText("拥堵信息:" + keyArr[1]);
                                warpLinearLayout.addView(view);
                                break;
                            }
                            case "110":
                            case "112":
                            case "109": {
                                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                                ((TextView) view).setText("交通管制:" + keyArr[1]);
                                warpLinearLayout.addView(view);
                                break;
                            }
                        }
                    }
                }
            } else {
                // An empty condition resets the field and shows the single default chip.
                condition = "";
                View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
                ((TextView) view).setText("正常通行");
                warpLinearLayout.addView(view);
            }
            // Asks the wrap layout to measure and lay out again after its children changed.
            warpLinearLayout.requestLayout();
        }
    }

    /**
     * i is 1 to follow and 2 to unfollow, as chosen in onClick from the icon's selected state. The
     * dialog is dismissed on both success and error.
     */
    private void fous(final int i) {
        UtilBox.showDialog(mContext, "");
        RequestCommonUtils.requestFocus(dataHolder.getRoadId(), 4, i, CxczAllHighRoadDetailActivity.this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp nBaseResponseBean = new NBaseResponseBeanImp();
                nBaseResponseBean.parseResultJson(response);
                if (nBaseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastLong(CxczAllHighRoadDetailActivity.this, 1 == i ? "关注成功" : "取消关注成功");
                    // Posts the plain string event so any subscriber to that string can reload
                    // followed roads.
                    EventBus.getDefault().post("REFRESH_FOUS_ROAD");
                    // The icon is refreshed from the server instead of being toggled here.
                    requestIsFocus();
                } else {
                    CommonUtils.showToastLong(CxczAllHighRoadDetailActivity.this, nBaseResponseBean.message);
                }
            }
        });


    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_road_condition:
                AnalyticUtils.onEvent("A01_11_B04_03_C04_04");
                if (dataHolder == null) return;

                // Shows the toast when no reply with items has arrived yet or the first item had
                // no condition.
                if (list.size() == 0 || TextUtils.isEmpty(condition)) {
                    CommonUtils.showToastLong(this, "正常通行,暂无路况信息");
                } else {
                    if (TextUtils.isEmpty(dataHolder.getRoadId())) return;
                    Intent intent = new Intent(this, CxczHighRoadConditionActivity.class);
                    intent.putExtra("data", dataHolder);
                    startActivity(intent);
                }
                break;
            case R.id.fav_tab_bt_1:
            case R.id.fav_tab_bt_2:
                // The tab index doubles as the page index because initView adds the tabs in id
                // order.
                int i = tabTvs.indexOf(v);
                changePage(i);
                break;
            case R.id.iv_focus:
                if (TextUtils.isEmpty(dataHolder.getRoadId())) return;

                AnalyticUtils.onEvent("A01_11_B04_03_C04_02");
                // The tag passed here is the same value onActivityResult reads from the "from"
                // preference to resume the follow after login.
                if (UtilBox.isLogin(this, "road_detail_focus")) {
                    // The selected state is the follow state last set by requestIsFocus.
                    if (!iv_focus.isSelected()) {
                        fous(1);
                    } else
                        fous(2);
                }
                break;

        }
    }

    private void requestIsFocus() {
        if (dataHolder == null) return;
        RequestCommonUtils.requestIsFocus(dataHolder.getRoadId(), 4, CxczAllHighRoadDetailActivity.this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp nBaseResponseBean = new NBaseResponseBeanImp();
                nBaseResponseBean.parseResultJson(response);
                // joArrayOrStr is converted to an int. Only 1 selects the icon, and any other
                // value clears it.
                int i = CommonUtils.convert2int(nBaseResponseBean.joArrayOrStr);
                if (TextUtils.equals("1", "" + i)) {
                    if (iv_focus != null)
                        iv_focus.setSelected(true);
                } else {
                    if (iv_focus != null)
                        iv_focus.setSelected(false);
                }
            }

            // Errors are ignored, so the icon keeps its current state.
            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initView() {
        // 80dp converted to pixels, for example 240px at a density of 3.
        offSelBg = CommonUtils.dip2px(this, 80);
        tabTvs = new ArrayList<TextView>();
        // Takes every id from fav_tab_bt_1 to fav_tab_bt_2 and keeps those that resolve to a view,
        // so tabTvs follows id order.
        for (int id = R.id.fav_tab_bt_1; id <= R.id.fav_tab_bt_2; id++) {
            TextView tv = (TextView) findViewById(id);
            if (tv != null) {
                tabTvs.add(tv);
                tv.setBackgroundColor(Color.TRANSPARENT);

            }
        }
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tab_bg_view = findViewById(R.id.tab_bg_view);
        // The indicator is half the screen less twice the offset. On a 1080px screen at 240px
        // offset that is 540 - 480 = 60px.
        tab_bg_view.getLayoutParams().width = CommonUtils.getScreenWidth() / 2 - offSelBg * 2;
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Page 0 lists the up direction (type 1) and page 1 the down direction (type 2). Each page
        // reports a toll name that replaces its tab's text when non-empty.
        BaseFragment upFragment = CxczHighRoadTollListFragment.newInstance(1, dataHolder.getRoadName());
        BaseFragment downFragment = CxczHighRoadTollListFragment.newInstance(2, dataHolder.getRoadName());

        fragments.add(upFragment);
        fragments.add(downFragment);

        ((CxczHighRoadTollListFragment) upFragment).setOnDataRequestListener(new CxczHighRoadTollListFragment.OnDataRequestListener() {
            @Override
            public void onRequestSuccess(String tollName) {
                if (tv_up != null && !TextUtils.isEmpty(tollName))
                    tv_up.setText(tollName);
            }
        });
        ((CxczHighRoadTollListFragment) downFragment).setOnDataRequestListener(new CxczHighRoadTollListFragment.OnDataRequestListener() {
            @Override
            public void onRequestSuccess(String tollName) {
                if (tv_down != null && !TextUtils.isEmpty(tollName))
                    tv_down.setText(tollName);
            }
        });

        // Each position returns the instance held in fragments, so the pages are the same two
        // objects whose listeners were set above.
        viewPageAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(viewPageAdapter);
        // Swiping between pages moves the indicator through the same startAnimation used by
        // changePage.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                startAnimation(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Default chip shown until flushView replaces it.
        View view = LayoutInflater.from(CxczAllHighRoadDetailActivity.this).inflate(R.layout.layout_round_corner_gray, null);
        ((TextView) view).setText("正常通行");
        warpLinearLayout.addView(view);
    }

    /**
     * Slides the indicator from the old tab to the new one. With a 1080px screen, two tabs and a
     * 240px offset, width is 540, so moving from 0 to 1 animates x from 240 to 780.
     */
    private synchronized void startAnimation(int index) {
        // On the first call the start tab is taken as 0, so changePage(0) animates from 240 to 240
        // with no visible motion.
        if (mSelectIndex == -1) {
            mSelectIndex = 0;
        }
        int width = CommonUtils.getScreenWidth() / fragments.size();
        TranslateAnimation animation = null;
        animation = new TranslateAnimation(
                offSelBg + mSelectIndex * width, offSelBg + width * index,
                0, 0);

        animation.setDuration(300);
        // Keeps the indicator at the end position after the 300ms animation, since the view itself
        // is not moved.
        animation.setFillAfter(true);
        tab_bg_view.startAnimation(animation);
        mSelectIndex = index;
        for (int i = 0; i < tabTvs.size(); i++) {
            TextView tv = tabTvs.get(i);
            if (i == mSelectIndex) {
                tv.setTextColor(getResources().getColor(R.color.themeColor));
            } else {
                tv.setTextColor(0xff333333);
            }
        }

        // Calls the lifecycle hooks directly so that only the shown page gets onResume and the
        // other gets onPause.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null) {
                if (index == i) {
                    fragment.onResume();
                } else {
                    fragment.onPause();
                }
            }
        }


    }

    /**
     * These base hooks do no work here because the screen is built in onCreate.
     */
    @Override
    public void initView1() {

    }

    @Override
    public int setBaseView() {
        return 0;
    }

    /**
     * Moves the indicator first, then scrolls the pager. A page change made by this scroll also
     * reaches startAnimation through onPageSelected.
     */
    public void changePage(int index) {
        startAnimation(index);
        viewPager.setCurrentItem(index, true);
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the condition request started by initData, if one was made.
        if (getWsdl != null) getWsdl.cancel(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login request returns here; the pending follow runs only if this screen started it,
        // and the marker is cleared either way.
        if (requestCode == UtilBox.REQUEST_LOGIN && resultCode == RESULT_OK) {
            if ("road_detail_focus".equals(SharedPreferenceUtil.getStringData("from")))
                fous(1);
            SharedPreferenceUtil.SaveData("from", "");
        }
    }
}
