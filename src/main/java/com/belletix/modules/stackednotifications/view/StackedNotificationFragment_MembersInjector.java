/*
 * Dagger members injector that fills a StackedNotificationFragment's scheduler, sound,
 * notification, inventory and fragment-manager dependencies from providers. The constructor or
 * create stores the providers. injectMembers then asks each provider for one value and passes it
 * to a matching static setter, which assigns the fragment's field directly. The static setters can
 * also be called on their own with values already in hand.
 */
package com.belletix.modules.stackednotifications.view;

import co.uk.cyvenor.snatch.controller.SfxManager;

import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.services.InventoryServices;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class StackedNotificationFragment_MembersInjector implements MembersInjector<StackedNotificationFragment> {
  /**
   * Both Scheduler providers have the same type, so only their constructor position tells them
   * apart. Swapping jobSchedulerProvider and uiSchedulerProvider at the call site would still
   * compile but would exchange the two fields.
   */
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<StackedNotificationsManager> stackedNotificationManagerProvider;

  private final Provider<InventoryServices> inventoryServicesProvider;

  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  public StackedNotificationFragment_MembersInjector(
      Provider<Scheduler> jobSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<StackedNotificationsManager> stackedNotificationManagerProvider,
      Provider<InventoryServices> inventoryServicesProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.stackedNotificationManagerProvider = stackedNotificationManagerProvider;
    this.inventoryServicesProvider = inventoryServicesProvider;
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor. Arguments must come in the same order, with the
   * job scheduler before the UI scheduler.
   */
  public static MembersInjector<StackedNotificationFragment> create(
      Provider<Scheduler> jobSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<StackedNotificationsManager> stackedNotificationManagerProvider,
      Provider<InventoryServices> inventoryServicesProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    return new StackedNotificationFragment_MembersInjector(jobSchedulerProvider, uiSchedulerProvider, sfxManagerProvider, stackedNotificationManagerProvider, inventoryServicesProvider, fragmentManagerUtilsProvider);
  }

  @Override
  public void injectMembers(StackedNotificationFragment instance) {
    // get() runs on every injectMembers call, so whether the fragment receives a shared or a fresh
    // object depends on how each provider is bound. Fields are set in this order, so a provider
    // that throws leaves every later field unset.
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectStackedNotificationManager(instance, stackedNotificationManagerProvider.get());
    injectInventoryServices(instance, inventoryServicesProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
  }

  public static void injectJobScheduler(StackedNotificationFragment instance,
      Scheduler jobScheduler) {
    // Plain field write with no null check. Because this class assigns the field from outside the
    // fragment, the field cannot be private.
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(StackedNotificationFragment instance,
      Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectSfxManager(StackedNotificationFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectStackedNotificationManager(StackedNotificationFragment instance,
      StackedNotificationsManager stackedNotificationManager) {
    instance.stackedNotificationManager = stackedNotificationManager;
  }

  public static void injectInventoryServices(StackedNotificationFragment instance,
      InventoryServices inventoryServices) {
    instance.inventoryServices = inventoryServices;
  }

  public static void injectFragmentManagerUtils(StackedNotificationFragment instance,
      FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }
}
