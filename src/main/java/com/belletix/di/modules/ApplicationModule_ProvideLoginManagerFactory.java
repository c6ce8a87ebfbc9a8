/*
 * Builds a LoginManager for Dagger from ApplicationModule.provideLoginManager, feeding it the
 * SnatchApplication taken from applicationProvider at each get.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginManagerFactory implements Factory<LoginManager> {
    private final ApplicationModule module;

    private final Provider<SnatchApplication> applicationProvider;

    public ApplicationModule_ProvideLoginManagerFactory(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * This factory keeps no instance, so repeated calls invoke the module method repeatedly; if it
     * returns null, checkNotNull throws a NullPointerException with the message below.
     */
    @Override
    public LoginManager get() {
        return Preconditions.checkNotNull(
                module.provideLoginManager(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<LoginManager> create(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        return new ApplicationModule_ProvideLoginManagerFactory(module, applicationProvider);
    }
}
