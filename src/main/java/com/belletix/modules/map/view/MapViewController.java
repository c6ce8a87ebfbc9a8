/*
 * Hosts a Google Maps MapView as its first child and turns it into a map centred on the player.
 * The camera follows the user's location, one-finger drags rotate the map around its centre, and
 * parcels and safehouses are drawn as markers whose taps start a pickup or open a detail screen.
 * onMapReady configures the map, restores the saved camera and starts a periodic re-centring
 * subscription; several drawing methods do nothing until mMapIsReady is set there. mMarkerMap
 * links each recorded marker to its ResponseParcel or Safehouse and is shared by click handling,
 * zoom resizing, update diffing and removal. The user is shown by an avatar marker and a pulsing
 * glow overlay that animate together on each location change, and detaching saves zoom, tilt and
 * bearing and stops the subscriptions and the glow animation.
 */
package com.belletix.modules.map.view;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.activity.UnityBaseActivity;
import co.uk.cyvenor.snatch.controller.RemoteConfigManager;
import co.uk.cyvenor.snatch.controller.SettingsManager;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.AugmentedRealityFragment;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.model.api.Safehouse;
import co.uk.cyvenor.snatch.model.api.Tool;
import co.uk.cyvenor.snatch.util.MapUtils;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;
import co.uk.cyvenor.snatch.util.StorageProvider;
import co.uk.cyvenor.snatch.util.TimeManager;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite.PulseColor;
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite;
import co.uk.cyvenor.snatch.util.satellite.ToolSatellite;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.belletix.modules.map.utils.DoubleArrayEvaluator;
import com.belletix.modules.profile.view.ProfileDetailFragment;
import com.belletix.modules.safehouse.view.SafeHouseFragment;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.unity.config.RP1Config;
import com.belletix.unity.config.RP1Question;
import com.belletix.unity.config.UnityConfigObject;
import com.belletix.utils.MapMarkerManager;
import com.belletix.utils.NetworkChangesListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * MapView - Central view containing map drawing and parcel pickups
 */
public class MapViewController extends FrameLayout implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveCanceledListener {

    /**
     * Suffix added to a parcel's AR mode to form the shared-preferences key holding the earliest
     * time that mode's parcels may be shown again; setMinSpecialParcelPickupTime writes it and
     * shouldShowParcel reads it.
     */
    private static final String PARCEL_MIN_PICKUP_TIME = "parcel_min_pickup_time";

    /**
     * Per-move rotation limit in onTouchEvent: a computed angle whose absolute value is 20 or more
     * is dropped rather than applied, so a large jump between touch samples does not spin the map.
     */
    public static final int MAX_MOVE_ANGLE = 20; // in degree
    /**
     * Base marker size before zoom scaling; getMarkerIconSize converts it to pixels once and
     * caches the result in mDefaultIconSize.
     */
    private static final int DEFAULT_ICON_SIZE_DP = 30;
    /**
     * Zoom bounds passed to the map in onMapReady; MAX_ZOOM is also the divisor in
     * getMarkerIconSize, so icons reach full base size only at zoom 20.
     */
    public static float MIN_ZOOM = 15;
    public static float DEFAULT_ZOOM = 18;
    public static float MAX_ZOOM = 20;
    /**
     * Fallbacks used in onMapReady when the restored zoom or tilt reads as 0.
     */
    public static float ZOOM_LEVEL = 15;
    public static float TILT_LEVEL = 40;

    /**
     * Preference keys under which onDetachedFromWindow saves the camera and onMapReady restores
     * it.
     */
    public static String TILT_KEY = "lastTiltLevel";
    public static String ZOOM_KEY = "lastZoomLevel";
    public static String BEARING_KEY = "lastBearing";

    /*
    * Height to width ratio of parcel icons
    */
    public static float PARCEL_ASPECT_RATIO = 1.17f;
    /**
     * Width and height multipliers applied to the zoom-scaled icon size for safehouse bitmaps; an
     * icon size of 54 px requests a 75.6 by 129.6 bitmap.
     */
    public static float SAFEHOUSE_ASPECT_RATIO_X = 1.4f;
    public static float SAFEHOUSE_ASPECT_RATIO_Y = 2.4f;

    /**
     * Previous touch sample in view coordinates, used as the first end point for rotation; null
     * means the next move seeds it afresh.
     */
    private Point touchPoint = new Point();
    /**
     * Latest fix passed to setUserLocation; while it is null, getUserLatLng falls back to the
     * location service.
     */
    private Location mUserLocation;
    /**
     * System touch slop in pixels; a single finger counts as a rotation drag only after moving
     * farther than this from its down point.
     */
    private int mTouchSlop;
    private float mDownY;
    private float mDownX;
    /**
     * True while a one-finger drag is handled as rotation; it also pauses the periodic
     * re-centring, so the camera is not pulled back during the gesture.
     */
    private boolean mIsScrolling;
    private GoogleMap mMap;
    private MapView mMapView;

    private GroundOverlay mAccuracyCircle;

    private GroundOverlay mUserGlowCircle;
    /**
     * Created on the first successful avatar bitmap in updateUserAvatar; it is never stored in
     * mMarkerMap and is recognised by its USER tag.
     */
    private Marker mAvatarMarker;

    /**
     * Each marker drawn with a bitmap, mapped to the ResponseParcel or Safehouse it represents.
     */
    private Map<Marker, Object> mMarkerMap = new HashMap<>();
    /**
     * Pickup-radius circles keyed by parcel id; removal stores null under the id instead of
     * dropping the key.
     */
    private Map<String, Circle> pickupRadiiCirclesMap = new HashMap<>();
    /**
     * Reused by drawCircle and hidden rather than removed when there is no tent or safehouse.
     */
    private Circle tentRadiusCircle;
    private Circle safeHouseRadiusCircle;
    Disposable mAvatarCreatorDisposable;
    /**
     * Set in onMapReady only when the context is MainActivity; addMarker, updateUserAvatar and
     * updateTentCircleOnMap do nothing while it is false.
     */
    private boolean mMapIsReady = false;
    /**
     * Icon size from the last camera move, compared in onCameraMove so bitmaps are rebuilt only
     * when the integer pixel size changes.
     */
    private int mPreviousIconSize = 0;
    private long mPreviousZoomEventTime = 0;
    /**
     * Pixel size for DEFAULT_ICON_SIZE_DP, computed on first use; 0 means not yet computed.
     */
    private float mDefaultIconSize = 0;
    private GroundOverlayOptions mAccuracyCircleOption;
    private MarkerOptions mAvatarMarkerOption;
    private GroundOverlayOptions mCircleOption;
    private boolean mHasInternet = true;
    private boolean mUseSensorOrientation;
    private boolean mPlayedRotateMapSound = false;
    /**
     * Colour last passed to updateUserAvatar(int), reused by updateUserAvatar() when the avatar is
     * redrawn without a colour change.
     */
    private int mCurrentPulseColor;

    /**
     * ARGB colour with alpha 51 of 255, about 20 percent opacity, used for both fill and stroke of
     * special pickup-radius circles.
     */
    private int pickupRadiusColor = Color.argb(51, 41, 105, 142);
    private final SharedPreferences sharedPreferences = StorageProvider.getPreferences();
    /**
     * Periodic re-centring subscription created in onMapReady and disposed on detach.
     */
    private Disposable mCamMoveSubscription;
    /**
     * Endless glow pulse animator, kept so detach can cancel it and addUserGlowAnimation can start
     * it again.
     */
    private ValueAnimator mGlowAnimator;

    public MapViewController(Context context) {
        super(context);
        // isInEditMode is true in the layout editor's preview, so setup that needs the running
        // platform is skipped; each constructor uses the same guard.
        if (!isInEditMode()) {
            init();
        }
    }

