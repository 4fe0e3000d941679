/*
 * Shows one list picked by the "name" extra. For "收费站", "服务区" or "路况" it attaches the matching
 * adapter, fills it from the serializable "list" extra and uses that same string as the title.
 * initAdapter must run before the branch because the branch hands data to adapters it creates.
 * Toll and service rows open a detail screen, passing the row's id as "sid"; road rows get no
 * click handler here.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.activity.carservice.CxczTollDetailsNoUpDownActivity;
import com.zalnebex.cxcz.adapter.CxczNearRoadMapAdapter;
import com.zalnebex.cxcz.adapter.CxczNearServiceMapAdapter;
import com.zalnebex.cxcz.adapter.CxczNearTollMapAdapter;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.bean.CxczTollBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CxczCurrentAreaListActivity extends BaseActivity  {
    ListView listView;

    /**
     * Starts as an empty list and is replaced in onCreate by the list from the intent; the click
     * handlers read rows from whichever list is current, by position.
     */
    List<CxczTollBean.BodyBean.ItemBean> tollList = new ArrayList<>();
    List<CxczMarkerListBean> roadList= new ArrayList<>();
    List<NResponseServiceDetailBean> serviceList= new ArrayList<>();
    private CxczNearTollMapAdapter adapterTollList;
    private CxczNearRoadMapAdapter adapterRoadList;
    private CxczNearServiceMapAdapter adapterServiceList;
    /**
     * Default title kept when no branch matches; each branch overwrites it before setTitle.
     */
    private String tilte = "高速";

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_current_arealist;
    }

    @Override
    public String setTitleText() {
        return tilte;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binding fills listView, so it has to happen before any setAdapter call below.
        ButterKnife.bind(this);
        initAdapter();

        Intent intent = getIntent();
        String name= intent.getStringExtra("name");
        // With no "name" extra no adapter is attached and setTitle is never reached.
        if (name==null){
            return;
        }
        if (name.equals("收费站")){
            listView.setAdapter(adapterTollList);
            tilte = "收费站";
            tollList=(List<CxczTollBean.BodyBean.ItemBean>)intent.getSerializableExtra("list");
            adapterTollList.updateAdapter(tollList);
        }else if (name.equals("服务区")){
            listView.setAdapter(adapterServiceList);
            tilte = "服务区";
            serviceList=(List<NResponseServiceDetailBean>)intent.getSerializableExtra("list");
            adapterServiceList.updateAdapter(serviceList);

        }else if (name.equals("路况")){
            listView.setAdapter(adapterRoadList);
            tilte = "路况";
             // The road adapter takes a reference point from the "latlng" parcelable along with
             // the list.
             LatLng latLng = intent.getParcelableExtra("latlng");
            roadList=(List<CxczMarkerListBean>)intent.getSerializableExtra("list");
            adapterRoadList.updateAdapter(roadList,latLng);
        }

        setTitle(tilte);
    }


    private void initAdapter(){
        adapterTollList = new CxczNearTollMapAdapter(this);
        adapterTollList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or past the list size are ignored; with three tolls, position 3
                // returns without starting an activity.
                if (position>=tollList.size()){
                    return;
                }
                Intent intent = new Intent(CxczCurrentAreaListActivity.this,CxczTollDetailsNoUpDownActivity.class);
                intent.putExtra("sid",tollList.get(position).getSid());
                startActivity(intent);
            }
        });
        // Passed null as its second argument and given no click listener, so tapping a road row
        // does nothing.
        adapterRoadList = new CxczNearRoadMapAdapter(this,null);
        adapterServiceList = new CxczNearServiceMapAdapter(this);
        adapterServiceList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position>=serviceList.size()){
                    return;
                }
                Intent intent = new Intent(CxczCurrentAreaListActivity.this,CxczServiceDetailMutiActivity.class);
                intent.putExtra("sid",serviceList.get(position).id);
                startActivity(intent);
            }
        });

    }
}
