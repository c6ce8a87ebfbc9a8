package co.uk.cyvenor.snatch.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.fragment.SnatchSuccessfulFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.service.MyFirebaseMessagingService;
import com.belletix.modules.mydetails.view.MyDetailsFragment;
import com.belletix.modules.profile.view.ProfileDetailFragment;
import com.belletix.modules.searchusername.view.SearchUsernameFragment;
import com.belletix.modules.snatchers.view.NearbySnatchersFragment;

import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J20-J27: nearby players and friends, snatching and being snatched, profiles and my details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayersTest {

    private static final String PHONE = "+447700900123";
    private AppHost host;
    private String token;

    /**
     * ButterKnife's click debounce re-arms through a post on the main looper; a test that ends before it runs
     * would leave every later click in this sandbox ignored.
     */
    @After
    public void letPendingPostsRun() {
        if (host != null) {
            host.run(500);
        }
    }

    // ---- the jobs, from the launcher ----

    @Test
    public void nearbyListShowsTheRivalsAroundThePlayer() {
        openNearby();
        assertShown(NearbySnatchersFragment.class);
        assertNotNull(host.describe(), rival("RedFox"));
        assertNotNull(host.describe(), rival("GreyOwl"));
    }

    @Test
    public void snatchingARivalStartsAnAttackAndItsWinShowsTheResultScreen() {
        openNearby();
        rowView(rival("RedFox"), R.id.item_nearby_snatcher_button).performClick();
        host.run(4000);
        assertTrue(AppHost.call("GET", "v1/attacks/outgoing", token, null), AppHost.call("GET",
                "v1/attacks/outgoing", token, null).contains("RedFox"));
        assertFalse(host.describe(), isShown(NearbySnatchersFragment.class));

        GameServer.advanceClock(120);
        push("event-snatch-successful", "You snatched a parcel");
        host.run(5000);
        assertShown(SnatchSuccessfulFragment.class);
    }

    @Test
    public void searchNeedsThreeLettersThenInvitesTheFoundPlayer() {
        openNearby();
        host.tap("Friends", 2000);
        host.current().findViewById(R.id.nsf_ib_add_friend).performClick();
        host.run(2000);
        assertShown(SearchUsernameFragment.class);
        EditText search = host.current().findViewById(R.id.fus_et_search);

        search.setText("Re");
        host.run(4000);
        assertEquals(host.describe(), null, rival("RedFox"));

        search.setText("RedF");
        host.run(5000);
        String name = rival("RedFox");
        assertNotNull(host.describe(), name);
        host.tap("Add", 3000);
        assertTrue(AppHost.call("GET", "v1/friends", token, null).contains(name));
    }

    @Test
    public void incomingAttackIsShownAndSurrenderHandsOverTheParcel() {
        signIn();
        AppHost.call("POST", "v1/parcels/free", token, null);
        String other = otherPlayer("+447700900456", "raider9");
        host.launch(12000).runUntil(MainActivity.class, 10000);
        String myId = AppHost.call("GET", "v1/user", token, null).replaceAll("(?s)^.*?\"id\"\\s*:\\s*(\\d+).*$", "$1");
        assertTrue(AppHost.call("GET", "v1/players/" + myId + "/attack", other, null).contains("true"));

        push("event-under-attack", "raider9 is snatching your parcel");
        host.run(4000);
        MainActivity main = (MainActivity) host.current();
        assertNotNull(host.describe(), main.getAttacksViewModel().getIncomingAttack().getValue());
        assertTrue(host.describe(), host.texts().toString().contains("raider9"));

        main.showSurrenderDialog();
        host.run(1000).tap("Surrender", 4000);
        assertTrue(AppHost.call("GET", "v1/parcels/mine", other, null).contains("\"id\""));
        assertEquals(null, main.getAttacksViewModel().getIncomingAttack().getValue());
    }

    @Test
    public void rivalProfileOpensFromTheListAndInvitesAFriend() {
        openNearby();
        String name = rival("GreyOwl");
        host.tap(name, 4000);
        assertShown(ProfileDetailFragment.class);
        // the list below has an "Add friend" button of its own: tap the profile's
        fragmentView(ProfileDetailFragment.class).findViewById(R.id.profile_invite_remove_friend_button).performClick();
        host.run(3000);
        assertTrue(AppHost.call("GET", "v1/friends", token, null).contains(name));
    }

    // ---- rules and error paths ----

    @Test
    public void snatchRefusedByTheServerNamesThePlayerWithNoParcels() {
        signIn();
        otherPlayer("+447700900789", "emptyhands");
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openNearbyFromMap();
        rowView("emptyhands", R.id.item_nearby_snatcher_button).performClick();
        host.run(4000);
        assertTrue(toasts().toString(), toasts().contains("emptyhands has no parcels"));
    }

    // ---- helpers ----

    private void signIn() {
        host = new AppHost();
        token = host.signedIn(PHONE, "tester1");
        // the phone's first reported position (the map's part, set here directly)
        AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
    }

    private void openNearby() {
        signIn();
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openNearbyFromMap();
    }

    private void openNearbyFromMap() {
        host.current().findViewById(R.id.am_ib_nearby_snatchers).performClick();
        host.run(5000);
    }

    /** A second player on another phone, standing beside the app's player. */
    private static String otherPlayer(String phone, String username) {
        String other = AppHost.call("POST", "v1/auth?privacy_accepted=true", null,
                "{\"authorization\":\"phone:" + phone + "\",\"device\":\"other\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        AppHost.call("PUT", "v1/user", other, "{\"username\":\"" + username + "\",\"email\":\"" + username
                + "@example.com\",\"dob\":\"1991-01-01\",\"gender\":\"m\"}");
        AppHost.call("PUT", "v1/user/location", other, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
        return other;
    }

    /** A push as Firebase hands it to the app's messaging service. */
    private void push(String action, String body) {
        Intent intent = new Intent().putExtra("action", action).putExtra("gcm.notification.body", body)
                .putExtra("gcm.notification.title", "Snatch");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

            /** The full name shown for a rival whose name starts so, or null. */
    private String rival(String prefix) {
        for (String text : host.texts()) {
            if (text.startsWith(prefix)) {
                return text;
            }
        }
        return null;
    }

    /** A view in the list row that shows the given name. */
    private View rowView(String name, int id) {
        View view = host.viewWithText(name);
        assertNotNull(host.describe(), view);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment fragment : host.fragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(host.describe());
    }

    private boolean isShown(Class<? extends Fragment> type) {
        for (Fragment fragment : host.fragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    private void assertShown(Class<? extends Fragment> type) {
        assertTrue(host.describe(), isShown(type));
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && toast.getView().findViewById(R.id.toast_text_message) != null) {
                out.add(((TextView) toast.getView().findViewById(R.id.toast_text_message)).getText().toString());
            }
        }
        return out;
    }
}
