package co.uk.cyvenor.snatch.jobs;

import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.fragment.AugmentedRealityFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.util.MapUtils;
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite;
import com.belletix.modules.inventory.ParcelAddressesCache;
import com.belletix.modules.map.interactor.GameCurveManager;
import com.belletix.modules.inventory.view.helpers.InventoryFragment;
import com.belletix.modules.map.view.MapViewController;
import com.belletix.modules.reveal.view.RevealActivity;
import com.belletix.modules.winnings.view.WinningsFragment;
import com.google.android.gms.maps.model.Marker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live map, collecting a parcel, the free parcel, the inventory and reveal, the reveal screen to winnings. */
@RunWith(RobolectricTestRunner.class)
public class MapAndParcelsTest {

    /**
     * Set per test: startOnMap makes a new host only while this is null, so a test may build and
     * prepare its own host first, as the Unity scene test does.
     */
    private AppHost host;
    /**
     * The signed-in player's access token, used by mine, prizesOnServer and parcelIdAt to ask the
     * server directly.
     */
    private String token;
    /**
     * The MainActivity in front after launch; the map, the bubble and the free parcel icon are all
     * read from it.
     */
    private MainActivity main;

    // ---- the jobs, from the launcher ----

    @Test
    public void liveMapShowsNearbyParcelsAndSafehousesAndDropsACollectedParcelOnRefresh() {
        // Claiming the free parcel first puts the player at one parcel, so a collection shows as
        // mine() going from 1 to 2 in the tests below.
        startOnMap(true);
        assertFalse(host.describe(), host.texts().contains("Map unavailable"));
        // safehouses come from a call of their own, beside the parcels'
        runUntil(() -> markers(MapViewController.MarkerType.SAFEHOUSE).size() > 0, 10000);
        assertTrue(host.describe(), markers(MapViewController.MarkerType.SAFEHOUSE).size() > 0);
        Marker nearest = nearestParcel();
        // A second player at the same spot collects the parcel through the server, so only the
        // app's own refresh can take its marker away.
        String other = otherPlayerAt(AppHost.LAT, AppHost.LNG, "+447700900999");
        String id = parcelIdAt(nearest);
        assertTrue(AppHost.call("GET", "v1/parcels/" + id + "/collect", other, null).contains("\"status\":true"));
        // Waits up to 16 s so at least one 12 s refresh falls inside the wait.
        runUntil(() -> !markers(MapViewController.MarkerType.PARCEL).contains(nearest), 16000);
        assertFalse("the 12 s refresh keeps a parcel another player took",
                markers(MapViewController.MarkerType.PARCEL).contains(nearest));
    }

    @Test
    public void tappingANearParcelPlaysTheCameraGameAndCollectsIt() {
        // With the gyroscope feature on, tapping a near parcel opens the camera game instead of
        // collecting at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        startOnMap(true);
        Marker near = nearestParcel();
        main.mapViewController.getMap().performMarkerClick(near);
        host.run(300);
        boolean ar = false;
        for (Fragment f : host.fragments()) {
            ar |= f instanceof AugmentedRealityFragment;
        }
        // The collection may already have finished in the 300 ms run, so either the camera
        // fragment or a second parcel passes.
        assertTrue(host.describe(), ar || mine() == 2);
        runUntil(() -> host.viewWithText("Skip") != null || mine() == 2, 8000);
        // Skip is tapped only when the camera game shows it; otherwise the collection goes on by
        // itself.
        if (host.viewWithText("Skip") != null) {
            host.tap("Skip", 500);
        }
        runUntil(() -> mine() == 2, 10000);
        assertEquals(2, mine());
        assertFalse(markers(MapViewController.MarkerType.PARCEL).contains(near));
    }

