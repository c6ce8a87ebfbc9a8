/*
 * Drives the signed-in app through Robolectric to check daily rewards and the rating prompt, the
 * streak-reminder job, levelling up, push handling and the push token, the in-game stack of
 * notifications and the history screen. Most tests build an AppHost, sign a player in and set that
 * player's state up with direct AppHost.call requests, then launch into MainActivity and wait for
 * a given text with waitFor. Pushes are built as Intents by message and push and handed to
 * MyFirebaseMessagingService by deliver. Posted system notifications are read back from the shadow
 * NotificationManager.
 */
package co.uk.cyvenor.snatch.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import com.belletix.modules.inventory.view.helpers.InventoryFragment;
import co.uk.cyvenor.snatch.fragment.RateAppDialogFragment;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.service.MyFirebaseInstanceIDService;
import co.uk.cyvenor.snatch.service.MyFirebaseMessagingService;
import co.uk.cyvenor.snatch.util.NotificationsUtils;
import com.belletix.data.manager.streaknotifications.RewardStreakNotificationJobService;
import com.belletix.data.model.stackednotifications.StackedNotificationType;
import com.belletix.modules.dailyrewards.view.DailyRewardsFragment;
import com.belletix.modules.history.view.HistoryFragment;
import com.belletix.modules.levelledup.view.LevelledUpFragment;
import com.belletix.modules.map.interactor.GameCurveManager;
import com.belletix.modules.map.utils.DateTimeHelper;
import com.belletix.modules.winnings.view.WinningsFragment;
import com.google.firebase.iid.FirebaseInstanceId;

