// Stand-in for AMap navigation's RouteOverlayOptions: how a route is drawn (the stand-in map draws no routes, so options are only accepted).
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    public void setArrowColor(int color) {
    }

    public void setArrowOnTrafficRoute(Bitmap bitmap) {
    }

    public void setFairWayRes(Bitmap bitmap) {
    }

    public void setJamTraffic(Bitmap bitmap) {
    }

    public void setLineWidth(float width) {
    }

    public void setNormalRoute(Bitmap bitmap) {
    }

    public void setSlowTraffic(Bitmap bitmap) {
    }

    public void setSmoothTraffic(Bitmap bitmap) {
    }

    public void setUnknownTraffic(Bitmap bitmap) {
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
    }
}
