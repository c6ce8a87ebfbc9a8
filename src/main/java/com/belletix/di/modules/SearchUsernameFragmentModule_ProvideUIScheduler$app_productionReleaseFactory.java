/*
 * Supplies the Scheduler from SearchUsernameFragmentModule's
 * provideUIScheduler$app_productionRelease and rejects a null result.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for Scheduler from SearchUsernameFragmentModule; each get calls the module again, with no caching.
 */
public final class SearchUsernameFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    /**
     * Fixed at construction, so every get asks this one module instance.
     */
    private final SearchUsernameFragmentModule module;

    public SearchUsernameFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
            SearchUsernameFragmentModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        // A null from the module throws NullPointerException with this message, so it never
        // reaches the injected field.
        return Preconditions.checkNotNull(
                module.provideUIScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor, typed as Factory<Scheduler> only.
     */
    public static Factory<Scheduler> create(
            SearchUsernameFragmentModule module) {
        return new SearchUsernameFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(module);
    }
}
