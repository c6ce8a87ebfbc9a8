/*
 * Builds SafehouseService by passing a Retrofit instance, fetched from its own provider, into
 * SafehouseFragmentModule.provideSafehouseService.
 */
package com.belletix.di.modules;

import com.belletix.services.SafehouseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for SafehouseService from SafehouseFragmentModule; each get calls the module again, with no caching.
 */
public final class SafehouseFragmentModule_ProvideSafehouseServiceFactory
        implements Factory<SafehouseService> {
    private final SafehouseFragmentModule module;

    /**
     * Queried on every get instead of once here. Whether each call sees the same Retrofit depends
     * on how that provider is bound.
     */
    private final Provider<Retrofit> retrofitProvider;

    public SafehouseFragmentModule_ProvideSafehouseServiceFactory(
            SafehouseFragmentModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SafehouseService get() {
        // The Retrofit lookup runs first. If it throws, the module is never called. A null service
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideSafehouseService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor with both dependencies, typed as Factory<SafehouseService>.
     */
    public static Factory<SafehouseService> create(
            SafehouseFragmentModule module,
            Provider<Retrofit> retrofitProvider) {
        return new SafehouseFragmentModule_ProvideSafehouseServiceFactory(module, retrofitProvider);
    }
}
