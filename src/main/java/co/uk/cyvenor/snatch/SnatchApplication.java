/*
 * Process-wide application object that, in onCreate, starts crash reporting, Firebase, Helpshift,
 * dependency injection, logging, activity lifecycle tracking and Branch, then builds the app's
 * managers and hands them out through getters. Other code reaches these managers through the
 * static instance returned by getInstance, so nothing should use it before onCreate has finished.
 * Two static flags record whether the app is in the background and whether the main activity is
 * running. It also binds the Play billing service and routes RxJava errors that no subscriber
 * could receive.
 */
package co.uk.cyvenor.snatch;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;

import co.uk.cyvenor.snatch.controller.ConfigManager;
import co.uk.cyvenor.snatch.controller.FontManager;
import co.uk.cyvenor.snatch.controller.LocationServiceManager;
import co.uk.cyvenor.snatch.controller.LoginManager;
import co.uk.cyvenor.snatch.controller.RemoteConfigManager;
import co.uk.cyvenor.snatch.controller.SettingsManager;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.TentManager;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.util.BackgroundMusic;
import co.uk.cyvenor.snatch.util.LifeCycleCallbacks;
import co.uk.cyvenor.snatch.util.NotificationsUtils;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.FirebaseApp;
import com.helpshift.All;
import com.helpshift.Core;
import com.helpshift.InstallConfig;
import com.helpshift.exceptions.InstallException;
import com.helpshift.support.Log;
import com.belletix.di.components.DaggerApplicationComponent;
import com.belletix.statistic.Analytics;
import com.belletix.utils.avatar.UserAvatarHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.SocketException;

import javax.inject.Inject;

import timber.log.Timber;

public class SnatchApplication extends Application implements HasActivityInjector {

    /**
     * Singleton instance
     */
    private static SnatchApplication sInstance;

    /**
     * Created in onCreate from the injected analytics; like every manager field below, it is null
     * until onCreate reaches its assignment.
     */
    private User user;
    private LoginManager mLoginManager;
    private FontManager mFontManager;
    private ConfigManager mConfigManager;
    private SettingsManager mSettingsManager;
    private LocationServiceManager mLocationServiceManager;
    private TentManager mTentManager;
    private BackgroundMusic mBackgroundMusic;
    /**
     * Starts true, so the app counts as backgrounded until setIsInBackground(false) is called.
     */
    private static boolean sInBackground = true;
    private static boolean isMainActivityRunning = false;

    /**
     * Injected fields stay package-private because the members injector assigns them directly;
     * making them private would break injection.
     */
    @Inject
    SfxManager sfxManager;
    @Inject
    RemoteConfigManager rcManager;

    @Inject
    Analytics analytics;

    /**
     * Returns null until onCreate reaches the assignment of sInstance, so code run during the
     * earlier SDK setup steps must not rely on it.
     */
    public static SnatchApplication getInstance(){
        return sInstance;
    }

    @SuppressWarnings("unused")
    public static boolean isInBackground() {
        return sInBackground;
    }

    @SuppressWarnings("WeakerAccess")
    public static void setIsInBackground(boolean isInBackground) {
        sInBackground = isInBackground;
    }

    @SuppressWarnings("unused")
    public static boolean isMainActivityRunning() {
        return isMainActivityRunning;
    }

    public static void setIsMainActivityRunning(boolean isRunning) {
        isMainActivityRunning = isRunning;
    }



    // Dispatching
    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;



    // /////////////////////////////////////////////////////////////////////////
    // Instance variables
    // /////////////////////////////////////////////////////////////////////////

