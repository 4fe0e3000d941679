// Stand-in for AMap's CameraUpdateFactory: camera changes (centre, zoom, bearing, tilt, fit to bounds).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing % 360));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Shows the whole box inside the view less the given paddings (north up). */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate((c, w, h) -> {
            DPoint sw = VirtualEarthProjection.latLongToPixels(bounds.southwest.latitude, bounds.southwest.longitude, 20);
            DPoint ne = VirtualEarthProjection.latLongToPixels(bounds.northeast.latitude, bounds.northeast.longitude, 20);
            double scale = Math.min(Math.max(1, w - left - right) / Math.max(1e-9, ne.x - sw.x),
                    Math.max(1, h - top - bottom) / Math.max(1e-9, sw.y - ne.y));
            float zoom = (float) (20 + Math.log(scale) / Math.log(2));
            double s = Math.pow(2, zoom - 20);
            DPoint centre = VirtualEarthProjection.pixelsToLatLong((sw.x + ne.x) / 2 - (left - right) / 2d / s,
                    (sw.y + ne.y) / 2 - (top - bottom) / 2d / s, 20);
            return new CameraPosition(new LatLng(centre.y, centre.x), zoom, c.tilt, c.bearing);
        });
    }
}
