/*
 * Shows road cameras as markers on an AMap map and opens a detail panel for the one the user
 * picks. onCreate binds the views, forwards lifecycle calls to the MapView and installs marker and
 * map click listeners. It then calls initCameraList, whose XML reply is parsed with XStream into
 * mMarkerListBeen; addMarker draws one marker per entry and attaches the entry as the marker's
 * object. A marker click highlights that marker, restores the previous one and fetches playback
 * JSON through initCameraPlay, which reveals rl_player_view. A map click or onDestroy hides the
 * panel, and onDestroy also cancels both kinds of pending request.
 */
package com.zalnebex.cxcz.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;
import com.zalnebex.cxcz.bean.CxczCameraBean;
import com.zalnebex.cxcz.bean.CxczCameraPlayBean;
import com.zalnebex.cxcz.bean.CxczMarkerListBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 电子眼
 */
public class CxczElectricalEyeActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_electrical_eye;
    }

    @Override
    public String setTitleText() {
        return "电子眼";
    }

    /**
     * Set by ButterKnife.bind through CxczElectricalEyeActivity_ViewBinding, so these views are
     * null until onCreate has bound them.
     */
    MapView mMapView;
    /**
     * Marker currently showing the selected icon, or null before the first marker click. A map
     * click turns its icon back to normal but keeps the reference.
     */
    public Marker marker;
    private AMap mMap;
    /**
     * Index in mMarkerListBeen of the last clicked marker, found by matching ids. It keeps its old
     * value if no entry matches.
     */
    private int mCurPosition;
    RelativeLayout rl_player_view;
    TextView tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before mMapView.onCreate, because mMapView is null until the binding fills it.
        ButterKnife.bind(this);
        // MapView needs its host to forward every lifecycle call. onCreate has to run before
        // getMap or any later forward.
        mMapView.onCreate(savedInstanceState);

        mMap = mMapView.getMap();
        UtilBox.hintMapLogo(mMap);
        // Returning true consumes the click, so AMap's own marker-click handling is skipped.
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker clickedMarker) {
                String id = ((CxczMarkerListBean) clickedMarker.getObject()).getId();
                for (int i = 0; i < mMarkerListBeen.size(); i++) {
                    if (mMarkerListBeen.get(i).getId().equals(id)) {
                        mCurPosition = i;
                        break;
                    }
                }
                // Resets the old selection before highlighting the new one, so at most one marker
                // shows the selected icon. Clicking the same marker twice sets it to 0 and then
                // back to 1.
                if (marker != null) {
                    CxczMarkerListBean markerListBean = (CxczMarkerListBean) marker.getObject();
                    setMarkerLayout(marker, 0);
                }
                marker = clickedMarker;
                setMarkerLayout(marker, 1);
                initCameraPlay(id);
                return true;
            }
        });
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // setMarkerLayout ignores a null marker, so a map click before any selection only
                // hides the panel.
                setMarkerLayout(marker, 0);
                hidePlayerView();
            }
        });
        initCameraList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the panel before the MapView is destroyed.
        hidePlayerView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Cancels the list request if it is still pending and drops the reference.
        if (getWsdl != null) {
            getWsdl.cancel(true);
            getWsdl = null;
        }
        // initCameraPlay tags its OkHttp request with this activity, which is the tag cancelled
        // here.
        HttpUtils.cancelTag(this);
    }

    /**
     * Rebuilt from each valid list reply. Index i matches markerList index i and the position
     * addMarker stores.
     */
    private List<CxczMarkerListBean> mMarkerListBeen = new ArrayList<>();
    private GetWsdl getWsdl;

    private void initCameraList() {
        getWsdl = new GetWsdl();
        // LinkedHashMap keeps insertion order, so the XML lists rdn, mls and mle in that order.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("rdn", "G2");
        paramsMap.put("mls", "1");
        paramsMap.put("mle", "19");
        UtilBox.showDialog(this, "请求数据...");
        getWsdl.execute(new String[]{"1", SharedPreferenceUtil.getStringData("onlyId"), "06A01", WsdlUtils.hspMap2Xml(paramsMap)});
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String ret) {
                LogUtils.d("电子眼列表---wsdlCallBack: " + ret);
                // Dismissed before parsing, so the dialog closes even when parsing throws.
                UtilBox.dismissDialog();
                try {
                    // Starts by denying every type, then allows null, primitives, String, any
                    // Collection and any class under the bean package. XML that names any other
                    // type fails and ends up in the catch below.
                    XStream stream = new XStream(new DomDriver());
                    stream.addPermission(NoTypePermission.NONE);
                    stream.addPermission(NullPermission.NULL);
                    stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    stream.allowTypes(new Class[]{String.class});
                    stream.allowTypeHierarchy(Collection.class);
                    stream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    stream.processAnnotations(CxczCameraBean.class);
                    // Extra XML elements are skipped instead of aborting the parse.
                    stream.ignoreUnknownElements();
                    CxczCameraBean bean = (CxczCameraBean) stream.fromXML(ret);
                    List<CxczCameraBean.HeadBean> head = bean.getHead();
                    // Only the first head entry decides the outcome. Code "1" with itemnum 3 draws
                    // markers. Code "1" with itemnum 0 falls to the maintenance toast. Code "0"
                    // with itemnum 3 shows the server's message.
                    if ("1".equals(head.get(0).getCode()) && bean.getHead().get(0).getItemnum() > 0) {
                        if (bean.getBody() == null || bean.getBody().size() == 0) {
                            CommonUtils.showToastShort(mContext, "功能维护中...");
                            return;
                        }
                        if (bean.getBody().get(0).getItem() == null || bean.getBody().get(0).getItem().size() == 0) {
                            CommonUtils.showToastShort(mContext, "功能维护中...");
                            return;
                        }
                        List<CxczCameraBean.BodyBean.ItemBean> item = bean.getBody().get(0).getItem();

                        if (item == null || item.size() == 0) {
                            CommonUtils.showToastShort(mContext, "功能维护中...");
                            return;
                        }
                        // Cleared only after the reply has passed its checks, so an empty reply
                        // keeps the previous list.
                        mMarkerListBeen.clear();
                        List<LatLng> list = new ArrayList<>();
                        for (CxczCameraBean.BodyBean.ItemBean itemBean : item) {
                            CxczMarkerListBean markerListBean = new CxczMarkerListBean();
                            markerListBean.setId(itemBean.getCid());
                            markerListBean.setTitle(itemBean.getCname());
                            // X is longitude and Y is latitude. Double.valueOf throws on
                            // non-numeric text; the catch logs it, and the list is left partly
                            // filled with no markers redrawn.
                            markerListBean.setLng(Double.valueOf(itemBean.getX()));
                            markerListBean.setLat(Double.valueOf(itemBean.getY()));
                            markerListBean.setCid(itemBean.getCid());
                            markerListBean.setCname(itemBean.getCname());
                            markerListBean.setMle(itemBean.getMle());
                            markerListBean.setMls(itemBean.getMls());
                            markerListBean.setNewImgUrl(itemBean.getNewImgUrl());
                            markerListBean.setPiles(itemBean.getPiles());
                            markerListBean.setRid(itemBean.getRid());
                            // LatLng takes latitude first, so Y comes before X.
                            list.add(new LatLng(Double.valueOf(itemBean.getY()), Double.valueOf(itemBean.getX())));
                            mMarkerListBeen.add(markerListBean);
                        }

                        // The bounds cover every camera plus the user's position when known, so
                        // the animation frames all of them.
                        LatLngBounds.Builder b = new LatLngBounds.Builder();
                        // 定位到 定位点
                        Location myLocation = mMap.getMyLocation();
                        // getMyLocation is null when there is no location fix; then only the
                        // cameras are framed.
                        if (myLocation != null) {
                            list.add(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                        }

                        for (int i = 0; i < list.size(); i++) {
                            b.include(list.get(i));
                        }

                        // The 20dp padding is converted to pixels before it goes to AMap.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), CommonUtils
                                .dip2px(CxczElectricalEyeActivity.this, 20)));// 第二个参数为四周留空宽度
                        addMarker();
                    } else if (bean.getHead().get(0).getItemnum() == 0) {
                        CommonUtils.showToastShort(mContext, "功能维护中...");
                    } else {
                        Toast.makeText(mContext, bean.getHead().get(0).getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (Exception e) {
                    // Any failure, including an empty head list, is only logged and the user sees
                    // no toast.
                    LogUtils.d("电子眼列表---wsdlCallBack: " + e.toString());
                }
            }
        });
    }

    /**
     * Parallel to mMarkerListBeen: entry i holds the marker drawn for bean i.
     */
    private List<Marker> markerList = new ArrayList<>();

    private void addMarker() {
        markerList.clear();
        // Passing true keeps the my-location overlay while removing every old marker.
        mMap.clear(true);
        for (int i = 0; i < mMarkerListBeen.size(); i++) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(mMarkerListBeen.get(i).getLat(), mMarkerListBeen.get(i).getLng()));
            Marker marker = mMap.addMarker(markerOption);
            setMarkerLayout(marker, 0);
            // Records the bean's index so the marker's object carries its place in the list.
            mMarkerListBeen.get(i).setPosition(i);
            marker.setObject(mMarkerListBeen.get(i));
            markerList.add(marker);
        }
    }

    /**
     * Any type other than 0 or 1 leaves logo at -1, so the icon stays unchanged.
     */
    private void setMarkerLayout(Marker marker, int type) {// 0-正常 1-选中
        if (marker == null) {
            return;
        }
        int logo = -1;
        if (type == 0) {
            logo = R.mipmap.ic_camera;
        } else if (type == 1) {
            logo = R.mipmap.ic_marker_click;
        }
        if (logo != -1) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(logo));
        }
    }

    /**
     * Sends a GET request that carries the camera id in the query; the params map is empty. It is
     * tagged with this activity so onDestroy can cancel it.
     */
    private void initCameraPlay(final String id) {
        String url = "https://video.example/kg_pidwx/hsrc/getVideoUrl?videoId=" + id +
                "&clienttype=1&hightvideo=0";
        Map<String, String> params = new HashMap<>();
        OkHttpUtils.get().url(url).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(final String response, int requestId) {
                LogUtils.d("摄像头播放详情====" + response);
                final CxczCameraPlayBean bean;
                try {
                    // Malformed JSON is logged and ignored, leaving the panel as it was.
                    bean = new Gson().fromJson(response, CxczCameraPlayBean.class);
                } catch (JsonParseException e) {
                    LogUtils.d("摄像头播放详情====" + e.toString());
                    return;
                }
                // Gson returns null for an empty response body.
                if (bean == null) {
                    return;
                }
                rl_player_view.setVisibility(View.VISIBLE);
                tv_desc.setText(bean.getMessage() + "       >>");
                tv_desc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CxczElectricalEyeActivity.this, CxczWebActivity
                                .class);
                        intent.putExtra("title", bean.getMessage());
                        intent.putExtra("linkUrl", "https://camera-view.example/?roadid=" +
                                "G2&cameraid=" + id + "&proadoft=k1207%2B230");
                        startActivity(intent);
                        hidePlayerView();
                    }
                });
            }
        });
    }

    private void hidePlayerView() {
        // Checked because onDestroy calls this, and the field stays null until binding.
        if (rl_player_view != null) {
            rl_player_view.setVisibility(View.GONE);
        }
    }


}
