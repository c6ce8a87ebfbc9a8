/*
 * Supplies a SignupService by handing a Retrofit instance, taken from the stored provider, to
 * SignupActivityModule's signup-service method each time get() runs. Nothing is cached here, so
 * each call yields whatever the module returns for that call.
 */
package com.belletix.di.modules;

import com.belletix.services.SignupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SignupActivityModule_ProvideSingupService$app_productionReleaseFactory
    implements Factory<SignupService> {
  private final SignupActivityModule module;

  /**
   * Held as a Provider so Retrofit is only looked up when get() runs, once per call.
   */
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public SignupActivityModule_ProvideSingupService$app_productionReleaseFactory(
      SignupActivityModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignupService get() {
    // A null from the module becomes a NullPointerException with the message below rather than an
    // injected null.
    return Preconditions.checkNotNull(
        module.provideSingupService$app_productionRelease(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignupService> create(
      SignupActivityModule module,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new SignupActivityModule_ProvideSingupService$app_productionReleaseFactory(module, retrofitProvider);
  }
}
