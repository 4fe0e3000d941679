// Stand-in for AMap navigation's AMapServiceAreaInfo: a service area ahead (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
