// Stand-in for Google Maps' GoogleMap (not served here): nothing is drawn; the map keeps the markers,
// circles, ground overlays, style, settings and camera the code sets and calls the code's listeners
// back on the main looper. getMarkers(), getCircles() and performMarkerClick(Marker) are hooks for
// tests (a tap on a marker), not part of the real API.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps map state for tests: camera updates pass through clamp against the zoom preferences and
 * reach listeners as main-looper callbacks, never as drawn motion.
 */
public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int DEFAULT_ANIMATION_MS = 300;

    final MapView view;
    final int[] padding = new int[4];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private String style;
    private boolean buildingsEnabled = true;
    private boolean trafficEnabled;
    private boolean indoorEnabled = true;
    private OnMarkerClickListener markerClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /** Returns false, keeping the old style, when the JSON does not parse; null removes the style. */
    public boolean setMapStyle(MapStyleOptions styleOptions) {
        if (styleOptions == null) {
            style = null;
            return true;
        }
        try {
            new JSONArray(styleOptions.getStyle());
        } catch (JSONException | NullPointerException e) {
            return false;
        }
        style = styleOptions.getStyle();
        return true;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
        maxZoom = Math.max(maxZoom, minZoom);
        camera = clamp(camera);
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
        minZoom = Math.min(minZoom, maxZoom);
        camera = clamp(camera);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles);
        circles.add(circle);
        return circle;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options, groundOverlays);
        groundOverlays.add(overlay);
        return overlay;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once; the move and idle listeners are called back on the main looper. */
    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        camera = clamp(update.position);
        handler.post(this::cameraMoved);
    }

    /** Reaches the new position when durationMs has passed; a later camera change cancels it. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelAnimation();
        pendingCallback = callback;
        // The camera stays put for durationMs and then jumps to the target; the real map moves it
        // gradually.
        pendingAnimation = () -> {
            pendingAnimation = null;
            pendingCallback = null;
            camera = clamp(update.position);
            cameraMoved();
            if (callback != null) {
                callback.onFinish();
            }
        };
        handler.postDelayed(pendingAnimation, Math.max(durationMs, 0));
    }

    /** Live markers, in the order they were added (test hook). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Live circles, in the order they were added (test hook). */
    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /**
     * A tap on the marker (test hook): the click listener gets it; if it does not consume it, the
     * camera goes to the marker, as the real map does.
     */
    public boolean performMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        CameraPosition c = camera;
        // Unlike the real map's default, no info window opens; the camera only animates to the
        // marker, keeping zoom, tilt and bearing.
        animateCamera(new CameraUpdate(new CameraPosition(marker.getPosition(), c.zoom, c.tilt, c.bearing)),
                DEFAULT_ANIMATION_MS, null);
        return false;
    }

    /**
     * Each camera change gives one onCameraMove followed at once by onCameraIdle; the real map
     * reports moves repeatedly while the camera travels and also has a move-started listener,
     * absent here.
     */
    private void cameraMoved() {
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private void cancelAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        handler.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
        CancelableCallback callback = pendingCallback;
        pendingCallback = null;
        if (cameraMoveCanceledListener != null) {
            cameraMoveCanceledListener.onCameraMoveCanceled();
        }
        if (callback != null) {
            callback.onCancel();
        }
    }

    private CameraPosition clamp(CameraPosition c) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, c.zoom));
        float tilt = Math.max(0f, Math.min(90f, c.tilt));
        return zoom == c.zoom && tilt == c.tilt ? c : new CameraPosition(c.target, zoom, tilt, c.bearing);
    }
}
