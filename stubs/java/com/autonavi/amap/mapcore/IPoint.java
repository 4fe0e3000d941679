// Stand-in for AMap's core IPoint: a point in whole map pixels.
package com.autonavi.amap.mapcore;

public class IPoint {
    public int x;
    public int y;
}
