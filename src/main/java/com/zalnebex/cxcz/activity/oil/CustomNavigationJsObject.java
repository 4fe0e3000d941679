/*
 * Bridges a WebView page and the AMap navigation engine. Two methods are exposed to page
 * JavaScript: one logs coordinates and one stores a header key/value pair. On a successful
 * drive-route calculation it selects the first route and keeps its formatted length and time. It
 * then reduces that route's highway links to per-road bounding boxes, posts them as JSON to a web
 * service, and parses the XML reply into a reminder about service areas and key junctions, which
 * it passes to CxczRouteNaviActivity. The activity reference is shared by both paths, and
 * onDestory clears it so that later callbacks skip dialog and screen work.
 */
package com.zalnebex.cxcz.activity.oil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.zalnebex.cxcz.activity.highspeed.CxczRouteNaviActivity;
import com.zalnebex.cxcz.bean.CxczNearInterestBean;
import com.zalnebex.cxcz.bean.CxczRequestRoutePlanMarkerBean;
import com.zalnebex.cxcz.http.GetWsdl;
import com.zalnebex.cxcz.http.WsdlCallBack;
import com.zalnebex.cxcz.http.WsdlUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.google.gson.Gson;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 *  高速MarkerOverlay的网页接口
 */
public class CustomNavigationJsObject implements AMapNaviListener {
    /**
     * Holds only the most recent header pair from the page; each setExtraInfoHead call overwrites
     * both fields, and the getters read them back.
     */
    private String key;
    private String value;
    /**
     * Cleared by onDestory; onCalculateRouteSuccess and the web-service callback check it before
     * showing a dialog or starting an activity.
     */
    private Activity activity;

