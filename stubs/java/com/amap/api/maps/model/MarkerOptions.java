// Stand-in for AMap's MarkerOptions: position and image of a marker to add.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Dragging is not offered by the stand-in map. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** Markers are always drawn flat on the stand-in map. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }
}
