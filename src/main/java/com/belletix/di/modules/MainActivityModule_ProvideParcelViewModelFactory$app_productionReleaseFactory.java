/*
 * Produces the ParcelViewModelFactory by feeding an InventoryServices from its provider into
 * MainActivityModule; the factory it returns is distinct from the ParcelViewModel binding even
 * though both take the same input.
 */
package com.belletix.di.modules;

import com.belletix.data.viewmodel.parcel.ParcelViewModelFactory;
import com.belletix.services.InventoryServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ParcelViewModelFactory from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideParcelViewModelFactory$app_productionReleaseFactory
        implements Factory<ParcelViewModelFactory> {
    private final MainActivityModule module;

    /**
     * Shares its input type with the ParcelViewModel factory; each get calls this provider once
     * before the module method runs.
     */
    private final Provider<InventoryServices> inventoryServicesProvider;

    public MainActivityModule_ProvideParcelViewModelFactory$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<InventoryServices> inventoryServicesProvider) {
        this.module = module;
        this.inventoryServicesProvider = inventoryServicesProvider;
    }

    /**
     * The provider is called, its value goes to the module, and the result must be non-null, or
     * NullPointerException carries the message below.
     */
    @Override
    public ParcelViewModelFactory get() {
        return Preconditions.checkNotNull(
                module.provideParcelViewModelFactory$app_productionRelease(inventoryServicesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the two arguments without validating them; a null provider
     * surfaces as NullPointerException on the first get.
     */
    public static Factory<ParcelViewModelFactory> create(
            MainActivityModule module,
            Provider<InventoryServices> inventoryServicesProvider) {
        return new MainActivityModule_ProvideParcelViewModelFactory$app_productionReleaseFactory(module, inventoryServicesProvider);
    }
}
