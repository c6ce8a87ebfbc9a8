/*
 * Dagger factory that hands out the module's JOB scheduler, failing with a null-check error if the
 * provider method returns null; create wraps a module instance.
 */
package com.belletix.viper.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class DomainModule_ProvideJobSchedulerFactory
    implements Factory<Scheduler> {
  private final DomainModule module;

  public DomainModule_ProvideJobSchedulerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.provideJobScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(DomainModule module) {
    return new DomainModule_ProvideJobSchedulerFactory(module);
  }
}