    public CustomNavigationJsObject(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void startNavigate(String address, String lname, String lat, String lng) {//获取网页的经纬度
        LogUtils.d("lat:" + lat + ",lng:" + lng);
    }

    /**
     * Runs on a WebView worker thread; the key and value replace any earlier pair and are logged
     * at error level.
     */
    @JavascriptInterface
    public void setExtraInfoHead(String key, String value) {
        setKey(key);
        setValue(value);
        Log.e("添加头信息", key + "," + value);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * After this, a route result or server reply that arrives later finds activity null and opens
     * no dialog or screen.
     */
    public void onDestory() {
        activity = null;
    }


    ///////////////////////////////////////以下为导航代码////////////////////////////////////////
    private String allRoadDistance = "";//全程总距离
    /**
     * Filled by onCalculateRouteSuccess through getFriendlyTime, for example "1小时2分钟".
     */
    private String allRoadTime = "";//全程总时间

    /**
     * Start point of the route; the server-reply handler also measures from it to the first key
     * junction.
     */
    private LatLng mLatLng;
    private LatLng endLatLng;
    private AMapNavi mAMapNavi;

    /**
     * Static formatter with one decimal place, shared by getFriendlyDistance: 12345 m becomes
     * "12.3".
     */
    private static DecimalFormat fnum = new DecimalFormat("##0.0");

    /**
     * Returns without planning unless the start point, end point and navigation instance are all
     * set.
     */
    private void startPlan() {
        // Planning needs all three values, so any one that is null makes the method do nothing.
        if (mLatLng == null || endLatLng == null || mAMapNavi == null){
            return;
        }
        int strategy = 0;
        try {
            // If the conversion throws, strategy stays 0 and the route is still calculated
            // with that strategy value.
            strategy = mAMapNavi.strategyConvert(true, false, false, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Exactly one start point and one end point are passed, and null is passed for waypoints.
        List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
        mStartPoints.add(new NaviLatLng(mLatLng.latitude, mLatLng.longitude));
        List<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
        mEndPoints.add(new NaviLatLng(endLatLng.latitude, endLatLng.longitude));

        // The result arrives later through this listener's callbacks, so route statistics are set
        // in onCalculateRouteSuccess and not here.
        mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // Returns early once onDestory has run, so no dialog is shown on a released activity.
        if (mAMapNavi == null || activity == null) {//避免未销毁时导致空指针
            return;
        }
        //计算成功后调用
        mAMapNavi.selectRouteId(routeIds[0]);

        // Paths are keyed by route id, so the lookups below fetch the selected route's path.
        HashMap<Integer, AMapNaviPath> hashMap = mAMapNavi.getNaviPaths();
        // All three lookups use routeIds[0]; an empty id array would throw here.
        allRoadDistance = getFriendlyDistance(hashMap.get(routeIds[0]).getAllLength());
        allRoadTime = getFriendlyTime(hashMap.get(routeIds[0]).getAllTime());

        // The steps feed getRequestList, whose JSON becomes the request body.
        List<AMapNaviStep> aMapNaviSteps = hashMap.get(routeIds[0]).getSteps();
        //请求服务器数据

        UtilBox.showDialog(activity, "正在加载...");
        requestMarkers(aMapNaviSteps);
    }

    /**
     * Only the int[] overload acts on a route result; this overload and the failure overloads do
     * nothing.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

    }

    //请求服务器路线marker
    private void requestMarkers(List<AMapNaviStep> aMapNaviSteps) {

        // Serialises the list of per-highway beans into a JSON array.
        Gson gson = new Gson();
        String json = gson.toJson(getRequestList(aMapNaviSteps));
        LogUtils.d(json);

        GetWsdl getWsdl = new GetWsdl();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        // The JSON goes under the single key "nav" and is turned into XML by hspMap2Xml for the
        // call below.
        map.put("nav", json);

        getWsdl.execute("1", SharedPreferenceUtil.getStringData("onlyId"), "01A07", WsdlUtils.hspMap2Xml(map));
        getWsdl.setWsdlCallBack(new WsdlCallBack() {
            @Override
            public void wsdlCallBack(String result) {
                UtilBox.Log("路线marker列表" + result);
                UtilBox.dismissDialog();//加载网络结束，关闭加载框

                // The default text is kept when the head code is not "1" or itemnum is not
                // positive; in that case the screen still opens with it.
                String message = "畅行沧州提醒您：请您合理安排休息时间，祝您旅途顺利。";
                try {
                    XStream xStream = new XStream(new DomDriver());
                    xStream.addPermission(NoTypePermission.NONE);
                    xStream.addPermission(NullPermission.NULL);
                    xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
                    xStream.allowTypes(new Class[]{String.class});
                    xStream.allowTypeHierarchy(Collection.class);
                    xStream.allowTypesByWildcard(new String[]{"com.zalnebex.cxcz.bean.**"});
                    xStream.processAnnotations(CxczNearInterestBean.class);
                    xStream.ignoreUnknownElements();
                    // The XStream setup denies every type and then allows back only null,
                    // primitives, String, Collection subtypes and classes under
                    // com.zalnebex.cxcz.bean, so the response XML can only build those types;
                    // widening these permissions widens what the server reply can instantiate.
                    CxczNearInterestBean bean = (CxczNearInterestBean) xStream.fromXML(result);

                    // Any exception thrown while parsing or reading the reply is caught below, and
                    // then no screen is started.
                    if ("1".equals(bean.getHead().get(0).getCode()) && bean.getHead().get(0).getItemnum() > 0) {//获取marker列表成功
                        // A successful head with an empty body or empty item list returns here
                        // without opening the screen.
                        if (bean.getBody() != null && bean.getBody().size() != 0 && bean.getBody().get(0).getItem() != null && bean.getBody().get(0).getItem().size() != 0) {
                            List<CxczNearInterestBean.BodyBean.ItemBean> itemBeanList = bean.getBody().get(0).getItem();
                            //汇报行驶情况
                            String roadInfo = "";
                            String areaInfo = "";

                            ArrayList<CxczNearInterestBean.BodyBean.ItemBean> mList = new ArrayList<CxczNearInterestBean.BodyBean.ItemBean>();
                            int count = 0;
                            // Type 4 items are counted as service areas, and type 3 items are
                            // collected in reply order as key junctions.
                            if (itemBeanList.size() != 0) {
                                for (CxczNearInterestBean.BodyBean.ItemBean item : itemBeanList) {
                                    int i = CommonUtils.convert2int(item.getType());
                                    if (i == 4) {//得到服务区个数
                                        count++;
                                    }
                                    if (i == 3) {//得到关键路口
                                        mList.add(item);
                                    }
                                }


                                if (count != 0) {
                                    // With two service areas this yields "您将经过2个服务区，".
                                    areaInfo = "您将经过" + count + "个服务区，";
                                }

                                // With fewer than two junctions roadInfo stays empty, so the
                                // message becomes "畅行沧州提醒您：。高速行驶期间，…".
                                if (mList.size() >= 2) {
                                    //开始结束路口
                                    CxczNearInterestBean.BodyBean.ItemBean beanStart = mList.get(0);
                                    CxczNearInterestBean.BodyBean.ItemBean beanEnd = mList.get(mList.size() - 1);
                                    roadInfo += "您将在驾车";

                                    // Y is read as latitude and X as longitude.
                                    double mLatStart = CommonUtils.convert2double(beanStart.getY());
                                    double mLngStart = CommonUtils.convert2double(beanStart.getX());

                                    // The line distance is in metres, so dividing by 1000 gives
                                    // kilometres: 25300 m becomes "25.3" before moneyFormat
                                    // formats it.
                                    roadInfo += UtilBox.moneyFormat("" + (AMapUtils.calculateLineDistance(mLatLng, new LatLng(mLatStart, mLngStart)) / 1000)) + "公里后，驶入" + beanStart.getTitle() + "，并在" + beanEnd.getTitle() + "驶离高速";
                                }

                                // Both parts are empty strings when absent, so the fixed text
                                // around them is always present.
                                message = "畅行沧州提醒您：" + roadInfo + "。高速行驶期间，" + areaInfo + "请您合理安排休息时间，祝您旅途顺利。";

                            }
                        } else {
                            return;
                        }
                    }
                    // The activity may have been cleared by onDestory while the request was
                    // pending.
                    if (activity != null) {
                        Intent intent = new Intent(activity, CxczRouteNaviActivity.class);
                        intent.putExtra("text", message);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //转唯一id，去除重复
    private ArrayList<CxczRequestRoutePlanMarkerBean> getRequestList(List<AMapNaviStep> aMapNaviSteps) {
        // Builds one bean per distinct highway name, in the order each name is first seen across
        // all steps and links.
        ArrayList<CxczRequestRoutePlanMarkerBean> mPlanMarkerBeanList = new ArrayList<CxczRequestRoutePlanMarkerBean>();

        // A null or empty step list gives an empty list, which serialises to "[]".
        if (aMapNaviSteps == null || aMapNaviSteps.size() == 0) {
            return mPlanMarkerBeanList;
        }

        for (int i = 0; i < aMapNaviSteps.size(); i++) {
            List<AMapNaviLink> aMapNaviLinks = aMapNaviSteps.get(i).getLinks();

            for (int j = 0; j < aMapNaviLinks.size(); j++) {
                AMapNaviLink aMapNaviLink = aMapNaviLinks.get(j);
                String roadName = aMapNaviLink.getRoadName();
                // Only links whose road name contains "高速" are kept.
                if (!TextUtils.isEmpty(roadName) && roadName.contains("高速")) {//挑选道路名字中包含“高速”名的

                    // Cuts the name at its last "出口": "京沪高速出口" becomes "京沪高速". The "入口" check then
                    // runs on that result.
                    if (roadName.contains("出口")) {//去除出口，入口段
                        roadName = roadName.substring(0, roadName.lastIndexOf("出口"));
                    }
                    if (roadName.contains("入口")) {//去除出口，入口段
                        roadName = roadName.substring(0, roadName.lastIndexOf("入口"));
                    }

                    // Merging by normalised name lets entrance and exit links fold into the same
                    // road's bean.
                    int idCount = isExist(roadName, mPlanMarkerBeanList);

                    List<NaviLatLng> naviLatLngList = aMapNaviLink.getCoords();

                    // For a new name, the begin point comes from the link's first coordinate and
                    // the end point from its last. The max and min bounds start at the first
                    // coordinate.
                    if (idCount == -1) {//没有，添加

                        CxczRequestRoutePlanMarkerBean mBean = new CxczRequestRoutePlanMarkerBean();
                        mPlanMarkerBeanList.add(mBean);
                        mBean.id = roadName;
                        //最大值、最小值等等

                        if (naviLatLngList != null && naviLatLngList.size() != 0) {
                            mBean.Blat = naviLatLngList.get(0).getLatitude();
                            mBean.Blon = naviLatLngList.get(0).getLongitude();
                            mBean.Elat = naviLatLngList.get(naviLatLngList.size() - 1).getLatitude();
                            mBean.Elon = naviLatLngList.get(naviLatLngList.size() - 1).getLongitude();

                            //筛选最大经纬度，最小经纬度
                            mBean.Maxlat = naviLatLngList.get(0).getLatitude();
                            mBean.Maxlon = naviLatLngList.get(0).getLongitude();

                            mBean.Minlat = naviLatLngList.get(0).getLatitude();
                            mBean.Minlon = naviLatLngList.get(0).getLongitude();
                        }


                    } else {//有，更新

                        // For a name already seen, the begin point is kept and the end point moves
                        // to this link's last coordinate. The bounds widen to cover every
                        // coordinate of the link.
                        CxczRequestRoutePlanMarkerBean mBean = mPlanMarkerBeanList.get(idCount);

                        if (naviLatLngList != null && naviLatLngList.size() != 0) {
                            mBean.Elat = naviLatLngList.get(naviLatLngList.size() - 1).getLatitude();
                            mBean.Elon = naviLatLngList.get(naviLatLngList.size() - 1).getLongitude();
                        }

                        for (NaviLatLng latLng : naviLatLngList) {
                            double lat = latLng.getLatitude();
                            double lng = latLng.getLongitude();

                            //筛选最大经纬度，最小经纬度
                            if (lat > mBean.Maxlat) {
                                mBean.Maxlat = lat;
                            }
                            if (lng > mBean.Maxlon) {
                                mBean.Maxlon = lng;
                            }
                            if (lat < mBean.Minlat) {
                                mBean.Minlat = lat;
                            }
                            if (lng < mBean.Minlon) {
                                mBean.Minlon = lng;
                            }
                        }


                    }

                }

            }

        }

        return mPlanMarkerBeanList;
    }

    //判断id是否有相同的
    private int isExist(String mId, ArrayList<CxczRequestRoutePlanMarkerBean> list) {
        // A linear search by exact id that returns the first matching index, or -1 when none
        // matches.
        for (int i = 0; i < list.size(); i++) {
            CxczRequestRoutePlanMarkerBean mBean = list.get(i);
            if (mBean.id.equals(mId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Converts metres to kilometres with one decimal place: 12345 gives "12.3km" and 0 gives
     * "0.0km".
     */
    public static String getFriendlyDistance(int meter) {
        float km = meter / 1000f;
        return fnum.format(km) + "km";
    }
    /**
     * 3725 s gives h=1 and m=2, so "1小时2分钟". A zero part is omitted, so 3600 gives "1小时" and
     * anything under 60 s gives "".
     */
    public static String getFriendlyTime(int second) {
        String timeStr = "";
        int h = (second / 3600);
        if (h > 0) {
            timeStr += h + "小时";
        }
        int m = (second % 3600) / 60;
        if (m > 0) {
            timeStr += m + "分钟";
        }
        return timeStr;
    }

    /**
     * AMapNaviListener requires this and every callback below; each is empty, so those events have
     * no effect here.
     */
    @Override
    public void hideCross() {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void notifyParallelRoad(int arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public void onGetNavigationText(int type, String result) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {

    }

    @Override
    public void onGpsSignalWeak(boolean weak) {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    /**
     * Progress updates are ignored, and no guidance data is shown by this class.
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    /**
     * Location changes are ignored, so mLatLng is not updated from navigation here.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    /**
     * Ring events are ignored as well, and nothing is played or logged.
     */
    @Override
    public void onPlayRing(int i) {

    }
}
