// Stand-in for Google Play services' LocationServices (not served here). The fused provider hands on
// the fixes of the framework LocationManager: updates are asked of its "gps" and "network" providers
// (whichever exist) and each fix goes to the code's listener; like the real provider, it also hands
// the newest known fix on as soon as updates start and again every request interval while the
// device stands still; the last location is the newest getLastKnownLocation of those providers. Geofences are kept by GeofencingClient.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixes come from the framework LocationManager's gps and network providers, not from a fused
 * estimate, so their accuracy and power use follow those providers.
 */
public final class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new Fused();

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationServices() {
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new GeofencingClient(context);
    }

    private static final class Fused implements FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();
        private final Map<LocationListener, Handler> repeating = new HashMap<>();

        private static LocationManager manager(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
            if (!client.hasConnectedApi(API)) {
                throw new IllegalStateException("GoogleApiClient is not configured to use the LocationServices.API Api.");
            }
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = manager(client);
            Location best = null;
            for (String provider : PROVIDERS) {
                Location l = lm.getAllProviders().contains(provider) ? lm.getLastKnownLocation(provider) : null;
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            return best;
        }

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Calling thread must be a prepared Looper thread.");
            }
            return requestLocationUpdates(client, request, listener, looper);
        }

        @Override
        public synchronized PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                                        LocationListener listener, Looper looper) {
            LocationManager lm = manager(client);
            removeLocationUpdates(client, listener);
            android.location.LocationListener forward = listener::onLocationChanged;
            for (String provider : PROVIDERS) {
                if (lm.getAllProviders().contains(provider)) {
                    // The request's priority is ignored: every provider present is asked at the
                    // fastest interval, so GPS runs even for low-power requests.
                    lm.requestLocationUpdates(provider, request.getFastestInterval(), request.getSmallestDisplacement(),
                            forward, looper);
                }
            }
            registered.put(listener, forward);
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!client.isConnected()) {
                        return;
                    }
                    Location last = getLastLocation(client);
                    if (last != null) {
                        // The repeated fix is a copy of the cached one stamped with the current
                        // time, so a listener cannot tell it from a new measurement.
                        Location fix = new Location(last);
                        fix.setTime(System.currentTimeMillis());
                        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                        listener.onLocationChanged(fix);
                    }
                    handler.postDelayed(this, request.getInterval());
                }
            });
            repeating.put(listener, handler);
            return new PendingResult<>(new Status(0));
        }

        @Override
        public synchronized PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            LocationManager lm = manager(client);
            android.location.LocationListener forward = registered.remove(listener);
            if (forward != null) {
                lm.removeUpdates(forward);
            }
            Handler handler = repeating.remove(listener);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            return new PendingResult<>(new Status(0));
        }
    }
}
