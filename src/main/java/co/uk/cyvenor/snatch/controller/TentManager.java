/*
 * Tracks one active tent: it registers a circular geofence around the tent, starts a countdown
 * when prepareExitTent reports an exit and cancels it in reEnterTent. Geofence transitions are
 * delivered to GeofenceTransitionsIntentService through a pending intent. When the TentTimer
 * expires, the server is asked to interrupt the tent, and whatever the outcome, local state is
 * cleared, the geofence is removed and, in the foreground, an exit broadcast is sent. The timer's
 * warning and the exit are both reported as local broadcasts carrying a message extra.
 */
package co.uk.cyvenor.snatch.controller;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.Tool;
import co.uk.cyvenor.snatch.service.GeofenceTransitionsIntentService;
import co.uk.cyvenor.snatch.util.TentTimer;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class TentManager implements TentTimer.TentTimerListener{

    /**
     * Metres added to the tool's radius, so a tent with radius 50 gets a 60 m geofence.
     */
    private static final int LOCATION_ACCURACY_ERROR_MARGIN = 10;
    private Context context;

    /**
     * Null until setCurrentTent runs, and null again after exitTent.
     */
    public Tool currentTent;
    /**
     * Non-null only while an exit countdown runs; its null check keeps repeated exit events from
     * starting a second timer.
     */
    private TentTimer tentTimer;
    private GeofencingClient geofencingClient;
    private RetrofitService retrofitService;

    public double tentLat;
    public double tentLng;

    /**
     * Builds the geofencing client and the Retrofit service once, and keeps the context for
     * pending intents, strings and local broadcasts.
     */
    public TentManager(Context context) {
        this.context = context;

        geofencingClient = LocationServices.getGeofencingClient(context);

        Retrofit retrofit = new BaseRetrofit().getRetrofit();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    //------------------- GEOFENCING start --------------------//
    public void prepareExitTent(String IdTent) {
        Timber.d("Exited Tent geoFence");
        // Only the first exit starts a timer; further exits while it runs are ignored, so the
        // countdown is not restarted.
        if (tentTimer == null) {
            tentTimer = new TentTimer(this);
            tentTimer.startTimer(IdTent);
        }
    }

    public void reEnterTent() {
        Timber.d("ReEntered Tent geoFence");
        // Cancelling the timer and setting it to null lets the next exit start a fresh countdown.
        if (tentTimer != null) {
            tentTimer.cancelTimer();
            tentTimer = null;
        }
    }

    /**
     * Stores the tent without registering a geofence; lat and lon are unboxed into primitives, so
     * null arguments throw NullPointerException.
     */
    public void setCurrentTent(Double lat, Double lon, Tool tool) {
        currentTent = tool;
        tentLat = lat;
        tentLng = lon;
    }

    @SuppressWarnings("MissingPermission")
    public void setGeofenceForTent(Double lat, Double lon, Tool tool) {

        // The request ID is tent followed by the current time, the radius is the tool radius plus
        // the margin, and the fence expires after the tool's duration while watching both enter
        // and exit.
        Geofence geoFence = new Geofence.Builder()
                .setRequestId("tent"+String.valueOf(System.currentTimeMillis()))
                .setCircularRegion(lat, lon, tool.getRadius() + LOCATION_ACCURACY_ERROR_MARGIN)
                .setExpirationDuration(tool.getDurationMillis())
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        // INITIAL_TRIGGER_ENTER makes the service receive an enter event right away if the device
        // is already inside the fence.
        GeofencingRequest geoRequest = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geoFence)
                .build();

        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same pending intent on every call,
        // updating it rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Without fine location permission nothing is registered and no error is raised; even with
        // it, the outcome is only logged.
        if (ActivityCompat.checkSelfPermission(context , Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            geofencingClient.addGeofences(geoRequest, pendingIntent)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Timber.d("Geofence successfully added");
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Timber.d("Geofence failed to add");
                        }
                    });
        }
    }

    //------------------- GEOFENCING end --------------------//
    //
    //------------------- END TENT start -------------------//

    private void exitTent(String tentId) {
        // Clearing the timer lets a later exit start a new countdown; the tent fields go back to
        // null and 0, 0.
        tentTimer = null;
        currentTent = null;
        tentLat = 0;
        tentLng = 0;

        List<String> tentList = new ArrayList<>();
        tentList.add(tentId);
        // Removes the geofence whose request ID equals tentId; success or failure is only logged
        // and does not affect the state already cleared above.
        geofencingClient.removeGeofences(tentList)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Timber.d("Geofence successfully removed");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Timber.d("Geofence failed to remove");
                    }
                });

        // The exit broadcast is skipped while the app is in the background.
        if(!SnatchApplication.isInBackground()) {
            broadcastExitTent(context.getString(R.string.notif_exited_hideout));
        }
    }

    //------------------- END TENT end -------------------//
    //
    //------------------- TentTimerListener start -------------------//

    @Override
    public void tentTimerExpired(String tentId) {
        // Asks the server to interrupt the tent; exitTent runs from both callbacks, so the tent
        // ends locally whether the server succeeds, returns an error response or can't be reached.
        Call<ResponseGenericSingleData<ResponseStatus>> call = retrofitService.getInterruptTool("tent");
        call.enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>() {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response) {
                exitTent(tentId);
            }

            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t) {
                Timber.d("Couldnt interrupt tent: " + t);
                exitTent(tentId);
            }
        });
    }

    @Override
    public void tentTimerWarning() {
        // Passes the timer's warning on as a local broadcast with the edge-of-hideout text.
        broadcastMessage(context.getString(R.string.notif_edge_hideout));
    }

    //------------------- TentTimerListener end -------------------//
    //
    //------------------- broadcasts start -------------------//

    private void broadcastMessage(String message) {
        // Receivers registered for event-tent-message read the text from the message extra;
        // LocalBroadcastManager delivers it only within this app's process.
        Intent broadcast = new Intent("event-tent-message");
        broadcast.putExtra("message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    private void broadcastExitTent(String message) {
        // A separate event-exiting-tent action lets receivers tell an ended tent apart from a
        // warning.
        Intent broadcast = new Intent("event-exiting-tent");
        broadcast.putExtra("message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    //------------------- broadcasts end -------------------//

}
