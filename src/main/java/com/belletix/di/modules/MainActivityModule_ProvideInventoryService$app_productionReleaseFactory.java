/*
 * Dagger Factory for InventoryServices: get takes a Retrofit instance from its provider, passes it
 * to the module's provides method, and returns whatever the module gives back after a null check.
 */
package com.belletix.di.modules;

import com.belletix.services.InventoryServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for InventoryServices from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideInventoryService$app_productionReleaseFactory
        implements Factory<InventoryServices> {
    private final MainActivityModule module;

    /**
     * Asked once per get, so the Retrofit used follows that provider's own scoping.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideInventoryService$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public InventoryServices get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideInventoryService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InventoryServices> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideInventoryService$app_productionReleaseFactory(module, retrofitProvider);
    }
}
