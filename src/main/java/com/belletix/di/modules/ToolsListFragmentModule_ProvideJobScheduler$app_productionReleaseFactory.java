/*
 * Supplies the job Scheduler from ToolsListFragmentModule, calling the module's method anew on
 * every get() and caching nothing.
 */
package com.belletix.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class ToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
    implements Factory<Scheduler> {
  private final ToolsListFragmentModule module;

  public ToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(
      ToolsListFragmentModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // checkNotNull rejects a null result by throwing NullPointerException with this message rather
    // than returning it.
    return Preconditions.checkNotNull(
        module.provideJobScheduler$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(ToolsListFragmentModule module) {
    return new ToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory(module);
  }
}
