/*
 * Robolectric tests that drive the signed-in player's jobs: the nearby and friends lists,
 * snatching and being snatched, rival and own profiles, the avatar editor and the my-details form.
 * Each test calls signIn first, which sets the shared host and token fields that the other helpers
 * rely on, then launches to MainActivity and moves through it by clicking view ids or tapping
 * shown text. Results are checked two ways: which fragments the host holds, and what the game
 * server returns to AppHost.call. Those replies are read with regexes rather than a JSON parser.
 * Pushes are imitated by starting the messaging service with an intent shaped like a Firebase
 * notification, and letPendingPostsRun drains the main looper after every test.
 */
package co.uk.cyvenor.snatch.jobs;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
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
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.fragment.SnatchSuccessfulFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.service.MyFirebaseMessagingService;
import com.belletix.modules.avatar.view.AvatarEditorFragment;
import com.belletix.modules.map.view.MapViewController;
import com.belletix.modules.mydetails.view.MyDetailsFragment;
import com.belletix.modules.profile.view.ProfileDetailFragment;
import com.belletix.modules.searchusername.view.SearchUsernameFragment;
import com.belletix.modules.snatchers.view.NearbySnatchersFragment;
import com.belletix.modules.snatchinginprogress.view.SnatchingInProgressFragment;
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment;

import com.google.android.gms.maps.model.Marker;

