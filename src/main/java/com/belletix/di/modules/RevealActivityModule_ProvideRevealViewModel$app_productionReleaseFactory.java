/*
 * Supplies RevealContracts.ViewModel from RevealActivityModule's
 * provideRevealViewModel$app_productionRelease and rejects a null result.
 */
package com.belletix.di.modules;

import com.belletix.modules.reveal.RevealContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for RevealContracts.ViewModel from RevealActivityModule; each get calls the module again, with no caching.
 */
public final class RevealActivityModule_ProvideRevealViewModel$app_productionReleaseFactory
        implements Factory<RevealContracts.ViewModel> {
    /**
     * Fixed at construction, so every get asks this one module instance.
     */
    private final RevealActivityModule module;

    public RevealActivityModule_ProvideRevealViewModel$app_productionReleaseFactory(
            RevealActivityModule module) {
        this.module = module;
    }

    @Override
    public RevealContracts.ViewModel get() {
        // A null from the module throws NullPointerException with this message, so it fails here
        // rather than later in the consumer.
        return Preconditions.checkNotNull(
                module.provideRevealViewModel$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor, typed as Factory<RevealContracts.ViewModel> only.
     */
    public static Factory<RevealContracts.ViewModel> create(
            RevealActivityModule module) {
        return new RevealActivityModule_ProvideRevealViewModel$app_productionReleaseFactory(module);
    }
}
