/*
 * Fills six fields of a SafeHouseFragment from Providers. The constructor, or create, stores one
 * provider per dependency. injectMembers then calls get() on each provider and hands the value to
 * the matching static inject method, which assigns the fragment field directly. Those fields must
 * therefore be reachable from this package. Each injectMembers call asks every provider again, so
 * whether the fragment gets shared or new objects depends on how each provider is scoped. The
 * static methods can also set a single field by hand, for example in a test.
 */
package com.belletix.modules.safehouse.view;

import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.services.SafehouseService;
import com.belletix.services.user.UserService;
import com.belletix.statistic.Analytics;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SafeHouseFragment_MembersInjector implements MembersInjector<SafeHouseFragment> {
  private final Provider<SafehouseService> safehouseServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<StackedNotificationsManager> stackedNotificationsManagerProvider;

  /**
   * The two Scheduler providers have the same type and differ only by argument position. Swapping
   * them in the constructor or in create still compiles but gives the fragment the wrong
   * scheduler.
   */
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SafeHouseFragment_MembersInjector(
      Provider<SafehouseService> safehouseServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<StackedNotificationsManager> stackedNotificationsManagerProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider) {
    this.safehouseServiceProvider = safehouseServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.stackedNotificationsManagerProvider = stackedNotificationsManagerProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SafeHouseFragment> create(
      Provider<SafehouseService> safehouseServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<StackedNotificationsManager> stackedNotificationsManagerProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider) {
    return new SafeHouseFragment_MembersInjector(
        safehouseServiceProvider,
        userServiceProvider,
        stackedNotificationsManagerProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(SafeHouseFragment instance) {
    injectSafehouseService(instance, safehouseServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectStackedNotificationsManager(instance, stackedNotificationsManagerProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectSafehouseService(SafeHouseFragment instance,
      SafehouseService safehouseService) {
    instance.safehouseService = safehouseService;
  }

  public static void injectUserService(SafeHouseFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectStackedNotificationsManager(SafeHouseFragment instance,
      StackedNotificationsManager stackedNotificationsManager) {
    instance.stackedNotificationsManager = stackedNotificationsManager;
  }

  public static void injectJobScheduler(SafeHouseFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(SafeHouseFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectAnalytics(SafeHouseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
