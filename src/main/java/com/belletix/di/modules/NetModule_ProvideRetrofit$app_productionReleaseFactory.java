/*
 * Produces the app's Retrofit: get fetches the application, Gson and OkHttpClient from their
 * providers and passes them to NetModule, which sets the base URL from the base_url string
 * resource, adds the RxJava2 call adapter and the Gson converter, and attaches the client. The
 * result is null-checked.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for Retrofit from NetModule; each get calls the module again, with no caching.
 */
public final class NetModule_ProvideRetrofit$app_productionReleaseFactory
        implements Factory<Retrofit> {
    private final NetModule module;

    /**
     * Used by NetModule only to read R.string.base_url; Retrofit rejects that value with
     * IllegalArgumentException if it is not a valid URL or does not end in a slash.
     */
    private final Provider<SnatchApplication> applicationProvider;

    /**
     * Wrapped in a GsonConverterFactory, so this Gson handles request and response bodies.
     */
    private final Provider<Gson> gsonProvider;

    /**
     * Fetched last in get; if it leads to the OkHttpClient factory, that in turn resolves the
     * interceptors and pinner before the Retrofit is assembled.
     */
    private final Provider<OkHttpClient> clientProvider;

    public NetModule_ProvideRetrofit$app_productionReleaseFactory(
            NetModule module,
            Provider<SnatchApplication> applicationProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Each call builds a new Retrofit from the three freshly fetched inputs; a null result throws
     * NullPointerException with the message below.
     */
    @Override
    public Retrofit get() {
        return Preconditions.checkNotNull(
                module.provideRetrofit$app_productionRelease(applicationProvider.get(),
                        gsonProvider.get(),
                        clientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same order as the constructor: module, application, Gson, then client provider.
     */
    public static Factory<Retrofit> create(
            NetModule module,
            Provider<SnatchApplication> applicationProvider,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider) {
        return new NetModule_ProvideRetrofit$app_productionReleaseFactory(
                module, applicationProvider, gsonProvider, clientProvider);
    }
}
