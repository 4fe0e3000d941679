// Stand-in for AMap's core DPoint: a point with double coordinates (x = longitude, y = latitude for geo points).
package com.autonavi.amap.mapcore;

public class DPoint {
    public double x;
    public double y;

    public DPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** Points are not pooled here, so there is nothing to give back. */
    public void recycle() {
    }
}
