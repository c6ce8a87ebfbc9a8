/*
 * A parcel from the API, with Gson names set through SerializedName, that can also travel between
 * Android components through Parceler. Lock state comes from comparing locksAtTimestamp, kept in
 * seconds, with TimeManager's synchronized clock in milliseconds. Pickup radius and lock defaults
 * are read from the application's config managers, and arMode decides which special kind a parcel
 * is.
 */
package co.uk.cyvenor.snatch.model.api;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.util.TimeManager;

import com.google.gson.annotations.SerializedName;
import com.belletix.utils.TimeHelper;

import org.parceler.Parcel;

@Parcel
public class ResponseParcel {
	/**
	 * These are the public image-name constants; the private *_AR_MODE values below drive the type
	 * checks.
	 */
	public static final String RP1_EASTER_EGG_IMAGE = "rp1egg";
	public static final String MARMITE_IMAGE = "marmite";
	public static final String RP1_ARCADE_IMAGE = "rp1arcade";
	public static final String SAFE_IMAGE = "safe";


	private static final String RP1_ARCADE_AR_MODE = "rp1arcade";
	private static final String MARMITE_AR_MODE = "marmite";
	private static final String SAFE_AR_MODE = "safe";



	public String id;
	public double lat;
	public double lng;

	@SerializedName("golden")
	public boolean isGolden;

	@SerializedName("box_image")
	String boxImage;

	@SerializedName("lock_time")
	Long lockDuration;

	@SerializedName("locking_at")
	long locksAtTimestamp;

	@SerializedName("ar_mode")
	String arMode;

	/**
	 * The Parceler read path uses this constructor and then sets fields directly.
	 */
	public ResponseParcel() {
	}


	public ResponseParcel(String id, double lat, double lng, boolean isGolden) {
		super();

		this.id          = id;
		this.lat         = lat;
		this.lng         = lng;
		this.isGolden    = isGolden;

		// lock timestamp is kept in seconds
		lockDuration      = SnatchApplication.getInstance().getConfigManager().getLockDuration();
		// Integer division drops sub-second millis; for example, a clock of 10,500 ms and a 300 s
		// lock give 10 + 300 = 310 s.
		locksAtTimestamp  = TimeManager.INSTANCE.getCurrentSynchronizedTime() / 1000L + lockDuration;
	}


	/**
	 * True only when remote config gives this parcel a positive radius; zero or a negative value
	 * counts as none.
	 */
	public boolean hasSpecialPickupRadius() {
		return SnatchApplication.getInstance().getRemoteConfigManager().getParcelPickupRadius(this) > 0;
	}

	public long getPickupRadius() {
		long pickupRadius = SnatchApplication.getInstance().getRemoteConfigManager().getParcelPickupRadius(this);
		// A non-positive remote radius falls back to the user's current collect distance.
		return pickupRadius > 0 ? pickupRadius : SnatchApplication.getInstance().getUser_2().getCurrentCollectDistance();
	}


	public boolean isSafeParcel() {
		return arMode != null && arMode.equals(SAFE_AR_MODE);
	}

	public boolean isMarmiteParcel() {
		return arMode != null && arMode.equals(MARMITE_AR_MODE);
	}

	public boolean isRp1Parcel() {
		return arMode != null && arMode.equals(RP1_ARCADE_AR_MODE);
	}

	public boolean isOrdinaryParcel() {
		// A parcel is ordinary when none of the three AR modes match, which includes a null or
		// unknown arMode.
		return !isSafeParcel() && !isMarmiteParcel() && !isRp1Parcel();
	}


	public String getBoxImage() {
		return boxImage == null ? "" : boxImage;
	}

	public String getArMode() {
		return arMode != null ? arMode : "";
	}

	public long getLockDurationMillis() {
		// A null or non-positive lockDuration takes the config default, and the result is
		// multiplied by 1000; for example, 45 gives 45,000. Note that 0 takes the default here,
		// while isSecured treats 0 as already secured.
		return (lockDuration == null
				? SnatchApplication.getInstance().getConfigManager().getLockDuration()
				: (lockDuration > 0
						? lockDuration
						: SnatchApplication.getInstance().getConfigManager().getLockDuration()))
				* 1000L;
	}

	public boolean isSecured() {
		// A parcel is secured once the lock time, in millis, is at or before the synchronized
		// clock, or at once when lockDuration is exactly 0.
		return TimeHelper.INSTANCE.convertSecToMilliSeconds(locksAtTimestamp) <= TimeManager.INSTANCE.getCurrentSynchronizedTime()
				|| (lockDuration != null && lockDuration == 0);
	}

	public long getMillisTillCompletion() {
		// The value turns negative once the lock time has passed.
		return TimeHelper.INSTANCE.convertSecToMilliSeconds(locksAtTimestamp) - TimeManager.INSTANCE.getCurrentSynchronizedTime();
	}

	/**
	 * Boxes the primitive seconds value into a Long.
	 */
	public Long getLocksAtTimestamp() {
		return locksAtTimestamp;
	}


	@Override
	public boolean equals(Object o) {
		// For null or a non-ResponseParcel this falls back to Object identity equality; otherwise
		// equality rests on id alone.
		if (o == null || !(o instanceof ResponseParcel)) {
			return super.equals(o);
		}

		return ((ResponseParcel) o).id.equals(id);
	}

}
