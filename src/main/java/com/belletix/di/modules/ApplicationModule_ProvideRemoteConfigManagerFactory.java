/*
 * Supplies RemoteConfigManager to Dagger by calling ApplicationModule.provideRemoteConfigManager,
 * which takes no dependencies, so the factory holds only the module.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.controller.RemoteConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRemoteConfigManagerFactory
        implements Factory<RemoteConfigManager> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideRemoteConfigManagerFactory(ApplicationModule module) {
        this.module = module;
    }

    /**
     * Each call invokes the module again; a null return becomes a NullPointerException with the
     * message below.
     */
    @Override
    public RemoteConfigManager get() {
        return Preconditions.checkNotNull(
                module.provideRemoteConfigManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RemoteConfigManager> create(ApplicationModule module) {
        return new ApplicationModule_ProvideRemoteConfigManagerFactory(module);
    }
}
