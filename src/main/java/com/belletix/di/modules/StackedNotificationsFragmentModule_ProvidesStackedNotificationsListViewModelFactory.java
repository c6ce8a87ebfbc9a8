/*
 * Supplies the StackedNotificationsContracts.ViewModel chosen by
 * StackedNotificationsFragmentModule, calling the module's provider method on every get(). The
 * method takes no arguments, so the factory holds only the module and no other providers.
 */
package com.belletix.di.modules;

import com.belletix.modules.stackednotifications.StackedNotificationsContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StackedNotificationsFragmentModule_ProvidesStackedNotificationsListViewModelFactory
    implements Factory<StackedNotificationsContracts.ViewModel> {
  private final StackedNotificationsFragmentModule module;

  public StackedNotificationsFragmentModule_ProvidesStackedNotificationsListViewModelFactory(
      StackedNotificationsFragmentModule module) {
    this.module = module;
  }

  @Override
  public StackedNotificationsContracts.ViewModel get() {
    // When the module returns null, the lookup stops at once with NullPointerException and the
    // message below, so the injection target never receives a null view model.
    return Preconditions.checkNotNull(
        module.providesStackedNotificationsListViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StackedNotificationsContracts.ViewModel> create(
      StackedNotificationsFragmentModule module) {
    return new StackedNotificationsFragmentModule_ProvidesStackedNotificationsListViewModelFactory(module);
  }
}
