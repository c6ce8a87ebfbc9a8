/*
 * Yields a ProfileDetailsService by handing a Retrofit from its provider to MainActivityModule;
 * get repeats both steps on each call and throws if the module gives back null.
 */
package com.belletix.di.modules;

import com.belletix.services.profiledetails.ProfileDetailsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for ProfileDetailsService from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideProfileDetailsService$app_productionReleaseFactory
        implements Factory<ProfileDetailsService> {
    private final MainActivityModule module;

    /**
     * Fetched on every get; the service is created from whatever Retrofit this provider returns at
     * that moment.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideProfileDetailsService$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Order is fixed: retrofitProvider.get runs, then the module method, then the null check,
     * which throws NullPointerException with the text below.
     */
    @Override
    public ProfileDetailsService get() {
        return Preconditions.checkNotNull(
                module.provideProfileDetailsService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; nothing is checked here, so bad arguments only show up when
     * get is first called.
     */
    public static Factory<ProfileDetailsService> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideProfileDetailsService$app_productionReleaseFactory(module, retrofitProvider);
    }
}
