/*
 * Yields the Gson that NetModule takes from SnatchGson.getGson(), with no inputs, after checking
 * it is non-null.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Dagger factory for Gson from NetModule; each get calls the module again, with no caching.
 */
public final class NetModule_ProvideGson$app_productionReleaseFactory
        implements Factory<Gson> {
    private final NetModule module;

    public NetModule_ProvideGson$app_productionReleaseFactory(
            NetModule module) {
        this.module = module;
    }

    /**
     * Calls the module each time; whether the same Gson comes back is decided by SnatchGson, not
     * here; a null return throws NullPointerException.
     */
    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.provideGson$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Mirrors the constructor; the module is stored unchecked.
     */
    public static Factory<Gson> create(
            NetModule module) {
        return new NetModule_ProvideGson$app_productionReleaseFactory(module);
    }
}
