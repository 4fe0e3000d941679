// Stand-in for AMap navigation's AMapCalcRouteResult: the outcome of a route calculation (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
