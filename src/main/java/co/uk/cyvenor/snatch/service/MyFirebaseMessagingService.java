/*
 * Handles incoming Firebase Cloud Messaging messages and turns them into in-app broadcasts or
 * system notifications. A data payload whose origin is "helpshift" goes to Helpshift's
 * Core.handlePush and nothing else happens; any other message is dropped unless it carries a
 * notification with a non-empty body. A level-up action first resets the current user's avatar.
 * Then, if the main activity is running, the message is sent as a local broadcast; otherwise a
 * notification is posted. The notification's channel and its vibration, lights, screen wake-up and
 * sound come from the data's action key, through getChannelId and the Priority mapping.
 */
package co.uk.cyvenor.snatch.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.util.Constants;
import co.uk.cyvenor.snatch.util.NotificationsUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.helpshift.Core;
import com.belletix.utils.avatar.UserAvatarHelper;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Extra name under which broadcast stores the notification body.
     */
    public static final String KEY_MESSAGE = "message";
    /**
     * Data key holding the event name; it decides level-up handling, the broadcast intent action,
     * the priority and the channel.
     */
    private static final String KEY_ACTION = "action";

    /**
     * Data key checked for the push origin; only the value in KEY_ORIGIN_HELPSHIFT is acted on.
     */
    private static final String KEY_ORIGIN = "origin";
    private static final String KEY_ORIGIN_HELPSHIFT = "helpshift";

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Counter used as the notification id and post-incremented for each posted notification, so
     * the ids run 0, 1, 2 and a new notification does not replace an earlier one; being static, it
     * is shared by every instance of this service in the process.
     */
    private static volatile int notifyId = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        Log.d(TAG, "Notification Message: " + remoteMessage.getNotification());

        // Check if message contains a data payload.
        Log.d(TAG, "Notification Message Data: " + remoteMessage.getData().toString());

        // The Helpshift check runs before the notification-payload check, so Helpshift pushes are
        // handled even when they carry no notification payload.
        Map<String,String> remoteMsgData = remoteMessage.getData();
        String origin = remoteMsgData.get(KEY_ORIGIN);
        // Map.get returns null when the key is absent, so the null check comes before equals.
        if (origin!=null) {
            if (origin.equals(KEY_ORIGIN_HELPSHIFT)) {
                Core.handlePush(this, remoteMsgData);
                return;
            }
        }

        // check if notification payload exists or is empty
        RemoteMessage.Notification payload = remoteMessage.getNotification();
        // Returning here means broadcast and sendNotification can call getNotification().getBody()
        // and getTitle() without meeting a null notification.
        if (payload == null || payload.getBody() == null || payload.getBody().isEmpty()) {
            return;
        }

        //handle levelled up message action
        if (isLevelUpMessage(remoteMessage)) {
            // The avatar reset happens before the branch below, so it runs whether the message
            // ends up as a broadcast or as a notification.
            UserAvatarHelper.getInstance().resetAvatarForCurrentUser();
        }

        if (!SnatchApplication.isMainActivityRunning()) {
            sendNotification(remoteMessage);
        } else {
            broadcast(remoteMessage);
        }
    }

    /**
     * True only when the action equals EVENT_XP_LEVEL_UP; a missing action gives false.
     */
    private boolean isLevelUpMessage(RemoteMessage message) {

        String action = message.getData().get(MyFirebaseMessagingService.KEY_ACTION);
        return action != null && action.equals(Constants.EVENT_XP_LEVEL_UP);
    }

    /**
     * Broadcast message to any activity who is listening.
     *
     * @param message The FCM message received
     */
    private void broadcast(RemoteMessage message) {
        // The data's action string becomes the intent action, so only receivers registered for
        // that event name get it, and LocalBroadcastManager keeps the broadcast inside this app's
        // process.
        Intent intent = new Intent(message.getData().get(KEY_ACTION));
        intent.putExtra(KEY_MESSAGE, message.getNotification().getBody());

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Builds and posts a system notification that opens MainActivity when tapped; it is used only
     * while the main activity is not running.
     */
    private void sendNotification(RemoteMessage message) {

        final RemoteMessage.Notification notification = message.getNotification();

        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP makes an existing MainActivity in the task come to the front instead of being
        // stacked again.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // addParentStack puts MainActivity's declared parent activities below it, so Back from the
        // opened screen follows that parent chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(mainIntent);

        // The request code and intent are the same for every notification, so all of them share
        // one PendingIntent, which FLAG_UPDATE_CURRENT reuses.
        final PendingIntent pendingIntent = stackBuilder.getPendingIntent(
                0 /* Request code */, PendingIntent.FLAG_UPDATE_CURRENT);

        final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The style builder supplies the channel, vibration, lights and wake-up; the default
        // notification sound is set here for every priority.
        final NotificationCompat.Builder notificationBuilder =
                getNotificationBuilderStyle(message)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setAutoCancel(true)
                        .setSound(soundUri)
                        .setContentIntent(pendingIntent);


        notificationBuilder.setColor(ContextCompat.getColor(this,R.color.color_primary_yellow));

        notificationBuilder.setSmallIcon(R.drawable.notif_eye_white);

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));


        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Post-increment uses the current value as the id: the first notification gets 0 and the
        // counter becomes 1.
        notificationManager.notify(notifyId++ /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Creates the builder on the channel from getChannelId, then sets LOW, MEDIUM or HIGH effects
     * from getPriorityFromMessage.
     */
    private NotificationCompat.Builder getNotificationBuilderStyle(RemoteMessage message) {

        String channelId = getChannelId(message);
        Log.d(TAG, "sending notification through channel with id = " + channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);

        Priority priority = getPriorityFromMessage(message);
        boolean lights = false;
        boolean vibrate = false;
        boolean screen = false;
        boolean sound = false;

        // Android reads the pattern as alternating off and on times: wait 200 ms, vibrate 100 ms,
        // pause 200 ms.
        long[] pattern = {200, 100, 200};
        // Yellow LED, on for 2000 ms and off for 2000 ms in each cycle.
        int lightArgbCol = Color.YELLOW;
        int lightOnMs = 2000;
        int lightOffMs = 2000;

        // LOW gives lights only, MEDIUM adds vibration, and HIGH adds screen wake-up and sound as
        // well.
        switch (priority) {
            case LOW:
                lights = true;
                vibrate = false;
                screen = false;
                sound = false;
                break;
            case MEDIUM:
                lights = true;
                vibrate = true;
                screen = false;
                sound = false;
                break;
            case HIGH:
                lights = true;
                vibrate = true;
                screen = true;
                sound = true;
                break;
        }


        if (vibrate) {
            builder.setVibrate(pattern); // vibrate the phone on notification
        }

        if (lights) {
            // set coloured LED lights for notification (will flash at specified interval)
            builder.setLights(lightArgbCol, lightOnMs, lightOffMs);
        }

        if (screen) {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

            boolean screenOn;

            // PowerManager.isInteractive exists from API 20; older versions use isScreenOn.
            if (Build.VERSION.SDK_INT >= 20) {
                // api level >= 20
                screenOn = powerManager.isInteractive();
            }else{
                screenOn = powerManager.isScreenOn();
            }

            Log.e(TAG, "Screen on: " + screenOn);
            if (!screenOn) {
                // screen is off, so turn it on (will be turned off automatically after 5 seconds)
                // add notification for user to see on the lock screen
                // FULL_WAKE_LOCK: turn on screen regardless of light levels
                // ACQUIRE_CAUSES_WAKEUP: turn on screen
                // ON_AFTER_RELEASE: when releasing the wake lock, the screen stays on for a few seconds

                // deprecated but works for us
                PowerManager.WakeLock wl = powerManager.newWakeLock(
                        PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG_WAKE_LOCK);
                // The 5000 ms timeout releases the lock by itself, so no release call follows.
                wl.acquire(5000);
                // A second, partial lock keeps the CPU running for the same 5 seconds.
                PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG_WAKE_LOCK);
                wl_cpu.acquire(5000);
            }
        }

        // Only HIGH reaches this, and it sets the same default notification sound that
        // sendNotification also sets.
        if (sound) {
            // play sound on notification
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notification);
        }


        return builder;
    }

    /**
     * Null message or empty data gives MEDIUM; otherwise the action is looked up, and unknown or
     * missing actions give LOW. Example: data holding only the Helpshift origin key gives LOW,
     * while no data at all gives MEDIUM; EVENT_PARCEL_LOCKED and the tent events have no case, so
     * they get LOW.
     */
    private Priority getPriorityFromMessage(RemoteMessage message) {

        Priority priority;

        if (message == null || message.getData().isEmpty()) {
            priority = Priority.MEDIUM;
        } else {

            String action = message.getData().get(KEY_ACTION);
            // A missing action key is switched as an empty string and falls to the default branch.
            switch (action == null ? "" : action) {
                case Constants.EVENT_CODE_REDEEM:
                    priority = Priority.HIGH;
                    break;
                case Constants.EVENT_OFFER:
                    priority = Priority.HIGH;
                    break;
                case Constants.EVENT_USER_PARCEL_LOST:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_XP_LEVEL_UP:
                    priority = Priority.LOW;
                    break;
                case Constants.EVENT_SAFEHOUSE_EXPIRED:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_SNATCH_EXPIRED:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_SNATCH_SUCCESSFUL:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_SNATCH_UNSUCCESSFUL:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_REVEAL:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_USER_BEING_ATTACKED:
                    priority = Priority.HIGH;
                    break;
                case Constants.EVENT_PARCEL_STOLEN:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_PASSIVELY_DEFENDED:
                    priority = Priority.MEDIUM;
                    break;
                case Constants.EVENT_PARCEL_ACQUIRED:
                    priority = Priority.MEDIUM;
                    break;
                default:
                    priority = Priority.LOW;
                    break;
            }
        }

        return priority;
    }

    /**
     * Only EVENT_USER_BEING_ATTACKED goes to ATTACK_CHANNEL_ID; null, empty data and every other
     * action go to OTHER_CHANNEL_ID.
     */
    private String getChannelId(RemoteMessage message) {

        if (message != null && !message.getData().isEmpty()) {
            String action = message.getData().get(KEY_ACTION);

            // Calls equals on the constant, so data without an action key uses the general channel.
            if (Constants.EVENT_USER_BEING_ATTACKED.equals(action)) {
                return NotificationsUtils.ATTACK_CHANNEL_ID;
            }
        }

        return NotificationsUtils.OTHER_CHANNEL_ID;
    }

    /**
     * Notification strength levels, mapped to effects in getNotificationBuilderStyle.
     */
    private enum Priority {HIGH, MEDIUM, LOW}

    /**
     * Tag shared by both wake locks created in getNotificationBuilderStyle.
     */
    private static final String TAG_WAKE_LOCK = "snatchWakeLock";
}
