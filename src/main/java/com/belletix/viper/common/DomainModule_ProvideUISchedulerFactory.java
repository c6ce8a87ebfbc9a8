/*
 * Dagger factory that hands out the module's UI scheduler, failing with a null-check error if the
 * provider method returns null; create wraps a module instance.
 */
package com.belletix.viper.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class DomainModule_ProvideUISchedulerFactory
    implements Factory<Scheduler> {
  private final DomainModule module;

  public DomainModule_ProvideUISchedulerFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return Preconditions.checkNotNull(module.provideUIScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(DomainModule module) {
    return new DomainModule_ProvideUISchedulerFactory(module);
  }
}
