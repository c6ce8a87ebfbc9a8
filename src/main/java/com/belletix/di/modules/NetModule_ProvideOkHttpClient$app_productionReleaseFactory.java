/*
 * Builds the app's OkHttpClient: get pulls three Interceptors and a CertificatePinner from their
 * providers and passes them to NetModule, which adds the interceptors in the order logging,
 * authorisation, time sync and applies the pinner. The constructor's parameter order follows the
 * module method's signature, not the order the interceptors run in, and the result is
 * null-checked.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Dagger factory for OkHttpClient from NetModule; each get calls the module again, with no caching.
 */
public final class NetModule_ProvideOkHttpClient$app_productionReleaseFactory
        implements Factory<OkHttpClient> {
    private final NetModule module;

    /**
     * Passed as the module's first argument, but NetModule adds it second, after logging.
     */
    private final Provider<Interceptor> authorizationInterceptorProvider;

    /**
     * Passed second, yet added first, so it sees each request before the authorisation interceptor
     * changes it.
     */
    private final Provider<Interceptor> loggingInterceptorProvider;

    /**
     * Passed third and added third, innermost of the three.
     */
    private final Provider<Interceptor> timeSynchronizerInterceptorProvider;

    /**
     * Applied to the client as its pinning rules; fetched last in get.
     */
    private final Provider<CertificatePinner> certificatePinnerProvider;

    /**
     * All three interceptor providers share the type Provider of Interceptor, so the compiler
     * cannot catch a swap: passing the logging provider first would, for example, make it the
     * authorisation argument and change the chain order silently.
     */
    public NetModule_ProvideOkHttpClient$app_productionReleaseFactory(
            NetModule module,
            Provider<Interceptor> authorizationInterceptorProvider,
            Provider<Interceptor> loggingInterceptorProvider,
            Provider<Interceptor> timeSynchronizerInterceptorProvider,
            Provider<CertificatePinner> certificatePinnerProvider) {
        this.module = module;
        this.authorizationInterceptorProvider = authorizationInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.timeSynchronizerInterceptorProvider = timeSynchronizerInterceptorProvider;
        this.certificatePinnerProvider = certificatePinnerProvider;
    }

    /**
     * Providers are read left to right (authorisation, logging, time sync, pinner), then NetModule
     * builds a fresh OkHttpClient.Builder each call, so two calls give two distinct clients; a
     * null client throws NullPointerException.
     */
    @Override
    public OkHttpClient get() {
        return Preconditions.checkNotNull(
                module.provideOkHttpClient$app_productionRelease(authorizationInterceptorProvider.get(),
                        loggingInterceptorProvider.get(),
                        timeSynchronizerInterceptorProvider.get(),
                        certificatePinnerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Argument order must match the constructor exactly; see the note there on the three
     * same-typed interceptor providers.
     */
    public static Factory<OkHttpClient> create(
            NetModule module,
            Provider<Interceptor> authorizationInterceptorProvider,
            Provider<Interceptor> loggingInterceptorProvider,
            Provider<Interceptor> timeSynchronizerInterceptorProvider,
            Provider<CertificatePinner> certificatePinnerProvider) {
        return new NetModule_ProvideOkHttpClient$app_productionReleaseFactory(
                module, authorizationInterceptorProvider, loggingInterceptorProvider, timeSynchronizerInterceptorProvider, certificatePinnerProvider);
    }
}
