// Stand-in for AMap navigation's NaviInfo: guidance progress (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class NaviInfo {
}
