/*
 * Supplies the Scheduler returned by SignupActivityModule's UI-scheduler method, calling that
 * method again on every get() with no caching in this class.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SignupActivityModule_ProvideUIScheduler$app_productionReleaseFactory
    implements Factory<Scheduler> {
  private final SignupActivityModule module;

  public SignupActivityModule_ProvideUIScheduler$app_productionReleaseFactory(
      SignupActivityModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // null never reaches the injection target.
    return Preconditions.checkNotNull(
        module.provideUIScheduler$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(
      SignupActivityModule module) {
    return new SignupActivityModule_ProvideUIScheduler$app_productionReleaseFactory(module);
  }
}
