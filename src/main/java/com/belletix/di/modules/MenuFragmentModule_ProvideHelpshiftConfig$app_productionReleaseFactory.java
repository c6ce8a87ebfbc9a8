/*
 * Assembles a Helpshift ApiConfig from the current MenuFragment and User: get fetches both from
 * their providers and passes them to MenuFragmentModule, which builds the config; a null config is
 * refused.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.controller.User;
import com.belletix.modules.menu.view.MenuFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.helpshift.support.ApiConfig;

/**
 * Dagger factory for ApiConfig from MenuFragmentModule; each get calls the module again, with no caching.
 */
public final class MenuFragmentModule_ProvideHelpshiftConfig$app_productionReleaseFactory
        implements Factory<ApiConfig> {
    private final MenuFragmentModule module;

    /**
     * Read first in get, because Java evaluates call arguments left to right; the fragment is
     * fetched before the user.
     */
    private final Provider<MenuFragment> fragmentProvider;

    /**
     * Read second, after the fragment; a failure here happens after fragmentProvider.get has
     * already run.
     */
    private final Provider<User> userProvider;

    public MenuFragmentModule_ProvideHelpshiftConfig$app_productionReleaseFactory(
            MenuFragmentModule module,
            Provider<MenuFragment> fragmentProvider,
            Provider<User> userProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.userProvider = userProvider;
    }

    /**
     * Every call fetches both inputs afresh and builds a new config through the module; a null
     * result becomes a NullPointerException with the message below.
     */
    @Override
    public ApiConfig get() {
        return Preconditions.checkNotNull(
                module.provideHelpshiftConfig$app_productionRelease(fragmentProvider.get(), userProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Argument order matches the constructor: module, fragment provider, then user provider.
     */
    public static Factory<ApiConfig> create(
            MenuFragmentModule module,
            Provider<MenuFragment> fragmentProvider,
            Provider<User> userProvider) {
        return new MenuFragmentModule_ProvideHelpshiftConfig$app_productionReleaseFactory(
                module, fragmentProvider, userProvider);
    }
}
