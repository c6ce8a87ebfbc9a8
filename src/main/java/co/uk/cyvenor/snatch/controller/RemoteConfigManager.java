/*
 * Wraps Firebase Remote Config. initialize assigns the shared instance, activates any previously
 * fetched values and starts a new fetch. Every getter reads from that instance, so initialize must
 * run before any getter. Parcel values use keys built from the parcel's AR mode plus a suffix, so
 * each mode can have its own pickup distance and cooldown. The pickup radius is also capped by a
 * level-based distance from GameCurveManager.
 */
package co.uk.cyvenor.snatch.controller;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.belletix.modules.map.interactor.GameCurveManager;
import com.belletix.utils.TimeHelper;

public class RemoteConfigManager {

    private static final String KEY_SFX_VERSION = "sfxVersion";
    private static final String KEY_FORCE_UPDATE_VERSION = "forceUpdateVersion";
    private static final String COOLDOWN = "Cooldown";
    private static final String SWAP_TOOL_TABS = "swapToolTabs";
    private static final String IS_CHRISTMAS = "isChristmas";
    private static final String USERNAME_SEARCH_DEBOUNCE = "usernameSearchDebounceDuration";

    private FirebaseRemoteConfig remoteConfig;
    private static final String COLLECTION_DISTANCE = "CollectDistance";

    public RemoteConfigManager() {
    }

    public RemoteConfigManager initialize() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        // fetch the remote values
        // cache the remote values for 1 hour
        long cacheExpiration = 3600L;

        // Activating the last fetched set first lets this session use it at once. Values from the
        // fetch below take effect only when its listener activates them, so reads made before the
        // fetch completes still return the older set.
        remoteConfig.activateFetched();
        // With a 3600-second expiration, the fetch is answered from cache while the last
        // successful fetch is under an hour old.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(task ->
                {
                    if (task.isSuccessful()) {
                        remoteConfig.activateFetched();
                    }
                });

        return this;
    }

    /**
     * A missing key reads as 0 in Remote Config, so an unconfigured AR mode gives radius 0.
     * Otherwise the result is the smaller of the remote value and the curve distance for the
     * user's XP level and the configured maximum; for example, a remote 50 and a curved 30 return
     * 30.
     */
    public long getParcelPickupRadius(ResponseParcel parcel) {
        final long collectDistanceRemoteConfig = remoteConfig.getLong(parcel.getArMode() + COLLECTION_DISTANCE);

        if (collectDistanceRemoteConfig > 0) {

            //check with max
            int maxCollectDistance = SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance();

            int curvedCollectDistance = GameCurveManager.INSTANCE.pickupDistance(
                    SnatchApplication.getInstance().getUser_2().getXpLevel(), maxCollectDistance);

            return Math.min(collectDistanceRemoteConfig, curvedCollectDistance);
        } else {
            return 0;
        }
    }

    /**
     * The key is the AR mode followed by "Cooldown", so mode X reads "XCooldown". The value goes
     * through TimeHelper's seconds-to-milliseconds conversion, and a missing key yields 0.
     */
    public long getParcelCoolDownPeriod(ResponseParcel parcel) {
        long coolDownTimeInSeconds = remoteConfig.getLong(parcel.getArMode() + COOLDOWN);
        return TimeHelper.INSTANCE.convertSecToMilliSeconds(coolDownTimeInSeconds);
    }

    public String getSfxVersion() {
        return remoteConfig.getString(KEY_SFX_VERSION);
    }

    public String getForceUpdateVersion() {
        return remoteConfig.getString(KEY_FORCE_UPDATE_VERSION);
    }

    public boolean isChristmas() {
        return remoteConfig.getBoolean(IS_CHRISTMAS);
    }

    /**
     * The Safe AR getters below use literal keys that must match the console keys exactly. A
     * missing key reads as false or 0.
     */
    public boolean isDialResetPenalizedOnSafeAR() {
        return remoteConfig.getBoolean("unityDialResetPenalized");
    }

    public boolean isWrongWirePenalizedOnSafeAR() {
        return remoteConfig.getBoolean("unityWrongWirePenalized");
    }

    public long getTimerOnSafeAR() {
        return remoteConfig.getLong("unityTimer");
    }

    public long getNumberOfLivesForSafeAR() {
        return remoteConfig.getLong("unityLives");
    }

    public boolean swapToolTabs() {
        return remoteConfig.getBoolean(SWAP_TOOL_TABS);
    }

    public boolean isToolsHelpEnabled() {
        return remoteConfig.getBoolean("toolsHelpEnabled");
    }

    public double getUserSearchDebounceDuration() {
        return remoteConfig.getDouble(USERNAME_SEARCH_DEBOUNCE);
    }
}
