/*
 * Device checks and game-rule checks. It detects mock locations, shows a dialog when GPS is off,
 * and decides whether parcels may be picked up or snatched. Pickup and snatch limits come from the
 * current user's XP level and the configured parcel slots, passed to GameCurveManager. Every limit
 * test uses strict less-than, so reaching a limit exactly fails.
 */
package co.uk.cyvenor.snatch.util.satellite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.ConfigManager;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.InfoDialogFragment;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.belletix.modules.map.interactor.GameCurveManager;

import java.util.List;

import timber.log.Timber;

public class CheckSatellite {

    /**
     * The mock-location result isn't used here; only the GPS check can show something.
     */
    public static void checkAll(final FragmentActivity activity) {
        mockLocationEnabled(activity);
        checkGPS(activity);
    }

    /**
     * Returns true when mocking looks possible. On API 21+ it scans installed apps. Below that,
     * the secure setting counts as on for any value other than "0" and as off when missing.
     */
    public static boolean mockLocationEnabled(final FragmentActivity fragmentActivity) {
        InfoDialogFragment infoDialogFragment = InfoDialogFragment.create(InfoDialogFragment.MessageType.MOCK_LOCATION);

        if (Build.VERSION.SDK_INT >= 21) {
            return areThereMockPermissionApps(fragmentActivity);
        } else {
            String mockSetting = Settings.Secure.getString(fragmentActivity.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            return mockSetting != null && !mockSetting.equals("0");
        }
    }

    /**
     * Counts installed apps, other than this one, that request ACCESS_MOCK_LOCATION. A package
     * that disappears between listing and lookup throws NameNotFoundException, is logged and
     * skipped. Only count > 0 matters.
     */
    private static boolean areThereMockPermissionApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);

                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if(requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Timber.e(e.getMessage());
            }
        }

        return count > 0;
    }

    /**
     * Shows the NO_GPS dialog only when the location service exists and its GPS provider is
     * disabled.
     */
    private static void checkGPS(final FragmentActivity fragmentActivity) {
        InfoDialogFragment infoDialogFragment = InfoDialogFragment.create(InfoDialogFragment.MessageType.NO_GPS);
        final LocationManager manager = (LocationManager) fragmentActivity
                .getSystemService(Context.LOCATION_SERVICE);
        if ( manager != null && !manager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            infoDialogFragment.show(fragmentActivity.getSupportFragmentManager(), null);
        }
    }

    /**
     * The number of parcels the user may hold, derived from XP level and the configured slot
     * count.
     */
    public static synchronized int getXPParcelCount(){
        ConfigManager configManager = SnatchApplication.getInstance().getConfigManager();
        int maxParcelSlots = configManager.getSlotsParcels();
        int xpLevel = SnatchApplication.getInstance().getUser_2().getXpLevel();

        return GameCurveManager.INSTANCE.pickupParcelLimit(xpLevel, maxParcelSlots);
    }

    /**
     * Strict comparison: a count of 5 against a limit of 5 returns false.
     */
    public static synchronized boolean canPickupParcel(int parcelCount, int xpParcelCount){
        return (parcelCount < xpParcelCount);
    }

    /**
     * Compares against the user's current collect distance; a distance exactly equal to it fails.
     */
    public static synchronized boolean canPickupParcel(double distanceToMarker){
        User user = SnatchApplication.getInstance().getUser_2();
        int xpCollectDistance = user.getCurrentCollectDistance();
        return (distanceToMarker < xpCollectDistance);
    }

    public static synchronized boolean canPickupParcel(
            double distanceToMarker,
            int collectDistance) {
        return (distanceToMarker < collectDistance);
    }

    public static synchronized boolean canPickupParcel(
            double distanceToMarker,
            ResponseParcel parcelObject) {
        // Uses the parcel's own pickup radius instead of the user's distance.
        return (distanceToMarker < parcelObject.getPickupRadius());
    }

    /**
     * Returns true only when the other user's parcel count is below the snatch limit for this
     * user's level. Otherwise it shows a toast with the level and limit and returns false; for
     * example, a limit of 3 and a count of 3 shows the toast.
     */
    public static synchronized boolean canSnatchParcel(int otherUserParcelCount, Context context){
        boolean canSnatch = false;
        int maxParcelSlots = SnatchApplication.getInstance()
                .getConfigManager()
                .getSlotsParcels();

        int userXpLevel = SnatchApplication.getInstance().getUser_2().getXpLevel();

        int snatchLimit = GameCurveManager.INSTANCE.snatchLimit(userXpLevel, maxParcelSlots);

        if (otherUserParcelCount < snatchLimit) {
            canSnatch = true;
        } else {
            ToastsManager.INSTANCE.showSnatchLimitReachedMsg(context, userXpLevel, snatchLimit);
        }

        return canSnatch;
    }
}
