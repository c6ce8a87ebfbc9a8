/*
 * Builds a WinningsService on demand by taking a Retrofit instance from its provider and passing
 * it to the module's provideWinningsService method. Each get call asks the provider and the module
 * again, so this factory keeps no instance of its own.
 */
package com.belletix.di.modules;

import com.belletix.services.WinningsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WinningsFragmentModule_ProvideWinningsServiceFactory implements Factory<WinningsService> {
  private final WinningsFragmentModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WinningsFragmentModule_ProvideWinningsServiceFactory(
      WinningsFragmentModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WinningsService get() {
    // A null result from the module fails here with the given message, not later at the point of
    // use.
    return Preconditions.checkNotNull(
        module.provideWinningsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WinningsService> create(
      WinningsFragmentModule module, Provider<Retrofit> retrofitProvider) {
    return new WinningsFragmentModule_ProvideWinningsServiceFactory(module, retrofitProvider);
  }
}
