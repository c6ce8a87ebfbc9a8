/*
 * Supplies a ParcelViewModel by taking an InventoryServices from its provider and passing it to
 * MainActivityModule's provideParcelViewModel method; a null result is rejected before it can be
 * injected.
 */
package com.belletix.di.modules;

import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.services.InventoryServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ParcelViewModel from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideParcelViewModel$app_productionReleaseFactory
        implements Factory<ParcelViewModel> {
    private final MainActivityModule module;

    /**
     * Read afresh on each get; whether one InventoryServices is shared across view models follows
     * from the provider given at construction.
     */
    private final Provider<InventoryServices> inventoryServicesProvider;

    public MainActivityModule_ProvideParcelViewModel$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<InventoryServices> inventoryServicesProvider) {
        this.module = module;
        this.inventoryServicesProvider = inventoryServicesProvider;
    }

    /**
     * Each call may yield a separate ParcelViewModel, since the module method runs again every
     * time; a null result raises NullPointerException with the message below.
     */
    @Override
    public ParcelViewModel get() {
        return Preconditions.checkNotNull(
                module.provideParcelViewModel$app_productionRelease(inventoryServicesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor: both arguments are stored unchecked, so a null module only
     * fails later, inside get.
     */
    public static Factory<ParcelViewModel> create(
            MainActivityModule module,
            Provider<InventoryServices> inventoryServicesProvider) {
        return new MainActivityModule_ProvideParcelViewModel$app_productionReleaseFactory(module, inventoryServicesProvider);
    }
}
