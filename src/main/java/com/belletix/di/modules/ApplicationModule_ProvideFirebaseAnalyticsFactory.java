/*
 * Supplies FirebaseAnalytics to Dagger: each get fetches the SnatchApplication from
 * applicationProvider and hands it to ApplicationModule.provideFirebaseAnalytics.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final ApplicationModule module;

    private final Provider<SnatchApplication> applicationProvider;

    public ApplicationModule_ProvideFirebaseAnalyticsFactory(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The application provider is consulted on each call, so its own scoping decides whether the
     * same application object comes back; a null from the module raises a NullPointerException
     * with the message below instead of being returned.
     */
    @Override
    public FirebaseAnalytics get() {
        return Preconditions.checkNotNull(
                module.provideFirebaseAnalytics(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FirebaseAnalytics> create(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        return new ApplicationModule_ProvideFirebaseAnalyticsFactory(module, applicationProvider);
    }
}
