/*
 * Supplies the UI Scheduler from StackedNotificationsFragmentModule by calling its UI-scheduler
 * method on each get(). Nothing is stored apart from the module, so repeated calls return whatever
 * the module produces each time.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class StackedNotificationsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
    implements Factory<Scheduler> {
  private final StackedNotificationsFragmentModule module;

  public StackedNotificationsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(
      StackedNotificationsFragmentModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // A null from the module fails here with NullPointerException and this message, before any
    // consumer sees it.
    return Preconditions.checkNotNull(
        module.provideUIScheduler$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(
      StackedNotificationsFragmentModule module) {
    return new StackedNotificationsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory(module);
  }
}
