/*
 * Exercises tools and safehouses on the map screen, with native graphics on a fixed 360 by 640 dp
 * screen. Each test calls start, which resets Butter Knife's click flag, signs in a new player
 * whose token goes into the token field, stores the player at AppHost.LAT and LNG on the server,
 * runs any server-side set-up, then launches and waits for safehouse markers. Tests drive the UI
 * through openTool, deployButton and openSafehouse and check the results on screen (texts, toasts,
 * fragments) and on the server through AppHost.call. Geofence transitions are handed by transition
 * straight to GeofenceTransitionsIntentService.
 */
package co.uk.cyvenor.snatch.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.fragment.DeployToolFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.model.api.Tool;
import co.uk.cyvenor.snatch.service.GeofenceTransitionsIntentService;
import co.uk.cyvenor.snatch.util.MapUtils;
import com.belletix.modules.map.view.MapViewController;
import com.belletix.modules.safehouse.view.SafeHouseFragment;
import com.belletix.modules.tools.details.view.ToolDetailsFragment;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tools (instant and placed deployments, the hideout tent with its geofence, deployed tools running
 * out) and safehouses (check in, deals, directions, automatic check-out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolsAndSafehousesTest {

    /**
     * Access token of the player signed in by start; start sets it before running its set-up
     * Runnable, so lambdas passed to start read the current test's token.
     */
    private String token;

    // ---- tools ---------------------------------------------------------------------------------

    @Test
    public void j28_strongboxDeployedFromTheToolsListIsPaidAndAnnounced() {
        AppHost host = start(null);
        Fragment page = openTool(host, "Strongbox");
        assertTrue(deployButton(page).isEnabled());
        int coins = SnatchApplication.getInstance().getUser_2().getCoins();
        deployButton(page).performClick();
        host.run(3000);
        assertTrue(toasts().toString(), toasts().contains("Strongbox deployed"));
        // A strongbox costs 50 coins, taken from the local user once the deploy completes; the
        // details page must then be closed.
        assertEquals(coins - 50, SnatchApplication.getInstance().getUser_2().getCoins());
        assertFalse(host.describe(), shows(host, ToolDetailsFragment.class));
    }

    @Test
    public void j29_tornadoIsPlacedOnTheMapAndDeployedThere() {
        AppHost host = start(null);
        int coins = SnatchApplication.getInstance().getUser_2().getCoins();
        deployButton(openTool(host, "Tornado")).performClick();
        host.run(2000);
        // A tornado is not deployed at once: its button opens DeployToolFragment to choose a spot.
        assertTrue(host.describe(), shows(host, DeployToolFragment.class));
        host.tap("Deploy", 3000);
        // Checked on the server: its deployment list must name the tornado, and 60 coins must be
        // gone locally.
        assertTrue(AppHost.call("GET", "v1/tools/deployments", token, null).contains("tornado"));
        assertEquals(coins - 60, SnatchApplication.getInstance().getUser_2().getCoins());
        assertFalse(host.describe(), shows(host, DeployToolFragment.class));
    }

    @Test
    public void j29_placeTooFarAwayIsRefusedWithTheServersMessage() {
        AppHost host = start(null);
        int coins = SnatchApplication.getInstance().getUser_2().getCoins();
        deployButton(openTool(host, "Tornado")).performClick();
        host.run(2000);
        MapView mapView = host.current().findViewById(R.id.fdt_map_view);
        // Moves the placement map 0.02 degrees of latitude north of the player, roughly 2.2 km,
        // before confirming.
        mapView.getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(AppHost.LAT + 0.02, AppHost.LNG), 17f, 0, 0))));
        host.run(500);
        host.tap("Deploy", 3000);
        assertTrue(host.describe(), host.texts().contains("That place is too far away"));
        assertFalse(AppHost.call("GET", "v1/tools/deployments", token, null).contains("tornado"));
        // A refused placement leaves the coin balance untouched.
        assertEquals(coins, SnatchApplication.getInstance().getUser_2().getCoins());
    }

    @Test
    public void toolDearerThanTheCoinsLeftCannotBeDeployed() {
        AppHost host = start(() -> {
            // Deploying a strongbox and a tent first is expected to leave fewer than the tornado's
            // 60 coins.
            AppHost.call("GET", "v1/tools/strongbox/deploy", token, null);
            AppHost.call("GET", "v1/tools/tent/deploy", token, null);
        });
        int coins = SnatchApplication.getInstance().getUser_2().getCoins();
        assertTrue(String.valueOf(coins), coins < 60);
        Button deploy = deployButton(openTool(host, "Tornado"));
        // The button shows the shortfall: with 45 coins left the text is "15 coins needed".
        assertEquals((60 - coins) + " coins needed", deploy.getText().toString());
        assertFalse(deploy.isEnabled());
    }

    @Test
    public void strongboxOutsideItsDeployableWindowIsDisabled() {
        AppHost host = start(null);
        List<Tool> tools = ((MainActivity) host.current()).getToolList();
        // Builds a deployable window from two to three hours after the device clock, as HH:mm:ss
        // strings in the default locale, so the current time falls outside it.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Calendar from = Calendar.getInstance();
        from.add(Calendar.HOUR_OF_DAY, 2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.HOUR_OF_DAY, 1);
        for (int i = 0; i < tools.size(); i++) {
            Tool t = tools.get(i);
            if (t.getId() == Tool.Identifier.STRONGBOX) {
                // The list held by MainActivity is edited in place, swapping the strongbox for a
                // copy that keeps its other values but carries the future window; the tools screen
                // is opened only afterwards.
                tools.set(i, new Tool(t.getId(), t.getTitle(), 0, t.getInfo(), t.getInfo(), t.getCoins(), t.getDiamonds(),
                        false, t.getChance(), t.getDuration(), t.getUsages(), t.getRadius(), 1,
                        format.format(from.getTime()), format.format(to.getTime()), true));
            }
        }
        Button deploy = deployButton(openTool(host, "Strongbox"));
        assertTrue(deploy.getText().toString(), deploy.getText().toString().startsWith("Deployable "));
        assertFalse(deploy.isEnabled());
    }

    @Test
    public void j30_tentFenceAroundThePlayerAndItsInterruptEndTheHideout() {
        AppHost host = start(null);
        deployButton(openTool(host, "Hideout tent")).performClick();
        host.run(3000);
        List<Geofence> fences = LocationServices.getGeofencingClient(RuntimeEnvironment.getApplication()).getGeofences();
        assertFalse(fences.isEmpty());
        // The fence registered last is taken as the tent's.
        String fenceId = fences.get(fences.size() - 1).getRequestId();
        assertNotNull(SnatchApplication.getInstance().getTentManager().currentTent);

        // An exit followed by a re-entry must leave the tent in place.
        transition(fenceId, Geofence.GEOFENCE_TRANSITION_EXIT);
        transition(fenceId, Geofence.GEOFENCE_TRANSITION_ENTER);
        host.run(500);
        assertNotNull(SnatchApplication.getInstance().getTentManager().currentTent);

        // the tent timer's end: the server ends the tent, the fence goes and the player is told
        SnatchApplication.getInstance().getTentManager().tentTimerExpired(fenceId);
        host.run(3000);
        assertTrue(toasts().toString(), toasts().contains("You left your hideout"));
        assertFalse(AppHost.call("GET", "v1/tools/deployments", token, null).contains("tent"));
        assertTrue(LocationServices.getGeofencingClient(RuntimeEnvironment.getApplication()).getGeofences().isEmpty());
        assertEquals(null, SnatchApplication.getInstance().getTentManager().currentTent);
    }

    @Test
    public void j31_deployedToolRunsOutWhileTheAppIsOpen() {
        AppHost host = start(() -> {
            AppHost.call("GET", "v1/tools/radar/deploy", token, null);
            // Moves the server clock 892 seconds on, eight seconds short of fifteen minutes, so
            // the 10-second run that follows crosses the fifteen-minute mark with the app open.
            GameServer.advanceClock(15 * 60 - 8);
        });
        host.run(10000);
        assertTrue(toasts().toString(), toasts().contains("Snatchatron finished"));
    }

    // ---- safehouses ----------------------------------------------------------------------------

    @Test
    public void j32_checkInAtANearSafehouseShowsDealsAndDirections() {
        AppHost host = start(null);
        openSafehouse(host, true);
        assertTrue(host.describe(), host.texts().contains("Corner Cafe"));
        host.tap("Check in 1h", 4000);
        assertTrue(host.describe(), host.texts().contains("Checked in"));
        assertTrue(toasts().toString(), toasts().contains("Checked in at Corner Cafe"));
        assertTrue(AppHost.call("GET", "v1/shelters/status", token, null).contains("Corner Cafe"));
        assertTrue(host.describe(), host.current().findViewById(R.id.fs_deals_rv).isShown());

        host.current().findViewById(R.id.fs_address_holder_ll).performClick();
        // Tapping the address must start an activity whose data is a google.navigation URI.
        Intent directions = shadowOf(host.current()).getNextStartedActivity();
        assertTrue(String.valueOf(directions), directions.getData().toString().startsWith("google.navigation:q="));
    }

    @Test
    public void safehouseTooFarAwayCannotBeCheckedInto() {
        AppHost host = start(null);
        openSafehouse(host, false);
        Button checkIn = host.current().findViewById(R.id.fs_check_in_bt);
        // The farthest safehouse is expected 300 to 399 m away, shown as, for example, "350 m too
        // far away".
        assertTrue(checkIn.getText().toString(), checkIn.getText().toString().matches("3\\d\\d m too far away"));
        assertFalse(checkIn.isEnabled());
    }

    @Test
    public void safehouseOpeningHoursOpenInADialog() {
        AppHost host = start(null);
        openSafehouse(host, true);
        host.current().findViewById(R.id.fs_hours_holder_ll).performClick();
        host.run(1000);
        assertNotNull(host.describe(), host.dialog());
        assertTrue(host.describe(), host.texts().contains("Opening hours"));
    }

    @Test
    public void checkInRefusedByTheServerShowsItsMessageAndTheLimit() {
        AppHost host = start(() -> {
            // Three check-in and check-out pairs at safehouse 1 before launch are expected to use
            // up the day's check-ins, so the in-app attempt is refused.
            for (int i = 0; i < 3; i++) {
                AppHost.call("GET", "v1/shelters/1/checkin", token, null);
                AppHost.call("GET", "v1/shelters/1/checkout", token, null);
            }
        });
        openSafehouse(host, true);
        host.tap("Check in 1h", 4000);
        assertTrue(host.describe(), host.texts().contains("You have used all of today's check-ins"));
        assertTrue(host.describe(), host.texts().contains("Limit reached"));
        assertFalse(AppHost.call("GET", "v1/shelters/status", token, null).contains("Corner Cafe"));
    }

    @Test
    public void j33_walkingOutOfTheSafehouseChecksThePlayerOut() {
        AppHost host = start(null);
        openSafehouse(host, true);
        host.tap("Check in 1h", 4000);
        assertTrue(AppHost.call("GET", "v1/shelters/status", token, null).contains("Corner Cafe"));
        for (int i = 1; i <= 5; i++) {
            // Five fixes step south from 0.0041 to 0.0045 degrees of latitude, roughly 455 to 500
            // m from the start point, with a host run between each.
            host.moveTo(AppHost.LAT - 0.004 - i * 0.0001, AppHost.LNG);
            host.run(1500);
        }
        host.run(2000);
        assertFalse(AppHost.call("GET", "v1/shelters/status", token, null).contains("Corner Cafe"));
        // The activity's own checked-in flag must be cleared too, not only the server state.
        assertFalse(((MainActivity) host.current()).mUserCheckedIn);
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** A signed-in player (with an optional server-side set-up first) on the main map. */
    private AppHost start(Runnable before) {
        AppHost host = new AppHost();
        // a fresh process: Butter Knife's click debouncing is a static flag that the last test may have left
        // off (its re-enable is posted to a view and never ran), which would swallow every bound click
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // setBoolean with a null target writes the static field; a missing field fails the
            // test with IllegalStateException.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A random number from +447700900100 to +447700900899 and a name ending in nanoTime mod
        // 1000 make each start sign in a new player in most runs.
        token = host.signedIn("+447700900" + (100 + (int) (Math.random() * 800)), "tools" + System.nanoTime() % 1000);
        // The location is stored before the set-up and launch, so safehouse distances and range
        // checks are measured from LAT, LNG.
        AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
        if (before != null) {
            before.run();
        }
        host.launch(3000).runUntil(MainActivity.class, 15000);
        // Waits up to 30 × 500 for safehouse markers to reach the map, then runs once more.
        for (int i = 0; i < 30 && safehouseMarkers(host).isEmpty(); i++) {
            host.run(500);
        }
        host.run(1000);
        return host;
    }

    private static List<Marker> safehouseMarkers(AppHost host) {
        List<Marker> out = new ArrayList<>();
        // Only MainActivity has a map controller; any other current activity, or a map not yet
        // ready, gives an empty list.
        if (host.current() instanceof MainActivity) {
            GoogleMap map = ((MainActivity) host.current()).mapViewController.getMap();
            if (map != null) {
                for (Marker marker : map.getMarkers()) {
                    // Markers are told apart by their tag, compared by reference with the
                    // SAFEHOUSE constant.
                    if (marker.getTag() == MapViewController.MarkerType.SAFEHOUSE) {
                        out.add(marker);
                    }
                }
            }
        }
        return out;
    }

    /** Taps the nearest (or farthest) safehouse marker, as the player would on the map. */
    private static void openSafehouse(AppHost host, boolean nearest) {
        Marker pick = null;
        double best = 0;
        for (Marker marker : safehouseMarkers(host)) {
            double d = MapUtils.distanceTo(marker.getPosition().latitude, marker.getPosition().longitude, AppHost.LAT, AppHost.LNG);
            // The first marker is always taken; a later one replaces it only when strictly nearer
            // (or farther), so on a tie the earlier marker stays.
            if (pick == null || (nearest ? d < best : d > best)) {
                pick = marker;
                best = d;
            }
        }
        assertNotNull(host.describe(), pick);
        ((MainActivity) host.current()).mapViewController.getMap().performMarkerClick(pick);
        host.run(3000);
        assertTrue(host.describe(), shows(host, SafeHouseFragment.class));
    }

    /** Opens the tools list from the main screen and swipes to the named tool's page. */
    private static Fragment openTool(AppHost host, String title) {
        host.current().findViewById(R.id.am_ib_tools).performClick();
        host.run(2500);
        ViewPager pager = host.current().findViewById(R.id.ftl_svp_tools);
        assertNotNull(host.describe(), pager);
        // Pages are visited in order without animation, with a short run on each so the page's
        // fragment and view exist before its name is read.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            host.run(300);
            for (Fragment fragment : host.fragments()) {
                // Fragments whose view is not created yet are skipped.
                if (fragment instanceof ToolDetailsFragment && fragment.getView() != null && title.equals(
                        ((TextView) fragment.getView().findViewById(R.id.ftd_tv_name)).getText().toString())) {
                    return fragment;
                }
            }
        }
        throw new AssertionError("no page for " + title + "\n" + host.describe());
    }

    private static Button deployButton(Fragment page) {
        return page.getView().findViewById(R.id.ftd_bt_deploy_tool);
    }

    private static boolean shows(AppHost host, Class<?> type) {
        for (Fragment fragment : host.fragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    /** A geofence transition, delivered to the app's service as Play services would. */
    private static void transition(String fenceId, int transition) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntentService.class)
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putStringArrayListExtra(GeofencingEvent.EXTRA_GEOFENCE_IDS, new ArrayList<>(List.of(fenceId)));
        // The intent carries the transition type and a one-fence list in GeofencingEvent's extras,
        // and handleIntent runs the service's work directly on this thread.
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, intent).create().handleIntent();
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            // Only toasts with a custom view holding toast_text_message are counted; others are
            // left out.
            TextView text = view == null ? null : view.findViewById(R.id.toast_text_message);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }
}
