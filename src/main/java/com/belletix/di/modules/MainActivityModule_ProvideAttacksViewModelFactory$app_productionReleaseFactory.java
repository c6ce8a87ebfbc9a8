/*
 * Dagger Factory that builds an AttacksViewModelFactory from two services. get asks each provider
 * for its value at that moment, passes both to the module's provides method and rejects a null
 * result; the static create method and the constructor both just store the module and the two
 * providers.
 */
package com.belletix.di.modules;

import com.belletix.data.viewmodel.attacks.AttacksViewModelFactory;
import com.belletix.services.attack.AttackService;
import com.belletix.services.parcel.ParcelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for AttacksViewModelFactory from MainActivityModule; each get calls the module again, with no caching.
 */
public final class MainActivityModule_ProvideAttacksViewModelFactory$app_productionReleaseFactory
        implements Factory<AttacksViewModelFactory> {
    private final MainActivityModule module;

    /**
     * Asked on every get, so the service passed depends on how this provider is scoped.
     */
    private final Provider<AttackService> attackServiceProvider;

    private final Provider<ParcelService> parcelServiceProvider;

    public MainActivityModule_ProvideAttacksViewModelFactory$app_productionReleaseFactory(
            MainActivityModule module,
            Provider<AttackService> attackServiceProvider,
            Provider<ParcelService> parcelServiceProvider) {
        this.module = module;
        this.attackServiceProvider = attackServiceProvider;
        this.parcelServiceProvider = parcelServiceProvider;
    }

    @Override
    public AttacksViewModelFactory get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // since the provides method is not marked @Nullable.
        return Preconditions.checkNotNull(
                module.provideAttacksViewModelFactory$app_productionRelease(attackServiceProvider.get(), parcelServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AttacksViewModelFactory> create(
            MainActivityModule module,
            Provider<AttackService> attackServiceProvider,
            Provider<ParcelService> parcelServiceProvider) {
        return new MainActivityModule_ProvideAttacksViewModelFactory$app_productionReleaseFactory(
                module, attackServiceProvider, parcelServiceProvider);
    }
}