import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby players and friends, snatching and being snatched, profiles and my details. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayersTest {

    /**
     * The app player's phone number; signIn registers it under the username tester1 in every test
     * of this class.
     */
    private static final String PHONE = "+447700900123";
    /**
     * Set only by signIn. It stays null if a test fails before signing in, which is why teardown
     * checks it.
     */
    private AppHost host;
    /**
     * The app player's auth token from signIn. It is passed to every AppHost.call made on that
     * player's behalf, so server reads see the same account the app uses.
     */
    private String token;

    /**
     * ButterKnife's click debounce re-arms through a post on the main looper; a test that ends before it runs
     * would leave every later click in this sandbox ignored.
     */
    @After
    public void letPendingPostsRun() {
        // Skipped when no host was built, so teardown adds no NullPointerException to an earlier
        // failure.
        if (host != null) {
            // Half a second covers the pending re-arm post described above.
            host.run(500);
        }
    }

    // ---- the jobs, from the launcher ----

    @Test
    public void nearbyListShowsTheRivalsAroundThePlayer() {
        // The player stands at AppHost.LAT/LNG. The test expects rivals there whose names start
        // with RedFox and GreyOwl.
        openNearby();
        assertShown(NearbySnatchersFragment.class);
        assertNotNull(host.describe(), rival("RedFox"));
        assertNotNull(host.describe(), rival("GreyOwl"));
    }

    /**
     * Snatching from the nearby list is checked three ways: the server-side coin balance, the
     * server's outgoing attack list, and the list closing. Then a success push must open the
     * result screen.
     */
    @Test
    public void snatchingARivalStartsAnAttackAndItsWinShowsTheResultScreen() {
        openNearby();
        // The balance is read from the server before the tap, so the comparison below counts only
        // what the snatch itself took.
        int coins = coins();
        rowView(rival("RedFox"), R.id.item_nearby_snatcher_button).performClick();
        host.run(4000);
        // the snatch costs what the game's configuration (on the button) says
        assertEquals(coins - SnatchApplication.getInstance().getConfigManager().getAttackCharge(), coins());
        // The same request is made twice. The first reply serves only as the failure message, so a
        // failure shows what the server listed.
        assertTrue(AppHost.call("GET", "v1/attacks/outgoing", token, null), AppHost.call("GET",
                "v1/attacks/outgoing", token, null).contains("RedFox"));
        assertFalse(host.describe(), isShown(NearbySnatchersFragment.class));

        // The server clock moves forward before the success push is delivered, so the server's
        // state matches an attack that has ended.
        GameServer.advanceClock(120);
        push("event-snatch-successful", "You snatched a parcel");
        host.run(5000);
        assertShown(SnatchSuccessfulFragment.class);
    }

    @Test
    public void searchNeedsThreeLettersThenInvitesTheFoundPlayer() {
        openNearby();
        // The add-friend button is reached from the Friends tab, so the tab is switched first.
        host.tap("Friends", 2000);
        host.current().findViewById(R.id.nsf_ib_add_friend).performClick();
        host.run(2000);
        assertShown(SearchUsernameFragment.class);
        EditText search = host.current().findViewById(R.id.fus_et_search);

        // With only two letters no search result row may appear, even after four seconds, so rival
        // finds no text starting with the name.
        search.setText("Re");
        host.run(4000);
        assertEquals(host.describe(), null, rival("RedFox"));

        // Four letters pass the minimum. The matching row must then show up within five seconds.
        search.setText("RedF");
        host.run(5000);
        String name = rival("RedFox");
        assertNotNull(host.describe(), name);
        // Taps the view showing the text Add, then checks that the full name shown is now in the
        // player's friend list on the server.
        host.tap("Add", 3000);
        assertTrue(AppHost.call("GET", "v1/friends", token, null).contains(name));
    }

    @Test
    public void incomingAttackScreenDefendsOrSurrendersTheParcel() {
        signIn();
        // Gives the player a parcel, so the raider below has something to attack.
        AppHost.call("POST", "v1/parcels/free", token, null);
        // A second account stands at the same position; its token drives the attack through the
        // server directly.
        String other = otherPlayer("+447700900456", "raider9");
        // The app is launched only after both players exist.
        host.launch(12000).runUntil(MainActivity.class, 10000);
        // Pulls the first "id" number out of the user JSON: for {"id": 42, "coins": 9} the lazy
        // .*? stops at that field and the result is "42".
        String myId = AppHost.call("GET", "v1/user", token, null).replaceAll("(?s)^.*?\"id\"\\s*:\\s*(\\d+).*$", "$1");
        // The raider starts the attack with its own token, and the reply must contain true.
        assertTrue(AppHost.call("GET", "v1/players/" + myId + "/attack", other, null).contains("true"));

        // The under-attack push makes MainActivity show the in-progress screen with the raider's
        // name.
        push("event-under-attack", "raider9 is snatching your parcel");
        host.run(4000);
        // Kept so its attacks view model can be read after the dialogs below.
        MainActivity main = (MainActivity) host.current();
        assertShown(SnatchingInProgressFragment.class);
        assertEquals("raider9", ((TextView) fragmentView(SnatchingInProgressFragment.class)
                .findViewById(R.id.sipf_tv_username)).getText().toString());

        // Defend opens the defensive tools list; pressing back returns to the in-progress screen
        // for the surrender checks.
        host.tap("Defend", 3000);
        assertShown(DefensiveToolsListFragment.class);
        main.onBackPressed();
        host.run(2000);

        // the dialog's Defend keeps the attack
        host.tap("Surrender", 1000);
        // The first Surrender only opens a confirmation dialog, identified here by its title
        // string.
        assertTrue(host.describe(), host.texts().contains(string(R.string.dialog_surrender_parcel_title)));
        host.tap("Defend", 3000);
        assertNotNull(main.getAttacksViewModel().getIncomingAttack().getValue());
        assertShown(SnatchingInProgressFragment.class);

        // Surrender twice: the first opens the dialog, and the dialog's own Surrender gives up the
        // parcel.
        host.tap("Surrender", 1000).tap("Surrender", 4000);
        // The parcel has passed to the raider: the raider's parcel list now holds an object with
        // an id.
        assertTrue(AppHost.call("GET", "v1/parcels/mine", other, null).contains("\"id\""));
        // The incoming attack is cleared in the view model, and the in-progress screen has closed.
        assertEquals(null, main.getAttacksViewModel().getIncomingAttack().getValue());
        assertFalse(host.describe(), isShown(SnatchingInProgressFragment.class));
    }

    @Test
    public void rivalProfileOpensFromTheListAndInvitesAFriend() {
        openNearby();
        String name = rival("GreyOwl");
        // Tapping the rival's shown name opens that rival's profile.
        host.tap(name, 4000);
        assertShown(ProfileDetailFragment.class);
        // the list below has an "Add friend" button of its own: tap the profile's
        fragmentView(ProfileDetailFragment.class).findViewById(R.id.profile_invite_remove_friend_button).performClick();
        host.run(3000);
        assertTrue(AppHost.call("GET", "v1/friends", token, null).contains(name));
    }

    @Test
    public void avatarEditedFromMyProfileIsKeptByTheServer() {
        openFromMyProfile(R.id.fpd_bt_edit_avatar, AvatarEditorFragment.class);
        // The eye id the server has before the edit, compared with the one it has afterwards.
        String eyes = eyesOnServer();

        // the editor opens on the eyes; tap the first pair this player does not wear
        RecyclerView items = shownItems();
        // Chooses index 1 when the worn id ends in 1 and index 0 otherwise: "21" picks the second
        // item, "30" picks the first.
        int pick = eyes.endsWith("1") ? 1 : 0;
        items.getChildAt(pick).performClick();
        host.run(1000);
        // The test relies on the editor's back button to close the editor and send the choice; the
        // server read below proves it was stored.
        host.current().findViewById(R.id.avatar_editor_back_bt).performClick();
        host.run(4000);

        assertShown(ProfileDetailFragment.class);
        assertFalse(host.describe(), isShown(AvatarEditorFragment.class));
        assertFalse(eyes.equals(eyesOnServer()));
    }

    @Test
    public void myDetailsEditedFromMyProfileAreSavedAndTheFormCloses() {
        openFromMyProfile(R.id.fpd_bt_my_details, MyDetailsFragment.class);
        typeNameAndAddress();
        // Save must both close the form and send all three typed fields to the server.
        host.tap("Save", 4000);

        assertFalse(host.describe(), isShown(MyDetailsFragment.class));
        assertShown(ProfileDetailFragment.class);
        String user = AppHost.call("GET", "v1/user", token, null);
        assertTrue(user, user.contains("Lovelace") && user.contains("WC2N 5DU") && user.contains("1 Strand"));
    }

    @Test
    public void theGenderTappedInMyDetailsIsKeptWhenThePlayerComesBack() {
        openFromMyProfile(R.id.fpd_bt_my_details, MyDetailsFragment.class);
        // the player signed up as female
        host.current().findViewById(R.id.mdf_rb_male).performClick();
        // awayAndBack leaves the screen and returns; the tapped button must still be checked when
        // it comes back.
        host.awayAndBack(1500);
        assertTrue(host.describe(), ((RadioButton) host.current().findViewById(R.id.mdf_rb_male)).isChecked());
        // Switching back to female checks the other direction, so a state that never changes
        // cannot pass both assertions.
        host.current().findViewById(R.id.mdf_rb_female).performClick();
        host.awayAndBack(1500);
        assertTrue(host.describe(), ((RadioButton) host.current().findViewById(R.id.mdf_rb_female)).isChecked());
    }

    // ---- rules and error paths ----

    @Test
    public void detailsSavedBeforeTheStoredOnesHaveLoadedAreTheOnesSent() {
        // Saving the form before the stored details have loaded must still send the typed values.
        signIn();
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openMyProfile();
        fragmentView(ProfileDetailFragment.class).findViewById(R.id.fpd_bt_my_details).performClick();
        // the form opens and is filled in and saved before the stored details' answer is handled
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(MyDetailsFragment.class);
        typeNameAndAddress();
        // The e-mail is typed too, because no stored value has filled it yet.
        host.type(R.id.mdf_et_email, "ada@example.org");
        host.tap("Save", 4000);
        String user = AppHost.call("GET", "v1/user", token, null);
        assertTrue(user, user.contains("Lovelace") && user.contains("ada@example.org") && user.contains("1 Strand"));
    }

    @Test
    public void aFriendsSnatchLabelStopsChangingOnceTheListIsClosed() {
        signIn();
        // Finds RedFox's id through the server's username search: the first "id" number in the
        // reply.
        java.util.regex.Matcher found = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*(\\d+)")
                .matcher(AppHost.call("GET", "v1/username/search?username=RedFox", token, null));
        assertTrue(found.find());
        // The friend invite is sent before launch, so RedFox appears in the Friends tab from the
        // start.
        AppHost.call("PUT", "v1/friends/" + found.group(1) + "/invite", token, null);
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openNearbyFromMap();
        host.tap("Friends", 2000);
        // The label is kept after the list closes, so its text can still be read once the row is
        // gone.
        TextView label = (TextView) rowView(rival("RedFox"), R.id.item_snatcher_friend_button);
        assertTrue("a friend who can be snatched " + host.describe(), label.isEnabled());
        host.current().findViewById(R.id.nsf_iv_close_button).performClick();
        host.run(1000);
        assertFalse(host.describe(), isShown(NearbySnatchersFragment.class));
        // the label flips every 10 s while the row is shown
        String shown = label.getText().toString();
        host.run(11000);
        assertEquals(shown, label.getText().toString());
    }

    @Test
    public void snatchRefusedByTheServerNamesThePlayerWithNoParcels() {
        signIn();
        // A second player with no parcels stands beside the app's player.
        otherPlayer("+447700900789", "emptyhands");
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openNearbyFromMap();
        // The row is found by the exact username, then its snatch button is clicked.
        rowView("emptyhands", R.id.item_nearby_snatcher_button).performClick();
        host.run(4000);
        // Reads the custom toasts collected by toasts(); the server's refusal must name the
        // player.
        assertTrue(toasts().toString(), toasts().contains("emptyhands has no parcels"));
    }

    @Test
    public void detailsFormFlagsAnEmptyNameAndABadEmailAndSendsNothingWhileANameIsMissing() {
        openFromMyProfile(R.id.fpd_bt_my_details, MyDetailsFragment.class);
        // A name typed and then a blank one in the same field, which should raise the empty-field
        // error.
        host.type(R.id.mdf_et_first_name, "Ada");
        host.type(R.id.mdf_et_first_name, " ");
        host.type(R.id.mdf_et_email, "ada@nowhere");
        host.type(R.id.mdf_et_last_name, "Lovelace");
        // Gives the form time to show both error messages before the shown texts are collected.
        host.run(500);
        List<String> shown = host.texts();
        assertTrue(shown.toString(), shown.contains(string(R.string.mydetails_fragment_error_msg_empty_field)));
        assertTrue(shown.toString(), shown.contains(string(R.string.mydetails_fragment_error_msg_incorrect_email)));

        // the e-mail mended, the first name still blank: the server would take it, the form must not send it
        host.type(R.id.mdf_et_email, "ada@example.org");
        host.type(R.id.mdf_et_address_line1, "1 Strand");
        host.type(R.id.mdf_et_city, "London");
        host.type(R.id.mdf_et_post_code, "WC2N 5DU");
        host.tap("Save", 4000);
        String user = AppHost.call("GET", "v1/user", token, null);
        // Neither the last name nor any part of the e-mail may reach the server while the first
        // name is blank.
        assertFalse(user, user.contains("Lovelace") || user.contains("ada@"));
    }

    @Test
    public void snatchWithoutTheCoinsForItIsRefusedWithTheCoinsMessage() {
        signIn();
        host.launch(12000).runUntil(MainActivity.class, 10000);
        // today's reward came in at the start; the player then spends all but a few coins on tools
        spendCoinsOnTools();
        openNearbyFromMap();
        rowView(rival("RedFox"), R.id.item_nearby_snatcher_button).performClick();
        host.run(5000);

        assertTrue(toasts().toString(), toasts().contains(string(R.string.not_enough_coins_to_snatch)));
        // A refused snatch leaves no outgoing attack in the view model and none on the server.
        assertEquals(null, ((MainActivity) host.current()).getAttacksViewModel().getOutgoingAttack().getValue());
        assertFalse(AppHost.call("GET", "v1/attacks/outgoing", token, null).contains("RedFox"));
    }

    // ---- helpers ----

    private void signIn() {
        // A new AppHost for each test. signedIn registers PHONE on the server and returns the
        // token the app will use.
        host = new AppHost();
        token = host.signedIn(PHONE, "tester1");
        // the phone's first reported position (the map's part, set here directly)
        AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
    }

    private void openNearby() {
        // Sign-in, launch and the map's nearby button in sequence; host and token are ready once
        // this returns.
        signIn();
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openNearbyFromMap();
    }

    private void openNearbyFromMap() {
        // The map's nearby-snatchers button; five seconds allows the list to load from the server.
        host.current().findViewById(R.id.am_ib_nearby_snatchers).performClick();
        host.run(5000);
    }

    /** The own profile, as the player opens it by tapping their own figure on the map. */
    private void openMyProfile() {
        // The loop keeps the last marker tagged USER. When there is none, me stays null and the
        // assertion fails with the host's description.
        MainActivity main = (MainActivity) host.current();
        Marker me = null;
        for (Marker m : main.mapViewController.getMap().getMarkers()) {
            if (m.getTag() == MapViewController.MarkerType.USER) {
                me = m;
            }
        }
        assertNotNull(host.describe(), me);
        // Clicks the marker through the map itself, as a player's tap on their own figure would.
        main.mapViewController.getMap().performMarkerClick(me);
        host.run(4000);
        assertShown(ProfileDetailFragment.class);
    }

    /** The id of the eyes the player wears, as the server keeps it. */
    private String eyesOnServer() {
        // The player's avatar JSON as the server holds it.
        String avatar = AppHost.call("GET", "v1/avatar", token, null);
        // The greedy prefix selects the last brace-free object whose "id" comes before
        // "type":"eyes". For {"id":12,"type":"eyes"} it returns "12". When nothing matches,
        // replaceAll returns the whole reply unchanged.
        return avatar.replaceAll("(?s)^.*\\{[^{}]*?\"id\"\\s*:\\s*(\\d+)[^{}]*\"type\"\\s*:\\s*\"eyes\".*$", "$1");
    }

    /** The avatar parts on the editor's page in view. */
    private RecyclerView shownItems() {
        // Only an items page whose view is on screen and already has rows counts as the page in
        // view; otherwise the AssertionError shows what the host holds.
        for (Fragment fragment : host.fragments()) {
            if (fragment instanceof AvatarEditorFragment.ItemsFragment
                    && fragment.getView() != null && fragment.getView().isShown()) {
                RecyclerView rv = fragment.getView().findViewById(R.id.avatar_editor_items_rv);
                if (rv.getChildCount() > 0) {
                    return rv;
                }
            }
        }
        throw new AssertionError(host.describe());
    }

    /** Signs in, starts on the map, opens my profile and taps its button that opens the screen. */
    private void openFromMyProfile(int button, Class<? extends Fragment> screen) {
        // Shared opening for the profile-button tests: sign in, launch to the map, and open the
        // own profile from the map marker.
        signIn();
        host.launch(12000).runUntil(MainActivity.class, 10000);
        openMyProfile();
        // my own profile offers no friend buttons
        assertFalse(fragmentView(ProfileDetailFragment.class).findViewById(R.id.profile_other_user_relative_layout).isShown());
        assertFalse(fragmentView(ProfileDetailFragment.class).findViewById(R.id.profile_pending_invitation_linear_layout).isShown());
        // The clicked button and the screen expected are passed in by the test, for example the
        // edit-avatar button and AvatarEditorFragment.
        fragmentView(ProfileDetailFragment.class).findViewById(button).performClick();
        host.run(5000);
        assertShown(screen);
    }

    /** Types a name and a postal address into the my-details form. */
    private void typeNameAndAddress() {
        // Fills every field except the e-mail; the tests check the name, the first address line
        // and the post code on the server.
        host.type(R.id.mdf_et_first_name, "Ada");
        host.type(R.id.mdf_et_last_name, "Lovelace");
        host.type(R.id.mdf_et_address_line1, "1 Strand");
        host.type(R.id.mdf_et_city, "London");
        host.type(R.id.mdf_et_post_code, "WC2N 5DU");
    }

    private static String string(int id) {
        // Resolves a string resource through the Robolectric application, for comparison with
        // shown texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Strongboxes and a battery bought from the server until fewer coins are left than a snatch costs. */
    private void spendCoinsOnTools() {
        // At most five strongbox deploys, stopping early once the balance drops below 50. One
        // battery deploy follows, then the assertion confirms the balance is below one snatch's
        // charge.
        for (int i = 0; i < 5 && coins() >= 50; i++) {
            AppHost.call("GET", "v1/tools/strongbox/deploy", token, null);
        }
        AppHost.call("GET", "v1/tools/battery/deploy", token, null);
        assertTrue(coins() < SnatchApplication.getInstance().getConfigManager().getAttackCharge());
    }

    private int coins() {
        // Takes the "coins" number from the user JSON: "coins": 250 gives 250. The greedy prefix
        // uses the last occurrence, and a reply with no coins field makes parseInt throw.
        return Integer.parseInt(AppHost.call("GET", "v1/user", token, null)
                .replaceAll("(?s)^.*\"coins\"\\s*:\\s*(\\d+).*$", "$1"));
    }

    /** A second player on another phone, standing beside the app's player. */
    private static String otherPlayer(String phone, String username) {
        // Authenticates the phone with the privacy terms accepted and cuts the access_token out of
        // the reply: {"access_token":"abc"} gives abc.
        String other = AppHost.call("POST", "v1/auth?privacy_accepted=true", null,
                "{\"authorization\":\"phone:" + phone + "\",\"device\":\"other\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // Fills the profile so the player shows up with the given username.
        AppHost.call("PUT", "v1/user", other, "{\"username\":\"" + username + "\",\"email\":\"" + username
                + "@example.com\",\"dob\":\"1991-01-01\",\"gender\":\"m\"}");
        // The same position as the app's player, so each appears near the other.
        AppHost.call("PUT", "v1/user/location", other, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
        return other;
    }

    /** A push as Firebase hands it to the app's messaging service. */
    private void push(String action, String body) {
        Intent intent = new Intent().putExtra("action", action).putExtra("gcm.notification.body", body)
                .putExtra("gcm.notification.title", "Snatch");
        // startCommand with flags 0 and start id 1 hands the intent to the service, as delivery of
        // a message would.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

            /** The full name shown for a rival whose name starts so, or null. */
    private String rival(String prefix) {
        // Returns the first text in host.texts() order that starts with the prefix, or null when
        // none does, so tests can assert absence as well as presence.
        for (String text : host.texts()) {
            if (text.startsWith(prefix)) {
                return text;
            }
        }
        return null;
    }

    /** A view in the list row that shows the given name. */
    private View rowView(String name, int id) {
        // The view that shows the exact name; its row is found by walking up the parents.
        View view = host.viewWithText(name);
        assertNotNull(host.describe(), view);
        // Climbs until an ancestor contains the wanted id. That ancestor is taken to be the row
        // holding the name.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    private View fragmentView(Class<? extends Fragment> type) {
        // Returns the first held fragment of the type. Its view can still be null if the fragment
        // has none yet.
        for (Fragment fragment : host.fragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(host.describe());
    }

    private boolean isShown(Class<? extends Fragment> type) {
        // Counts presence among the host's fragments only, not whether the view is visible on
        // screen.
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
        // Only toasts with a custom view holding toast_text_message are collected; other toasts
        // are skipped.
        for (Toast toast : org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && toast.getView().findViewById(R.id.toast_text_message) != null) {
                out.add(((TextView) toast.getView().findViewById(R.id.toast_text_message)).getText().toString());
            }
        }
        return out;
    }
}
