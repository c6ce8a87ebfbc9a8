/*
 * Supplies a User to Dagger: get reads the SnatchApplication from applicationProvider and passes
 * it to ApplicationModule.provideUser.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.controller.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserFactory implements Factory<User> {
    private final ApplicationModule module;

    private final Provider<SnatchApplication> applicationProvider;

    public ApplicationModule_ProvideUserFactory(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The application is requested fresh from its provider on each call and nothing is cached
     * here; a null User causes a NullPointerException with the message below.
     */
    @Override
    public User get() {
        return Preconditions.checkNotNull(
                module.provideUser(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<User> create(
            ApplicationModule module,
            Provider<SnatchApplication> applicationProvider) {
        return new ApplicationModule_ProvideUserFactory(module, applicationProvider);
    }
}
