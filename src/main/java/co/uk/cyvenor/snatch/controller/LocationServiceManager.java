/*
 * Wraps a GoogleApiClient using the fused location API. connect() starts the client; onConnected
 * first pushes any cached fix, then requests high-accuracy updates every 5 s, no faster than every
 * 2 s. Each update is cached and pushed to a PublishSubject. disconnect() removes the update
 * request while still connected, then disconnects. getLastKnownLocation asks the provider only
 * when nothing is cached and the client is connected.
 */
package co.uk.cyvenor.snatch.controller;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Fused-location updates while connected (between a screen's start and pause), handed out as one
 * shared stream that never completes, so a subscriber can stay across connect/disconnect cycles.
 */
public class LocationServiceManager implements GoogleApiClient.ConnectionCallbacks, LocationListener {

    private static final long UPDATE_INTERVAL_MS = 5000;
    private static final long FASTEST_UPDATE_INTERVAL_MS = 2000;

    private final GoogleApiClient mGoogleApiClient;
    /**
     * A PublishSubject replays nothing, so a late subscriber sees only later fixes;
     * getLastKnownLocation covers the gap.
     */
    private final PublishSubject<Location> mLocationEmitter = PublishSubject.create();
    /**
     * The cached fix is kept across disconnect, so on reconnecting the old value is returned and
     * re-emitted in onConnected before any new update arrives.
     */
    private Location mLastKnownLocation;

    public LocationServiceManager(GoogleApiClient.Builder builder) {
        mGoogleApiClient = builder
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .build();
    }

    /**
     * Connecting twice is harmless; updates start once the client reports connected.
     */
    public void connect() {
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    public void disconnect() {
        // removeLocationUpdates needs a connected client, hence the check; disconnect itself runs
        // either way.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mGoogleApiClient.disconnect();
    }

    /**
     * The newest fix seen, or the provider's last fix; null when there is none yet or location
     * permission is missing.
     */
    @Nullable
    public Location getLastKnownLocation() {
        if (mLastKnownLocation == null && mGoogleApiClient.isConnected()) {
            // getLastLocation needs location permission at run time. Without it the
            // SecurityException is logged and the cache stays null, so the next call tries again.
            try {
                mLastKnownLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            } catch (SecurityException e) {
                Timber.w(e, "No location permission");
            }
        }
        return mLastKnownLocation;
    }

    public Observable<Location> getLocationEmitter() {
        return mLocationEmitter;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Location last = getLastKnownLocation();
        // Pushed before requesting updates, so subscribers get a position at once instead of
        // waiting up to the update interval.
        if (last != null) {
            mLocationEmitter.onNext(last);
        }

        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL_MS)
                .setFastestInterval(FASTEST_UPDATE_INTERVAL_MS);
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, this);
        } catch (SecurityException e) {
            Timber.w(e, "No location permission");
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Timber.d("Location client suspended: %d", cause);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are dropped, so both the cache and the stream only carry real locations.
        if (location != null) {
            mLastKnownLocation = location;
            mLocationEmitter.onNext(location);
        }
    }
}
