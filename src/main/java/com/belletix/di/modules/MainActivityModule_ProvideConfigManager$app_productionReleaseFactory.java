/*
 * Dagger Factory for the ConfigManager binding: get calls the module's provides method, which
 * takes no arguments, and create wraps a module in a new factory.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.controller.ConfigManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConfigManager from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideConfigManager$app_productionReleaseFactory
        implements Factory<ConfigManager> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideConfigManager$app_productionReleaseFactory(
            MainActivityModule module) {
        this.module = module;
    }

    @Override
    public ConfigManager get() {
        // A null result from the module becomes a NullPointerException carrying this message,
        // since the binding is not declared nullable.
        return Preconditions.checkNotNull(
                module.provideConfigManager$app_productionRelease(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfigManager> create(
            MainActivityModule module) {
        return new MainActivityModule_ProvideConfigManager$app_productionReleaseFactory(module);
    }
}
