/*
 * Implements Dagger's MembersInjector for the fragment. It holds one Provider per injected field,
 * and injectMembers takes a value from each provider and writes it straight into the fragment's
 * protected fields, so those fields cannot be private. The static inject methods each set one
 * field and are what injectMembers calls. Instances come from create or from the constructor, both
 * taking the seven providers in the same order.
 */
package com.belletix.modules.snatchers.view;

import co.uk.cyvenor.snatch.controller.User;

import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.services.SnatchersServices;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each provider fills the fragment field of the same name.
 */
public final class NearbySnatchersFragment_MembersInjector implements MembersInjector<NearbySnatchersFragment> {
  private final Provider<SnatchersServices> snatchersServicesProvider;

  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<AttacksViewModel> attacksViewModelProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<User> userProvider;

  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  public NearbySnatchersFragment_MembersInjector(
      Provider<SnatchersServices> snatchersServicesProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AttacksViewModel> attacksViewModelProvider,
      Provider<Analytics> analyticsProvider,
      Provider<User> userProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    this.snatchersServicesProvider = snatchersServicesProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.attacksViewModelProvider = attacksViewModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
  }

  /**
   * Plain factory, equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<NearbySnatchersFragment> create(
      Provider<SnatchersServices> snatchersServicesProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<AttacksViewModel> attacksViewModelProvider,
      Provider<Analytics> analyticsProvider,
      Provider<User> userProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    return new NearbySnatchersFragment_MembersInjector(
        snatchersServicesProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        attacksViewModelProvider,
        analyticsProvider,
        userProvider,
        fragmentManagerUtilsProvider);
  }

  @Override
  public void injectMembers(NearbySnatchersFragment instance) {
    injectSnatchersServices(instance, snatchersServicesProvider.get());
    // Both scheduler providers have the same type, so swapping them in the constructor arguments
    // would still compile but put work on the wrong scheduler.
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectAttacksViewModel(instance, attacksViewModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUser(instance, userProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
  }

  /**
   * Direct field writes, which rely on the fragment fields being visible to this package.
   */
  public static void injectSnatchersServices(
      NearbySnatchersFragment instance, SnatchersServices snatchersServices) {
    instance.snatchersServices = snatchersServices;
  }

  public static void injectJobScheduler(
      NearbySnatchersFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(
      NearbySnatchersFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectAttacksViewModel(
      NearbySnatchersFragment instance, AttacksViewModel attacksViewModel) {
    instance.attacksViewModel = attacksViewModel;
  }

  public static void injectAnalytics(
      NearbySnatchersFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUser(NearbySnatchersFragment instance, User user) {
    instance.user = user;
  }

  public static void injectFragmentManagerUtils(
      NearbySnatchersFragment instance,
      FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }
}
