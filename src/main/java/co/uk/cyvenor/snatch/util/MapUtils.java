/*
 * Geometry helpers for map screens: the great-circle distance between two latitude/longitude
 * points, the compass bearing from one to the other, and a pixel length scaled by camera tilt.
 */
package co.uk.cyvenor.snatch.util;

import android.content.Context;

public class MapUtils {

    // haversine distance in meters
    public static double distanceTo(double fromLat, double fromLng, double toLat, double toLng) {

        // Radius is in kilometres, hence the ×1000 on return; one degree of longitude on the
        // equator gives 6378.137·π/180 ≈ 111.319 km ≈ 111,319 m.
        final double EARTH_RADIUS = 6378.137;

        double dLat = (toLat - fromLat) * Math.PI / 180;
        double dLng = (toLng - fromLng) * Math.PI / 180;

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.PI * fromLat / 180)
                * Math.cos(Math.PI * toLat / 180) * Math.sin(dLng / 2) * Math.sin(dLng / 2);

        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return EARTH_RADIUS * c * 1000;

    }

    public static float subtendedAngle(double lat1, double lon1, double lat2, double lon2) {

        double deltaY = (lat2 - lat1) * Math.PI / 180;
        double deltaX = (lon2 - lon1) * Math.PI / 180;

        // atan2 takes the longitude delta first, so the angle runs clockwise from north: due east
        // gives 90, due west gives -90, shifted to 270.
        float targetDirection = (float) Math.toDegrees(Math.atan2(deltaX, deltaY));

        if (targetDirection < 0) {
            targetDirection += 360;
        }

        return targetDirection;

    }

    public static double tiltToPixels(double tilt, Context context) {
        final float BASE_PIXEL_SCALE = 200;
        // 200 dp converted to pixels at tilt 0, scaled by cos(tilt): at 60° it is 100 dp worth of
        // pixels, at 90° zero.
        return Utils.convertDpToPixel(BASE_PIXEL_SCALE, context) * Math.cos((tilt * Math.PI) / 180);
    }
}
