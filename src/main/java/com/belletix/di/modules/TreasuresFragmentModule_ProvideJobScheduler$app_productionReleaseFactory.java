/*
 * Supplies the job Scheduler from TreasuresFragmentModule, asking the module afresh on every
 * get(); only the module reference is kept.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class TreasuresFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
    implements Factory<Scheduler> {
  private final TreasuresFragmentModule module;

  public TreasuresFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
      TreasuresFragmentModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // If the module yields null, this throws NullPointerException with the message below rather
    // than returning null.
    return Preconditions.checkNotNull(
        module.provideJobScheduler$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(TreasuresFragmentModule module) {
    return new TreasuresFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(module);
  }
}