    public IInAppBillingService mService;
    /**
     * mService is null until the billing service connects and is reset to null if it disconnects,
     * so callers must null-check it each time they use it.
     */
    public ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };


    // /////////////////////////////////////////////////////////////////////////
    // Lifecycle methods
    // /////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is disabled only for debug builds; with DEBUG false in BuildConfig, this
        // build reports crashes.
        final Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder()
                        .disabled(BuildConfig.DEBUG)
                        .build())
                .build();

        Fabric.with(this, crashlyticsKit);

        //initialize the firebase SDK
        FirebaseApp.initializeApp(this);

        initHelpshift();
        // Must run before the User construction and the sfxManager call below, since it fills
        // analytics and sfxManager; moving those lines above it would pass or dereference null.
        initDI();

        initTimber();

        registerActivityLifecycleCallbacks(new LifeCycleCallbacks());

        Branch.getAutoInstance(this);

        // Set after the SDK setup steps and before the managers are built.
        sInstance = this;

        this.user = new User(analytics);
        mLoginManager = new LoginManager();
        mFontManager = new FontManager(this);
        mConfigManager = new ConfigManager();
        mLocationServiceManager = new LocationServiceManager(
                new GoogleApiClient.Builder(getApplicationContext()));
        mTentManager = new TentManager(this);


        mSettingsManager = new SettingsManager();
        // Sound effects are muted only when the stored setting equals DISABLED; any other status
        // leaves them enabled.
        sfxManager.setUserSfxDisabled(
                mSettingsManager.getSoundEffectStatus() ==
                        SettingsManager.SoundEffects.DISABLED);

        UserAvatarHelper.init();

        // Binding is asynchronous, so mService is still null when onCreate returns.
        startIapService();

        NotificationsUtils.init(this);

        // Installs the global RxJava error handler once for the whole process.
        handleUnknownRxErrors();

        mBackgroundMusic = new BackgroundMusic(this);

    }

    // /////////////////////////////////////////////////////////////////////////
    // Getters and Setters
    // /////////////////////////////////////////////////////////////////////////

    public LoginManager getLoginManager() {
        return mLoginManager;
    }

    public User getUser_2() {
        return this.user;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public ConfigManager getConfigManager() {
        return mConfigManager;
    }

    public SettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    public LocationServiceManager getLocationServiceManager() {
        return mLocationServiceManager;
    }

    public TentManager getTentManager() {
        return mTentManager;
    }

    public SfxManager getSfxManager() {
        return sfxManager;
    }

    public RemoteConfigManager getRemoteConfigManager() {
        return rcManager;
    }

    public BackgroundMusic getBackgroundMusic() {
        return mBackgroundMusic;
    }


    // /////////////////////////////////////////////////////////////////////////
    // Private methods
    // /////////////////////////////////////////////////////////////////////////

    private void startIapService() {
        // The Play Store package is set so the intent names a specific app; Android 5.0 and later
        // throw when bindService gets an implicit intent.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if it is not running; the connected binder arrives
        // later through mServiceConn, not from this call.
        bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unbinds only while a service is connected; after a disconnect mService is null and no
        // unbind happens.
        if (mService != null) {
            unbindService(mServiceConn);

        }
    }

    private void handleUnknownRxErrors() {
        // Example: an UndeliverableException wrapping a SocketException is unwrapped at the first
        // check and then dropped silently, while one wrapping an IllegalStateException goes to the
        // thread's uncaught exception handler.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e instanceof UndeliverableException) {
                // Only one level of wrapping is removed; every check below tests the cause, not
                // the wrapper.
                e = e.getCause();
            }
            // I/O and socket failures are dropped without any logging.
            if ((e instanceof IOException) || (e instanceof SocketException)) {
                // ignored
                return;
            }
            if (e instanceof InterruptedException) {
                // ignored
                return;
            }
            // NullPointerException, IllegalArgumentException and, just below,
            // IllegalStateException are passed to the current thread's uncaught exception handler
            // rather than swallowed.
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                // hand over to the thread's uncaught exception handler
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if (e instanceof IllegalStateException) {
                // hand over to the thread's uncaught exception handler
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Any other error is only logged; through the tree planted in initTimber, this
            // error-level entry and its throwable reach Crashlytics.
            Timber.e(e, "RxJavaPlugins: Undeliverable exception received");
        });
    }

    private void initDI() {
        // Builds the component around this instance and injects its @Inject fields;
        // dispatchingAndroidInjector, rcManager, sfxManager and analytics stay null until this
        // returns.
        DaggerApplicationComponent.builder()
                .snatchApplication(this)
                .build()
                .inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Used to inject activities; returns null if asked before initDI has run.
        return dispatchingAndroidInjector;
    }

    private void initTimber() {
        // This class plants only this tree, so it sends nothing below INFO level anywhere.
        Timber.plant(new CrashReportingTree());
    }

    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, @NonNull String message, Throwable t) {
            // Example: Log.DEBUG (3) is dropped here, while Log.WARN (5) is recorded with its tag
            // and message.
            if (priority == android.util.Log.VERBOSE || priority == android.util.Log.DEBUG) {
                return;
            }
            Crashlytics.log(priority, tag, message);

            // The message is recorded for every priority that passes the filter; the throwable is
            // also reported as a separate non-fatal entry, but only when one is given.
            if (t != null) {
                Crashlytics.logException(t);
            }
        }
    }




    private void initHelpshift() {
        final InstallConfig installConfig = new InstallConfig.Builder()
                .setNotificationIcon(R.drawable.notif_eye_white)
                .setLargeNotificationIcon(R.mipmap.ic_launcher)
                .build();
        // Core.init runs before Core.install, which depends on it.
        Core.init(All.getInstance());

        try {
            Core.install(
                    this,
                    getString(R.string.helpshift_api_key),
                    getString(R.string.helpshift_domain),
                    getString(R.string.helpshift_app_id),
                    installConfig);
        } catch (InstallException e) {
            // A failed install is only logged, so startup continues without Helpshift being
            // installed.
            Log.e("Helpshift", "invalid install credentials : ", e);
        }
    }

    /**
     * Null until initDI has run in onCreate.
     */
    public Analytics getAnalytics() {
        return analytics;
    }
}