import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Daily rewards, rating, the streak reminder, levelling up; pushes, the push token, the in-game
 * stacked notifications, the notification history.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsAndNotificationsTest {

    /**
     * One day in seconds, 86,400; it goes as is to GameServer.advanceClock, and is multiplied by
     * 1000 where a job latency in milliseconds is compared.
     */
    private static final long DAY = 24 * 3600;
    /**
     * Stack card texts; tests pass them to launchUntil as the sign that the main screen has
     * loaded.
     */
    private static final String OFFERS = "New offers are available";
    private static final String DAILY_REWARD = "Your daily reward is ready";

    /** Runs what the last step posted (ButterKnife re-enables clicks, for the next test too, by a post). */
    @After
    public void finishPostedWork() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // rewards, rating, reminders, levels -------------------------------------------------

    @Test
    public void dailyRewardTappedInTheStackShowsTheFirstStreakDay() {
        AppHost host = signedInAtMain(DAILY_REWARD);
        tapStacked(host, DAILY_REWARD);
        assertShown(host, DailyRewardsFragment.class);
        assertTrue(host.describe(), host.texts().contains("1"));
        assertTrue(host.describe(), host.texts().contains("10"));
    }

    @Test
    public void okOnAFourthStreakDayAsksToRateAndRateOpensTheStore() {
        AppHost host = new AppHost();
        String token = host.signedIn("+447700900201", "rater");
        // Three awards on three earlier days leave the server clock on the fourth day, so the card
        // opened below must show "4".
        collectAwardsOnDaysBefore(token, 3);
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // The package is installed in the shadow package manager before launch, so it is present
        // when Rate now is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        launchUntil(host, DAILY_REWARD);
        tapStacked(host, DAILY_REWARD);
        assertTrue(host.describe(), host.texts().contains("4"));
        host.tap("OK", 1500);
        assertTrue(host.describe(), host.texts().contains("Enjoying the game? Please rate it."));
        host.tap("Rate now", 500);
        // The newest entry of host.outside must carry BuildConfig.MARKET_URI as its data.
        assertEquals(co.uk.cyvenor.snatch.BuildConfig.MARKET_URI,
                host.outside.get(host.outside.size() - 1).getDataString());
        // After Rate now, RateAppDialogFragment.canShow must answer false for the current
        // activity, so the prompt is not offered again.
        assertFalse(RateAppDialogFragment.canShow(host.current()));
    }

    @Test
    public void rewardAlreadyTakenTodayOnALongStreakShowsNothingAndReArmsTheDailyCheck() {
        AppHost host = new AppHost();
        String token = host.signedIn("+447700900203", "taken");
        collectAwardsOnDaysBefore(token, 3);
        // Today's award is collected on the server before launch, so the app starts with today's
        // reward already taken on a four-day streak.
        AppHost.call("GET", "v1/awards?address=London&timezone=0", token, null);
        // The offers card is waited for instead, because the daily reward card is expected to stay
        // absent.
        launchUntil(host, OFFERS);
        host.run(2000);
        assertFalse(host.describe(), host.texts().contains(DAILY_REWARD));
        // hasBeenSeenToday returning false for DAILY_REWARDS shows that the daily check was left
        // unmarked for today.
        assertFalse(DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.DAILY_REWARDS, false));
    }

    @Test
    public void resumeArmsTheStreakReminderForTwoDaysAndTheJobPostsIt() {
        AppHost host = signedInAtMain(DAILY_REWARD);
        JobScheduler scheduler = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Exactly one job may be pending: the reminder scheduled when MainActivity resumed.
        assertEquals(1, jobs.size());
        assertEquals(RewardStreakNotificationJobService.class.getName(), jobs.get(0).getService().getClassName());
        // Two days in milliseconds: 2 × 86,400 × 1000 = 172,800,000.
        assertEquals(2 * DAY * 1000, jobs.get(0).getMinLatencyMillis());
        // A persisted job is one JobScheduler keeps across a device reboot.
        assertTrue(jobs.get(0).isPersisted());

        // The job service is created and its onStartJob called directly with null parameters,
        // instead of waiting for the scheduler to run it.
        Robolectric.buildService(RewardStreakNotificationJobService.class).create().get().onStartJob(null);
        Notification reminder = onlyNotification();
        assertEquals("Your streak is about to end", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NotificationsUtils.OTHER_CHANNEL_ID, reminder.getChannelId());
        assertOpensMainActivity(reminder);
    }

    @Test
    public void levelledUpPushInGameStacksTheLevelFromXpAndOpensItsStats() {
        AppHost host = new AppHost();
        String token = host.signedIn("+447700900204", "climber");
        launchUntil(host, DAILY_REWARD);
        // 100 XP is ten collected parcels at 10 XP each, the amount the test expects to reach
        // level 2.
        earnXp(token, 100);
        push(host, "event-levelled-up", "Level up", "Well done");
        waitFor(host, "You reached level 2", 10000);
        tapStacked(host, "You reached level 2");
        assertShown(host, LevelledUpFragment.class);
        assertTrue(host.describe(), host.texts().contains("Level 2"));
        assertEquals(2, SnatchApplication.getInstance().getUser_2().getXpLevel());
        // The collect distance must equal what GameCurveManager computes for level 2 from the
        // configured maximum, so levelling up also refreshed that value.
        assertEquals(GameCurveManager.INSTANCE.pickupDistance(2,
                SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance()),
                SnatchApplication.getInstance().getUser_2().getCurrentCollectDistance());
    }

    // notifications ----------------------------------------------------------------------

    @Test
    public void revealPushInGameOpensTheInventory() {
        AppHost host = signedInAtMain(DAILY_REWARD);
        push(host, "event-reveal", "Reveal", "Your parcel is ready");
        // Polls for up to ten wall-clock seconds, running the host between checks, since the
        // inventory does not open at once.
        long end = System.currentTimeMillis() + 10000;
        while (!shows(host, InventoryFragment.class) && System.currentTimeMillis() < end) {
            host.run(200);
        }
        assertShown(host, InventoryFragment.class);
    }

    @Test
    public void attackPushWithTheGameClosedPostsOnTheAttackChannel() {
        AppHost host = new AppHost();
        // Marking MainActivity as not running sends the push down the closed-game path that posts
        // a system notification.
        SnatchApplication.setIsMainActivityRunning(false);
        push(host, "event-under-attack", "Under attack", "Someone is snatching your parcel");
        Notification n = onlyNotification();
        assertEquals(NotificationsUtils.ATTACK_CHANNEL_ID, n.getChannelId());
        assertEquals("Someone is snatching your parcel", n.extras.getString(Notification.EXTRA_TEXT));
        // Attack notifications carry a vibration pattern; the quiet case below checks that it
        // stays null.
        assertNotNull(n.vibrate);
        assertOpensMainActivity(n);
    }

    @Test
    public void unknownEventWithTheGameClosedPostsQuietlyOnTheOtherChannel() {
        AppHost host = new AppHost();
        SnatchApplication.setIsMainActivityRunning(false);
        push(host, "event-something-new", "News", "Something happened");
        Notification n = onlyNotification();
        assertEquals(NotificationsUtils.OTHER_CHANNEL_ID, n.getChannelId());
        assertNull(n.vibrate);
    }

    @Test
    public void pushWithDataButNoActionPostsOnTheOtherChannel() {
        AppHost host = new AppHost();
        SnatchApplication.setIsMainActivityRunning(false);
        // A parcel_id extra but no action extra: data alone must still land on the other channel.
        deliver(host, message("News", "Something happened").putExtra("parcel_id", "7"));
        assertEquals(NotificationsUtils.OTHER_CHANNEL_ID, onlyNotification().getChannelId());
    }

    @Test
    public void pushWithoutABodyIsDropped() {
        AppHost host = new AppHost();
        SnatchApplication.setIsMainActivityRunning(false);
        // A null body makes message leave out the body extra, so deliver skips its wait and only
        // this run gives a late notification time to appear.
        push(host, "event-offer", "Offer", null);
        host.run(1000);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void signedInLaunchSendsThePushTokenToTheServer() {
        signedInAtMain(DAILY_REWARD);
        // The token held by the login manager must be the one FirebaseInstanceId reports, showing
        // the launch passed it on.
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                SnatchApplication.getInstance().getLoginManager().getFcmToken());
    }

    @Test
    public void tokenIsNotSentWithoutSignIn() {
        AppHost host = new AppHost();
        // A token refresh arrives with nobody signed in; after running the host the login manager
        // must still hold no token.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        host.run(1500);
        assertNull(SnatchApplication.getInstance().getLoginManager().getFcmToken());
    }

    @Test
    public void tappingAStackedOfferOpensWinningsAndLeavesTheStack() {
        AppHost host = signedInAtMain(OFFERS);
        tapStacked(host, OFFERS);
        assertShown(host, WinningsFragment.class);
        assertFalse(host.describe(), host.texts().contains(OFFERS));
    }

    @Test
    public void newestStackedNotificationIsOnTopAndRemovalTakesItAway() {
        AppHost host = signedInAtMain(DAILY_REWARD);
        MainActivity main = (MainActivity) host.current();
        // A LowBattery card is added while the stack already holds the daily reward card.
        main.getStackedNotificationsManager().addOrUpdate(new StackedNotificationType.LowBattery());
        host.run(500);
        List<String> texts = host.texts();
        int battery = texts.indexOf("Your battery is low");
        // The battery card must come earlier in host.texts() than the daily reward card, i.e. the
        // newer card is placed above.
        assertTrue(host.describe(), battery >= 0 && battery < texts.indexOf(DAILY_REWARD));

        // Adding LowBattery again must update the existing card: indexOf equal to lastIndexOf
        // means the text occurs once.
        main.getStackedNotificationsManager().addOrUpdate(new StackedNotificationType.LowBattery());
        host.run(500);
        assertEquals(host.describe(), host.texts().indexOf("Your battery is low"),
                host.texts().lastIndexOf("Your battery is low"));

        // Removal goes by id, taken from a fresh LowBattery, which relies on it sharing the id of
        // the card added earlier.
        main.getStackedNotificationsManager().remove(new StackedNotificationType.LowBattery().getId());
        host.run(500);
        assertFalse(host.describe(), host.texts().contains("Your battery is low"));
        assertTrue(host.describe(), host.texts().contains(DAILY_REWARD));
    }

    @Test
    public void historyFromTheMenuListsTheServerNotifications() {
        AppHost host = new AppHost();
        String token = host.signedIn("+447700900205", "referrer");
        // A second player signs up through the raw API; the (?s) pattern replaces the whole
        // response with the captured access_token value, e.g. {"access_token":"abc"} becomes abc.
        String other = AppHost.call("POST", "v1/auth?privacy_accepted=true", null,
                "{\"authorization\":\"phone:+447700900206\",\"device\":\"test\"}")
                .replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        // The second player posts the code made of SN and the first player's numeric user id, e.g.
        // v1/code/SN42/android for id 42, giving the first player a server notification.
        AppHost.call("POST", "v1/code/SN" + firstNumber(AppHost.call("GET", "v1/user", token, null), "id")
                + "/android", other, null);
        openHistory(launchUntil(host, DAILY_REWARD));
        waitFor(host, "Money maker", 10000);
    }

    @Test
    public void emptyHistoryShowsItsPlaceholder() {
        AppHost host = new AppHost();
        host.signedIn("+447700900207", "newbie");
        openHistory(launchUntil(host, DAILY_REWARD));
        waitFor(host, "Nothing here yet", 10000);
    }

    // helpers ---------------------------------------------------------------------------------------

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in a fixed test player and returns once MainActivity shows the given text.
     */
    private static AppHost signedInAtMain(String text) {
        AppHost host = new AppHost();
        host.signedIn("+447700900200", "tester");
        return launchUntil(host, text);
    }

    private static AppHost launchUntil(AppHost host, String text) {
        // Runs the app until MainActivity is current (the 3000 and 15000 limits go to AppHost),
        // then waits up to 15 seconds for the text.
        host.launch(3000).runUntil(MainActivity.class, 15000);
        return waitFor(host, text, 15000);
    }

    private static AppHost waitFor(AppHost host, String text, long millis) {
        // The deadline is wall-clock time, so the loop stops after about millis milliseconds
        // however much host time each step runs.
        long end = System.currentTimeMillis() + millis;
        while (!host.texts().contains(text) && System.currentTimeMillis() < end) {
            host.run(200);
        }
        // Checks again after the loop so a timeout fails with host.describe() as the message
        // instead of returning quietly.
        assertTrue(host.describe(), host.texts().contains(text));
        return host;
    }

    /** Taps a stacked notification where it takes taps (its clickable cover, not the text). */
    private static void tapStacked(AppHost host, String text) {
        android.view.View view = host.viewWithText(text);
        assertNotNull(host.describe(), view);
        // Walks up from the text view to the first ancestor that holds the clickable cover;
        // findViewById also matches the view itself.
        while (view.findViewById(R.id.stacked_notification_clickable_view) == null) {
            view = (android.view.View) view.getParent();
        }
        view.findViewById(R.id.stacked_notification_clickable_view).performClick();
        // Running the host afterwards lets the click's screen change finish before the caller
        // asserts.
        host.run(1500);
    }

    private static boolean shows(AppHost host, Class<? extends Fragment> type) {
        for (Fragment fragment : host.fragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    private static void assertShown(AppHost host, Class<? extends Fragment> type) {
        assertTrue(host.describe(), shows(host, type));
    }

    /** The reward collected on each of the given number of days before today (server clock moved on). */
    private static void collectAwardsOnDaysBefore(String token, int days) {
        // Each pass collects the award then moves the server clock a day; with days 3 the awards
        // fall on three consecutive days and the clock ends on the fourth.
        for (int i = 0; i < days; i++) {
            AppHost.call("GET", "v1/awards?address=London&timezone=0", token, null);
            GameServer.advanceClock(DAY);
        }
    }

    /** Collects parcels around the player, 10 XP each, as another session would have. */
    private static void earnXp(String token, int xp) {
        int earned = 0;
        // At most five rounds; each stores the player's position, lists nearby parcels and
        // collects them one at a time until xp is reached.
        for (int round = 0; round < 5 && earned < xp; round++) {
            AppHost.call("PUT", "v1/user/location", token, "{\"lat\":" + AppHost.LAT + ",\"lng\":" + AppHost.LNG + "}");
            // Ids are read as quoted digit strings, as in "id": "17".
            Matcher ids = Pattern.compile("\"id\"\\s*:\\s*\"(\\d+)\"").matcher(
                    AppHost.call("GET", "v1/parcels?lat=" + AppHost.LAT + "&lng=" + AppHost.LNG, token, null));
            while (ids.find() && earned < xp) {
                // A collect counts as 10 XP only when its response holds a "parcel" key.
                if (AppHost.call("GET", "v1/parcels/" + ids.group(1) + "/collect", token, null).contains("\"parcel\"")) {
                    earned += 10;
                }
            }
        }
        assertTrue("earned " + earned, earned >= xp);
    }

    private static String firstNumber(String json, String key) {
        // Matches an unquoted number after the key: for {"id": 42} and key id it returns "42"; the
        // first match wins.
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\\d+)").matcher(json);
        assertTrue(json, m.find());
        return m.group(1);
    }

    private static void openHistory(AppHost host) {
        host.current().findViewById(R.id.am_ib_menu).performClick();
        host.run(1500);
        host.tap("History", 3000);
        assertShown(host, HistoryFragment.class);
    }

    /** An FCM message handed to the app's messaging service, as the system starts it. */
    private static void push(AppHost host, String action, String title, String body) {
        deliver(host, message(title, body).putExtra("action", action));
    }

    private static Intent message(String title, String body) {
        // A messaging intent aimed straight at the service, with title and body in the extras the
        // Firebase library reads as a notification payload.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setClass(app(), MyFirebaseMessagingService.class)
                .putExtra("from", "1234567890")
                .putExtra("gcm.notification.title", title);
        if (body != null) {
            intent.putExtra("gcm.notification.body", body);
        }
        return intent;
    }

    private static void deliver(AppHost host, Intent intent) {
        // The service is created and given one start command, flags 0 and start id 1, as the
        // system would start it.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 3000;
        // Waits up to three seconds only for a message with a body while nothing is posted yet and
        // MainActivity is not running; in-game pushes skip this and rely on the test's own
        // polling.
        while (System.currentTimeMillis() < end && intent.hasExtra("gcm.notification.body")
                && shadowOf(notifications()).getAllNotifications().isEmpty()
                && SnatchApplication.isMainActivityRunning() == false) {
            host.run(100);
        }
        host.run(300);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification onlyNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Fails unless exactly one system notification was posted.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static void assertOpensMainActivity(Notification n) {
        // The shadow of the content PendingIntent gives back the Intent it was built from, whose
        // component must be MainActivity.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
