// Stand-in for AMap's core VirtualEarthProjection: Web Mercator maths between degrees and map pixels (256 px tiles).
package com.autonavi.amap.mapcore;

public final class VirtualEarthProjection {
    private static final double MAX_LAT = 85.05112878;

    private static double mapSize(int level) {
        return 256d * Math.pow(2, level);
    }

    /** Map pixels at the given zoom level to a point with x = longitude and y = latitude. */
    public static DPoint pixelsToLatLong(double px, double py, int level) {
        double size = mapSize(level);
        double x = px / size - 0.5;
        double y = 0.5 - py / size;
        double lat = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        return new DPoint(360 * x, lat);
    }

    /** Degrees to map pixels at the given zoom level (x to the east, y to the south). */
    public static DPoint latLongToPixels(double lat, double lng, int level) {
        double size = mapSize(level);
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        double x = (lng + 180) / 360;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new DPoint(x * size, y * size);
    }
}
