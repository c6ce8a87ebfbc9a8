/*
 * Dagger Factory that makes FragmentManagerUtils from the MainActivity supplied by its provider;
 * get fetches the activity, passes it to the module's provides method and checks the result for
 * null.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.activity.MainActivity;
import com.belletix.utils.FragmentManagerUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for FragmentManagerUtils from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideFragmentManagerUtils$app_productionReleaseFactory
        implements Factory<FragmentManagerUtils> {
    private final MainActivityModule module;

    /**
     * Queried on every get, so each call sees whatever MainActivity the provider returns at that
     * time.
     */
    private final Provider<MainActivity> activityProvider;

    public MainActivityModule_ProvideFragmentManagerUtils$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<MainActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentManagerUtils get() {
        // checkNotNull throws a NullPointerException with the given message when the module
        // returns null.
        return Preconditions.checkNotNull(
                module.provideFragmentManagerUtils$app_productionRelease(activityProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManagerUtils> create(
            MainActivityModule module,
            Provider<MainActivity> activityProvider) {
        return new MainActivityModule_ProvideFragmentManagerUtils$app_productionReleaseFactory(module, activityProvider);
    }
}
