/*
 * Tracks whether the app is in the foreground by counting started activities, leaving out
 * UnityPlayerActivity, and settles that state one second after the count reaches one or zero.
 * Resume and pause also keep SnatchApplication's main-activity flag and its background music in
 * step, and each resumed PhoneActivity gets its customisation applied. The count and handler are
 * static, so every instance of the callbacks shares them.
 */
package co.uk.cyvenor.snatch.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;

import com.firebase.ui.auth.ui.phone.PhoneActivity;
import com.belletix.unity.UnityPlayerActivity;

public class LifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = LifeCycleCallbacks.class.getSimpleName();
    /**
     * A no-argument Handler binds to the looper of the thread that initialises the class; with one
     * shared handler, each new check can cancel the pending one.
     */
    private static final Handler handler = new Handler();
    /**
     * Count of started activities other than UnityPlayerActivity; only its moves between 0 and 1
     * trigger a check.
     */
    private static int runningActivities = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!(activity instanceof UnityPlayerActivity)) {
            runningActivities++;
            // Only the step from 0 to 1 schedules a check; starting a second activity while one is
            // visible changes nothing.
            if (runningActivities == 1) {
                checkAppForegroundStatusDelayed();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof PhoneActivity) {
            setupPhoneVerificationActivity((PhoneActivity) activity);
        }

        if (activity instanceof MainActivity) {
            SnatchApplication.setIsMainActivityRunning(true);
        }

        // The music object is checked on each call because it may be absent.
        if (SnatchApplication.getInstance().getBackgroundMusic() != null) {
            SnatchApplication.getInstance().getBackgroundMusic().activityResumed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof MainActivity) {
            SnatchApplication.setIsMainActivityRunning(false);
        }

        if (SnatchApplication.getInstance().getBackgroundMusic() != null) {
            SnatchApplication.getInstance().getBackgroundMusic().activityPaused();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!(activity instanceof UnityPlayerActivity)) {
            runningActivities--;
            // If the count drops to 0 and climbs back to 1 within 1000 ms, the rescheduled check
            // sees a positive count, so the app never reports a background entry.
            if (runningActivities == 0) {
                checkAppForegroundStatusDelayed();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void setupPhoneVerificationActivity(PhoneActivity activity) {
        Log.d(TAG, "setting up phone verification activity theme");
        PhoneActivityCustomizer.customizePhoneActivity(activity);
    }

    private void checkAppForegroundStatusDelayed() {
        // Passing null removes every pending callback, so only the latest transition is judged, a
        // full second after it.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            // The count is read when the delayed task runs, not when it was posted.
            if (runningActivities > 0) {
                onAppEntersForeground();
            } else {
                onAppEntersBackground();
            }
        }, 1000);
    }

    private void onAppEntersForeground() {
        // The flag guard makes repeated checks with the same outcome do nothing.
        if (SnatchApplication.isInBackground()) {
            SnatchApplication.setIsInBackground(false);
            Log.i(TAG, "App entered foreground");
        }
    }

    private void onAppEntersBackground() {
        if (!SnatchApplication.isInBackground()) {
            SnatchApplication.setIsInBackground(true);
            // Pending toasts are cancelled once for each entry into the background.
            ToastsManager.INSTANCE.cancelToasts();
            Log.i(TAG, "App entered background");
        }
    }

}
