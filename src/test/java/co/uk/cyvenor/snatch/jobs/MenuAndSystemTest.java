/*
 * Robolectric tests that drive the app through AppHost, which records a signed-in player, launches
 * or delivers intents and runs the main looper for given times. Each test then checks a menu,
 * settings, account, help, battery, audio, state-check, deep-link or system-dialog path by reading
 * screens, fragments, dialogs, toasts and direct GameServer calls. The sandbox keeps static state
 * between tests: the @Before method resets the click flag and the toast list, and tests that set
 * FirebaseRemoteConfig defaults clear them again. AppHost.signedIn, GPS, battery or server changes
 * are made before launch or deliver, so the app's start sees them.
 */
package co.uk.cyvenor.snatch.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.media.SoundPool;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belletix.modules.menu.view.MenuFragment;
import com.belletix.modules.settings.view.SettingsFragment;
import com.belletix.modules.shop.view.ShopFragment;
import com.belletix.modules.tools.list.view.ToolsListFragment;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.helpshift.support.Support;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.GetStartedActivity;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.activity.SplashScreenActivity;
import co.uk.cyvenor.snatch.controller.SettingsManager;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.fragment.InfoDialogFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.util.DateHelper;
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite;
import standin.server.GameServer;
import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu, settings, log out and account deletion, help, the low-battery prompt,
 * music, analytics and crash reports, the periodic state check, deep links and the system-state
 * dialogs, each run from the launcher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAndSystemTest {

    /**
     * Every test signs in with this number and the name "menutester"; the account-deletion test
     * looks for that name in the server's reply.
     */
    private static final String PHONE = "+447700900146";

    /**
     * Each test is a fresh phone: Butter Knife re-enables its clicks by posting to the clicked view,
     * which never runs when a test ends right after a click, and the flag is static in the sandbox.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // The field is looked up on the class by name, so this compiles without depending on that
        // type directly.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        // setAccessible lets the write go through whatever access the field declares.
        enabled.setAccessible(true);
        // A null target is used because the field is static.
        enabled.setBoolean(null, true);
        // the toast list is static too: entries a past test left would count toward its cap
        co.uk.cyvenor.snatch.controller.alerts.ToastsManager.INSTANCE.cancelToasts();
    }

    // ---- helpers ----

    /** A player who signed up before, started from the launcher and shown the map screen. */
    private static AppHost onMap() {
        // Each call builds a new host; nothing is shared between tests through it.
        AppHost host = new AppHost();
        // The player is recorded before launch, so the start-up path goes on to the map instead of
        // stopping at the get-started screen.
        host.signedIn(PHONE, "menutester");
        // 3000 ms for the launch, up to 20000 ms until the map activity is in front, then 3000 ms
        // more so work the map starts, such as the first state check, has run before the test
        // looks.
        host.launch(3000).runUntil(MainActivity.class, 20000).run(3000);
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        return host;
    }

    /**
     * Resolves a string resource through the application, so assertions compare against exactly
     * what the app would show.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps a view by its id, in a dialog on top first, then in the front activity. */
    private static AppHost click(AppHost host, int id, long millis) {
        // The dialog is searched first, so an id that exists both in a dialog and under it
        // resolves to the dialog's view.
        View view = null;
        if (host.dialog() != null) {
            view = host.dialog().findViewById(id);
        }
        if (view == null) {
            view = host.current().findViewById(id);
        }
        // The failure message gives the id's resource entry name and the host's description, not a
        // bare number.
        assertNotNull("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                + "\n" + host.describe(), view);
        // performClick only queues most of what follows; the run below lets the looper carry it
        // out for the given time.
        view.performClick();
        return host.run(millis);
    }

    private static AppHost openMenu(AppHost host) {
        // Opens the menu with the map's menu button and fails at once if the menu fragment did not
        // appear.
        click(host, R.id.am_ib_menu, 2000);
        assertNotNull(host.describe(), shown(host, MenuFragment.class));
        return host;
    }

    private static AppHost openSettings(AppHost host) {
        openMenu(host);
        // fm_iv_settings lives in the menu fragment, so the menu must be open first.
        click(host, R.id.fm_iv_settings, 2000);
        assertNotNull(host.describe(), shown(host, SettingsFragment.class));
        return host;
    }

    /**
     * Returns the first fragment of the type in the order host.fragments gives, or null, so
     * callers can assert a screen closed with assertNull.
     */
    private static <T> T shown(AppHost host, Class<T> type) {
        for (Fragment fragment : host.fragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The fragment dialog with that tag in the front activity, if it is showing. */
    private static InfoDialogFragment infoDialog(AppHost host, InfoDialogFragment.MessageType type) {
        // InfoDialogFragments are looked up by the enum constant's name as their tag.
        Fragment fragment = ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentByTag(type.name());
        // The isAdded check makes a fragment that is still found by tag but no longer attached
        // count as not shown.
        return fragment instanceof InfoDialogFragment && fragment.isAdded() ? (InfoDialogFragment) fragment : null;
    }

    /** Runs until the info dialog of that type is shown, or the time is up. */
    private static InfoDialogFragment waitForInfo(AppHost host, InfoDialogFragment.MessageType type, long millis) {
        // The deadline is wall-clock time, while each host.run advances the looper by 200 ms; the
        // check after the loop gives one last look, and null means the time ran out.
        long end = System.currentTimeMillis() + millis;
        while (infoDialog(host, type) == null && System.currentTimeMillis() < end) {
            host.run(200);
        }
        return infoDialog(host, type);
    }

    /** The intent the app asked the system to start last (settings, a browser), not yet handled. */
    private static Intent startedBy(AppHost host) {
        // The application's queue is checked first, then the front activity's; peek leaves the
        // intent queued, so asking twice returns the same one.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                ? shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                : shadowOf(host.current()).peekNextStartedActivity();
    }

    /** The text of the newest toast (the app's toasts carry their own view). */
    private static String toastText() {
        // Only the newest toast is read; earlier ones in the same test are not checked.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        // The text is read from toast_text_message in the app's own toast layout, not from a plain
        // toast's text.
        return ((TextView) toast.getView().findViewById(R.id.toast_text_message)).getText().toString();
    }

    private static int number(String json, String key) {
        // Takes the first "key": integer pair in the text, minus sign allowed; for {"coins": 120}
        // and key coins it returns 120, and a repeated key elsewhere is ignored.
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?\\d+)").matcher(json);
        assertTrue(key + " in " + json, m.find());
        return Integer.parseInt(m.group(1));
    }

    private static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Application.LOCATION_SERVICE);
        // The provider state is set on the shadow of the application's LocationManager, so every
        // screen started afterwards sees it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    // ---- the main menu ----

    @Test
    public void menuShowsTheServersCoinsAndOpensFromTheMap() {
        AppHost host = onMap();
        // The token is read after sign-in so the test can ask the server directly, without the
        // app.
        String token = SnatchApplication.getInstance().getLoginManager().getAuthToken();
        openMenu(host);
        // The server's coin count is the reference value; the menu label must show exactly that
        // number as text.
        int coins = number(AppHost.call("GET", "v1/user?params=player{:all}", token, null), "coins");
        TextView shownCoins = host.current().findViewById(R.id.fm_ftv_num_of_coins);
        assertEquals(host.describe(), String.valueOf(coins), shownCoins.getText().toString());
        // with no parcels the active-parcels row says so and opens nothing
        assertTrue(host.describe(), host.texts().contains(string(R.string.fm_go_snatch_some_parcels)));
        // With no parcels, tapping the row must leave the menu as the last fragment, meaning
        // nothing was opened over it.
        click(host, R.id.fm_rl_active_parcels, 1500);
        assertEquals(host.describe(), MenuFragment.class, host.fragments().get(host.fragments().size() - 1).getClass());
        // The close button removes the menu fragment entirely, not just hides it under another
        // screen.
        click(host, R.id.fm_iv_close, 1500);
        assertNull(host.describe(), shown(host, MenuFragment.class));
    }

    // ---- settings ----

    @Test
    public void settingsSwitchesAreSavedForTheNextStart() {
        AppHost host = openSettings(onMap());
        CompoundButton music = host.current().findViewById(R.id.sf_rb_music);
        CompoundButton sfx = host.current().findViewById(R.id.sf_rb_sounds_effect);
        // Music starts enabled, so one click must turn it off.
        assertTrue(music.isChecked());
        music.performClick();
        sfx.performClick();
        // Time for the click listeners to store the new settings.
        host.run(500);
        assertFalse(music.isChecked());
        // the next start reads what was saved
        SettingsManager next = new SettingsManager();
        assertEquals(SettingsManager.MusicSetting.DISABLED, next.getMusicStatus());
        assertEquals(SettingsManager.SoundEffects.DISABLED, next.getSoundEffectStatus());
        // Animations were not touched and must keep their enabled state.
        assertEquals(SettingsManager.AnimationSetting.ENABLED, next.getAnimationStatus());
        // reopening the screen shows the saved state
        click(host, R.id.sf_ibt_back_button, 1000);
        click(host, R.id.fm_iv_settings, 1500);
        assertFalse(((CompoundButton) host.current().findViewById(R.id.sf_rb_music)).isChecked());
        // Vibration was never touched and stays on.
        assertTrue(((CompoundButton) host.current().findViewById(R.id.sf_rb_vibrate)).isChecked());
        // restarting the tutorial marks the player as new again and says so
        SnatchApplication.getInstance().getLoginManager().setHasJustCreatedAccount(false);
        click(host, R.id.sf_ibt_my_restart_tutorial_button, 500);
        assertEquals(string(R.string.settings_tutorial_toast), toastText());
        assertTrue(SnatchApplication.getInstance().getLoginManager().isJustCreatedAccount());
        // a social link opens the browser
        host.current().findViewById(R.id.sf_ib_twitter).performClick();
        Intent web = startedBy(host);
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://twitter.com/exampleapp"), web.getData());
    }

    @Test
    public void theMapTakesTheDarkStyleWhenDarkIsChosenOrItIsNightOnAuto() {
        // Each style's JSON comes straight from the enum, with no screen involved.
        String light = SettingsManager.MapStyle.LIGHT.getMapStyleJSON().getStyle();
        String dark = SettingsManager.MapStyle.DARK.getMapStyleJSON().getStyle();
        // Light and dark must differ, or the AUTO check below could not tell which one it got.
        assertFalse(light.equals(dark));
        // AUTO follows DateHelper.isDaytime at test time: light by day, dark otherwise.
        assertEquals(DateHelper.isDaytime() ? light : dark, SettingsManager.MapStyle.AUTO.getMapStyleJSON().getStyle());
    }

    // ---- log out, delete account ----

    @Test
    public void logOutAsksThenClearsTheSessionAndOpensGetStarted() {
        AppHost host = openSettings(onMap());
        // Log out first asks for confirmation; the message must be on screen before confirming.
        click(host, R.id.sf_ftv_log_out, 1000);
        assertTrue(host.describe(), host.texts().contains(string(R.string.dialog_log_out_message)));
        // The positive button of the confirmation dialog; click finds it in the dialog before
        // looking in the activity.
        click(host, R.id.base_alert_dialog_positive_button, 2000).runUntil(GetStartedActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        // An empty or null token after logout shows the session was cleared, not just the screen
        // changed.
        assertTrue(android.text.TextUtils.isEmpty(SnatchApplication.getInstance().getLoginManager().getAuthToken()));
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() {
        AppHost host = openSettings(onMap());
        // Captured before deletion, since the app clears its session afterwards and the check
        // below needs the old token.
        String token = SnatchApplication.getInstance().getLoginManager().getAuthToken();
        click(host, R.id.sf_ftv_delete_account, 1000);
        assertTrue(host.describe(), host.texts().contains(string(R.string.settings_delete_account_body)));
        click(host, R.id.base_alert_dialog_positive_button, 2000).runUntil(GetStartedActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        // Asks the server with the old token; the reply must no longer contain the player's name.
        String after = AppHost.call("GET", "v1/user", token, null);
        assertFalse(after, after.contains("menutester"));
    }

    @Test
    public void deleteAccountFailureKeepsTheAccountAndSaysSo() {
        AppHost host = openSettings(onMap());
        click(host, R.id.sf_ftv_delete_account, 1000);
        // Stopping the server after the dialog opens but before confirming makes only the delete
        // request fail.
        GameServer.stop();
        click(host, R.id.base_alert_dialog_positive_button, 1000);
        // Polls at most 40 times 250 ms, 10 s of looper time, for the failure toast to appear.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            host.run(250);
        }
        assertEquals(string(R.string.asc_account_deletion_failed), toastText());
        // On failure the app stays on the map and keeps its token, so the player is still signed
        // in.
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        assertFalse(android.text.TextUtils.isEmpty(SnatchApplication.getInstance().getLoginManager().getAuthToken()));
    }

    // ---- help, analytics and crash reports ----

    @Test
    public void helpOpensTheFaqsWithThePlayersDetailsAndIsCounted() {
        AppHost host = openMenu(onMap());
        // The request count is taken before the tap, so exactly one new help request is expected.
        int before = Support.getRequests().size();
        click(host, R.id.fm_iv_help, 1000);
        List<Support.Request> requests = Support.getRequests();
        assertEquals(before + 1, requests.size());
        Support.Request help = requests.get(requests.size() - 1);
        // The newest request must open the FAQ screen and carry a configuration object.
        assertEquals("faqs", help.screen);
        assertNotNull(help.config);
        boolean counted = false;
        for (android.util.Pair<String, android.os.Bundle> event
                : FirebaseAnalytics.getInstance(host.current()).getLoggedEvents()) {
            // The |= keeps counted true once any logged event is named view_help, whatever comes
            // after.
            counted |= "view_help".equals(event.first);
        }
        assertTrue(counted);
    }

    @Test
    public void crashReportsKeepInfoLinesAndErrorsButNotDebugLines() {
        // Signing in and reaching the map is enough to run a state check, whose log line is
        // expected in the crash report logs.
        onMap();
        List<String> logs = Crashlytics.getInstance().core.getLogs();
        boolean stateCheck = false;
        for (String line : logs) {
            stateCheck |= line.contains("checkState() called -> checking");
        }
        assertTrue(logs.toString(), stateCheck);
        // Debug lines must not reach the crash report log, while the error below must be recorded
        // as an exception.
        Timber.d("a debug line");
        RuntimeException failure = new RuntimeException("boom");
        Timber.e(failure, "an error");
        assertFalse(Crashlytics.getInstance().core.getLogs().toString().contains("a debug line"));
        // The very same exception object must be recorded, not a copy or just its message.
        assertTrue(Crashlytics.getInstance().core.getLoggedExceptions().contains(failure));
    }

    // ---- low battery ----

    @Test
    public void lowBatteryPromptLeadsToTheBatteryTool() {
        // Battery level is set before launch so the app reads it from the start.
        AppHost.battery(10);
        AppHost host = onMap();
        // 14 s of looper time for the prompt to appear among the stacked notifications.
        host.run(14000);
        String prompt = string(R.string.stacked_notifications_low_battery);
        assertTrue(host.describe(), host.texts().contains(prompt));
        // the notification's tap area lies over its text
        View row = host.viewWithText(prompt);
        // Climbs from the text's view to the nearest ancestor that contains the clickable area
        // laid over the notification.
        while (row.findViewById(R.id.stacked_notification_clickable_view) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.stacked_notification_clickable_view).performClick();
        host.run(2000);
        // The tool list is added to the failure message to show what the map had loaded.
        assertNotNull(host.describe() + ((MainActivity) host.current()).getToolList(), shown(host, ToolsListFragment.class));
    }

    @Test
    public void noLowBatteryPromptAtFourteenPercent() {
        // Together with the 10 % test this brackets where the prompt appears: 10 % shows it, 14 %
        // does not.
        AppHost.battery(14);
        AppHost host = onMap();
        host.run(14000);
        assertFalse(host.describe(), host.texts().contains(string(R.string.stacked_notifications_low_battery)));
    }

    // ---- background music and sound effects ----

    /** The phone's media player knows the theme's length and prepares it at once. */
    private static void playableMedia() {
        // Every media source reports a 60000 ms duration and a 0 ms prepare delay, so playback can
        // start without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private static boolean musicPlays(AppHost host, boolean playing, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Polls the app's background music state in 200 ms looper runs until it matches, then
        // reports whether it did before the deadline.
        while (SnatchApplication.getInstance().getBackgroundMusic().getIsPlaying() != playing
                && System.currentTimeMillis() < end) {
            host.run(200);
        }
        return SnatchApplication.getInstance().getBackgroundMusic().getIsPlaying() == playing;
    }

    @Test
    public void musicPlaysOnGetStartedKeepsOnThroughAQuickPauseAndFadesOutInTheBackground() {
        playableMedia();
        // No player is signed in, so the launch ends on the get-started screen, where music
        // starts.
        AppHost host = new AppHost().launch(3000).runUntil(GetStartedActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        assertTrue(musicPlays(host, true, 5000));
        Activity screen = host.current();
        // a pause that is followed by a resume within a second (another screen) keeps the music
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        host.run(300);
        // The resume comes 300 ms after the pause, inside the one-second wait the music allows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // 3500 ms is longer than the one-second wait plus the two-second fade, so a fade started
        // by mistake would have finished by the check.
        host.run(3500);
        assertTrue(SnatchApplication.getInstance().getBackgroundMusic().getIsPlaying());
        // left in the background, it fades out over two seconds after one second
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        // With no resume, up to 6 s for the delay and fade to stop playback.
        assertTrue(musicPlays(host, false, 6000));
    }

    @Test
    public void noMusicWhenTheSettingIsOff() {
        playableMedia();
        // The setting is stored before launch, so the first screen reads it as off.
        SnatchApplication.getInstance().getSettingsManager().setMusicStatus(SettingsManager.MusicSetting.DISABLED);
        AppHost host = new AppHost().launch(3000).runUntil(GetStartedActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        // Music must not start within 3 s, so a true result from musicPlays fails the test.
        assertFalse(musicPlays(host, true, 3000));
    }

    /** The sound system finishes loading the effect, if the app asked for it; was it then played? */
    private static boolean loadedAndPlayed(ShadowSoundPool pool, int raw) {
        try {
            // Marking the effect loaded fires the pool's load listener, which can play it;
            // Robolectric throws IllegalArgumentException when the pool was never asked to load
            // it.
            pool.notifyResourceLoaded(raw, true);
        } catch (IllegalArgumentException notLoaded) {
            return false;
        }
        // Reports whether the effect was ever played on this pool.
        return pool.wasResourcePlayed(raw);
    }

    @Test
    public void soundEffectsPlayOnlyWhenRemoteConfigAllowsThemAndThePlayerHasThemOn() throws Exception {
        AppHost host = onMap();
        // The pool is read by reflection from the app's SfxManager to get its shadow.
        java.lang.reflect.Field field = SfxManager.class.getDeclaredField("mSoundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(SnatchApplication.getInstance().getSfxManager()));
        // no sfxVersion in the remote configuration: the menu's buttons are silent
        openSettings(host);
        // Without sfxVersion in the remote configuration, opening settings plays no
        // avatar-selection sound.
        assertFalse(loadedAndPlayed(pool, R.raw.gui_main_menu_select_avatar));
        click(host, R.id.sf_ibt_back_button, 1000);
        // the console allows effects up to this version: a button's sound plays once loaded
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("sfxVersion", "2.6.0"));
        click(host, R.id.fm_iv_settings, 1500);
        // The same screen now plays its sound once the load completes.
        assertTrue(loadedAndPlayed(pool, R.raw.gui_main_menu_select_avatar));
        // the player turns effects off in settings: closing them is silent
        ((CompoundButton) host.current().findViewById(R.id.sf_rb_sounds_effect)).performClick();
        click(host, R.id.sf_ibt_back_button, 1000);
        assertFalse(loadedAndPlayed(pool, R.raw.gui_x_button));
    }

    // ---- the periodic state check ----

    @Test
    public void stateCheckLoadsToolsAndTheUserOnTheMap() {
        AppHost host = onMap();
        MainActivity main = (MainActivity) host.current();
        // A finished state check leaves the map with a non-empty tool list and a user with a
        // positive id.
        assertFalse(host.describe(), main.getToolList().isEmpty());
        assertTrue(SnatchApplication.getInstance().getUser_2().getUserID() > 0);
        assertFalse(host.describe(), host.texts().contains(string(R.string.check_internet_and_try_again)));
    }

    @Test
    public void stateCheckWithNoServerAsksToRetryThenLoads() {
        AppHost host = new AppHost();
        host.signedIn(PHONE, "menutester");
        GameServer.stop();
        // The map intent is delivered directly, skipping the splash, so the state check meets the
        // stopped server.
        host.deliver(MainActivity.getNewIntent(RuntimeEnvironment.getApplication(), (String) null), 6000);
        assertTrue(host.describe(), host.texts().contains(string(R.string.check_internet_and_try_again)));
        Fragment retry = ((FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentByTag("ERROR_CHECKING_STATE_DIALOG_TAG");
        // The retry dialog cannot be cancelled, so the player has to retry.
        assertFalse(((android.support.v4.app.DialogFragment) retry).isCancelable());
        // signedIn is called again on a fresh host for the same player before retrying; after it
        // the retry succeeds, as the asserts below check.
        new AppHost().signedIn(PHONE, "menutester");
        // Taps the view showing the retry text and runs 6000 ms for the new check.
        host.tap(string(R.string.retry), 6000);
        assertFalse(host.describe(), host.texts().contains(string(R.string.check_internet_and_try_again)));
        assertFalse(host.describe(), ((MainActivity) host.current()).getToolList().isEmpty());
    }

    // ---- deep links ----

    @Test
    public void deepLinkOpensTheShopAfterTheMapLoads() {
        AppHost host = new AppHost();
        host.signedIn(PHONE, "menutester");
        // An explicit class makes the link start the splash screen, as a link would from outside
        // the app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snatch.app.link/?link_id=shop"))
                .setClassName(RuntimeEnvironment.getApplication(), SplashScreenActivity.class.getName());
        // After the map is in front, 6000 ms more lets the map load before the link opens the
        // shop.
        host.deliver(link, 3000).runUntil(MainActivity.class, 20000).run(6000);
        assertTrue(host.describe(), host.current() instanceof MainActivity);
        assertNotNull(host.describe(), shown(host, ShopFragment.class));
    }

    // ---- system-state dialogs ----

    @Test
    public void noGpsAtStartShowsTheDialogThatOpensLocationSettings() {
        AppHost host = new AppHost();
        host.signedIn(PHONE, "menutester");
        // GPS is turned off before launch so the splash screen's first check sees it.
        gps(false);
        host.launch(3000);
        InfoDialogFragment dialog = waitForInfo(host, InfoDialogFragment.MessageType.NO_GPS, 5000);
        assertNotNull(host.describe(), dialog);
        assertTrue(host.describe(), host.texts().contains(string(R.string.error_no_gps_subtitle)));
        // The no-GPS dialog stops the start on the splash screen.
        assertTrue(host.current() instanceof SplashScreenActivity);
        // The dialog's only button opens the location source settings.
        dialog.getView().findViewById(R.id.info_button).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, startedBy(host).getAction());
    }

    @Test
    public void noServerAtStartShowsNoConnection() {
        AppHost host = new AppHost();
        host.signedIn(PHONE, "menutester");
        GameServer.stop();
        host.launch(3000);
        // Up to 8 s, longer than the GPS case, for the failed connection to be noticed.
        InfoDialogFragment dialog = waitForInfo(host, InfoDialogFragment.MessageType.NO_CONNECTION, 8000);
        assertNotNull(host.describe(), dialog);
        assertTrue(host.describe(), host.texts().contains(string(R.string.error_no_connection_subtitle)));
        dialog.getView().findViewById(R.id.info_button).performClick();
        assertEquals(Settings.ACTION_SETTINGS, startedBy(host).getAction());
        // After its button is pressed, the dialog is gone within 500 ms.
        host.run(500);
        assertNull(infoDialog(host, InfoDialogFragment.MessageType.NO_CONNECTION));
    }

    @Test
    public void olderVersionThanRequiredShowsUpdateAndGoesNoFurther() {
        // A required version of 2.7.0 must stop the start with the update dialog.
        FirebaseRemoteConfig.getInstance().setDefaults(
                Collections.<String, Object>singletonMap("forceUpdateVersion", "2.7.0"));
        AppHost host = new AppHost();
        host.signedIn(PHONE, "menutester");
        host.launch(3000);
        InfoDialogFragment dialog = waitForInfo(host, InfoDialogFragment.MessageType.UPDATE, 5000);
        assertNotNull(host.describe(), dialog);
        assertTrue(host.describe(), host.texts().contains(string(R.string.error_version_subtitle)));
        // 3 s more without leaving the splash screen shows the update dialog does not let the
        // start continue.
        host.run(3000);
        assertTrue(host.describe(), host.current() instanceof SplashScreenActivity);
        dialog.getView().findViewById(R.id.info_button).performClick();
        Intent store = startedBy(host);
        // Defaults are cleared before the assertion, so a failure does not leave the required
        // version set for later tests.
        FirebaseRemoteConfig.getInstance().setDefaults(null);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=co.uk.cyvenor.snatch"), store.getData());
    }

    @Test
    public void sameVersionAsRequiredGoesOn() {
        // A required version of 2.6.0 lets the start go on to the map.
        FirebaseRemoteConfig.getInstance().setDefaults(
                Collections.<String, Object>singletonMap("forceUpdateVersion", "2.6.0"));
        AppHost host = new AppHost();
        host.signedIn(PHONE, "menutester");
        host.launch(3000).runUntil(MainActivity.class, 20000);
        // Cleared before asserting, for the same reason as in the update test.
        FirebaseRemoteConfig.getInstance().setDefaults(null);
        assertTrue(host.describe(), host.current() instanceof MainActivity);
    }

    @Test
    public void deniedPermissionsShowTheDialogThatOpensAppDetails() {
        // setup runs create, start and resume on the splash screen built with the launcher intent,
        // so it asks for its permissions.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        assertNotNull(request);
        // Every requested permission is answered as denied, one result per permission.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Pausing and resuming lets the splash screen check its permissions again after the
        // answer.
        splash.pause().resume();
        // Idling the main looper runs the fragment transaction that shows the dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment fragment = splash.get().getSupportFragmentManager()
                .findFragmentByTag(InfoDialogFragment.MessageType.MISSING_PERMISSIONS.name());
        assertNotNull(fragment);
        View button = fragment.getView().findViewById(R.id.info_button);
        assertEquals(string(R.string.grant_permissions), ((TextView) button).getText().toString());
        button.performClick();
        Intent details = shadowOf(splash.get()).peekNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The app-details intent names this app's package as a package: URI.
        assertEquals("package:co.uk.cyvenor.snatch", details.getData().toString());
    }

    @Test
    public void anotherAppWithMockLocationIsDetected() {
        // A plain FragmentActivity is enough, since the check only needs a context with a package
        // manager.
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Before any package asks for mock location, nothing is detected.
        assertFalse(CheckSatellite.mockLocationEnabled((FragmentActivity) activity));
        PackageInfo faker = new PackageInfo();
        faker.packageName = "com.example.fakegps";
        // A package that requests ACCESS_MOCK_LOCATION is what the check must detect.
        faker.requestedPermissions = new String[]{"android.permission.ACCESS_MOCK_LOCATION"};
        faker.applicationInfo = new android.content.pm.ApplicationInfo();
        faker.applicationInfo.packageName = faker.packageName;
        // Installed through the shadow package manager, so the check sees it as another app on the
        // phone.
        shadowOf(activity.getPackageManager()).installPackage(faker);
        assertTrue(CheckSatellite.mockLocationEnabled((FragmentActivity) activity));
    }
}
