// Stand-in for AMap navigation's AimLessModeStat: statistics of cruising without a route (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AimLessModeStat {
}
