package com.belletix.di.modules

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.api.BaseRetrofit

import com.belletix.utils.serialization.SnatchGson
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app-wide Retrofit, built from the same parts as the legacy BaseRetrofit so both paths talk
 * to the server alike.
 */
@Module
class NetModule {

    /**
     * BaseRetrofit's client: its interceptors are, in order, logging, authorisation and server-time
     * sync, and it is pinned to R.string.host. The providers below hand out these parts.
     */
    private val baseClient: OkHttpClient by lazy {
        // by lazy builds one BaseRetrofit on first use by any provider below, synchronized by
        // default. All of the providers then read from that one client.
        val baseRetrofit = BaseRetrofit()
        baseRetrofit.rxRetrofit
        baseRetrofit.okHttpClient
    }

    @Provides
    @Singleton
    internal fun provideGson(): Gson = SnatchGson.getGson()

    @Provides
    @Singleton
    @Named("AuthorizationInterceptor")
    internal fun provideAuthorizationIntercepter(app: SnatchApplication): Interceptor = baseClient.interceptors()[1]

    @Provides
    @Singleton
    @Named("LoggingInterceptor")
    internal fun provideLoggingIntercepter(): Interceptor = baseClient.interceptors()[0]

    @Provides
    @Singleton
    @Named("TimeSynchronizerInterceptor")
    internal fun provideTimeSynchronizerInterceptor(): Interceptor = baseClient.interceptors()[2]

    /**
     * This reuses the base client's pinner, so both clients accept the same certificates.
     */
    @Provides
    @Singleton
    internal fun provideCertificatePinner(app: SnatchApplication): CertificatePinner = baseClient.certificatePinner()

    /**
     * Logging is outermost, so it records each request before the authorisation headers are added.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpClient(@Named("AuthorizationInterceptor") authorizationInterceptor: Interceptor,
                                     @Named("LoggingInterceptor") loggingInterceptor: Interceptor,
                                     @Named("TimeSynchronizerInterceptor") timeSynchronizerInterceptor: Interceptor,
                                     certificatePinner: CertificatePinner): OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(authorizationInterceptor)
                    .addInterceptor(timeSynchronizerInterceptor)
                    .certificatePinner(certificatePinner)
                    .build()

    /**
     * Retrofit rejects a base URL that does not end in '/', so R.string.base_url must end with
     * one. The RxJava2 adapter lets service methods return reactive types, and the Gson comes from
     * provideGson.
     */
    @Provides
    @Singleton
    internal fun provideRetrofit(app: SnatchApplication, gson: Gson, client: OkHttpClient): Retrofit =
            Retrofit.Builder()
                    .baseUrl(app.getString(R.string.base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()
}
