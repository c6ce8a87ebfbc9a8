/*
 * Supplies to Dagger the Scheduler made by
 * HistoryFragmentModule.provideUIScheduler$app_productionRelease, which needs no dependencies, so
 * the factory holds only the module.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class HistoryFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    private final HistoryFragmentModule module;

    public HistoryFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
            HistoryFragmentModule module) {
        this.module = module;
    }

    /**
     * A new module call happens on each get; null is refused with a NullPointerException carrying
     * the message below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.provideUIScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<Scheduler> create(HistoryFragmentModule module) {
        return new HistoryFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(module);
    }
}
