/*
 * Hands out SnatchersServices by passing a Retrofit from its provider to MainActivityModule; get
 * runs that chain in full each time and rejects a null service.
 */
package com.belletix.di.modules;

import com.belletix.services.SnatchersServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for SnatchersServices from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideSnatchersServices$app_productionReleaseFactory
        implements Factory<SnatchersServices> {
    private final MainActivityModule module;

    /**
     * Read on each get, so the Retrofit behind each SnatchersServices is whatever this provider
     * returns at that call.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideSnatchersServices$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Any exception from retrofitProvider.get propagates before the module is called; a null from
     * the module triggers NullPointerException with the text below.
     */
    @Override
    public SnatchersServices get() {
        return Preconditions.checkNotNull(
                module.provideSnatchersServices$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static twin of the constructor; arguments are stored as given, even when null.
     */
    public static Factory<SnatchersServices> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideSnatchersServices$app_productionReleaseFactory(module, retrofitProvider);
    }
}