    @Test
    public void closingTheCameraGameBeforeTheCameraOpensLeavesItAndFreesTheCamera() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Application.SENSOR_SERVICE);
        // A rotation vector sensor is added but no gyroscope feature is set.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        startOnMap(false);
        // the camera is slow to open: its task waits until the test lets it run
        List<Runnable> waiting = new ArrayList<>();
        // AsyncTask work is queued in waiting instead of run, holding the camera open until the
        // test runs it by hand after the close.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        freeParcelIcon().performClick();
        host.run(300);
        assertTrue(host.describe(), has(AugmentedRealityFragment.class));
        host.current().findViewById(R.id.ar_close_x_image_button).performClick();
        host.run(500);
        assertFalse(host.describe(), has(AugmentedRealityFragment.class));
        // The executor is put back before the queued tasks run, so any tasks they start run
        // normally.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Camera camera = null;
        for (Runnable task : waiting) {
            task.run();
            // Each queued runnable is a FutureTask; get returns its result once run, and the last
            // Camera result is kept for the release check.
            Object result = ((FutureTask<?>) task).get();
            camera = result instanceof Camera ? (Camera) result : camera;
        }
        host.run(500);
        assertNotNull(camera);
        assertTrue("the camera opened after the close is released", shadowOf(camera).isReleased());
        // Closing before the camera opened must not count as claiming the free parcel.
        assertFalse(SnatchApplication.getInstance().getUser_2().getFreeParcel());
    }

    @Test
    public void withTheSnatchatronOnAParcelIsPlayedInTheUnitySceneAndCollected() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        // The host is made here so the location and tool calls below reach the server before
        // startOnMap launches the app.
        host = new AppHost();
        token = host.signedIn("+447700900123", "tester1");
        AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
        // The tool is deployed through the server, before the app starts, so the app learns of it
        // on launch.
        assertTrue(AppHost.call("GET", "v1/tools/radar/deploy", token, null).contains("\"status\":true"));
        startOnMap(true);
        main.mapViewController.getMap().performMarkerClick(nearestParcel());
        host.runUntil(com.belletix.unity.UnityPlayerActivity.class, 8000);
        assertTrue(host.describe(), host.current() instanceof com.belletix.unity.UnityPlayerActivity);
        // Runs 4.5 s so the scene can show its Collect button, then taps it and waits to be back
        // on MainActivity.
        host.run(4500).tap("Collect", 500).runUntil(MainActivity.class, 8000);
        runUntil(() -> mine() == 2, 10000);
        assertEquals(2, mine());
    }

    @Test
    public void tappingTheFreeParcelClaimsIt() {
        // The free parcel is left unclaimed, so the hint shows and the claim takes mine() from 0
        // to 1.
        startOnMap(false);
        assertTrue(host.describe(), host.texts().contains("Tap the free parcel to collect it."));
        freeParcelIcon().performClick();
        runUntil(() -> SnatchApplication.getInstance().getUser_2().getFreeParcel(), 10000);
        assertEquals(1, mine());
        assertTrue(SnatchApplication.getInstance().getUser_2().getFreeParcel());
        assertFalse(host.describe(), host.texts().contains("Tap the free parcel to collect it."));
    }

    @Test
    public void theBubbleOpensTheInventoryAndRevealingASecuredParcelShowsTheRevealScreen() {
        // Secured means the server's clock has passed the parcel's lock time, so Reveal works.
        startWithParcel(true);
        openInventoryFromBubble();
        assertTrue(host.describe(), host.texts().contains("1 secured"));
        host.tap("Reveal", 500).runUntil(RevealActivity.class, 8000);
        assertTrue(host.describe(), host.current() instanceof RevealActivity);
        // Revealing uses up the one parcel and leaves exactly one prize on the server, whose name
        // must be on screen.
        assertEquals(0, mine());
        List<String> prizes = prizesOnServer();
        assertEquals(1, prizes.size());
        assertTrue(host.describe(), host.texts().contains(prizes.get(0)));
    }

    @Test
    public void afterTheRevealMyWinningsShowsThePrize() {
        startWithParcel(true);
        openInventoryFromBubble();
        host.tap("Reveal", 500).runUntil(RevealActivity.class, 8000);
        View opening = host.current().findViewById(R.id.ar_lav_reveal);
        // The reveal animation view turning GONE marks the point where the prizes are shown.
        runUntil(() -> opening.getVisibility() == View.GONE, 15000);
        assertEquals("the opening animation gives way to the prizes", View.GONE, opening.getVisibility());
        String prize = prizesOnServer().get(0);
        assertTrue(host.describe(), host.current().findViewById(R.id.ar_svp_winnings).isShown()
                && host.texts().contains(prize));
        host.tap("My winnings", 500).runUntil(MainActivity.class, 8000);
        runUntil(() -> has(WinningsFragment.class) && host.texts().contains(prize), 10000);
        assertTrue(host.describe(), has(WinningsFragment.class) && host.texts().contains(prize));
    }

    // ---- rules, branches and error paths ----

    @Test
    public void collectionLimitAndPickupDistanceFollowTheGameCurve() {
        // These pin the game curve at its ends and in between; for example pickupDistance gives 50
        // at the first argument 1, 159 at 10 and the full 500 at 25.
        assertEquals(5, GameCurveManager.INSTANCE.pickupParcelLimit(1, 20));
        assertEquals(20, GameCurveManager.INSTANCE.pickupParcelLimit(20, 20));
        assertEquals(50, GameCurveManager.INSTANCE.pickupDistance(1, 500));
        assertEquals(159, GameCurveManager.INSTANCE.pickupDistance(10, 500));
        assertEquals(500, GameCurveManager.INSTANCE.pickupDistance(25, 500));
        // The boundary case: 4 against 5 may pick up, 5 against 5 may not.
        assertFalse(CheckSatellite.canPickupParcel(5, 5));
        assertTrue(CheckSatellite.canPickupParcel(4, 5));
    }

    @Test
    public void aParcelBeyondThePickupDistanceIsRefused() {
        startOnMap(true);
        Marker far = null;
        // Takes the last parcel in marker order whose distance from the start point is over 200,
        // not the farthest.
        for (Marker m : markers(MapViewController.MarkerType.PARCEL)) {
            if (distance(m) > 200) {
                far = m;
            }
        }
        assertNotNull(far);
        main.mapViewController.getMap().performMarkerClick(far);
        host.run(2000);
        assertNotNull("no too-far toast", toastText());
        assertFalse(has(AugmentedRealityFragment.class));
        // A refused pickup leaves the player with the free parcel only.
        assertEquals(1, mine());
    }

    @Test
    public void withoutGyroscopeAnOrdinaryParcelIsCollectedWithoutTheCamera() {
        // No gyroscope feature is set here, so the parcel is collected without the camera
        // fragment.
        startOnMap(true);
        main.mapViewController.getMap().performMarkerClick(nearestParcel());
        host.run(300);
        assertFalse(has(AugmentedRealityFragment.class));
        runUntil(() -> mine() == 2, 10000);
        assertEquals(2, mine());
    }

    @Test
    public void theCollectionLimitStopsAPickup() {
        startOnMap(true);
        // Setting the local parcel count to the limit makes the app refuse before asking the
        // server.
        SnatchApplication.getInstance().getUser_2().setParcels(CheckSatellite.getXPParcelCount());
        main.mapViewController.getMap().performMarkerClick(nearestParcel());
        host.run(2000);
        assertNotNull("no collection-limit toast", toastText());
        assertEquals(1, mine());
    }

    @Test
    public void anInaccurateFixIsIgnoredOnceALocationIsKnown() {
        startOnMap(true);
        // An accuracy of 500 is too coarse, so the known start location should stay.
        fix(51.6, -0.3, 500f);
        host.run(6000); // the fused provider hands the newest fix on at least every 5 s
        assertEquals(AppHost.LAT, SnatchApplication.getInstance().getUser_2().getLatLng().latitude, 0.001);
        // The same place with accuracy 20 is taken; the check at 51.55 lies between the start
        // latitude 51.5072 and 51.6.
        fix(51.6, -0.3, 20f);
        runUntil(() -> SnatchApplication.getInstance().getUser_2().getLatLng().latitude > 51.55, 8000);
        assertEquals(51.6, SnatchApplication.getInstance().getUser_2().getLatLng().latitude, 0.001);
    }

    @Test
    public void aCollectRefusedByTheServerShowsItsMessage() {
        startOnMap(true);
        Marker near = nearestParcel();
        String other = otherPlayerAt(AppHost.LAT, AppHost.LNG, "+447700900998");
        // The other player takes the parcel first, so the app's own collect is refused by the
        // server and its message shown.
        AppHost.call("GET", "v1/parcels/" + parcelIdAt(near) + "/collect", other, null);
        main.mapViewController.getMap().performMarkerClick(near);
        runUntil(() -> host.texts().contains("This parcel is no longer here"), 10000);
        assertTrue(host.describe(), host.texts().contains("This parcel is no longer here"));
        assertEquals(1, mine());
    }

    @Test
    public void aFreeParcelAlreadyClaimedElsewhereClosesTheCamera() {
        startOnMap(false);
        // Claimed on the server behind the app's back, so the app still shows the free parcel icon
        // and learns of the claim only from the server's answer.
        AppHost.call("POST", "v1/parcels/free", token, "{\"address\":\"\"}");
        freeParcelIcon().performClick();
        host.run(4000);
        assertFalse(host.describe(), has(AugmentedRealityFragment.class));
        assertFalse(SnatchApplication.getInstance().getUser_2().getFreeParcel());
        assertEquals(1, mine());
    }

    @Test
    public void aParcelStillLockingIsListedButCannotBeRevealed() {
        // Not secured, so the parcel is still counting down its lock time and Reveal must do
        // nothing.
        startWithParcel(false);
        openInventoryFromBubble();
        // The lock countdown shows as hours, minutes and seconds under one hour, such as 00:59:58.
        runUntil(() -> host.texts().stream().anyMatch(t -> t.matches("00:\\d\\d:\\d\\d")), 5000);
        assertTrue("a lock countdown " + host.describe(),
                host.texts().stream().anyMatch(t -> t.matches("00:\\d\\d:\\d\\d")));
        assertFalse(host.describe(), host.texts().contains("1 secured"));
        host.tap("Reveal", 2000);
        assertTrue(host.describe(), host.current() instanceof MainActivity && has(InventoryFragment.class));
        assertFalse("no reveal was tried " + host.describe(), host.texts().contains("No internet connection"));
        assertEquals(1, mine());
        assertTrue(prizesOnServer().isEmpty());
        // closed, the list's countdown stops
        TextView left = main.findViewById(R.id.ip_tv_remaining_time);
        main.findViewById(R.id.inventory_x_image_button).performClick();
        host.run(1000);
        assertFalse(host.describe(), has(InventoryFragment.class));
        String shown = left.getText().toString();
        host.run(2500);
        // Unchanged text across 2.5 s shows the countdown stopped with the closed list.
        assertEquals(shown, left.getText().toString());
    }

    @Test
    public void withoutAGeocoderTheInventoryNamesTheParcelsPlaceByDefault() throws Exception {
        // With no geocoder the app has to fall back to its default place name.
        ShadowGeocoder.setIsPresent(false);
        // addresses found by earlier tests in this sandbox stay in the app's cache
        java.lang.reflect.Field cache = ParcelAddressesCache.class.getDeclaredField("cacheMap");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        startWithParcel(false);
        openInventoryFromBubble();
        String place = RuntimeEnvironment.getApplication().getString(R.string.default_geocode);
        runUntil(() -> host.texts().contains(place), 5000);
        assertTrue(host.describe(), host.texts().contains(place));
    }

    @Test
    public void aRevealThatGetsNoPrizesShowsTheErrorAlert() {
        startWithParcel(true);
        openInventoryFromBubble();
        // Revealing on the server first leaves nothing to reveal, so the app's own reveal gets no
        // prizes and shows the alert.
        AppHost.call("POST", "v1/winnings/reveal", token, null); // revealed on another phone meanwhile
        host.tap("Reveal", 500);
        runUntil(() -> host.texts().contains("No internet connection"), 8000);
        assertTrue(host.describe(), host.texts().contains("No internet connection"));
        assertTrue(host.describe(), host.current() instanceof MainActivity && has(InventoryFragment.class));
    }

    // ---- helpers ----

    /** Signs in owning the free parcel, if asked past its lock time (so it is secured), and launches. */
    private void startWithParcel(boolean secured) {
        host = new AppHost();
        token = host.signedIn("+447700900123", "tester1");
        AppHost.call("POST", "v1/parcels/free", token, "{\"address\":\"\"}");
        if (secured) {
            standin.server.GameServer.advanceClock(3600);
        }
        // The launcher may open other screens first, so the test waits up to 10 s for MainActivity
        // to be in front.
        host.launch(3000).runUntil(MainActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        main = (MainActivity) host.current();
    }

    /** Taps the parcel-count bubble, once it shows the one parcel, and waits for the inventory. */
    private void openInventoryFromBubble() {
        // The bubble counts the parcels once they load; tapping it earlier may not open the
        // inventory.
        runUntil(() -> "1".equals(bubbleText()), 12000);
        assertEquals("the bubble counts the one parcel", "1", bubbleText());
        main.findViewById(R.id.pv_tv_parcel_count).performClick();
        runUntil(() -> has(InventoryFragment.class) && host.texts().contains("Reveal"), 8000);
        assertTrue(host.describe(), has(InventoryFragment.class));
        // Gives the list a further second to fill in after Reveal first appears.
        host.run(1000);
    }

    /** The parcel-count bubble's text while it is shown, else null. */
    private String bubbleText() {
        TextView count = main.findViewById(R.id.pv_tv_parcel_count);
        // A bubble that exists but is hidden counts as none, so the wait at 781 does not pass on a
        // stale text.
        return count != null && count.isShown() ? count.getText().toString() : null;
    }

    /** The names of the prizes the signed-in player won, by the server. */
    private List<String> prizesOnServer() {
        List<String> names = new ArrayList<>();
        // Takes each prize's product name from the first page of winnings; prizes on later pages
        // are not counted.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"product\"\\s*:\\s*\\{\"name\"\\s*:\\s*\"([^\"]+)\"")
                .matcher(AppHost.call("GET", "v1/winnings?page=1", token, null));
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /** Signs in (with the free parcel already claimed or not), launches and waits for parcels on the map. */
    private void startOnMap(boolean freeClaimed) {
        // A host made earlier in the test, with its own sign-in and server set-up, is kept.
        if (host == null) {
            host = new AppHost();
            token = host.signedIn("+447700900123", "tester1");
        }
        if (freeClaimed) {
            AppHost.call("POST", "v1/parcels/free", token, "{\"address\":\"\"}");
        }
        host.launch(3000).runUntil(MainActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        main = (MainActivity) host.current();
        // Three parcel markers show the map is ready and parcels have loaded; the message reports
        // the map's own ready flag if not.
        runUntil(() -> markers(MapViewController.MarkerType.PARCEL).size() >= 3, 20000);
        assertTrue("map ready " + main.mapViewController.getMapIsReady() + "\n" + host.describe(),
                markers(MapViewController.MarkerType.PARCEL).size() >= 3);
    }

    /**
     * Checks the condition before each 100 ms run of the looper, so it may run one slice past the
     * moment the condition turns true; on timeout it returns quietly and the caller's assertion
     * reports the screen.
     */
    private void runUntil(java.util.function.BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            host.run(100);
        }
    }

    private List<Marker> markers(MapViewController.MarkerType type) {
        List<Marker> out = new ArrayList<>();
        if (main.mapViewController.getMap() != null) {
            for (Marker m : main.mapViewController.getMap().getMarkers()) {
                // Markers are told apart by the MarkerType set as their tag; safehouse and parcel
                // markers share one map.
                if (m.getTag() == type) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static double distance(Marker m) {
        return MapUtils.distanceTo(AppHost.LAT, AppHost.LNG, m.getPosition().latitude, m.getPosition().longitude);
    }

    /**
     * Returns null when the map has no parcel markers; callers then fail on the null marker.
     */
    private Marker nearestParcel() {
        Marker best = null;
        for (Marker m : markers(MapViewController.MarkerType.PARCEL)) {
            if (best == null || distance(m) < distance(best)) {
                best = m;
            }
        }
        return best;
    }

    /** The server's id of the parcel at the marker's position. */
    private String parcelIdAt(Marker m) {
        // The server's parcel list is matched by latitude alone, since the marker keeps only its
        // position.
        String body = AppHost.call("GET", "v1/parcels", token, null);
        java.util.regex.Matcher p = java.util.regex.Pattern
                .compile("\"id\"\\s*:\\s*\"([^\"]+)\"\\s*,\\s*\"lat\"\\s*:\\s*([-0-9.E]+)").matcher(body);
        while (p.find()) {
            if (Math.abs(Double.parseDouble(p.group(2)) - m.getPosition().latitude) < 1e-7) {
                return p.group(1);
            }
        }
        throw new AssertionError("no parcel at " + m.getPosition() + " in " + body);
    }

    private static String otherPlayerAt(double lat, double lng, String phone) {
        // Signs in as a different device with its own phone number and keeps only the access token
        // from the response.
        String other = AppHost.call("POST", "v1/auth?privacy_accepted=true", null,
                "{\"authorization\":\"phone:" + phone + "\",\"device\":\"other\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // The other player's location is placed on the server so its collect is within reach of
        // the parcel.
        AppHost.call("PUT", "v1/user/location", other, "{\"lat\":" + lat + ",\"lng\":" + lng + "}");
        return other;
    }

    /** How many parcels the signed-in player holds, by the server. */
    private int mine() {
        // Counts the parcels by their "locking_at" keys: two parcels split the response into three
        // pieces, giving 2.
        return AppHost.call("GET", "v1/parcels/mine", token, null).split("\"locking_at\"").length - 1;
    }

    private boolean has(Class<?> type) {
        for (Fragment f : host.fragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    private View freeParcelIcon() {
        try {
            // The free parcel icon has no id the test can use, so the activity's private field is
            // read.
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("mFreeParcelIV");
            f.setAccessible(true);
            return (View) f.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Only a toast with a custom view holding the app's message text yields a text; any other
        // toast gives null.
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(R.id.toast_text_message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Works like AppHost.moveTo but with the given accuracy, so the app's handling of coarse fixes
     * can be tried.
     */
    private static void fix(double lat, double lng, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location);
    }
}
