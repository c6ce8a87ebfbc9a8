/*
 * Obtains the UI Scheduler from NearbySnatchersFragmentModule on each request, with no inputs, and
 * refuses a null result.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for Scheduler from NearbySnatchersFragmentModule; each get calls the module again, with no caching.
 */
public final class NearbySnatchersFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    /**
     * Read on every get; the job scheduler factory for this module yields the same type, so only
     * the method invoked separates them.
     */
    private final NearbySnatchersFragmentModule module;

    public NearbySnatchersFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
            NearbySnatchersFragmentModule module) {
        this.module = module;
    }

    /**
     * Invokes provideUIScheduler each call; a null return triggers NullPointerException with the
     * text below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.provideUIScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, storing the module without checks.
     */
    public static Factory<Scheduler> create(
            NearbySnatchersFragmentModule module) {
        return new NearbySnatchersFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(module);
    }
}
