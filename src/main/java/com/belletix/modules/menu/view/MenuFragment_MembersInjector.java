/*
 * Fills the dependency fields of an already constructed MenuFragment. It holds one javax.inject
 * Provider per dependency, and injectMembers asks each provider for a value and writes it into the
 * fragment through a static setter. The static create factory and the constructor take the same
 * nine providers in the same order. The static inject methods can also be called on their own to
 * set a single field.
 */
package com.belletix.modules.menu.view;

import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.helpshift.support.ApiConfig;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.services.InventoryServices;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Providers are stored rather than their values, so each injectMembers call obtains values
   * afresh; whether those are new or shared objects depends on each provider's binding.
   */
  private final Provider<User> userProvider;

  private final Provider<ApiConfig> helpshiftConfigProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<InventoryServices> inventoryServiceProvider;

  /**
   * Both schedulers have the same type and are told apart only by argument position, so swapping
   * those two arguments would compile and silently exchange the job and UI schedulers.
   */
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  private final Provider<ParcelViewModel> parcelViewModelProvider;

  public MenuFragment_MembersInjector(
      Provider<User> userProvider,
      Provider<ApiConfig> helpshiftConfigProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<InventoryServices> inventoryServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider,
      Provider<ParcelViewModel> parcelViewModelProvider) {
    this.userProvider = userProvider;
    this.helpshiftConfigProvider = helpshiftConfigProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.inventoryServiceProvider = inventoryServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
    this.parcelViewModelProvider = parcelViewModelProvider;
  }

  /**
   * Equivalent to the constructor; callers must pass the providers in this exact order.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<User> userProvider,
      Provider<ApiConfig> helpshiftConfigProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<InventoryServices> inventoryServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider,
      Provider<ParcelViewModel> parcelViewModelProvider) {
    return new MenuFragment_MembersInjector(
        userProvider,
        helpshiftConfigProvider,
        sfxManagerProvider,
        analyticsProvider,
        inventoryServiceProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        fragmentManagerUtilsProvider,
        parcelViewModelProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // Each dependency is fetched and assigned in this fixed order, one get() per field; a provider
    // that throws stops injection and leaves the later fields unset.
    injectUser(instance, userProvider.get());
    injectHelpshiftConfig(instance, helpshiftConfigProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectInventoryService(instance, inventoryServiceProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
    injectParcelViewModel(instance, parcelViewModelProvider.get());
  }

  /**
   * Each static inject method assigns one field directly on the fragment, so that field must be
   * reachable from this package, and the value passed replaces whatever the field held.
   */
  public static void injectUser(MenuFragment instance, User user) {
    instance.user = user;
  }

  public static void injectHelpshiftConfig(MenuFragment instance, ApiConfig helpshiftConfig) {
    instance.helpshiftConfig = helpshiftConfig;
  }

  public static void injectSfxManager(MenuFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectAnalytics(MenuFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectInventoryService(
      MenuFragment instance, InventoryServices inventoryService) {
    instance.inventoryService = inventoryService;
  }

  public static void injectJobScheduler(MenuFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(MenuFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectFragmentManagerUtils(
      MenuFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }

  public static void injectParcelViewModel(MenuFragment instance, ParcelViewModel parcelViewModel) {
    instance.parcelViewModel = parcelViewModel;
  }
}
