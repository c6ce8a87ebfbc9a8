/*
 * Supplies the Scheduler from SignupActivityModule's provideJobScheduler$app_productionRelease and
 * rejects a null result.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for Scheduler from SignupActivityModule; each get calls the module again, with no caching.
 */
public final class SignupActivityModule_ProvideJobScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    /**
     * Fixed at construction, so every get asks this one module instance.
     */
    private final SignupActivityModule module;

    public SignupActivityModule_ProvideJobScheduler$app_productionReleaseFactory(
            SignupActivityModule module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        // A null from the module throws NullPointerException with this message, so it never
        // reaches the injected field.
        return Preconditions.checkNotNull(
                module.provideJobScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor, typed as Factory<Scheduler> only.
     */
    public static Factory<Scheduler> create(
            SignupActivityModule module) {
        return new SignupActivityModule_ProvideJobScheduler$app_productionReleaseFactory(module);
    }
}
