/*
 * Supplies Analytics instances to Dagger by asking firebaseAnalyticsProvider for a
 * FirebaseAnalytics and passing it to ApplicationModule.provideAnalytics on every get call.
 */
package com.belletix.di.modules;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belletix.statistic.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
    private final ApplicationModule module;

    private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public ApplicationModule_ProvideAnalyticsFactory(
            ApplicationModule module,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        this.module = module;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    /**
     * Calls the module anew on each invocation, with no caching in this class; a null result makes
     * Preconditions.checkNotNull throw a NullPointerException carrying the message below.
     */
    @Override
    public Analytics get() {
        return Preconditions.checkNotNull(
                module.provideAnalytics(firebaseAnalyticsProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<Analytics> create(
            ApplicationModule module,
            Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
        return new ApplicationModule_ProvideAnalyticsFactory(module, firebaseAnalyticsProvider);
    }
}
