/*
 * Supplies an RxJava Scheduler to Dagger by calling
 * DefensiveToolsListFragmentModule.provideJobScheduler$app_productionRelease, which needs no other
 * dependency, so only the module is held.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class DefensiveToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    private final DefensiveToolsListFragmentModule module;

    public DefensiveToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
            DefensiveToolsListFragmentModule module) {
        this.module = module;
    }

    /**
     * Each call asks the module again rather than reusing an earlier Scheduler; a null return
     * throws a NullPointerException with the message below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.provideJobScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<Scheduler> create(DefensiveToolsListFragmentModule module) {
        return new DefensiveToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
                module);
    }
}
