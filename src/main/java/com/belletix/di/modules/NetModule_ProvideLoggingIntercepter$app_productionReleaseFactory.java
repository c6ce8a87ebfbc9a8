/*
 * Returns the logging Interceptor, which NetModule takes as interceptors()[0] of its lazily built
 * base client, and refuses a null result.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Dagger factory for Interceptor from NetModule; each get calls the module again, with no caching.
 */
public final class NetModule_ProvideLoggingIntercepter$app_productionReleaseFactory
        implements Factory<Interceptor> {
    private final NetModule module;

    public NetModule_ProvideLoggingIntercepter$app_productionReleaseFactory(
            NetModule module) {
        this.module = module;
    }

    /**
     * Reading the interceptor may trigger the one-time build of baseClient if no other NetModule
     * factory has done so; a null return throws NullPointerException.
     */
    @Override
    public Interceptor get() {
        return Preconditions.checkNotNull(
                module.provideLoggingIntercepter$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor, without validation.
     */
    public static Factory<Interceptor> create(
            NetModule module) {
        return new NetModule_ProvideLoggingIntercepter$app_productionReleaseFactory(module);
    }
}
