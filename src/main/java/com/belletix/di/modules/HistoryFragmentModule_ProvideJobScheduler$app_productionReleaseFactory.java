/*
 * Supplies to Dagger the Scheduler made by
 * HistoryFragmentModule.provideJobScheduler$app_productionRelease, a module method with no
 * arguments, so the factory needs no providers.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class HistoryFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    private final HistoryFragmentModule module;

    public HistoryFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
            HistoryFragmentModule module) {
        this.module = module;
    }

    /**
     * Invokes the module each time, without caching; a null result throws a NullPointerException
     * with the message below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.provideJobScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, wrapping the given module.
     */
    public static Factory<Scheduler> create(HistoryFragmentModule module) {
        return new HistoryFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(module);
    }
}
