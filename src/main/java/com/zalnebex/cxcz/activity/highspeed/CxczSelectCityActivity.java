/*
 * City picker: a header shows the current city, and an expandable list groups cities by province.
 * The data comes from the bundled prov-city.json asset, which is read on a background thread and
 * handed to mHandler as message 101. The handler parses it on the main thread, marks the city
 * matching the "city" intent extra, fills the adapter and expands every province. Tapping the
 * header or a city finishes the screen with result code 1 and the chosen name in the "city" extra.
 * Location events update the header while the screen is open.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczSelectCityAdapter;
import com.zalnebex.cxcz.bean.CxczSelectCityBean;
import com.zalnebex.cxcz.bean.event.LocationSuccessEvent;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczSelectCityActivity extends BaseActivity {

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private ExpandableListView mListView;
    private CxczSelectCityAdapter adapter;
    List<CxczSelectCityBean.DataBean.ProvinceListBean> list = new ArrayList<CxczSelectCityBean.DataBean.ProvinceListBean>();

    private TextView mLocationCurCityTv;
    private String mCity;

    /**
     * Created as a field on the main thread, so its messages run there, where views may be
     * touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    progressbar.setVisibility(View.GONE);
                    String jsonstr = msg.obj.toString();
                    Gson gson = new Gson();
                    CxczSelectCityBean b = gson.fromJson(jsonstr, CxczSelectCityBean.class);
                    // Any result code other than 0 only hides the spinner and leaves the list
                    // empty.
                    if (b.getResultCode() == 0) {
                        list.addAll(b.getData().getProvinceList());
                        ArrayList<String> provincelist = new ArrayList<String>();
                        HashMap<String, ArrayList<CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean>> map = new HashMap<String, ArrayList<CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean>>();
                        for (CxczSelectCityBean.DataBean.ProvinceListBean pb : list) {
                            provincelist.add(pb.getProvince());
                            map.put(pb.getProvince(), pb.getCityList());
                            for (CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean citb : pb.getCityList()) {
                                // The extra is matched as a substring after "市" is removed, and
                                // only the first matching city in each province is marked. For an
                                // extra of 杭州市, the text looked for is 杭州.
                                if (citb.getCity().contains(getIntent().getStringExtra("city").replace("市", ""))) {
                                    citb.setSelect(true);
                                    break;
                                }
                            }
                        }
                        adapter.updateAdapter(provincelist, map);
                        // Every province group is expanded once the data is set, so all cities
                        // show at once.
                        for (int j = 0; j < adapter.getGroupCount(); j++) {
                            mListView.expandGroup(j);
                        }
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();

        // A saved city is shown at once; otherwise the locating placeholder stays until a location
        // event arrives.
        mCity = SharedPreferenceUtil.getStringData("city");
        if (!TextUtils.isEmpty(mCity)) {
            mLocationCurCityTv.setText(mCity);
        } else {
            mLocationCurCityTv.setText("定位中");
        }

        mLocationCurCityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns whatever the header shows, which may still be the placeholder text if no
                // city is known yet.
                intent.putExtra("city", mLocationCurCityTv.getText().toString().trim());
                setResult(1, intent);
                finish();
            }
        });
        progressbar.setVisibility(View.VISIBLE);
        getCityData();//获取本地json文件城市数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocation(LocationSuccessEvent locationSuccessEvent) {
        mLocationCurCityTv.setText(locationSuccessEvent.getCity());
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_select_city;
    }

    @Override
    public String setTitleText() {
        return "选择省市";
    }

    private void initView() {
        mListView = (ExpandableListView) findViewById(R.id.listView);
        // The header is inflated without a parent and added before setAdapter, which older list
        // views require.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_head_city_list, null);
        mLocationCurCityTv = (TextView) view.findViewById(R.id.location_cur_city_tv);
        mListView.addHeaderView(view);
        adapter = new CxczSelectCityAdapter(this);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View parent, int groupPosition, int childPosition) {
                Object obj = parent.getTag();
                // Only rows tagged with a city bean finish the screen; any other tap is ignored.
                if (obj != null && obj instanceof CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean) {
                    String diqu = ((CxczSelectCityBean.DataBean.ProvinceListBean.CityListBean) obj).getCity();
                    Intent intent = new Intent();
                    intent.putExtra("city", diqu);
                    setResult(1, intent);
                    finish();
                }
            }
        });

    }

    private void getCityData() {
        new Thread() {
            @Override
            public void run() {
                // The asset is read off the main thread, and the result is passed back as a
                // message instead of touching views here.
                String json = FileUtils.getAssetJson(CxczSelectCityActivity.this, "prov-city.json");
                Message message = new Message();
                message.what = 101;
                message.obj = json;
                // the handler is cleared in onDestroy
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so location events stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Dropping pending parse messages and nulling the handler keeps a late result from
            // touching views after destroy.
            mHandler.removeMessages(101);
            mHandler = null;
        }
    }
}
