// Stand-in for Google Play services' GeofencingClient (not served here). The fences are kept for the
// application (as the system keeps them for the app) until removed or expired; nothing watches the
// location, so transitions reach the app only as intents a test sends (see GeofencingEvent).
// getGeofences() is a hook for tests, not part of the real API.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {

    private static final Map<String, Geofence.Fence> FENCES = new LinkedHashMap<>();
    private static Context owner;

    private final Context context;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new SecurityException("ACCESS_FINE_LOCATION is needed to add geofences"));
        }
        synchronized (FENCES) {
            live();
            // Fences are not counted and the initial trigger is ignored; the real client fails
            // past 100 fences per app and fires the initial transition at once.
            for (Geofence g : request.getGeofences()) {
                FENCES.put(g.getRequestId(), (Geofence.Fence) g);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(List<String> geofenceRequestIds) {
        synchronized (FENCES) {
            live();
            for (String id : geofenceRequestIds) {
                FENCES.remove(id);
            }
        }
        return Tasks.forResult(null);
    }

    /** The fences still registered and not expired (test hook). */
    public List<Geofence> getGeofences() {
        synchronized (FENCES) {
            live();
            return new ArrayList<>(FENCES.values());
        }
    }

    static Geofence find(String requestId) {
        synchronized (FENCES) {
            return FENCES.get(requestId);
        }
    }

    /** Drops expired fences, and all of them when another application (a new process) owns the store. */
    private void live() {
        if (owner != context) {
            owner = context;
            FENCES.clear();
        }
        long now = SystemClock.elapsedRealtime();
        for (Iterator<Geofence.Fence> it = FENCES.values().iterator(); it.hasNext(); ) {
            long expiresAt = it.next().expiresAt;
            if (expiresAt != Geofence.NEVER_EXPIRE && expiresAt <= now) {
                it.remove();
            }
        }
    }
}
