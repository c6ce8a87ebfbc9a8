/*
 * Turns a received broadcast into a notification that uses the streak-expiry title and body
 * strings and opens MainActivity when tapped. onReceive sets up the back stack and pending intent,
 * takes a builder preset by getNotificationBuilderStyle, and adds content, icons and colour before
 * posting it.
 */
package com.belletix.data.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.util.NotificationsUtils;

import timber.log.Timber;

public class NotificationPublisher extends BroadcastReceiver {

    /**
     * The first notification uses 6000 and the next uses 6001, so each post adds a notification
     * rather than replacing one; the static value resets when the process restarts.
     */
    private static volatile int notifyId = 6000;

    public NotificationPublisher() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.i("received alarm broadcast");

        Intent notifIntent = new Intent(context, MainActivity.class);
        notifIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // addParentStack puts the parents declared for MainActivity in the manifest beneath it, so
        // Back navigates up; request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes its extras.
        TaskStackBuilder tsb = TaskStackBuilder.create(context);
        tsb.addParentStack(MainActivity.class);
        tsb.addNextIntent(notifIntent);
        PendingIntent pendingIntent = tsb.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = getNotificationBuilderStyle(context)
                .setContentTitle(context.getString(R.string.notif_streak_expire_title))
                .setContentText(context.getString(R.string.notif_streak_expire_body))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.color_primary_yellow));
        notificationBuilder.setSmallIcon(R.drawable.notif_eye_white);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null NotificationManager makes notify throw a NullPointerException, which is only
        // logged, so no notification appears.
        try {
            Timber.i("Firing Notification %d", notifyId);
            notificationManager.notify(notifyId++, notificationBuilder.build());
        } catch (NullPointerException e) {
            Timber.e("Firing Notification FAILED");
        }
    }

    /**
     * On Android 8.0 and later, the channel id must name a registered channel, or the notification
     * is not shown.
     */
    private NotificationCompat.Builder getNotificationBuilderStyle(Context context) {
        String channelId = NotificationsUtils.OTHER_CHANNEL_ID;
        Timber.i("sending snatcher through channel with id = %s", channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // The first value is a delay: wait 200 ms, vibrate 100 ms, then pause 200 ms.
        long[] vibrationPattern = new long[]{200, 100, 200};
        int lightColor = 0xffffff00; //yellow

        // The LED blinks 1000 ms on and 1000 ms off.
        int onMS = 1000;
        int offMS = 1000;
        builder.setVibrate(vibrationPattern);
        builder.setLights(lightColor, onMS, offMS);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(sound);

        return builder;
    }
}
