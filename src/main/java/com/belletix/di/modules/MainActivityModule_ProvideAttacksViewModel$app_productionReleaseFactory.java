/*
 * Supplies AttacksViewModel to Dagger by combining two dependencies, an AttackService and a
 * ParcelService, each taken from its own provider and passed to
 * MainActivityModule.provideAttacksViewModel$app_productionRelease.
 */
package com.belletix.di.modules;

import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.services.attack.AttackService;
import com.belletix.services.parcel.ParcelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideAttacksViewModel$app_productionReleaseFactory
        implements Factory<AttacksViewModel> {
    private final MainActivityModule module;

    private final Provider<AttackService> attackServiceProvider;

    private final Provider<ParcelService> parcelServiceProvider;

    public MainActivityModule_ProvideAttacksViewModel$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<AttackService> attackServiceProvider,
            Provider<ParcelService> parcelServiceProvider) {
        this.module = module;
        this.attackServiceProvider = attackServiceProvider;
        this.parcelServiceProvider = parcelServiceProvider;
    }

    /**
     * Resolves attackServiceProvider before parcelServiceProvider, because Java evaluates
     * arguments left to right; both are fetched again on every call, and a null view model raises
     * a NullPointerException with the message below.
     */
    @Override
    public AttacksViewModel get() {
        return Preconditions.checkNotNull(
                module.provideAttacksViewModel$app_productionRelease(
                        attackServiceProvider.get(), parcelServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor, taking the module and both providers in the same
     * order.
     */
    public static Factory<AttacksViewModel> create(
            MainActivityModule module,
            Provider<AttackService> attackServiceProvider,
            Provider<ParcelService> parcelServiceProvider) {
        return new MainActivityModule_ProvideAttacksViewModel$app_productionReleaseFactory(
                module, attackServiceProvider, parcelServiceProvider);
    }
}
