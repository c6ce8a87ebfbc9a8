/*
 * Runs on the IntentService worker thread and turns one geofence event into a tent action. It
 * drops events that are missing or carry an error, takes the request id of the first triggering
 * fence as the tent id, and posts the work to the main looper. The posted work then calls the
 * application's TentManager.
 */
package co.uk.cyvenor.snatch.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.TentManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import timber.log.Timber;

/**
 * Receives the tent geofence transitions registered by TentManager: leaving the tent starts its
 * warning countdown, coming back in cancels it.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    private static final String TAG = GeofenceTransitionsIntentService.class.getSimpleName();

    public GeofenceTransitionsIntentService() {
        // IntentService uses this name for its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        if (event == null || event.hasError()) {
            // The event is logged and dropped, so an error never reaches TentManager.
            Timber.tag(TAG).e("Geofence error: %s", event == null ? "no event" : event.getErrorCode());
            return;
        }

        List<Geofence> triggering = event.getTriggeringGeofences();
        if (triggering == null || triggering.isEmpty()) {
            return;
        }
        // Only the first triggering fence is used. Any others in the same event are ignored.
        final String tentId = triggering.get(0).getRequestId();
        // Read here, before posting, so the lambda only captures plain values and does not touch
        // the event later on the main thread.
        final int transition = event.getGeofenceTransition();

        // TentManager is used from the main thread everywhere else.
        new Handler(Looper.getMainLooper()).post(() -> {
            TentManager tentManager = SnatchApplication.getInstance().getTentManager();
            // Checked when the posted work runs rather than when the event arrived, so transitions
            // are ignored if no tent is current by then.
            if (tentManager.currentTent == null) {
                return;
            }
            if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                tentManager.prepareExitTent(tentId);
            } else if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                // Any transition other than exit or enter, such as dwell, falls through and does
                // nothing.
                tentManager.reEnterTent();
            }
        });
    }
}
