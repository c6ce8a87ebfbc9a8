/*
 * Builds ShopService by passing a Retrofit instance, fetched from its provider, into
 * ShopFragmentModule.provideShopService.
 */
package com.belletix.di.modules;

import com.belletix.services.shop.ShopService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ShopService from ShopFragmentModule; each get calls the module again, with no caching.
 */
public final class ShopFragmentModule_ProvideShopServiceFactory
        implements Factory<ShopService> {
    private final ShopFragmentModule module;

    /**
     * Queried on every get. Whether each call sees the same Retrofit depends on how that provider
     * is bound.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ShopFragmentModule_ProvideShopServiceFactory(
            ShopFragmentModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ShopService get() {
        // The Retrofit lookup runs first. A null service then throws NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
                module.provideShopService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor with both dependencies, typed as Factory<ShopService>.
     */
    public static Factory<ShopService> create(
            ShopFragmentModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ShopFragmentModule_ProvideShopServiceFactory(module, retrofitProvider);
    }
}
