/*
 * Creates a RewardsService from a Retrofit obtained through its provider, delegating construction
 * to MainActivityModule and refusing a null result.
 */
package com.belletix.di.modules;

import com.belletix.services.rewards.RewardsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for RewardsService from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideRewardsService$app_productionReleaseFactory
        implements Factory<RewardsService> {
    private final MainActivityModule module;

    /**
     * Consulted once per get; this class holds no Retrofit of its own between calls.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideRewardsService$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Builds anew on each call: the Retrofit is fetched, passed to the module, and a null return
     * becomes a NullPointerException with the message below.
     */
    @Override
    public RewardsService get() {
        return Preconditions.checkNotNull(
                module.provideRewardsService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the module and provider exactly as the constructor does, with no argument checks.
     */
    public static Factory<RewardsService> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideRewardsService$app_productionReleaseFactory(module, retrofitProvider);
    }
}