    public MapViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init();
        }
    }

    public MapViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The MapView must be the first child; only then is map loading started, and onMapReady is
        // called back later with this view as the callback.
        if (getChildAt(0) != null && getChildAt(0) instanceof MapView) {
            mMapView = (MapView) getChildAt(0);
            mMapView.getMapAsync(this);
        }
        if (!isInEditMode()) {
            // Registered on each attach and unregistered on detach with this view as the key; each
            // reachability change is stored in mHasInternet and forwarded to MainActivity's
            // connected or disconnected handler.
            NetworkChangesListener.INSTANCE.register(this, (reachable) -> {
                Timber.d("Reachability Changed to %s", reachable);
                mHasInternet = reachable;
                if (getContext() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getContext();
                    if (mHasInternet) {
                        activity.onConnected();
                    } else {
                        activity.onDisconnected();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Camera state is saved only if the map finished loading; these are the values onMapReady
        // restores on the next load.
        if (mMap != null) {
            StorageProvider.savePreferences(ZOOM_KEY, mMap.getCameraPosition().zoom);
            StorageProvider.savePreferences(TILT_KEY, mMap.getCameraPosition().tilt);
            StorageProvider.savePreferences(BEARING_KEY, mMap.getCameraPosition().bearing);
        }
        NetworkChangesListener.INSTANCE.unregister(this);
        // Stops re-centring and any pending avatar bitmap work, so no subscriber touches the map
        // after detach.
        safelyDispose(mCamMoveSubscription, mAvatarCreatorDisposable);
        // Cancelling leaves mGlowAnimator set, so a later addUserGlowAnimation finds it stopped
        // and starts it again.
        if (mGlowAnimator != null) {
            mGlowAnimator.cancel();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Timber.d("onInterceptTouchEvent finger count = " + ev.getPointerCount() + " action = " + ev.getAction());
        // Any touch ends sensor-driven orientation: the flag is cleared and MainActivity switches
        // to touch rotation, so from then on the bearing follows the finger.
        if (isUsingSensorOrientation()) {
            mUseSensorOrientation = false;
            if (getContext() instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) getContext();
                mainActivity.rotateUsingTouch();
            }
        }
        boolean intercept = false;
        // An event with more than one pointer is never intercepted here and resets the drag flag,
        // so the MapView child handles pinch zoom and tilt itself.
        if (ev.getPointerCount() > 1) {
            mIsScrolling = false;
        } else {
            final int action = MotionEventCompat.getActionMasked(ev);
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_POINTER_UP) {
                // cancel
                mIsScrolling = false;
            } else switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new gesture resets the sound flag and records raw screen coordinates,
                    // which calculateDistanceX and calculateDistanceY compare against when testing
                    // the slop.
                    mPlayedRotateMapSound = false;
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    if (touchPoint == null) {
                        touchPoint = new Point();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once a drag is recognised, each later move is intercepted without checking
                    // the slop again.
                    if (mIsScrolling) {
                        intercept = true;
                        break;
                    }
                    final int xDiff = calculateDistanceX(ev);
                    final int yDiff = calculateDistanceY(ev);
                    // Example: with a slop of 16 px, a finger moving from raw x 200 to 210 stays
                    // with the MapView, while reaching 217 marks scrolling and intercepts the
                    // event.
                    if (Math.abs(xDiff) > mTouchSlop || Math.abs(yDiff) > mTouchSlop) {
                        mIsScrolling = true;
                        intercept = true;
                    }
                    break;
                case MotionEvent.ACTION_SCROLL:
                    break;
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Timber.d("onTouchEvent finger count = " + ev.getPointerCount() + " action = " + ev.getAction());
        // Turns one-finger moves into rotation around the camera target's screen point and always
        // returns false; MainActivity is told about each touch first.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).onMapTouched();
        }

        // Multi-touch clears both the drag flag and the stored point, and these events are not
        // passed to the superclass.
        if (ev.getPointerCount() > 1) {
            mIsScrolling = false;
            touchPoint = null;
        } else {
            final int action = MotionEventCompat.getActionMasked(ev);
            final int pointerIndex = MotionEventCompat.getActionIndex(ev);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ending the gesture clears the reference point, so the next drag measures its
                    // angle from its own first sample.
                    mIsScrolling = false;
                    touchPoint = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Seeding touchPoint with the current sample makes the first angle of a fresh
                    // drag zero.
                    if (touchPoint == null) {
                        touchPoint = new Point();
                        touchPoint.x = (int) ev.getX(pointerIndex);
                        touchPoint.y = (int) ev.getY(pointerIndex);
                    }
                    final Point newTouchPoint = new Point();
                    newTouchPoint.x = (int) ev.getX(pointerIndex);
                    newTouchPoint.y = (int) ev.getY(pointerIndex);

                    final Point centerOfMap = getCurrentPointLocation();
                    // Example: with the centre at (100,100), previous point (100,200) and new
                    // point (110,200), the two atan2 values are 0 and about 0.0997 rad, so angle
                    // is about -5.71 and the bearing becomes bearing + 5.71.
                    final float angle = angleBetweenLines(centerOfMap, touchPoint, newTouchPoint);
                    // The bearing change is posted to the main looper and runs after this event's
                    // dispatch; the angle is captured now, while the current bearing is read when
                    // the post runs.
                    new Handler().post(() -> {
                        if (mMap != null) {
                            if (!mPlayedRotateMapSound) {
                                mPlayedRotateMapSound = true;
                            }
                            if (Math.abs(angle) < MAX_MOVE_ANGLE) {
                                setMapBearing(mMap.getCameraPosition().bearing - angle);
                            }
                        }
                    });

                    // The new sample becomes the reference, so each move rotates by the change
                    // since the previous sample rather than since touch down.
                    touchPoint = newTouchPoint;

                    break;
            }
            // Only single-finger events reach the FrameLayout handling; its return value is
            // ignored.
            super.onTouchEvent(ev);
        }
        return false;
    }

    /**
     * Configures the map, restores the last camera position and starts keeping the camera centred on the user.
     *
     * @param googleMap Google GoogleMap Object
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        // The style JSON comes from the settings manager's current map style; setMapStyle applies
        // it again after a change.
        mMap.setMapStyle(SnatchApplication.getInstance().getSettingsManager().getMapStyle().getMapStyleJSON());

        if (getContext() instanceof MainActivity) {
            final MainActivity activity = (MainActivity) getContext();

            // Creates the dashed green safehouse circle, first centred on the user;
            // updateSafeHouseCircleOnMap below moves it to the safehouse, and because drawCircle
            // changes only visibility, centre and radius of an existing circle, the stroke set
            // here is kept.
            if (activity.mCurrentSafehouse != null) {
                Dash dash = new Dash(20);
                Gap gap = new Gap(20);
                final List<PatternItem> list = Arrays.asList(dash, gap);

                // Safe house Circle
                safeHouseRadiusCircle = mMap.addCircle(new CircleOptions().
                        center(getUserLatLng()).
                        strokeColor(activity.getResources().getColor(R.color.green)).
                        strokePattern(list).
                        radius(activity.mCurrentSafehouse.getRadius()));
            }
        }
        mMap.getUiSettings().setZoomControlsEnabled(false);
        // Panning is off because code keeps the camera on the user, while zoom and tilt gestures
        // stay on for the child map.
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setMaxZoomPreference(MAX_ZOOM);
        mMap.setMinZoomPreference(MIN_ZOOM);
        mMap.setBuildingsEnabled(false);
        // Adds 30 px of padding on the left and right edges only.
        mMap.setPadding(30, 0, 30, 0);
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);
        // A stored value of exactly 0 counts as unset for zoom and tilt, so a saved tilt of 0
        // comes back as 40; bearing has no fallback, and 0 means north-up.
        float lastZoom = StorageProvider.getPreferencesFloat(ZOOM_KEY, DEFAULT_ZOOM);
        if (lastZoom == 0) {
            lastZoom = ZOOM_LEVEL;
        }
        float lastTilt = StorageProvider.getPreferencesFloat(TILT_KEY);
        if (lastTilt == 0) {
            lastTilt = TILT_LEVEL;
        }
        float lastBearing = StorageProvider.getPreferencesFloat(BEARING_KEY);
        // Moves without animation, so the first frame already shows the user at the restored zoom,
        // tilt and bearing.
        setMapCameraPosition(getUserLatLng(), lastZoom, lastTilt, lastBearing, false);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setOnCameraIdleListener(this);
        mMap.setOnCameraMoveCanceledListener(this);

        // Readiness is flagged and loading reported only under MainActivity; the marker, avatar
        // and tent methods stay inactive in any other context.
        if (getContext() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getContext();
            mMapIsReady = true;
            mainActivity.finishMapLoading();
        }
        // These calls come after mMapIsReady is set because updateUserAvatar and
        // updateTentCircleOnMap check that flag; the avatar starts in the primary yellow colour.
        updateUserAvatar(ContextCompat.getColor(getContext(), R.color.color_primary_yellow));
        addUserGlowAnimation();
        updateSafeHouseCircleOnMap();
        updateTentCircleOnMap();

        // The map will be centred on the user, rather than using listeners we hold an interval and keep the camera updated of what the fine location is
        mCamMoveSubscription = Observable.interval(1000, 5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The first tick fires 1 s after subscribing and then every 5 s, each one
                    // animating the camera back over the user unless a rotation drag is in
                    // progress; ticks are observed on the main thread, where map calls run.
                    if (!mIsScrolling) {
                        if (mMap != null) {
                            setMapCameraPosition();
                        }
                    }
                });
    }

    public void setMapStyle() {
        // Does nothing before onMapReady has stored the map.
        if (mMap != null) {
            mMap.setMapStyle(SnatchApplication.getInstance().getSettingsManager().getMapStyle().getMapStyleJSON());
        }
    }

    private int calculateDistanceX(MotionEvent ev) {
        // Raw coordinates measure the movement on screen, independent of this view's position.
        return (int) (ev.getRawX() - mDownX);
    }

    private int calculateDistanceY(MotionEvent ev) {
        return (int) (ev.getRawY() - mDownY);
    }

    private Point getCurrentPointLocation() {
        Point point = null;
        // Screen pixel position of the camera target, which is the pivot for touch rotation;
        // returns null before the map is ready.
        if (mMap != null) {
            Projection projection = mMap.getProjection();
            point = projection.toScreenLocation(mMap.getCameraPosition().target);
        }
        return point;
    }

    /**
     * Basic math to calculate angle between a starting point and two end points.
     */
    private float angleBetweenLines(Point center, Point endLine1, Point endLine2) {
        float angle = 0f;
        // Any null point, such as the centre before the map is ready, gives 0, which onTouchEvent
        // applies as a zero change to the bearing.
        if (center != null && endLine1 != null && endLine2 != null) {
            float deltaX1 = endLine1.x - center.x;
            float deltaY1 = endLine1.y - center.y;
            float deltaX2 = endLine2.x - center.x;
            float deltaY2 = endLine2.y - center.y;
            // atan2 gets x first here, so each angle is measured from the screen's y axis; when
            // the two angles fall on either side of the atan2 wrap, the difference is near 360 and
            // MAX_MOVE_ANGLE then discards it.
            float atan1 = (float) Math.atan2(deltaX1, deltaY1);
            float atan2 = (float) Math.atan2(deltaX2, deltaY2);
            angle = (float) ((atan1 - atan2) * 180 / Math.PI);
        }
        return angle;
    }

    @Nullable
    public Location getUserLocation() {
        return mUserLocation;
    }

    public LatLng getUserLatLng() {
        Location lastKnownLocation = SnatchApplication.getInstance().getLocationServiceManager().getLastKnownLocation();
        // Prefers the location set through setUserLocation, then the location service's last known
        // fix, and returns (0, 0) when neither exists.
        return mUserLocation == null && lastKnownLocation == null ? new LatLng(0, 0) :
                (mUserLocation == null ? new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()) : new LatLng(mUserLocation.getLatitude(), mUserLocation.getLongitude()));
    }

    public void setUserLocation(Location userLocation) {
        // Only a non-null location that differs from the stored one moves anything; a null is
        // stored without a move, after which getUserLatLng uses the last known fix.
        boolean locationChanged = userLocation != null && !userLocation.equals(mUserLocation);
        mUserLocation = userLocation;
        if (mMap != null && locationChanged) {
            // Snaps the glow to the new point, then animates avatar and glow together from the
            // avatar's old position, and finally animates the camera to the same target.
            moveGlowAnimation();
            animateMoveUserAndGlow(getUserLatLng());
            setMapCameraPosition();
        }
    }

    /**
     * @return always true, the click is consumed.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Dispatches on the MarkerType tag: parcels and safehouses fetch their model from
        // mMarkerMap, the avatar opens the profile when the network check passes, and markers with
        // any other tag are still consumed.
        if (marker.getTag() instanceof MarkerType) {
            MarkerType type = (MarkerType) marker.getTag();
            switch (type) {
                case SAFEHOUSE:
                    safehouseClick((Safehouse) mMarkerMap.get(marker));
                    break;
                case PARCEL:
                    parcelClick((ResponseParcel) mMarkerMap.get(marker));
                    break;
                case USER:
                    final MainActivity mainActivity = (MainActivity) getContext();
                    SnatchApplication.getInstance().getSfxManager().playSfxMainMenuSelectAvatar();
                    if (NetworkErrorsHandler.checkNetworkConnectivity(mainActivity)) {
                        mainActivity.getFragmentManagerUtil().openCloseFragmentWithFade(new ProfileDetailFragment());
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * Checks run in order: the collection limit, that both the parcel and a location fix exist,
     * the pickup distance, then the gyroscope; limit and distance failures play a sound and show a
     * message.
     */
    private void parcelClick(ResponseParcel parcel) {
        if (getContext() instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) getContext();
            int xpParcelCount = CheckSatellite.getXPParcelCount();
            // This overload tests the user's stored parcels against the XP-based count, and the
            // failure message shows that count.
            if (CheckSatellite.canPickupParcel(SnatchApplication.getInstance().getUser_2().getParcels(), xpParcelCount)) {
                // Whether the RADAR tool is deployed changes both the route for ordinary parcels
                // and the too-far message.
                boolean snachatronOn = ToolSatellite.isToolDeployed(mainActivity.deployedToolsList, Tool.Identifier.RADAR);

                // A missing parcel or missing location fix is reported as too far away.
                if (parcel != null && getUserLocation() != null) {
                    double currentLat = getUserLocation().getLatitude();
                    double currentLng = getUserLocation().getLongitude();
                    // Distance between parcel and user, checked by the distance overload of
                    // canPickupParcel.
                    double distanceTo = MapUtils.distanceTo(parcel.lat, parcel.lng, currentLat, currentLng);

                    if (CheckSatellite.canPickupParcel(distanceTo)) {
                        SnatchApplication.getInstance().getSfxManager().playSfxTapParcelOnScreen();

                        final PackageManager packageManager = mainActivity.getPackageManager();
                        boolean gyroExists = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);

                        // Without a gyroscope, special parcels are refused while ordinary parcels
                        // skip AR and go straight to MainActivity.parcelFromAR with an empty scene
                        // value; both cases log device details for analytics.
                        if (!gyroExists) {
                            if (!parcel.isOrdinaryParcel()) {
                                ToastsManager.INSTANCE.showDeviceNotSupported(mainActivity);
                            } else {
                                mainActivity.parcelFromAR(parcel, AnalyticsValues.INSTANCE.getEMPTY_STRING());
                            }

                            HashMap<String, String> params = new HashMap<>();
                            params.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), parcel.id);
                            params.put(AnalyticsParameters.INSTANCE.getSDK_INT(), String.valueOf(Build.VERSION.SDK_INT));
                            params.put(AnalyticsParameters.INSTANCE.getDEVICE(), String.valueOf(Build.DEVICE));
                            params.put(AnalyticsParameters.INSTANCE.getMODEL(), String.valueOf(Build.MODEL));
                            params.put(AnalyticsParameters.INSTANCE.getPRODUCT(), String.valueOf(Build.PRODUCT));
                            params.put(AnalyticsParameters.INSTANCE.getMANUFACTURER(), String.valueOf(Build.MANUFACTURER));
                            params.put(AnalyticsParameters.INSTANCE.getBRAND(), String.valueOf(Build.BRAND));

                            SnatchApplication.getInstance().getAnalytics()
                                    .logEvent(AnalyticsEvents.INSTANCE.getGYRO_NOT_SUPPORTED(), params);
                        } else {
                            // if ordinary parcel
                            if (parcel.isOrdinaryParcel() && !snachatronOn) {
                                // Ordinary parcels without the radar tool open the AR fragment in
                                // its container; analytics records an empty scene id and saves a
                                // timestamp.
                                mainActivity.getFragmentManagerUtil().openCloseFragmentWithContainer(
                                        AugmentedRealityFragment.getNewFragment(parcel), R.id.am_fl_ar_fragment_container);

                                HashMap<String, String> params = new HashMap<>();
                                params.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), parcel.id);
                                params.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getEMPTY_STRING());
                                SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getSTART_AR(), params);
                                SnatchApplication.getInstance().getAnalytics().saveCurrentTimestamp();

                            } else {
                                try {
                                    Timber.i("Starting UnityActivity -> AR MODE = %s", parcel.getArMode());
                                    // Special parcels, and ordinary ones while the radar tool is
                                    // deployed, launch the separate AR activity with the JSON
                                    // config and the wrapped parcel; its result comes back to
                                    // MainActivity under request code 12345.
                                    Intent newIntent = new Intent(mainActivity, UnityBaseActivity.class);
                                    newIntent.putExtra("config", createUnityConfig(parcel).toString());
                                    newIntent.putExtra("clicked_parcel", Parcels.wrap(parcel));
                                    mainActivity.startActivityForResult(newIntent, 12345);

                                    HashMap<String, String> params = new HashMap<>();
                                    params.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), parcel.id);
                                    // The first matching type check picks the scene id, and the
                                    // radar value is the fallback, which also covers ordinary
                                    // parcels sent here while the tool is deployed.
                                    if (parcel.isSafeParcel()) {
                                        params.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getSAFE());
                                    } else if (parcel.isMarmiteParcel()) {
                                        params.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getMARMITE());
                                    } else if (parcel.isRp1Parcel()) {
                                        params.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getRP1());
                                    } else {
                                        params.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getRADAR());
                                    }
                                    SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getSTART_AR(), params);
                                    SnatchApplication.getInstance().getAnalytics().saveCurrentTimestamp();
                                } catch (JSONException e) {
                                    // If the config cannot be built, the error is only logged,
                                    // nothing is launched and no start event is sent.
                                    Timber.e(e);
                                }
                            }
                        }
                    } else {
                        SnatchApplication.getInstance().getSfxManager().playSfxParcelTooFarAway();
                        showParcelOutOfRangeMessage(mainActivity, parcel, snachatronOn);
                        // Also gives the stacked-notification manager the location, parcel, tool
                        // lists, stored parcels and XP count for its own check.
                        mainActivity.getStackedNotificationsManager().checkIfShowSnatchatronStackedNotification(getUserLocation(), parcel,
                                mainActivity.getToolList(),
                                mainActivity.deployedToolsList, SnatchApplication.getInstance().getUser_2().getParcels(), CheckSatellite.getXPParcelCount());
                    }
                } else {
                    SnatchApplication.getInstance().getSfxManager().playSfxParcelTooFarAway();
                    showParcelOutOfRangeMessage(mainActivity, parcel, snachatronOn);
                }
            } else {
                // Reached when the collection limit blocks pickup; distance is not checked then.
                ToastsManager.INSTANCE.showCollectionLimitReachedMsg(getContext(), xpParcelCount);
                SnatchApplication.getInstance().getSfxManager().playSfxMaxParcelsReached();
            }
        }
    }

    private UnityConfigObject createUnityConfig(ResponseParcel parcel) throws JSONException {
        // Ordinary parcels reach here only while the radar tool is deployed and get the mode
        // "radar"; special parcels keep their own AR mode.
        String arMode = !parcel.isOrdinaryParcel() ? parcel.getArMode() : "radar";

        // Generate questions json array for RP1
        UnityConfigObject conf = parcel.isRp1Parcel() ? new RP1Config(generateRp1Questions()) : new UnityConfigObject(arMode) {
        };
        conf.setIsSoundEnabled(SnatchApplication.getInstance().getSettingsManager().getSoundEffectStatus() == SettingsManager.SoundEffects.ENABLED);
        conf.setIsChristmas(SnatchApplication.getInstance().getRemoteConfigManager().isChristmas());

        // Safe parcels add two penalty switches, a timer truncated to int, and a lives count from
        // remote config.
        if (parcel.isSafeParcel()) {
            RemoteConfigManager remoteConfigManager = SnatchApplication.getInstance().getRemoteConfigManager();
            conf.put("isDialResetPenalized", remoteConfigManager.isDialResetPenalizedOnSafeAR());
            conf.put("isWrongWirePenalized", remoteConfigManager.isWrongWirePenalizedOnSafeAR());
            conf.setTimer((int) remoteConfigManager.getTimerOnSafeAR());
            conf.put("lives", remoteConfigManager.getNumberOfLivesForSafeAR());
        }

        Timber.i("Config for unity activity has been created. Config = %s", conf.toString());
        return conf;
    }

    private JSONArray generateRp1Questions() throws JSONException {
        Random random = new Random();

        String[] question1ResArray;
        String[] question2ResArray;

        // Each array is read as [question, first answer, second answer], with element 1 always the
        // correct one, so each array needs at least three elements.
        int[] arrayIds = new int[]{R.array.rp1_question1, R.array.rp1_question2, R.array.rp1_question3, R.array.rp1_question4, R.array.rp1_question5,
                R.array.rp1_question6, R.array.rp1_question7, R.array.rp1_question8, R.array.rp1_question9, R.array.rp1_question10,
                R.array.rp1_question11, R.array.rp1_question12};

        question1ResArray = getContext().getResources().getStringArray(arrayIds[random.nextInt(arrayIds.length)]);

        question2ResArray = getContext().getResources().getStringArray(arrayIds[random.nextInt(arrayIds.length)]);
        // Draws the second array again until its question text differs from the first; the loop
        // ends only if the arrays hold at least two different question texts.
        while (question1ResArray[0].equals(question2ResArray[0])) {
            question2ResArray = getContext().getResources().getStringArray(arrayIds[random.nextInt(arrayIds.length)]);
        }

        JSONArray questions = new JSONArray();

        RP1Question question1 = new RP1Question();
        question1.setQuestion(question1ResArray[0]);
        // Example: reverseAnswers true puts element 2 in A and element 1 in B and marks B correct,
        // so the correct answer's position is random for each question.
        boolean reverseAnswers = random.nextBoolean();
        question1.setAnswerA(question1ResArray[reverseAnswers ? 2 : 1]);
        question1.setAnswerB(question1ResArray[reverseAnswers ? 1 : 2]);
        question1.setCorrectAnswer(reverseAnswers ? "B" : "A");
        questions.put(question1);

        RP1Question question2 = new RP1Question();
        question2.setQuestion(question2ResArray[0]);
        reverseAnswers = random.nextBoolean();
        question2.setAnswerA(question2ResArray[reverseAnswers ? 2 : 1]);
        question2.setAnswerB(question2ResArray[reverseAnswers ? 1 : 2]);
        question2.setCorrectAnswer(reverseAnswers ? "B" : "A");
        questions.put(question2);

        Timber.i("questions = %s", questions.toString());
        return questions;
    }

    private void showParcelOutOfRangeMessage(Context context, ResponseParcel parcel, boolean snachatronOn) {
        final int currentXpLevel = SnatchApplication.getInstance().getUser_2().getXpLevel();
        // Parcels with their own pickup radius get a message naming that radius; all others get
        // one based on XP level and whether the radar tool is deployed.
        if (parcel != null && parcel.hasSpecialPickupRadius()) {
            ToastsManager.INSTANCE.showParcelWithSpecialPickupRadiusTooFarAwayMsg(context, parcel.getPickupRadius());
        } else {
            ToastsManager.INSTANCE.showParcelTooFarAwayMsg(context, currentXpLevel, snachatronOn);
        }
    }

    private void safehouseClick(Safehouse safehouse) {
        // Passes the safehouse to SafeHouseFragment wrapped with Parceler under "clickedSafehouse"
        // and opens it with a fade; nothing happens outside MainActivity.
        if (getContext() instanceof MainActivity) {
            SnatchApplication.getInstance().getSfxManager().playSfxSelectSafehouseIcon();
            Fragment safehouseFrag = new SafeHouseFragment();
            final Bundle bundle = new Bundle();
            bundle.putParcelable("clickedSafehouse", Parcels.wrap(safehouse));
            safehouseFrag.setArguments(bundle);
            ((MainActivity) getContext()).getFragmentManagerUtil().openCloseFragmentWithFade(safehouseFrag);
        }
    }

    @Override
    public void onCameraIdle() {
        Timber.d("onCameraIdle");
    }

    @Override
    public void onCameraMove() {
        // Runs on each camera change, including those from resetNorth and setMapBearing; with a 60
        // px base, zoom 18 to 18.02 keeps 54 px, so no bitmaps are rebuilt.
        final int iconSize = getMarkerIconSize(mMap.getCameraPosition().zoom);
        if (iconSize != mPreviousIconSize) {
            if (System.currentTimeMillis() - mPreviousZoomEventTime > 500) {
                mPreviousZoomEventTime = System.currentTimeMillis();
            }
            mPreviousIconSize = iconSize;
            onCameraZoom(iconSize);
        }
    }

    @Override
    public void onCameraMoveCanceled() {
        Timber.d("onCameraMoveCanceled");
    }

    public void onCameraZoom(final int iconSize) {
        // Example: iconSize 54 gives a safehouse bitmap of 75.6 by 129.6 and a parcel bitmap of 54
        // by 63.18, using the 1.17 parcel ratio.
        final PointF imageSize = new PointF(iconSize * SAFEHOUSE_ASPECT_RATIO_X, iconSize * SAFEHOUSE_ASPECT_RATIO_Y);
        Map<String, BitmapDescriptor> parcelIconsMap = new HashMap<>();
        for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
            final Marker marker = entry.getKey();
            // Only visible markers with a MarkerType tag are resized and their z-index reset;
            // hidden markers keep their old bitmaps until a later size change finds them visible.
            if (marker.isVisible() && marker.getTag() instanceof MarkerType) {
                final MarkerType type = (MarkerType) marker.getTag();
                marker.setZIndex(type.getZOrderOnMap());
                if (type == MarkerType.SAFEHOUSE) {
                    // Safehouse bitmaps are looked up by marker id, while parcel bitmaps are
                    // requested with the parcel itself.
                    final Bitmap shBitmap = MapMarkerManager.INSTANCE.getCachedBitmap(MarkerType.SAFEHOUSE, imageSize, marker.getId());
                    final BitmapDescriptor shIcon = BitmapDescriptorFactory.fromBitmap(shBitmap);
                    marker.setIcon(shIcon);
                } else if (type == MarkerType.PARCEL) {// else if parcel
                    final ResponseParcel parcel = (ResponseParcel) mMarkerMap.get(marker);
                    Bitmap bitmap = MapMarkerManager.INSTANCE.getCachedBitmap(MarkerType.PARCEL, new PointF(iconSize, iconSize * PARCEL_ASPECT_RATIO), parcel);
                    final BitmapDescriptor parcelIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
                    parcelIconsMap.put(parcel.getBoxImage(), parcelIcon);
                    marker.setIcon(parcelIcon);
                }
            }
        }
    }

    private Marker getMarkerByObject(Object object) {
        // Linear search using the stored object's equals; returns the first matching marker or
        // null, unlike containedInMarkerMap, which matches by id.
        Marker marker = null;
        for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
            if (entry.getValue().equals(object)) {
                marker = entry.getKey();
                break;
            }
        }
        return marker;
    }

    private void removeMarker(Marker marker) {
        // Removes both the mMarkerMap entry and the map marker, so it must not run while
        // mMarkerMap is being iterated; callers therefore collect markers first and remove them
        // through removeMarkers.
        mMarkerMap.remove(marker);
        marker.remove();
        Timber.d("Removed marker");
    }

    private void removeMarkers(ArrayList<Marker> markers) {
        for (Marker marker : markers) {
            removeMarker(marker);
        }
    }

    public void removeMarkerByObject(Object object) {
        // Removes the marker if one matches and, for parcels, also the pickup-radius circle; an
        // unknown object or a parcel without a circle is ignored.
        Marker marker = getMarkerByObject(object);
        if (marker != null) {
            removeMarker(marker);
        }
        if (object != null && object instanceof ResponseParcel) {
            removePickupRadiusCircle((ResponseParcel) object, pickupRadiiCirclesMap.get(((ResponseParcel) object).id));
        }
    }

    private boolean containedInMarkerMap(Object object) {
        // Matches by id, so a refreshed parcel or safehouse object with the same id counts as
        // already drawn and is not drawn twice; other types return false.
        if (object instanceof ResponseParcel) {
            for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
                if (entry.getValue() instanceof ResponseParcel && ((ResponseParcel) entry.getValue()).id.equals(((ResponseParcel) object).id)) {
                    return true;
                }
            }
            return false;
        } else if (object instanceof Safehouse) {
            for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
                if (entry.getValue() instanceof Safehouse && ((Safehouse) entry.getValue()).getId() == ((Safehouse) object).getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addMarkers(ArrayList arrayList) {
        // Each element goes to addMarker, which ignores types other than ResponseParcel and
        // Safehouse.
        for (Object object : arrayList) {
            addMarker(object);
        }
    }

    public void addMarker(Object object) {
        // Before the map is ready, objects are dropped, not queued; parcels with a special radius
        // also get a filled circle, and safehouses are drawn only when the config manager marks
        // them visible.
        if (mMapIsReady) {
            if (object instanceof ResponseParcel) {
                // create icon
                ResponseParcel parcel = (ResponseParcel) object;
                LatLng position = new LatLng(parcel.lat, parcel.lng);
                drawMarker(position, object, MarkerType.PARCEL, parcel);

                if (parcel.hasSpecialPickupRadius()) {
                    drawPickupRadiusCircle(parcel);
                }
            } else if (object instanceof Safehouse) {
                if (SnatchApplication.getInstance().getConfigManager().isSafehouseVisible()) {
                    LatLng position = new LatLng(((Safehouse) object).getLat(), ((Safehouse) object).getLng());
                    drawMarker(position, object, MarkerType.SAFEHOUSE, null);
                }
            }
        }
    }

    private void drawMarker(LatLng position, Object markerAttachment, MarkerType type, ResponseParcel parcel) {
        // The marker is added with a centre anchor and tagged before its bitmap is chosen; only
        // when a bitmap exists is the icon set and the marker recorded in mMarkerMap, and any
        // exception is printed and swallowed.
        try {
            MarkerOptions markerViewOptions = new MarkerOptions()
                    .position(position)
                    .anchor(0.5f, 0.5f);

            Marker marker = mMap.addMarker(markerViewOptions);
            marker.setZIndex(type.getZOrderOnMap());
            marker.setTag(type);
            // The size follows the current zoom, so new markers match those onCameraZoom last
            // resized.
            final int iconSize = getMarkerIconSize(mMap.getCameraPosition().zoom);

            Bitmap bitmap = null;
            switch (type) {
                case SAFEHOUSE:
                    PointF imageSize = new PointF(iconSize * SAFEHOUSE_ASPECT_RATIO_X, iconSize * SAFEHOUSE_ASPECT_RATIO_Y);
                    bitmap = MapMarkerManager.INSTANCE.getCachedBitmap(MarkerType.SAFEHOUSE, imageSize, marker.getId());
                    break;
                case PARCEL:
                    imageSize = new PointF(iconSize, iconSize * PARCEL_ASPECT_RATIO);
                    bitmap = MapMarkerManager.INSTANCE.getCachedBitmap(type, imageSize, parcel);
                    break;
            }

            if (bitmap != null) {
                Timber.i("Added marker %s", type.toString());
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                marker.setIcon(icon);
                mMarkerMap.put(marker, markerAttachment);
            } else {
                Timber.i("Wanted to add marker %s, however bitmap was null", type.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateSafehouses(ArrayList<Safehouse> updatedList) {
        // Two-pass diff against mMarkerMap: markers whose safehouse id is missing from updatedList
        // are collected and removed after the loop, then safehouses not yet drawn are added.
        ArrayList<Marker> markersToRemove = new ArrayList<>();
        ArrayList<Object> objectsToAdd = new ArrayList<>();

        for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
            if (entry.getValue() instanceof Safehouse) {
                if (!contains((Safehouse) entry.getValue(), updatedList)) {
                    markersToRemove.add(entry.getKey());
                }
            }
        }
        removeMarkers(markersToRemove);

        for (Safehouse safehouse : updatedList) {
            if (!containedInMarkerMap(safehouse)) {
                objectsToAdd.add(safehouse);
            }
        }
        addMarkers(objectsToAdd);

    }

    public void updateParcels(ArrayList<ResponseParcel> updatedList) {
        // Same diff for parcels; in addition, parcels still cooling down are removed from
        // updatedList itself, changing the caller's list, and the filtered list then replaces
        // MainActivity's mMapParcels before its availability check.
        ArrayList<Marker> markersToRemove = new ArrayList<>();
        ArrayList<Object> objectsToAdd = new ArrayList<>();

        for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
            if (entry.getValue() instanceof ResponseParcel) {
                ResponseParcel parcel = (ResponseParcel) entry.getValue();

                if (!contains(parcel, updatedList)) {
                    markersToRemove.add(entry.getKey());
                    // The circle can be removed during the scan because removePickupRadiusCircle
                    // writes to pickupRadiiCirclesMap, not to the mMarkerMap being iterated.
                    removePickupRadiusCircle(parcel, pickupRadiiCirclesMap.get(parcel.id));
                }
            }
        }
        removeMarkers(markersToRemove);

        // An explicit iterator lets cooling-down parcels be removed from updatedList while it is
        // traversed.
        for (Iterator<ResponseParcel> iterator = updatedList.iterator(); iterator.hasNext(); ) {
            ResponseParcel parcel = iterator.next();
            if (shouldShowParcel(parcel)) {
                if (!containedInMarkerMap(parcel)) {
                    objectsToAdd.add(parcel);
                }
            } else {
                iterator.remove();
            }
        }

        addMarkers(objectsToAdd);

        if (getContext() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getContext();
            mainActivity.mMapParcels.clear();
            mainActivity.mMapParcels.addAll(updatedList);
            mainActivity.checkAvailability();
        }
    }

    private boolean shouldShowParcel(ResponseParcel parcel) {
        // Example: picking up a special parcel at synchronized time T with a cooldown of 600000
        // stores T + 600000 under its mode's key, hiding that mode until the time reaches it
        // unless remote config now reports a zero cooldown; modes never stored read 0 and are
        // shown.
        return sharedPreferences.getLong(parcel.getArMode() + PARCEL_MIN_PICKUP_TIME, 0) <= TimeManager.INSTANCE.getCurrentSynchronizedTime()
                || SnatchApplication.getInstance().getRemoteConfigManager().getParcelCoolDownPeriod(parcel) == 0;
    }

    private boolean contains(ResponseParcel value, ArrayList<ResponseParcel> parcelList) {
        for (ResponseParcel parcel : parcelList) {
            if (value.id.equals(parcel.id)) {
                return true;
            }
        }
        return false;
    }

    private boolean contains(Safehouse value, ArrayList<Safehouse> safehouseList) {
        // Scans the whole list even after a match; the result is the same as stopping early.
        boolean contains = false;
        for (Safehouse safehouse : safehouseList) {
            if (value.getId() == (safehouse.getId())) {
                contains = true;
            }
        }
        return contains;
    }

    public boolean getMapIsReady() {
        return mMapIsReady;
    }

    public GoogleMap getMap() {
        return mMap;
    }

    public MapView getMapView() {
        return mMapView;
    }

    /**
     * Resets the north of the map to always be facing north/up rather than in the direction the user is facing.
     */
    public void resetNorth() {
        // Keeps target, zoom and tilt, sets bearing 0 without animation, then calls onCameraMove
        // to resize icons; the map must be ready.
        setMapCameraPosition(mMap.getCameraPosition().target, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, 0, false);
        onCameraMove();
    }

    /**
     * Sets the bearing of the map when the user rotates it.
     *
     * @param cameraBearing the angle we are going to rotate our map to
     */
    public void setMapBearing(float cameraBearing) {
        // Called from the touch handler's posted runnable for each accepted move, without
        // animation so rotation tracks the finger.
        setMapCameraPosition(mMap.getCameraPosition().target, mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, cameraBearing, false);
        onCameraMove();
    }

    /**
     * Moves the center of the map to the user.
     *
     * @param animate if we want to trigger an animation doing the move over a period of time
     */
    public void setMapCameraPosition(boolean animate) {
        // Changes only the target to the user, keeping zoom, tilt and bearing; mMap must be
        // non-null.
        setMapCameraPosition(getUserLatLng(), mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing, animate);
    }

    public void setMapCameraPosition() {
        // Animated form used by the periodic re-centring and by setUserLocation.
        setMapCameraPosition(getUserLatLng(), mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, mMap.getCameraPosition().bearing, true);
    }

    public void setMapCameraToNearestParcel() {
        // Turns the camera toward the parcel marker nearest the user and re-centres on the user
        // with animation; with no parcel markers the bearing stays 0, and without a location fix
        // nothing happens.
        if (getUserLocation() != null) {
            double distance = Integer.MAX_VALUE;
            float bearing = 0;
            double currentLat = getUserLocation().getLatitude();
            double currentLng = getUserLocation().getLongitude();
            for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
                // The tag comparison selects parcel markers only, skipping safehouses and the
                // avatar.
                if (entry.getKey().getTag() == MarkerType.PARCEL) {
                    final LatLng position = entry.getKey().getPosition();
                    double parcelDist = MapUtils.distanceTo(currentLat, currentLng, position.latitude, position.longitude);
                    if (parcelDist < distance) {
                        distance = parcelDist;
                        // The bearing is 180 degrees plus the angle MapUtils.subtendedAngle
                        // returns from the parcel's position to the user's.
                        bearing = 180 + MapUtils.subtendedAngle(position.latitude, position.longitude, getUserLocation().getLatitude(), getUserLocation().getLongitude());
                    }
                }
            }
            setMapCameraPosition(getUserLatLng(), mMap.getCameraPosition().zoom, mMap.getCameraPosition().tilt, bearing, true);
            onCameraMove();
        }
    }

    /**
     * Zoom map over location
     */
    public void setMapCameraPosition(LatLng target, float zoom, float tilt, float bearing, boolean animate) {
        Timber.d("Set new camera position");
        CameraPosition position = new CameraPosition.Builder()
                .target(target)  // Sets the new camera position
                .zoom(zoom)     // Sets the zoom
                .bearing(bearing)  // Rotate the map to face to your bearing
                .tilt(tilt)      // Set the camera tilt to be viewed at an angle
                .build();           // create position
        // Animated moves last 1000 ms with no completion callback; otherwise the camera jumps at
        // once.
        if (animate) {
            // animate position
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000, null);
        } else {
            // set new position
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    public void setSensorOrientation(boolean useSensor) {
        // Set by callers and cleared by the first intercepted touch.
        mUseSensorOrientation = useSensor;
    }

    public boolean isUsingSensorOrientation() {
        return mUseSensorOrientation;
    }

    public void onParcelPickedUp(final ResponseParcel parcel) {
        // Removes the picked parcel at once; for special parcels with a positive remote cooldown
        // it stores the next allowed time for that AR mode and removes every marker of the same
        // mode, which shouldShowParcel then keeps off the map during later updates.
        removeMarkerByObject(parcel);
        if (!parcel.isOrdinaryParcel()) {
            long parcelCoolDownTime = SnatchApplication.getInstance().getRemoteConfigManager().getParcelCoolDownPeriod(parcel);

            if (parcelCoolDownTime > 0) {
                setMinSpecialParcelPickupTime(parcel.getArMode(), TimeManager.INSTANCE.getCurrentSynchronizedTime() + parcelCoolDownTime);
                removeAllParcelsWithArMode(parcel.getArMode());
            }
        }
    }

    private void removeAllParcelsWithArMode(String arMode) {
        final ArrayList<Marker> markersToRemove = new ArrayList<>();

        for (Map.Entry<Marker, Object> entry : mMarkerMap.entrySet()) {
            if (entry.getValue() instanceof ResponseParcel) {
                final ResponseParcel parcel = (ResponseParcel) entry.getValue();

                if (parcel.getArMode().equals(arMode)) {
                    markersToRemove.add(entry.getKey());
                    removePickupRadiusCircle(parcel, pickupRadiiCirclesMap.get(parcel.id));
                }
            }
        }

        removeMarkers(markersToRemove);
    }

    private void setMinSpecialParcelPickupTime(String arMode, long nextMinPickupTime) {
        // An empty mode is only logged, so no key made of the suffix alone is written; apply()
        // saves asynchronously.
        if (TextUtils.isEmpty(arMode)) {
            Timber.e("setMinSpecialParcelPickupTime() called with empty arMode");
        } else {
            sharedPreferences.edit().putLong(arMode + PARCEL_MIN_PICKUP_TIME, nextMinPickupTime).apply();
        }
    }

    //TODO: Allow this to not be bound by a static value rather by the device screen size
    public int getMarkerIconSize(final float zoom) {
        int size;
        if (mDefaultIconSize == 0) {
            mDefaultIconSize = Utils.convertDpToPixel(DEFAULT_ICON_SIZE_DP, getContext());
        }
        // Size scales with zoom relative to MAX_ZOOM: with a 60 px base, zoom 15 gives 45 px, 18
        // gives 54 and 20 gives 60; a result of 0 or less falls back to the base size.
        float fraction = zoom / MAX_ZOOM;
        size = (int) (mDefaultIconSize * fraction);
        if (size <= 0) {
            // size should be initial size in any case
            size = (int) mDefaultIconSize;
        }
        return size;
    }

    private void addAccuracyCircle() {
        if (getUserLocation() != null) {
            if (mAccuracyCircleOption == null) {
                Bitmap bitmap = getGlowBitmap(PulseColor.NONE);
                mAccuracyCircleOption = new GroundOverlayOptions()
                        .position(getUserLatLng(), getUserLocation().getAccuracy())
                        .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .transparency(0.9f)
                        .clickable(false);
            }
            if (mAccuracyCircle == null) {
                mAccuracyCircle = mMap.addGroundOverlay(mAccuracyCircleOption);
            }
        }
    }

    private void moveAccuracyCircle() {
        if (mAccuracyCircle != null && getUserLocation() != null) {
            mAccuracyCircle.setPosition(getUserLatLng());
            mAccuracyCircle.setDimensions(getUserLocation().getAccuracy());
        } else {
            addAccuracyCircle();
        }
    }

    private void addUserGlowAnimation() {
        // Starts the user's pulse: a ground overlay whose width in metres is twice the collect
        // distance, animated endlessly in 2 s cycles; if the overlay already exists, the animator
        // is started only when it is stopped.
        int radius = SnatchApplication.getInstance().getUser_2().getCurrentCollectDistance();
        if (mCircleOption == null) {
            Bitmap bitmap = getGlowBitmap(PulseColor.YELLOW);
            mCircleOption = new GroundOverlayOptions()
                    .position(getUserLatLng(), radius * 2)
                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .transparency(0.5f);
        }
        if (mUserGlowCircle == null) {
            mUserGlowCircle = mMap.addGroundOverlay(mCircleOption);

            ValueAnimator valueAnimator = new ValueAnimator();
            mGlowAnimator = valueAnimator;
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            // The listener never reads these int values and uses only the fraction, so each
            // frame's size follows the collect distance read at that moment.
            valueAnimator.setIntValues(0, radius);
            valueAnimator.setDuration(2000);
            valueAnimator.setEvaluator(new IntEvaluator());
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentRadius = SnatchApplication.getInstance().getUser_2().getCurrentCollectDistance();
                    Float value;
                    final float animatedFraction = valueAnimator.getAnimatedFraction();

                    if (animatedFraction >= 0.0f && animatedFraction <= 1.0f) {
                        // Example: with a collect distance of 40 and fraction 0.5 the overlay is
                        // 40 m wide at 50 percent transparency, and it grows to 80 m and full
                        // transparency at fraction 1 before restarting.
                        value = currentRadius * (float) ((animatedFraction) * 2f);

                        try {
                            // Writes go through the field, so after changeGlowColor swaps the
                            // overlay the same animator drives the new one; a failing update is
                            // logged and the pulse goes on.
                            mUserGlowCircle.setDimensions(value);
                            mUserGlowCircle.setTransparency(animatedFraction);
                        } catch (Exception e) {
                            Timber.e(e, "caught exception in onAnimationUpdate(" + value + ")");
                        }
                    }

                }
            });
            valueAnimator.start();

        } else if (mGlowAnimator != null && !mGlowAnimator.isStarted()) {
            mGlowAnimator.start();
        }
    }

    private void moveGlowAnimation() {
        // Snaps the glow overlay to the current user location, both before the animated move and
        // after a colour change.
        if (mCircleOption != null) {
            mUserGlowCircle.setPosition(getUserLatLng());
        }
    }

    private Bitmap getGlowBitmap(@NonNull PulseColor pulseColor) {
        // Draws a 500 by 500 filled oval with a transparent 5 px stroke into an ARGB bitmap, which
        // becomes the overlay image scaled to the overlay's metre width.
        GradientDrawable glow = new GradientDrawable();
        glow.setShape(GradientDrawable.OVAL);
        glow.setSize(500, 500);
        int colorId = getColorId(getContext(), pulseColor);
        glow.setColor(colorId);
        glow.setStroke(5, Color.TRANSPARENT);

        Bitmap bitmap = Bitmap.createBitmap(
                glow.getIntrinsicWidth(), glow.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        glow.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        glow.draw(canvas);
        return bitmap;
    }

    public static int getColorId(@NonNull Context context, @NonNull PulseColor pulseColor) {
        int colorId;
        // Maps each pulse colour to a resolved colour int from resources; NONE and any unlisted
        // value use the platform holo light blue.
        switch (pulseColor) {
            case YELLOW:
                colorId = ContextCompat.getColor(context, R.color.pulseYellow);
                break;
            case RED:
                colorId = ContextCompat.getColor(context, R.color.pulseStartRed);
                break;
            case WHITE:
                colorId = ContextCompat.getColor(context, R.color.pulseStartWhite);
                break;
            case BLUE:
                colorId = ContextCompat.getColor(context, R.color.pulseBlue);
                break;
            case PURPLE:
                colorId = ContextCompat.getColor(context, R.color.pulsePurple);
                break;
            default:
                colorId = ContextCompat.getColor(context, android.R.color.holo_blue_light);
                break;
        }
        return colorId;
    }

    public void changeGlowColor(PulseColor pulseColor) {
        // Rebuilds the glow overlay from mCircleOption with a new image, tagged PULSE at z-index
        // 0, then recolours the avatar; does nothing until addUserGlowAnimation has built the
        // options, and exceptions are logged.
        Timber.i("color = %s", pulseColor.toString());
        if (mCircleOption != null) {
            try {
                Bitmap bitmap = getGlowBitmap(pulseColor);
                mCircleOption.image(BitmapDescriptorFactory.fromBitmap(bitmap));
                mUserGlowCircle.remove();
                mUserGlowCircle = mMap.addGroundOverlay(mCircleOption);
                mUserGlowCircle.setTag(MarkerType.PULSE);
                mUserGlowCircle.setZIndex(MarkerType.PULSE.getZOrderOnMap());
                moveGlowAnimation();

                int colorId = getColorId(getContext(), pulseColor);
                updateUserAvatar(colorId);
            } catch (Exception e) {
                Timber.e(e, "caught exception in changeGlowColor(" + pulseColor.toString() + ")");
            }
        }
    }

    public void updateUserAvatar() {
        // Clears MapMarkerManager's cache so the avatar bitmap is made again, then redraws it with
        // the last stored colour.
        MapMarkerManager.INSTANCE.clearCache();
        updateUserAvatar(mCurrentPulseColor);
    }

    private void updateUserAvatar(int color) {
        if (mMapIsReady) {
            // Store last rendered pulse color for avatar update
            mCurrentPulseColor = color;
            MarkerType type = MarkerType.USER;
            // A pending creation is disposed, so an older, slower result cannot overwrite a newer
            // colour.
            if (mAvatarCreatorDisposable != null && !mAvatarCreatorDisposable.isDisposed()) {
                mAvatarCreatorDisposable.dispose(); // Cancel any pending avatar creation
            }
            // The bitmap descriptor is built on the io scheduler and applied on the main thread,
            // where map objects are changed.
            mAvatarCreatorDisposable = MapMarkerManager.INSTANCE.createAvatarBitmapDescriptor(color)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(icon -> {
                        try {
                            // The options, including the start position, are built once; later
                            // calls change only the icon, and animateMoveUserAndGlow moves the
                            // marker.
                            if (mAvatarMarkerOption == null) {
                                mAvatarMarkerOption = new MarkerOptions()
                                        .position(getUserLatLng())
                                        .anchor(0.5f, 0.5f);
                            }

                            mAvatarMarkerOption.icon(icon);
                            if (mAvatarMarker == null) {
                                mAvatarMarker = mMap.addMarker(mAvatarMarkerOption);
                                mAvatarMarker.setTag(type);
                            } else {
                                mAvatarMarker.setIcon(icon);
                            }
                            mAvatarMarker.setZIndex(type.getZOrderOnMap());
                            // The tent circle is refreshed after each avatar update.
                            updateTentCircleOnMap();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });
        }
    }

    private void animateMoveUserAndGlow(LatLng destLatLng) {
        // Returns early until both the glow overlay and the avatar marker exist.
        if (mUserGlowCircle == null || mAvatarMarker == null) {
            return;
        }
        final double[] startValues = new double[]{mAvatarMarker.getPosition().latitude, mAvatarMarker.getPosition().longitude};
        final double[] endValues = new double[]{destLatLng.latitude, destLatLng.longitude};
        // DoubleArrayEvaluator supplies [latitude, longitude] arrays between the two points over
        // 1000 ms with deceleration, and each frame sets glow and avatar to the same point so they
        // move together.
        ValueAnimator latLngAnimator = ValueAnimator.ofObject(new DoubleArrayEvaluator(), startValues, endValues);
        latLngAnimator.setDuration(1000);
        latLngAnimator.setInterpolator(new DecelerateInterpolator());
        latLngAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double[] animatedValue = (double[]) animation.getAnimatedValue();
                LatLng latLng = new LatLng(animatedValue[0], animatedValue[1]);
                mUserGlowCircle.setPosition(latLng);
                mAvatarMarker.setPosition(latLng);
            }
        });
        latLngAnimator.start();
    }

    private void safelyDispose(Disposable... disposables) {
        // Accepts null or already disposed entries and disposes the rest.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void updateSafeHouseCircleOnMap() {
        // Needs the map and MainActivity; with a current safehouse the circle is drawn or moved to
        // its position and radius and the method returns, otherwise any existing circle is hidden
        // rather than removed.
        if (getContext() != null && mMap != null && getContext() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getContext();
            if (activity.mCurrentSafehouse != null) {
                safeHouseRadiusCircle = drawCircle(
                        mMap,
                        new LatLng(activity.mCurrentSafehouse.getLat(), activity.mCurrentSafehouse.getLng()),
                        safeHouseRadiusCircle,
                        activity.mCurrentSafehouse.getRadius(),
                        getColorId(getContext(), PulseColor.BLUE)
                );
                return;
            }
        }

        if (safeHouseRadiusCircle != null) {
            safeHouseRadiusCircle.setVisible(false);
        }
    }

    public void updateTentCircleOnMap() {
        // Only after the map is ready: with a current tent the circle is drawn or moved to the
        // tent manager's coordinates and radius, and without one an existing circle is hidden.
        if (mMapIsReady) {
            if (getContext() != null && SnatchApplication.getInstance().getTentManager() != null && SnatchApplication.getInstance().getTentManager().currentTent != null) {
                // Tent Circle
                tentRadiusCircle = drawCircle(
                        mMap,
                        new LatLng(SnatchApplication.getInstance().getTentManager().tentLat, SnatchApplication.getInstance().getTentManager().tentLng),
                        tentRadiusCircle,
                        SnatchApplication.getInstance().getTentManager().currentTent.getRadius(),
                        getColorId(getContext(), PulseColor.BLUE)
                );
            } else if (tentRadiusCircle != null) {
                tentRadiusCircle.setVisible(false);
            }
        }
    }

    private void drawPickupRadiusCircle(ResponseParcel parcel) {
        // Replaces any earlier circle for the same parcel id, so redrawing a parcel does not stack
        // circles.
        final Circle prevCircle = pickupRadiiCirclesMap.get(parcel.id);

        removePickupRadiusCircle(parcel, prevCircle);

        Circle circle = mMap.addCircle(new CircleOptions()
                .center(new LatLng(parcel.lat, parcel.lng))
                .fillColor(pickupRadiusColor)
                .strokeColor(pickupRadiusColor)
                .radius(parcel.getPickupRadius()));

        pickupRadiiCirclesMap.put(parcel.id, circle);
    }

    private void removePickupRadiusCircle(ResponseParcel parcel, Circle circle) {
        // Null circles are ignored; otherwise the id's entry is set to null and the circle removed
        // from the map.
        if (circle != null) {
            pickupRadiiCirclesMap.put(parcel.id, null);
            circle.remove();
        }
    }

    private Circle drawCircle(GoogleMap map, LatLng latLng, Circle circle, long radius, int color) {
        // An existing circle is reused by showing it and updating its centre and radius, keeping
        // its colour and pattern; only when none exists is a new circle created with a 20 px dash,
        // a 20 px gap and the given stroke colour.
        if (circle != null) {
            circle.setVisible(true);
            circle.setCenter(latLng);
            circle.setRadius(radius);
        } else {
            Dash dash = new Dash(20);
            Gap gap = new Gap(20);
            final List<PatternItem> list = Arrays.asList(dash, gap);
            circle = map.addCircle(new CircleOptions().
                    center(latLng).
                    strokeColor(color).
                    strokePattern(list).
                    radius(radius));
        }
        return circle;
    }

    /**
     * Possible markers we can spawn onto the map.
     */
    public enum MarkerType {
        /**
         * toString returns these lower-case labels, which appear in the marker log messages.
         */
        PULSE("pulse"), USER("user"), SAFEHOUSE("safehouse"), PARCEL("parcel");

        private String mType;

        MarkerType(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }

        public int getZOrderOnMap() {
            // PULSE sits at 0, below the other listed types at 1; the default of 2 applies only to
            // constants not named in the switch.
            switch (this) {
                case PULSE:
                    return 0;
                case SAFEHOUSE:
                case PARCEL:
                case USER:
                    return 1;
                default:
                    return 2;
            }
        }
    }
}
