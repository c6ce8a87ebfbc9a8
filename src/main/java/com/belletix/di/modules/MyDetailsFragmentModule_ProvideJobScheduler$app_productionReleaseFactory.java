/*
 * Hands out MyDetailsFragmentModule's job Scheduler by asking the module each time and throwing if
 * it returns null.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

/**
 * Dagger factory for Scheduler from MyDetailsFragmentModule; each get calls the module again, with no caching.
 */
public final class MyDetailsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
        implements Factory<Scheduler> {
    /**
     * The sole dependency; its provideJobScheduler and provideUIScheduler both return Scheduler,
     * so the method called here is what separates the two bindings.
     */
    private final MyDetailsFragmentModule module;

    public MyDetailsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
            MyDetailsFragmentModule module) {
        this.module = module;
    }

    /**
     * Runs provideJobScheduler on every call; a null return becomes a NullPointerException with
     * the message below.
     */
    @Override
    public Scheduler get() {
        return Preconditions.checkNotNull(
                module.provideJobScheduler$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; a null module only fails once get is called.
     */
    public static Factory<Scheduler> create(
            MyDetailsFragmentModule module) {
        return new MyDetailsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(module);
    }
}
