/*
 * Returns the CertificatePinner of NetModule's base client, fetching the application first only
 * because the module method takes it, and null-checks the result.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;

/**
 * Dagger factory for CertificatePinner from NetModule; each get calls the module again, with no caching.
 */
public final class NetModule_ProvideCertificatePinner$app_productionReleaseFactory
        implements Factory<CertificatePinner> {
    private final NetModule module;

    /**
     * Called on each get even though NetModule's method ignores the application and reads
     * baseClient.certificatePinner().
     */
    private final Provider<SnatchApplication> applicationProvider;

    public NetModule_ProvideCertificatePinner$app_productionReleaseFactory(
            NetModule module,
            Provider<SnatchApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * If baseClient has not been built yet, this call builds it through the lazy delegate; a null
     * pinner throws NullPointerException with the message below.
     */
    @Override
    public CertificatePinner get() {
        return Preconditions.checkNotNull(
                module.provideCertificatePinner$app_productionRelease(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor with no argument checks.
     */
    public static Factory<CertificatePinner> create(
            NetModule module,
            Provider<SnatchApplication> applicationProvider) {
        return new NetModule_ProvideCertificatePinner$app_productionReleaseFactory(module, applicationProvider);
    }
}
