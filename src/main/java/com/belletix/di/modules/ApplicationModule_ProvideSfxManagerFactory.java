/*
 * Supplies SfxManager to Dagger by passing the SnatchApplication from applicationProvider to
 * ApplicationModule.provideSfxManager.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.SfxManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSfxManagerFactory implements Factory<SfxManager> {
    private final ApplicationModule module;

    private final Provider<SnatchApplication> applicationProvider;

    public ApplicationModule_ProvideSfxManagerFactory(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Runs the module method on every call, with no caching in this class; checkNotNull rejects a
     * null result by throwing a NullPointerException with the message below.
     */
    @Override
    public SfxManager get() {
        return Preconditions.checkNotNull(
                module.provideSfxManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the same two arguments.
     */
    public static Factory<SfxManager> create(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        return new ApplicationModule_ProvideSfxManagerFactory(module, applicationProvider);
    }
}
