/*
 * Supplies to Dagger the Scheduler built by
 * DefensiveToolsListFragmentModule.provideUIScheduler$app_productionRelease, which takes no
 * arguments, so only the module is held.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class DefensiveToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    private final DefensiveToolsListFragmentModule module;

    public DefensiveToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
            DefensiveToolsListFragmentModule module) {
        this.module = module;
    }

    /**
     * The module method runs on every call; checkNotNull rejects a null Scheduler with a
     * NullPointerException carrying the message below.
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
    public static Factory<Scheduler> create(DefensiveToolsListFragmentModule module) {
        return new DefensiveToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
                module);
    }
}
