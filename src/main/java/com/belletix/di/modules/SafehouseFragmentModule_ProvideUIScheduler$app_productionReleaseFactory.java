/*
 * Supplies the Scheduler from SafehouseFragmentModule's provideUIScheduler$app_productionRelease
 * and rejects a null result.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for Scheduler from SafehouseFragmentModule; each get calls the module again, with no caching.
 */
public final class SafehouseFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    /**
     * Fixed at construction, so every get asks this one module instance.
     */
    private final SafehouseFragmentModule module;

    public SafehouseFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
            SafehouseFragmentModule module) {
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
            SafehouseFragmentModule module) {
        return new SafehouseFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(module);
    }
}
