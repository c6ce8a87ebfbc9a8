package co.uk.cyvenor.snatch.util;

import android.Manifest;

/**
 * Various constants used throughout the application
 *
 */
public class Constants {
    /**
     * Runtime permissions asked for together under PERMISSIONS_REQUEST_CODE.
     */
    public static final String[] APP_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
    };

    public static final int PERMISSIONS_REQUEST_CODE = 12;

    /* Aspect ratio for use cropping images */
    public static final float ASPECT_RATIO_16_9 = 1.618f;
    /**
     * settings for the camera zoom and tilt
     */
    public static final int TILT_TOUCH = 0;
    public static final int ZOOM_TOUCH = 15;

    /* time in milliseconds to elapse between location checks */
    public static final long BGROUND_TIME = 5 * 60 * 1000;
    /**
     * 60 * 1000 = 60000 ms, one minute; background is 5 minutes, 300000 ms.
     */
    public static final long FGROUND_TIME = 60 * 1000;

    /* distance is in meters */
    public static final long BGROUND_DIST = 200;
    /**
     * Foreground uses the smaller distance, 100 m against 200 m in the background.
     */
    public static final long FGROUND_DIST = 100;

    /* debounce interval in milliseconds */
    public static final long DEBOUNCE_MS = 800;
    public final static int MIN_LOCATION_ACCURACY = 200;

    /* initial setting for the radar range */
    public final static int RADAR_DEFAULT_DISTANCE = 500;

    /* Maximum retry attempts for an API call */
    public final static int RETRY_MAX_ATTEMPTS = 2;

    /* Maximum tools and parcels range in metres */
    public final static double MAX_TOOL_DISTANCE = 5000;
    public final static double MAX_PARCEL_AVAILABLE_DISTANCE = 5000;

    /* Days to pass before showing the rate app dialog */
    public final static int RATE_APP_DIALOG_DAYS_COUNT = 4;

    /* Battery is low it is less than this percentage */
    public static final int BATTERY_LOW_PERCENTAGE = 20;

    /* Battery is sufficient to do a check if it is more than this percentage */
    public static final int BATTERY_CHECK_PERCENTAGE = 14;

    /* Minimum coins count for a warning */
    public static final int MIN_COINS_FOR_WARNING = 400;

    // Register event calls
    public static final String EVENT_USER_BEING_ATTACKED = "event-under-attack";
    /**
     * These strings are compared with the push "action" value and used as local broadcast actions,
     * so they must match the server's values exactly.
     */
    public static final String EVENT_USER_PARCEL_LOST = "event-parcel-lost";
    public static final String EVENT_SNATCH_EXPIRED = "event-snatch-expired";
    public static final String EVENT_SNATCH_SUCCESSFUL = "event-snatch-successful";
    public static final String EVENT_SNATCH_UNSUCCESSFUL = "event-snatch-unsuccessful";
    public static final String EVENT_REVEAL = "event-reveal";
    public static final String EVENT_OFFER = "event-offer";
    public static final String EVENT_SAFEHOUSE_EXPIRED = "event-check-out";
    public static final String EVENT_PARCEL_ACQUIRED = "event-parcel-acquired";
    public static final String EVENT_CODE_REDEEM = "event-code-redeem";
    public static final String EVENT_PASSIVELY_DEFENDED = "event-snatch-passively-defended";
    public static final String EVENT_PARCEL_STOLEN = "event-parcel-stolen";
    public static final String EVENT_PARCEL_LOCKED = "event-parcel-locked";

    public static final String EVENT_EXITED_TENT = "event-exiting-tent";
    public static final String EVENT_TENT_MESSAGE = "event-tent-message";

    public static final String EVENT_XP_LEVEL_UP = "event-levelled-up";

    /* Division values for time operations */
    public static final long SECONDS = 1000;
    /**
     * Derived in ms: MINUTES = 60000, HOURS = 3600000, DAYS = 86400000.
     */
    public static final long MINUTES = 60 * SECONDS;
    public static final long HOURS   = 60 * MINUTES;
    public static final long DAYS    =   24 * HOURS;

    /**
     * Has EVENT_PARCEL_LOCKED, EVENT_EXITED_TENT and EVENT_TENT_MESSAGE, which the push priority
     * switch does not name and so treats as LOW.
     */
    public static final String[] REGISTERED_EVENTS = new String[]{
            EVENT_USER_BEING_ATTACKED,
            EVENT_USER_PARCEL_LOST,
            EVENT_SNATCH_EXPIRED,
            EVENT_SNATCH_SUCCESSFUL,
            EVENT_SNATCH_UNSUCCESSFUL,
            EVENT_SAFEHOUSE_EXPIRED,
            EVENT_REVEAL,
            EVENT_OFFER,
            EVENT_PARCEL_STOLEN,
            EVENT_PARCEL_ACQUIRED,
            EVENT_CODE_REDEEM,
            EVENT_PARCEL_LOCKED,
            EVENT_EXITED_TENT,
            EVENT_TENT_MESSAGE,
            EVENT_PASSIVELY_DEFENDED,
            EVENT_XP_LEVEL_UP
    };

    public static final String MAPBOX_STYLE_LIGHT = "mapbox://styles/example-account/LIGHT_STYLE_ID";
    public static final String MAPBOX_STYLE_DARK = "mapbox://styles/example-account/DARK_STYLE_ID";
    public static final String LINK_TREASURES = "treasures";
    public static final String LINK_TOOLS = "tools";
    public static final String LINK_NEARBY_SNATCHERS = "nearby";
    public static final String LINK_SHOP = "shop";
    public static final String LINK_PROMOTION = "promotion";
    public static final String LINK_MY_DETAILS = "details";
    public static final String LINK_WINNINGS = "winnings";
    public static final String DEFAULT_SHARE_LINK = "http://invite.app.example/download";
    public static final int EXCEEDED_USAGES_COUNT = 12552;

}
