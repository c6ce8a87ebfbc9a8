/*
 * Builds a ParcelService on demand: get pulls a Retrofit from its provider and hands it to
 * MainActivityModule, and the module's result is null-checked before it is returned.
 */
package com.belletix.di.modules;

import com.belletix.services.parcel.ParcelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ParcelService from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideParcelService$app_productionReleaseFactory
        implements Factory<ParcelService> {
    private final MainActivityModule module;

    /**
     * Queried on every get, so whether each ParcelService is built on the same Retrofit depends on
     * the provider passed in, not on this class.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideParcelService$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Throws NullPointerException with the message below when the module method returns null; the
     * provider runs first, so its failures surface before the module is reached.
     */
    @Override
    public ParcelService get() {
        return Preconditions.checkNotNull(
                module.provideParcelService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ParcelService> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideParcelService$app_productionReleaseFactory(module, retrofitProvider);
    }
}
