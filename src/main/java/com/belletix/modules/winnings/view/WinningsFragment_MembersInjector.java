/*
 * Implements Dagger's MembersInjector for WinningsFragment, filling its five injected fields from
 * one Provider each. The constructor and create only store the providers. injectMembers pulls a
 * value from each provider, in the same order as the fragment declares its fields, and assigns it
 * through the static inject methods. Those methods write the protected fields directly, which
 * works because the class shares the fragment's package.
 */
package com.belletix.modules.winnings.view;

import com.belletix.services.WinningsService;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class WinningsFragment_MembersInjector implements MembersInjector<WinningsFragment> {
  private final Provider<WinningsService> winningsServiceProvider;

  /**
   * Both Scheduler providers have the same type, so they must stay matched to jobScheduler and
   * uiScheduler by argument position; swapping them would swap the fragment's schedulers without
   * any type error.
   */
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  public WinningsFragment_MembersInjector(
      Provider<WinningsService> winningsServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    this.winningsServiceProvider = winningsServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<WinningsFragment> create(
      Provider<WinningsService> winningsServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    return new WinningsFragment_MembersInjector(
        winningsServiceProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        analyticsProvider,
        fragmentManagerUtilsProvider);
  }

  @Override
  public void injectMembers(WinningsFragment instance) {
    // Each get call happens at injection time, so every provider is asked once per injected
    // fragment instance.
    injectWinningsService(instance, winningsServiceProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
  }

  /**
   * Static per-field setters let a single field be set on its own without building an injector.
   */
  public static void injectWinningsService(
      WinningsFragment instance, WinningsService winningsService) {
    instance.winningsService = winningsService;
  }

  public static void injectJobScheduler(WinningsFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(WinningsFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectAnalytics(WinningsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectFragmentManagerUtils(
      WinningsFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }
}
