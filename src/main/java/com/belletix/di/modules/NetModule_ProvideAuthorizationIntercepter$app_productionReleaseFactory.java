/*
 * Supplies the authorisation Interceptor by fetching the application from its provider and passing
 * it to NetModule, which returns the second interceptor of its lazily built base client; a null
 * result is rejected.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Dagger factory for Interceptor from NetModule; each get calls the module again, with no caching.
 */
public final class NetModule_ProvideAuthorizationIntercepter$app_productionReleaseFactory
        implements Factory<Interceptor> {
    private final NetModule module;

    /**
     * Its value is passed on each get but is not used by NetModule's method, which reads
     * interceptors()[1] of baseClient; the provider is still called every time.
     */
    private final Provider<SnatchApplication> applicationProvider;

    public NetModule_ProvideAuthorizationIntercepter$app_productionReleaseFactory(
            NetModule module,
            Provider<SnatchApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The first get on any NetModule factory that reads baseClient triggers the lazy BaseRetrofit
     * build, so that cost and any failure land on that first call; a null interceptor throws
     * NullPointerException.
     */
    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(
                module.provideAuthorizationIntercepter$app_productionRelease(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; module and provider are kept unchecked.
     */
    public static Factory<Interceptor> create(
            NetModule module,
            Provider<SnatchApplication> applicationProvider) {
        return new NetModule_ProvideAuthorizationIntercepter$app_productionReleaseFactory(module, applicationProvider);
    }
}
