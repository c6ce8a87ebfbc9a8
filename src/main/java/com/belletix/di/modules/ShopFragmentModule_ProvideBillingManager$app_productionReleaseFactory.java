/*
 * Builds BillingManager by handing the current ShopFragment from its provider to
 * ShopFragmentModule.provideBillingManager$app_productionRelease.
 */
package com.belletix.di.modules;

import com.belletix.data.manager.billing.BillingManager;
import com.belletix.modules.shop.view.ShopFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for BillingManager from ShopFragmentModule; each get calls the module again, with no caching.
 */
public final class ShopFragmentModule_ProvideBillingManager$app_productionReleaseFactory
        implements Factory<BillingManager> {
    private final ShopFragmentModule module;

    /**
     * Asked on every get, so each BillingManager is built for whatever ShopFragment that provider
     * returns at that moment.
     */
    private final Provider<ShopFragment> fragmentProvider;

    public ShopFragmentModule_ProvideBillingManager$app_productionReleaseFactory(
            ShopFragmentModule module,
            Provider<ShopFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public BillingManager get() {
        // The fragment is fetched first and passed straight to the module. A null BillingManager
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideBillingManager$app_productionRelease(fragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static route to the constructor with the module and fragment provider, typed as
     * Factory<BillingManager>.
     */
    public static Factory<BillingManager> create(
            ShopFragmentModule module,
            Provider<ShopFragment> fragmentProvider) {
        return new ShopFragmentModule_ProvideBillingManager$app_productionReleaseFactory(module, fragmentProvider);
    }
}
