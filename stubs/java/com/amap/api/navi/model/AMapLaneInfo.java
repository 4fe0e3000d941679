// Stand-in for AMap navigation's AMapLaneInfo: a lane of a crossing (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
