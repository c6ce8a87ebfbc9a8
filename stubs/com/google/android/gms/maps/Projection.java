// Stand-in for Google Maps' Projection (not served here): maps a LatLng to a pixel of the MapView
// with Web Mercator (256 dp tiles) around the camera target, turned by the bearing; tilt is ignored.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        CameraPosition camera = map.getCameraPosition();
        MapView view = map.view;
        double worldSize = 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        double dx = (x(location) - x(camera.target)) * worldSize;
        double dy = (y(location) - y(camera.target)) * worldSize;
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        double b = Math.toRadians(camera.bearing);
        double sx = dx * Math.cos(b) + dy * Math.sin(b);
        double sy = -dx * Math.sin(b) + dy * Math.cos(b);
        int[] p = map.padding;
        double cx = p[0] + (view.getWidth() - p[0] - p[2]) / 2.0;
        double cy = p[1] + (view.getHeight() - p[1] - p[3]) / 2.0;
        return new Point((int) Math.round(cx + sx), (int) Math.round(cy + sy));
    }

    private static double x(LatLng l) {
        return (l.longitude + 180.0) / 360.0;
    }

    private static double y(LatLng l) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, l.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
