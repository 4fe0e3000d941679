// Stand-in for AMap's Projection: between map coordinates and points of the map view (north up, no tilt).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public class Projection {
    private final DPoint centre;
    private final double scale;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        centre = VirtualEarthProjection.latLongToPixels(camera.target.latitude, camera.target.longitude, 20);
        scale = Math.pow(2, camera.zoom - 20);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        DPoint p = VirtualEarthProjection.latLongToPixels(latLng.latitude, latLng.longitude, 20);
        return new Point((int) Math.round(width / 2d + (p.x - centre.x) * scale),
                (int) Math.round(height / 2d + (p.y - centre.y) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        DPoint d = VirtualEarthProjection.pixelsToLatLong(centre.x + (point.x - width / 2d) / scale,
                centre.y + (point.y - height / 2d) / scale, 20);
        return new LatLng(d.y, d.x);
    }
}
