/*
 * Fills the same four dependencies as the activity injector, job scheduler, UI scheduler,
 * analytics and sound effects manager, but into a TreasuresFragment. The constructor or create
 * keeps the providers, and injectMembers resolves each one with get() and hands the value to a
 * static setter that writes the fragment field directly. The fields must be visible inside this
 * package. The two schedulers share a type, so only argument position keeps their roles apart.
 */
package com.belletix.modules.treasures.view;

import co.uk.cyvenor.snatch.controller.SfxManager;

import com.belletix.statistic.Analytics;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TreasuresFragment_MembersInjector implements MembersInjector<TreasuresFragment> {
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  /**
   * Swapping jobSchedulerProvider and uiSchedulerProvider compiles without complaint and reverses
   * which scheduler the fragment treats as its UI scheduler.
   */
  public TreasuresFragment_MembersInjector(
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SfxManager> sfxManagerProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sfxManagerProvider = sfxManagerProvider;
  }

  public static MembersInjector<TreasuresFragment> create(
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SfxManager> sfxManagerProvider) {
    return new TreasuresFragment_MembersInjector(
        jobSchedulerProvider,
        uiSchedulerProvider,
        analyticsProvider,
        sfxManagerProvider);
  }

  /**
   * One get() call per provider for each fragment, in a fixed order. A failure partway leaves the
   * later fields unset, and repeated injection asks the providers again.
   */
  @Override
  public void injectMembers(TreasuresFragment instance) {
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
  }

  /**
   * No null check is made, so null is stored as given and each call replaces the previous value.
   */
  public static void injectJobScheduler(TreasuresFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(TreasuresFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectAnalytics(TreasuresFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSfxManager(TreasuresFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }
}
