/*
 * Robolectric tests of a new player's way in and the launch gate: terms, phone sign-in, the
 * sign-up form and its checks, rating prize cards, loading tips, the tutorial tip and the
 * snatch-purpose intro. Each test builds its own AppHost and usually creates its player straight
 * on the server with player or signedIn. The resulting token is stored in the login manager, so
 * the launch goes where that account belongs. Since the prize service loads once per process,
 * freshPrizes reloads it by reflection before launching. until advances the host in 200 ms steps
 * against a wall-clock deadline, and swipe and tapTouch send raw touch events to the prize cards.
 */
package co.uk.cyvenor.snatch.jobs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.function.BooleanSupplier;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.GetStartedActivity;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.activity.SplashScreenActivity;
import co.uk.cyvenor.snatch.fragment.InfoDialogFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.util.StorageProvider;
import com.belletix.modules.loading.entity.ResponseLoadingTip;
import com.belletix.modules.loading.interactor.LoadingInteractor;
import com.belletix.modules.loading.view.LoadingFragment;
import com.belletix.modules.loading.view.TipDialogFragment;
import com.belletix.modules.signup.view.SignupActivity;
import com.belletix.modules.snatchpurpose.view.SnatchPurposeFragment;
import com.belletix.modules.treasuredetails.view.TreasureDetailsFragment;
import com.belletix.modules.treasures.view.TreasuresActivity;
import com.belletix.modules.treasures.view.TreasuresFragment;
import com.belletix.modules.video.VideoPlayerActivity;
import com.belletix.services.treasure.TreasuresServices;
import com.airbnb.lottie.LottieAnimationView;
import com.firebase.ui.auth.ui.phone.PhoneActivity;

