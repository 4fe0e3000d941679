// Stand-in for AMap navigation's AimLessModeCongestionInfo: congestion while cruising without a route (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
