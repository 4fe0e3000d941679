// Stand-in for AMap navigation's AMapNaviCameraInfo: a road camera ahead (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
