// Stand-in for AMap's map controller: keeps the markers, camera, listeners and my-location source of a MapView.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    // 天安门, the map's starting centre
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10, 0, 0);
    private boolean cameraNoticePending, destroyed;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled, locationActive;
    private Location myLocation;

    AMap(MapView view) {
        this.view = view;
        main.post(() -> {
            if (!destroyed && mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, view, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /** Removes every marker; the stand-in has no other overlays, and no my-location layer to keep. */
    public void clear(boolean keepMyLocation) {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition c = update.change.apply(camera, view.getWidth(), view.getHeight());
        camera = new CameraPosition(c.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, c.zoom)), c.tilt, c.bearing);
        view.invalidate();
        // Moves within one main-loop turn give a single notice with the final camera, change and
        // finish together; the real map reports changes during a move and finish at its end.
        if (!cameraNoticePending) {
            cameraNoticePending = true;
            main.post(() -> {
                cameraNoticePending = false;
                if (!destroyed && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(camera);
                    cameraChangeListener.onCameraChangeFinish(camera);
                }
            });
        }
    }

    /** The stand-in does not animate: the camera is moved at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // durationMs is ignored; onFinish is posted right after the instant move.
        moveCamera(update);
        if (callback != null) {
            main.post(callback::onFinish);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** The camera centre in map pixels at zoom 20. */
    public void getP20MapCenter(IPoint point) {
        DPoint p = VirtualEarthProjection.latLongToPixels(camera.target.latitude, camera.target.longitude, 20);
        point.x = (int) p.x;
        point.y = (int) p.y;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in has no traffic layer. */
    public void setTrafficEnabled(boolean enabled) {
    }

    /**
     * The style is ignored and no my-location marker is drawn, unlike the real map.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** The last position the location source gave, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    private void updateLocationSource() {
        boolean wanted = myLocationEnabled && locationSource != null && !destroyed;
        if (wanted && !locationActive) {
            locationActive = true;
            locationSource.activate(location -> {
                myLocation = location;
                view.invalidate();
            });
        } else if (!wanted && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /** Draws the map view as it is now into a bitmap. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        main.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
        });
    }

    void destroy() {
        destroyed = true;
        updateLocationSource();
    }

    private List<Marker> drawingOrder() {
        List<Marker> list = new ArrayList<>(markers);
        list.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return list;
    }

    /** Where a marker's image lies: centred above its point, a 12dp box when it has none. */
    private RectF imageBounds(Marker marker, Bitmap image) {
        Point p = getProjection().toScreenLocation(marker.getPosition());
        float density = view.getResources().getDisplayMetrics().density;
        float w = image != null ? image.getWidth() : 12 * density;
        float h = image != null ? image.getHeight() : 12 * density;
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    private Bitmap image(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getBitmap(view.getContext());
    }

    /**
     * A marker without an icon is drawn as a plain oval, not the real map's default pin.
     */
    void draw(Canvas canvas, Paint paint) {
        for (Marker marker : drawingOrder()) {
            if (!marker.isVisible()) {
                continue;
            }
            Bitmap image = image(marker);
            RectF r = imageBounds(marker, image);
            if (image != null) {
                canvas.drawBitmap(image, null, r, paint);
            } else {
                canvas.drawOval(r, paint);
            }
        }
    }

    /** A tap on the view: the topmost visible marker under it is clicked, else the map. */
    void tap(float x, float y) {
        List<Marker> order = drawingOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            if (marker.isVisible() && imageBounds(marker, image(marker)).contains(x, y)) {
                if (markerClickListener != null) {
                    // The boolean answer is ignored; on false the real map also centres the marker
                    // and opens its info window.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
