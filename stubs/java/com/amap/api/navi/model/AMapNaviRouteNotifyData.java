// Stand-in for AMap navigation's AMapNaviRouteNotifyData: a route notice (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