import io.reactivex.schedulers.Schedulers;
import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The way in for a new player (terms, phone sign-in, sign-up, prizes), then the first screens of the map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndSignUpTest {

    // ---- the path every new player takes ------------------------------------------------------

    @Test
    public void newPlayerAcceptsTermsSignsInWithPhoneSignsUpRatesPrizesAndReachesTheMap() {
        // With no stored token the launch stops on GetStarted, which offers no Decline there.
        AppHost host = new AppHost().launch(3000).runUntil(GetStartedActivity.class, 10000);
        assertNull(host.describe(), host.viewWithText("Decline"));
        host.tap("Accept", 1000).runUntil(PhoneActivity.class, 5000);
        // The first EditText in the phone screen's window is taken as the number field.
        find(host.current().getWindow().getDecorView(), EditText.class).setText("+447700900555");
        host.tap("Verify phone number", 1000).runUntil(SignupActivity.class, 15000);
        assertTrue(host.describe(), host.current() instanceof SignupActivity);
        // Reloads prizes for this process, so the card stack after sign-up has today's prizes to
        // rate.
        freshPrizes();

        // A 1990 birth year passes the date checks, so Done becomes enabled.
        fillSignUp(host, "newbie7", "newbie7@example.com", 1990);
        assertTrue(host.describe(), host.current().findViewById(R.id.sua_done_button).isEnabled());
        host.tap("Female", 300).tap("Done", 1000).runUntil(TreasuresActivity.class, 20000);
        assertTrue(host.describe(), host.current() instanceof TreasuresActivity);

        // The card on top is the stack's last child, so each swipe targets that one.
        ViewGroup stack = host.current().findViewById(R.id.at_stfl_treasures);
        until(host, () -> stack.getChildCount() > 0, 10000);
        // Up to ten right swipes, stopping as soon as the activity changes or the stack is empty.
        for (int i = 0; i < 10 && host.current() instanceof TreasuresActivity && stack.getChildCount() > 0; i++) {
            swipe(stack.getChildAt(stack.getChildCount() - 1), true);
            host.run(1000);
        }
        host.runUntil(MainActivity.class, 15000);
        assertTrue(host.describe(), host.current() instanceof MainActivity);

        // Reads the account with the token the app now holds, proving sign-up saved username,
        // e-mail and birth year.
        String me = AppHost.call("GET", "v1/user", SnatchApplication.getInstance().getLoginManager().getAuthToken(), null);
        assertTrue(me, me.contains("\"newbie7\"") && me.contains("newbie7@example.com") && me.contains("1990-"));
        String prizes = AppHost.call("GET", "v1/treasures", SnatchApplication.getInstance().getLoginManager().getAuthToken(), null);
        // Every prize must end up liked: no null (unrated) and no false (disliked) value is left.
        assertFalse(prizes, prizes.contains("\"liked\":null") || prizes.contains("\"liked\":false"));
        assertTrue(prizes, prizes.contains("\"liked\":true"));
    }

    // ---- the launch gate's error branches ------------------------------------------------

    @Test
    public void aTokenTheServerNoLongerKnowsSendsThePlayerBackToGetStarted() {
        AppHost host = new AppHost().grantPermissions();
        // A token the server has never issued; the launch must discard it.
        SnatchApplication.getInstance().getLoginManager().setAuthToken("tok-expired");
        host.launch(3000).runUntil(GetStartedActivity.class, 15000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        // The token is cleared: either null or empty is accepted.
        assertTrue(SnatchApplication.getInstance().getLoginManager().getAuthToken() == null
                || SnatchApplication.getInstance().getLoginManager().getAuthToken().isEmpty());
    }

    @Test
    public void noServerShowsTheNoConnectionDialog() {
        AppHost host = new AppHost();
        // The account is created while the server is up, then the server is stopped, so the
        // launch's own requests cannot reach it.
        host.signedIn("+447700900124", "offline1");
        GameServer.stop();
        host.launch(3000);
        // The dialog is found by its fragment tag, which equals the enum constant's name.
        until(host, () -> tagged(host, InfoDialogFragment.MessageType.NO_CONNECTION.name()), 15000);
        assertTrue(host.describe(), host.current() instanceof SplashScreenActivity);
        assertTrue(host.describe(), tagged(host, InfoDialogFragment.MessageType.NO_CONNECTION.name()));
    }

    // ---- decline the terms on the splash and delete the account --------------------------

    @Test
    public void declineOnTheSplashDeletesTheAccountAndReturnsToGetStarted() {
        AppHost host = new AppHost().grantPermissions();
        // Without accepted privacy terms, the splash asks the player to accept them and shows
        // Decline.
        String token = player("+447700900126", "decliner", false);
        host.launch(3000);
        until(host, () -> host.viewWithText("Decline") != null, 15000);
        host.tap("Decline", 1000);
        assertNotNull(host.describe(), host.dialog());
        // Confirming the dialog with the OK string deletes the account and returns to GetStarted.
        host.tap(host.current().getString(R.string.asc_ok), 2000).runUntil(GetStartedActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        // Reading the user with the old token now gives a reply that contains this code.
        assertTrue(AppHost.call("GET", "v1/user", token, null).contains("10401"));
    }

    // ---- the sign-up form's checks --------------------------------------------------------

    @Test
    public void signUpRejectsDatesOfBirthInTheFutureOrBefore1900AndATakenUsername() {
        AppHost host = new AppHost().grantPermissions();
        // A separate account takes the username first, so the live check finds it taken.
        AppHost.call("PUT", "v1/user", player("+447700900128", null, true), "{\"username\":\"takenname\"}");
        // No username: this player's launch goes to the sign-up form.
        player("+447700900127", null, true);
        host.launch(3000).runUntil(SignupActivity.class, 15000);
        SignupActivity signup = (SignupActivity) host.current();

        // The year 2990 lies in the future, so the date-of-birth field must show the future error.
        fillSignUp(host, "takenname", "someone@example.com", 2990);
        assertEquals(signup.getString(R.string.sign_up_dob_invalid_future), error(signup, R.id.signup_dob));
        // Calls the date callback directly; month 0 is January in DatePicker's numbering, and 1850
        // triggers the too-early error.
        signup.onDialogDateSet(-1, 1850, 0, 1);
        assertEquals(signup.getString(R.string.sign_up_dob_invalid_past), error(signup, R.id.signup_dob));
        assertEquals(signup.getString(R.string.sign_up_username_taken_msg), error(signup, R.id.signup_username));
        // A valid date clears the date error, but Done stays disabled because the username is
        // still marked as taken.
        signup.onDialogDateSet(-1, 1990, 0, 1);
        assertNull(error(signup, R.id.signup_dob));
        assertFalse(signup.findViewById(R.id.sua_done_button).isEnabled());
    }

    @Test
    public void signUpShowsTheServersMessageForTheFieldItRefused() {
        AppHost host = new AppHost().grantPermissions();
        // The account signing up; its username is left empty.
        player("+447700900129", null, true);
        host.launch(3000).runUntil(SignupActivity.class, 15000);
        SignupActivity signup = (SignupActivity) host.current();
        fillSignUp(host, "quickone", "quick@example.com", 1985);
        assertTrue(host.describe(), signup.findViewById(R.id.sua_done_button).isEnabled());
        // another player takes the name between the live check and Done
        AppHost.call("PUT", "v1/user", player("+447700900130", null, true), "{\"username\":\"quickone\"}");
        // player() stored the second account's token in the login manager, so re-authenticating
        // the same phone stores this player's token again before Done.
        SnatchApplication.getInstance().getLoginManager().setAuthToken(player("+447700900129", null, true));
        host.tap("Done", 3000);
        // The server's own refusal text is shown under the username field.
        assertEquals("That username is already taken", error(signup, R.id.signup_username));
        assertTrue(host.current() instanceof SignupActivity);
    }

    // ---- prizes ----------------------------------------------------------------

    @Test
    public void aPrizesDetailsShowItsNameAndALikeIsSentToTheServer() {
        AppHost host = new AppHost();
        // The test receives the token in order to compare the shown name with the server's prize
        // list.
        String token = openFrontPrize(host, "+447700900131", "liker1");
        assertTrue(host.describe(), has(host, TreasureDetailsFragment.class));
        String name = ((android.widget.TextView) host.current().findViewById(R.id.ftd_tv_name)).getText().toString();
        assertTrue(host.describe(), !name.isEmpty() && AppHost.call("GET", "v1/treasures", token, null).contains(name));
        // the like button's shadow is painted in its colour
        Drawable like = host.current().findViewById(R.id.ftd_ib_thumbs_up).getBackground();
        // Draws the like button's background into a 300 by 90 bitmap. The assertion passes if any
        // pixel exactly matches the black50 colour.
        Bitmap drawn = Bitmap.createBitmap(300, 90, Bitmap.Config.ARGB_8888);
        like.draw(new Canvas(drawn));
        int[] pixels = new int[300 * 90];
        drawn.getPixels(pixels, 0, 300, 0, 0, 300, 90);
        int shadow = host.current().getColor(R.color.black50);
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(p -> p == shadow));
        // Liking closes the details and marks a prize liked on the server.
        host.current().findViewById(R.id.ftd_ib_thumbs_up).performClick();
        host.run(2000);
        assertFalse(host.describe(), has(host, TreasureDetailsFragment.class));
        assertTrue(AppHost.call("GET", "v1/treasures", token, null).contains("\"liked\":true"));
    }

    @Test
    public void tappingAPrizesVideoPlaysItFullScreen() {
        AppHost host = new AppHost();
        openFrontPrize(host, "+447700900132", "viewer1");
        host.current().findViewById(R.id.ftd_v_video_overlay).performClick();
        host.runUntil(VideoPlayerActivity.class, 5000);
        assertTrue(host.describe(), host.current() instanceof VideoPlayerActivity);
        // The full-screen player receives the prize's video URL in its intent, which must end in
        // .mp4.
        String url = host.current().getIntent().getStringExtra(VideoPlayerActivity.Companion.getVIDEO_URL());
        assertTrue(url, url != null && url.endsWith(".mp4"));
        host.current().findViewById(R.id.activity_video_player_close_button).performClick();
        host.run(1500);
        // Closing the player returns to the prize screen, where the details' close icon then
        // removes them.
        assertTrue(host.describe(), host.current() instanceof TreasuresActivity);
        host.current().findViewById(R.id.ftd_iv_close_icon).performClick();
        host.run(1000);
        assertFalse(host.describe(), has(host, TreasureDetailsFragment.class));
    }

    @Test
    public void thePrizesPageOpensFromTheMenu() {
        AppHost host = new AppHost();
        host.signedIn("+447700900133", "menuuser");
        freshPrizes();
        // The extra six seconds lets the map settle before the menu button is clicked.
        host.launch(3000).runUntil(MainActivity.class, 15000).run(6000);
        host.current().findViewById(R.id.am_ib_menu).performClick();
        host.run(1500);
        host.current().findViewById(R.id.fm_ll_prizes).performClick();
        host.run(3000);
        assertTrue(host.describe(), has(host, TreasuresFragment.class));
    }

    // ---- a loading tip -------------------------------------------------------------------

    @Test
    public void aLoadingTipNotSeenBeforeIsShownWhileTheMapLoads() {
        AppHost host = new AppHost();
        host.signedIn("+447700900134", "tipreader");
        freshPrizes();
        // tips cached by an earlier day's session, two of them seen already
        String tips = AppHost.call("GET", "content/v1/loadingTips.json", null, null)
                .replaceAll("(?s)^.*?\"data\"\\s*:\\s*(\\[.*\\]).*$", "$1");
        StorageProvider.savePreferences("TIPS_CACHE_KEY", tips);
        // Tips 1 and 2 are marked seen, so the tip shown must be one not listed here; the test
        // expects Daily rewards.
        SnatchApplication.getInstance().getSharedPreferences("LoadingPresenter", 0).edit()
                .putString("seen_tip_ids", "1,2").commit();
        host.launch(3000).runUntil(MainActivity.class, 15000);
        until(host, () -> has(host, TipDialogFragment.class), 15000);
        assertTrue(host.describe(), host.texts().stream().anyMatch("Daily rewards"::equalsIgnoreCase));
    }

    @Test
    public void tipsForALaterVersionOrOutsideTheirDatesAreLeftOut() {
        // Tip dates are compared in seconds, so start and end lie one hour on either side of now.
        long now = System.currentTimeMillis() / 1000;
        // Only tips 4 and 5 are expected: 1 asks for the later version 2.7.0, 2 starts in an hour,
        // 3 ended an hour ago, 4 is inside its window with version 2.5.1, and 5 has no limits.
        StorageProvider.savePreferences("TIPS_CACHE_KEY", "["
                + "{\"tipId\":1,\"androidVersion\":\"2.7.0\"},"
                + "{\"tipId\":2,\"startDate\":" + (now + 3600) + "},"
                + "{\"tipId\":3,\"endDate\":" + (now - 3600) + "},"
                + "{\"tipId\":4,\"androidVersion\":\"2.5.1\",\"startDate\":" + (now - 3600) + ",\"endDate\":" + (now + 3600) + "},"
                + "{\"tipId\":5}]");
        // The trampoline scheduler runs the interactor's work on this thread.
        List<ResponseLoadingTip> tips = new LoadingInteractor(Schedulers.trampoline()).getCachedTips();
        assertEquals(2, tips.size());
        assertEquals(4, tips.get(0).tipId);
        assertEquals(5, tips.get(1).tipId);
    }

    // ---- first moments on the map ---------------------------------------------------

    @Test
    public void aTutorialTipPointsAtTheMenuAndTappingItCompletesTheStep() {
        AppHost host = new AppHost();
        host.signedIn("+447700900136", "tutee1");
        freshPrizes();
        // The free-parcel step is marked done under its resource id as a string key, so the
        // inventory tip is the next one shown.
        StorageProvider.savePreferences(String.valueOf(R.string.free_parcel_tip), true);
        host.launch(3000).runUntil(MainActivity.class, 15000);
        String tip = host.current().getString(R.string.inventory_tip);
        until(host, () -> host.texts().contains(tip), 20000);
        assertTrue(host.describe(), host.texts().contains(tip));
        host.current().findViewById(R.id.am_ib_menu).performClick();
        host.run(1000);
        // Tapping the menu records the step under the inventory tip's id and removes the tip.
        assertTrue(StorageProvider.getPreferencesBoolean(String.valueOf(R.string.inventory_tip)));
        assertFalse(host.describe(), host.texts().contains(tip));
    }

    // ---- the intro on why to snatch parcels -------------------------------------------

    @Test
    public void aNewPlayerWatchesTheIntroFromTheMapToItsEndAndIsNotOfferedItAgain() {
        AppHost host = new AppHost();
        // An array, so the anonymous animation listener can set the flag.
        boolean[] ended = new boolean[1];
        SnatchPurposeFragment intro = openIntro(host, "+447700900140", "purpose1", ended);
        LottieAnimationView animation = intro.getView().findViewById(R.id.snatch_purpose_lottie_view);
        until(host, () -> !has(host, SnatchPurposeFragment.class), 10000);
        // The animation must have ended naturally at full progress before the intro closes.
        assertTrue("the animation played to its end", ended[0] && animation.getProgress() == 1f);
        assertBackOnTheMap(host);
        // Watching the intro clears the just-created flag; the relaunch below checks that the
        // notification is not offered again.
        assertFalse(SnatchApplication.getInstance().getLoginManager().isJustCreatedAccount());

        host.current().finish();
        // A short run lets the finish complete, then a fresh launch shows the map again.
        host.run(500).launch(3000).runUntil(MainActivity.class, 15000).run(3000);
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        assertFalse(host.describe(), host.texts().contains(host.current().getString(R.string.stacked_notifications_snatch_purpose)));
    }

    @Test
    public void skipClosesTheIntroAtOnce() {
        AppHost host = new AppHost();
        boolean[] ended = new boolean[1];
        SnatchPurposeFragment intro = openIntro(host, "+447700900141", "purpose2", ended);
        intro.getView().findViewById(R.id.snatch_purpose_text_view_skip).performClick();
        until(host, () -> !has(host, SnatchPurposeFragment.class), 5000);
        assertFalse(host.describe(), has(host, SnatchPurposeFragment.class));
        // checked at once: the exit fade keeps the removed view playing for a moment
        assertFalse("closed before the animation's end", ended[0]);
        // Lets the exit fade finish before the map is checked.
        host.run(500);
        assertBackOnTheMap(host);
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A player with today's prizes to rate starts the app and taps the front prize card; returns the token. */
    private static String openFrontPrize(AppHost host, String phone, String username) {
        // The account has accepted privacy and has a filled profile, so the launch goes straight
        // to the prize cards.
        String token = player(phone, username, true);
        freshPrizes();
        host.launch(3000).runUntil(TreasuresActivity.class, 20000);
        ViewGroup stack = host.current().findViewById(R.id.at_stfl_treasures);
        until(host, () -> stack.getChildCount() > 0, 10000);
        // Taps the top card, the stack's last child, which opens its details.
        tapTouch(stack.getChildAt(stack.getChildCount() - 1));
        host.run(1500);
        return token;
    }

    /**
     * A player just signed up starts on the map, taps the "why you snatch" stacked notification and
     * gets the intro it opens; ended[0] turns true when its animation ends.
     */
    private static SnatchPurposeFragment openIntro(AppHost host, String phone, String username, boolean[] ended) {
        host.signedIn(phone, username);
        freshPrizes();
        // what sign-up's last step records (SignupPresenter.registerOptedInForMarketing)
        SnatchApplication.getInstance().getLoginManager().setHasJustCreatedAccount(true);
        host.launch(3000).runUntil(MainActivity.class, 15000);
        String label = host.current().getString(R.string.stacked_notifications_snatch_purpose);
        // the map has loaded (its loading screen gone) when the player taps the notification
        until(host, () -> !has(host, LoadingFragment.class) && host.viewWithText(label) != null, 15000);
        View item = host.viewWithText(label);
        assertNotNull(host.describe(), item);
        // Climbs from the label to the ancestor that holds the notification's clickable area.
        while (item.findViewById(R.id.stacked_notification_clickable_view) == null) {
            item = (View) item.getParent();
        }
        item.findViewById(R.id.stacked_notification_clickable_view).performClick();
        until(host, () -> intro(host) != null, 5000);
        SnatchPurposeFragment intro = intro(host);
        assertNotNull(host.describe(), intro);
        assertTrue(intro.getView().isShown());
        ((LottieAnimationView) intro.getView().findViewById(R.id.snatch_purpose_lottie_view))
                .addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        ended[0] = true;
                    }
                });
        return intro;
    }

    private static SnatchPurposeFragment intro(AppHost host) {
        // Only a fragment whose view exists counts, so callers can use its view at once.
        for (Fragment f : host.fragments()) {
            if (f instanceof SnatchPurposeFragment && f.getView() != null) return (SnatchPurposeFragment) f;
        }
        return null;
    }

    /** The map with nothing over it, and the stacked notification that opened the intro gone. */
    private static void assertBackOnTheMap(AppHost host) {
        MainActivity main = (MainActivity) host.current();
        assertFalse(host.describe(), has(host, SnatchPurposeFragment.class));
        // The generic container is empty, and the map and menu are both visible.
        assertEquals(host.describe(), null, main.getSupportFragmentManager().findFragmentById(R.id.am_fl_generic_fragment_container));
        assertTrue(host.describe(), main.findViewById(R.id.main_map_view).isShown() && main.findViewById(R.id.am_ib_menu).isShown());
        assertFalse(host.describe(), host.texts().contains(main.getString(R.string.stacked_notifications_snatch_purpose)));
    }

    /**
     * A player who signed in with a phone on this device earlier (the app kept the token), with
     * the profile filled in when a username is given. Returns the token.
     */
    private static String player(String phone, String username, boolean privacy) {
        // The privacy query is added only when privacy is true. The token is cut from the reply;
        // if there is no access_token, the whole reply comes back unchanged.
        String token = AppHost.call("POST", "v1/auth" + (privacy ? "?privacy_accepted=true" : ""), null,
                "{\"authorization\":\"phone:" + phone + "\",\"device\":\"test\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        if (username != null) {
            AppHost.call("PUT", "v1/user", token, "{\"username\":\"" + username + "\",\"email\":\"" + username
                    + "@example.com\",\"dob\":\"1990-05-17\",\"gender\":\"f\"}");
        }
        // Stored so the next launch runs as this player; it replaces any token stored before.
        SnatchApplication.getInstance().getLoginManager().setAuthToken(token);
        return token;
    }

    /**
     * The app loads the prizes once a process (TreasuresServices), and tests share one process:
     * load them again for this test's player, as a new process would, and wait for them.
     */
    private static void freshPrizes() {
        // The value before the reload. Below, only a different object, compared by identity,
        // counts as newly loaded.
        Object before = TreasuresServices.INSTANCE.getTreasuresSubject().getValue();
        try {
            java.lang.reflect.Method refresh = TreasuresServices.class.getDeclaredMethod("refreshTreasures");
            refresh.setAccessible(true);
            // refreshTreasures is private, so it is reached by reflection; a lookup or call
            // failure ends the test with IllegalStateException.
            refresh.invoke(TreasuresServices.INSTANCE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Waits up to ten seconds of real time, polling every 50 ms, for a value that is non-null
        // and not the old one. A timeout returns without failing.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (TreasuresServices.INSTANCE.getTreasuresSubject().getValue() == null
                || TreasuresServices.INSTANCE.getTreasuresSubject().getValue() == before)) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before giving up on the wait.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Types the username and e-mail and picks the date of birth, as a player fills the form. */
    private static void fillSignUp(AppHost host, String username, String email, int year) {
        Activity a = host.current();
        ((EditText) a.findViewById(R.id.signup_username_edittext)).setText(username);
        ((EditText) a.findViewById(R.id.signup_email_edittext)).setText(email);
        // Two seconds gives the live checks on username and e-mail time to answer before the date
        // is picked.
        host.run(2000);
        a.findViewById(R.id.signup_dob_edittext).performClick();
        host.run(1000);
        // Month 4 is May in DatePicker's zero-based months, so the date is the 17th of May in the
        // given year.
        find(host.dialog().getWindow().getDecorView(), DatePicker.class).updateDate(year, 4, 17);
        host.tap(a.getString(android.R.string.ok), 1000);
    }

    private static CharSequence error(Activity a, int layout) {
        CharSequence error = ((TextInputLayout) a.findViewById(layout)).getError();
        // Returns null when the field shows no error, so callers can compare with assertNull.
        return error == null ? null : error.toString();
    }

    private static boolean tagged(AppHost host, String tag) {
        for (Fragment f : host.fragments()) {
            if (tag.equals(f.getTag())) return true;
        }
        return false;
    }

    private static boolean has(AppHost host, Class<?> type) {
        for (Fragment f : host.fragments()) {
            if (type.isInstance(f)) return true;
        }
        return false;
    }

    /**
     * Returns after the deadline without failing; callers assert the condition afterwards.
     */
    private static void until(AppHost host, BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            host.run(200);
        }
    }

    /** A quick finger flick across the card: right likes, left dislikes. */
    private static void swipe(View card, boolean like) {
        // Events go to the card's treasure view, as a finger on the card would.
        View target = card.findViewById(R.id.it_tv_treasure);
        // half the card's width: past the third that counts as a choice, within the card's own travel
        float x = 100, y = 300, to = x + (like ? 1 : -1) * target.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are sent 20 ms apart, which makes the gesture a quick flick.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x + to) / 2, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** A tap on the card (down and up in place). */
    private static void tapTouch(View card) {
        View target = card.findViewById(R.id.it_tv_treasure);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, so no movement can be read as a swipe.
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order: the view itself, then each child's subtree. It returns the
        // first match, or null if none is found.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
