/*
 * Supplies the job Scheduler from WinningsFragmentModule, calling the module's method on each
 * get(); only the module reference is kept.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class WinningsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory implements Factory<Scheduler> {
  private final WinningsFragmentModule module;

  public WinningsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
      WinningsFragmentModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // checkNotNull rejects a null scheduler from the module with NullPointerException and the
    // message below.
    return Preconditions.checkNotNull(
        module.provideJobScheduler$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(
      WinningsFragmentModule module) {
    return new WinningsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(module);
  }
}
