// Stand-in for AMap navigation's AMapModelCross: a 3D crossing picture (the stand-in navigator reports no details).
package com.amap.api.navi.model;

public class AMapModelCross {
}
