// Stand-in for AMap navigation's AMapNaviLocation: a position during guidance (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
