/*
 * Returns a StackedNotificationsManager straight from MainActivityModule, which takes no arguments
 * here, so the module alone decides how the manager is made; a null return is rejected.
 */
package com.belletix.di.modules;

import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for StackedNotificationsManager from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideStackedNotificationsManager$app_productionReleaseFactory
        implements Factory<StackedNotificationsManager> {
    /**
     * The only dependency: unlike the service factories beside it, no provider is held, so get has
     * nothing to resolve before calling the module.
     */
    private final MainActivityModule module;

    public MainActivityModule_ProvideStackedNotificationsManager$app_productionReleaseFactory(
            MainActivityModule module) {
        this.module = module;
    }

    /**
     * Invokes the module method with no inputs; a null result becomes a NullPointerException
     * carrying the message below.
     */
    @Override
    public StackedNotificationsManager get() {
        return Preconditions.checkNotNull(
                module.provideStackedNotificationsManager$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as the constructor; a null module is accepted here and fails only in get.
     */
    public static Factory<StackedNotificationsManager> create(
            MainActivityModule module) {
        return new MainActivityModule_ProvideStackedNotificationsManager$app_productionReleaseFactory(module);
    }
}
