/*
 * Supplies MenuFragmentModule's UI Scheduler by calling the module with no arguments and refusing
 * a null result.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for Scheduler from MenuFragmentModule; each get calls the module again, with no caching.
 */
public final class MenuFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    /**
     * The only state: the Scheduler type matches the job scheduler factory, and the two differ
     * only in which module method they call.
     */
    private final MenuFragmentModule module;

    public MenuFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
            MenuFragmentModule module) {
        this.module = module;
    }

    /**
     * Invokes provideUIScheduler anew on each call; a null result throws NullPointerException with
     * the text below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.provideUIScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Builds the factory exactly as the constructor does, without null checks.
     */
    public static Factory<Scheduler> create(
            MenuFragmentModule module) {
        return new MenuFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(module);
    }
}
