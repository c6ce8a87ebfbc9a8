/*
 * Registers the app's notification channels on Android 8.0 (API 26) and later and removes a
 * retired one. Channel ids come from string resources read through SnatchApplication.getInstance()
 * when the class loads, so the application instance must exist before any member is touched. init
 * creates the attack, geofencing and other channels, each from its own factory reached only behind
 * the SDK check; on older versions it does nothing. Attack uses high importance, the other two
 * default importance.
 */
package co.uk.cyvenor.snatch.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;

public class NotificationsUtils {

    /**
     * Notifications must be posted with these ids, which match the channels init creates.
     */
    public static final String ATTACK_CHANNEL_ID = SnatchApplication.getInstance().getString(R.string.attack_channel_id);
    public static final String GEOFENCING_CHANNEL_ID = SnatchApplication.getInstance().getString(R.string.geofencing_channel_id);
    public static final String OTHER_CHANNEL_ID = SnatchApplication.getInstance().getString(R.string.other_channel_id);
    //Deprecating Old Channel
    private static final String ALARMS_CHANNEL_ID = SnatchApplication.getInstance().getString(R.string.alarms_channel_id);

    public static void init(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel APIs do not exist before O, which is why the @RequiresApi factories are only
        // called past this check; getSystemService may return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // Creating an existing channel again does not reset the importance or sound the user
            // sees, so calling init on every start is harmless.
            notificationManager.createNotificationChannel(createAttackChannel(context));

            notificationManager.createNotificationChannel(createGeofencingChannel(context));

            notificationManager.createNotificationChannel(createOtherChannel(context));

            // The retired alarms channel is deleted on every init.
            notificationManager.deleteNotificationChannel(ALARMS_CHANNEL_ID);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createOtherChannel(Context context) {
        // No sound is set here, so the channel keeps the platform default sound.
        NotificationChannel channel = new NotificationChannel(OTHER_CHANNEL_ID,
                context.getString(R.string.other_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT);

        // Configure the notification channel.
        channel.setDescription(context.getString(R.string.other_channel_name));

        channel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        channel.setLightColor(Color.YELLOW);

        channel.enableVibration(true);

        channel.setShowBadge(true);
        return channel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createGeofencingChannel(Context context) {
        String id = GEOFENCING_CHANNEL_ID;
        CharSequence name = context.getString(R.string.geofencing_channel_name);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(id, name, importance);

        // Configure the notification channel.
        channel.setDescription(context.getString(R.string.geofencing_channel_name));

        channel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        channel.setLightColor(Color.YELLOW);

        channel.enableVibration(true);

        channel.setShowBadge(true);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A builder with no fields set gives default audio attributes for the channel sound.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().build();
        channel.setSound(soundUri, audioAttributes);

        // Public visibility shows full notification content on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        return channel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createAttackChannel(Context context) {
        // High importance lets attack notifications make sound and appear as heads-up alerts.
        NotificationChannel channel = new NotificationChannel(ATTACK_CHANNEL_ID,
                context.getString(R.string.attack_channel_name),
                NotificationManager.IMPORTANCE_HIGH);

        // Configure the notification channel.
        channel.setDescription(context.getString(R.string.attack_channel_description));

        channel.enableLights(true);
        // Sets the notification light color for notifications posted to this
        // channel, if the device supports this feature.
        channel.setLightColor(Color.YELLOW);

        channel.enableVibration(true);

        channel.setShowBadge(true);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().build();
        channel.setSound(soundUri, audioAttributes);

        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        channel.setShowBadge(true);
        return channel;
    }
}
