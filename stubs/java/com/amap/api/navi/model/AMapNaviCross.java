// Stand-in for AMap navigation's AMapNaviCross: a crossing picture (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
