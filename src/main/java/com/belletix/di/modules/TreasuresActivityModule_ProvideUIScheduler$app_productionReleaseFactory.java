/*
 * Supplies the UI Scheduler from TreasuresActivityModule, calling the module's method on every
 * get() and keeping nothing between calls.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class TreasuresActivityModule_ProvideUIScheduler$app_productionReleaseFactory
    implements Factory<Scheduler> {
  private final TreasuresActivityModule module;

  public TreasuresActivityModule_ProvideUIScheduler$app_productionReleaseFactory(
      TreasuresActivityModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // checkNotNull makes a null module result fail right away with NullPointerException and the
    // message below.
    return Preconditions.checkNotNull(
        module.provideUIScheduler$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(TreasuresActivityModule module) {
    return new TreasuresActivityModule_ProvideUIScheduler$app_productionReleaseFactory(module);
  }
}
