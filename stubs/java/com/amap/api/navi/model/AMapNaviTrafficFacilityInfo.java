// Stand-in for AMap navigation's AMapNaviTrafficFacilityInfo: a traffic facility ahead (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
