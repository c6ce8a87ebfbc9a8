package co.uk.cyvenor.snatch.service;

import android.location.Location;

import java.util.concurrent.TimeUnit;

/**
 * Decides when a new fix is worth sending to the server: after the player has moved far enough,
 * or after enough time even when standing still. In the background both limits are wider, to save
 * battery and requests.
 */
public final class LocationService {

    private static final float FOREGROUND_MIN_DISTANCE_M = 10;
    private static final float BACKGROUND_MIN_DISTANCE_M = 50;
    private static final long FOREGROUND_MAX_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30);
    private static final long BACKGROUND_MAX_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);

    private LocationService() {
    }

    /**
     * @param previous the last fix sent, or null when none was sent yet (always sends)
     */
    public static boolean shouldUpdateLocation(boolean isInBackground, Location previous, Location current) {
        if (current == null) {
            return false;
        }
        if (previous == null) {
            return true;
        }

        float minDistance = isInBackground ? BACKGROUND_MIN_DISTANCE_M : FOREGROUND_MIN_DISTANCE_M;
        long maxInterval = isInBackground ? BACKGROUND_MAX_INTERVAL_MS : FOREGROUND_MAX_INTERVAL_MS;

        return previous.distanceTo(current) >= minDistance
                || current.getTime() - previous.getTime() >= maxInterval;
    }
}
