/*
 * Checks that the application sets itself up at start, exposing itself through
 * SnatchApplication.getInstance with a user, a login manager and three notification channels, and
 * that a launch with no saved sign-in ends on GetStartedActivity showing the terms fragment.
 */
package co.uk.cyvenor.snatch.jobs;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.GetStartedActivity;
import co.uk.cyvenor.snatch.host.AppHost;
import co.uk.cyvenor.snatch.util.NotificationsUtils;
import com.belletix.modules.termsconditions.view.TermsConditionsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The application starts, and the launcher's checks with no saved sign-in. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void applicationStartsItsManagersAndNotificationChannels() {
        SnatchApplication app = (SnatchApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, SnatchApplication.getInstance());
        assertNotNull(app.getUser());
        assertNotNull(app.getLoginManager());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are looked up by id on the system service right after start, with no activity
        // launched.
        assertNotNull(nm.getNotificationChannel(NotificationsUtils.ATTACK_CHANNEL_ID));
        assertNotNull(nm.getNotificationChannel(NotificationsUtils.GEOFENCING_CHANNEL_ID));
        assertNotNull(nm.getNotificationChannel(NotificationsUtils.OTHER_CHANNEL_ID));
    }

    @Test
    public void launcherWithNoSignInOpensGetStartedShowingTheTerms() {
        AppHost host = new AppHost().launch(3000).runUntil(GetStartedActivity.class, 10000);
        assertTrue(host.describe(), host.current() instanceof GetStartedActivity);
        boolean terms = false;
        for (Object fragment : host.fragments()) {
            // The flag turns true if any fragment held by the host is a TermsConditionsFragment.
            terms |= fragment instanceof TermsConditionsFragment;
        }
        assertTrue(host.describe(), terms);
    }
}
