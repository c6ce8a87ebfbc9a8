/*
 * A job scheduler service that, when its job starts, posts the same streak-expiry notification as
 * NotificationPublisher and opens MainActivity when tapped. onStartJob runs performNotification
 * synchronously on the main thread, where JobService callbacks arrive, and reports the job done.
 * performNotification builds a back stack and pending intent, adds content to the preset from
 * getNotificationBuilderStyle, and posts with a static counter as the id.
 */
package com.belletix.data.manager.streaknotifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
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

public class RewardStreakNotificationJobService extends JobService {

    /**
     * This counter is separate from NotificationPublisher's, though both start at 6000; the first
     * job posts 6000 and the next 6001, until the process restarts.
     */
    private static volatile int NOTIFY_ID = 6000;

    public RewardStreakNotificationJobService() {
    }

    /**
     * Returning false tells the system the work is already finished, so jobFinished need not be
     * called.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        performNotification();
        return false;
    }

    /**
     * Returning false asks the system not to reschedule a job that is stopped early.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    private void performNotification() {
        Timber.i("Updating apps in the background");
        Timber.i("Received alarm jobSchedule");

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras on each run.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = getNotificationBuilderStyle()
                .setContentTitle(getString(R.string.notif_streak_expire_title))
                .setContentText(getString(R.string.notif_streak_expire_body))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.color_primary_yellow));
        notificationBuilder.setSmallIcon(R.drawable.notif_eye_white);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

        // Nothing catches a failure here, so a null manager or a failing notify throws out of
        // onStartJob.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Timber.i("Firing Notification %d", NOTIFY_ID);
        notificationManager.notify(NOTIFY_ID++, notificationBuilder.build());
    }

    /**
     * Same preset as NotificationPublisher: channel OTHER_CHANNEL_ID, a vibration that waits 200
     * ms, buzzes 100 ms and pauses 200 ms, and an LED blinking 1000 ms on and off.
     */
    private NotificationCompat.Builder getNotificationBuilderStyle() {
        String channelId = NotificationsUtils.OTHER_CHANNEL_ID;
        Timber.i("Sending notification through channel with id = %s", channelId);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        long[] vibrationPattern = new long[]{200, 100, 200};
        int lightColor = 0xffffff00; //yellow

        int onMS = 1000;
        int offMS = 1000;
        builder.setVibrate(vibrationPattern);
        builder.setLights(lightColor, onMS, offMS);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(sound);

        return builder;
    }
}
