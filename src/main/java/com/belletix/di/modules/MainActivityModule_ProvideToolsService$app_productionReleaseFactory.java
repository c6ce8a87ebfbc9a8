/*
 * Delivers a ToolsService by giving MainActivityModule a Retrofit taken from its provider and
 * null-checking what comes back; both steps repeat on every get.
 */
package com.belletix.di.modules;

import com.belletix.services.tools.ToolsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ToolsService from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideToolsService$app_productionReleaseFactory
        implements Factory<ToolsService> {
    private final MainActivityModule module;

    /**
     * Pulled once per get; this factory never stores the resulting Retrofit.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideToolsService$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The module method receives the provider's current Retrofit; a null service is turned into a
     * NullPointerException with the message below.
     */
    @Override
    public ToolsService get() {
        return Preconditions.checkNotNull(
                module.provideToolsService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Mirrors the constructor and stores both references unchecked.
     */
    public static Factory<ToolsService> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideToolsService$app_productionReleaseFactory(module, retrofitProvider);
    }
}
