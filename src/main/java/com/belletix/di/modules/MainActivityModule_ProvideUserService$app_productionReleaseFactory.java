/*
 * Builds a UserService by passing a Retrofit from its provider into MainActivityModule, then
 * insisting the module returned a non-null service.
 */
package com.belletix.di.modules;

import com.belletix.services.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory for UserService from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideUserService$app_productionReleaseFactory
        implements Factory<UserService> {
    private final MainActivityModule module;

    /**
     * Called on every get, before the module method, so a failure here stops the build early.
     */
    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideUserService$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Fetches the Retrofit, calls the module and throws NullPointerException with the text below
     * if the service comes back null.
     */
    @Override
    public UserService get() {
        return Preconditions.checkNotNull(
                module.provideUserService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor with no validation of either argument.
     */
    public static Factory<UserService> create(
            MainActivityModule module,
            Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideUserService$app_productionReleaseFactory(module, retrofitProvider);
    }
}
