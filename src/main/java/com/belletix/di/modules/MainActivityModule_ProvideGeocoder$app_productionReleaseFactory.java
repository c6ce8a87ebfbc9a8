/*
 * Dagger Factory producing an android.location.Geocoder for MainActivity's graph: get takes the
 * activity from its provider and hands it to the module, which returns the Geocoder to inject.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.location.Geocoder;

/**
 * Dagger factory for Geocoder from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideGeocoder$app_productionReleaseFactory
        implements Factory<Geocoder> {
    private final MainActivityModule module;

    /**
     * Read on each get; the activity is the argument that the module's provides method needs.
     */
    private final Provider<MainActivity> activityProvider;

    public MainActivityModule_ProvideGeocoder$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public Geocoder get() {
        // Null from the module is turned into a NullPointerException here rather than being
        // injected.
        return Preconditions.checkNotNull(
                module.provideGeocoder$app_productionRelease(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Geocoder> create(
            MainActivityModule module,
            Provider<MainActivity> activityProvider) {
        return new MainActivityModule_ProvideGeocoder$app_productionReleaseFactory(module, activityProvider);
    }
}
