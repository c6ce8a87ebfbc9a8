/*
 * Supplies AttackService to Dagger by taking a Retrofit from retrofitProvider and passing it to
 * MainActivityModule.provideAttackService$app_productionRelease.
 */
package com.belletix.di.modules;

import com.belletix.services.attack.AttackService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainActivityModule_ProvideAttackService$app_productionReleaseFactory
        implements Factory<AttackService> {
    private final MainActivityModule module;

    private final Provider<Retrofit> retrofitProvider;

    public MainActivityModule_ProvideAttackService$app_productionReleaseFactory(
            MainActivityModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Retrofit is requested from its provider on every call and the module method runs every time,
     * with nothing cached here; a null AttackService throws a NullPointerException with the
     * message below.
     */
    @Override
    public AttackService get() {
        return Preconditions.checkNotNull(
                module.provideAttackService$app_productionRelease(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor.
     */
    public static Factory<AttackService> create(
            MainActivityModule module, Provider<Retrofit> retrofitProvider) {
        return new MainActivityModule_ProvideAttackService$app_productionReleaseFactory(
                module, retrofitProvider);
    }
}
