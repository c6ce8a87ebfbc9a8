/*
 * Fills four dependency fields of a TreasuresActivity: a job scheduler, a UI scheduler, analytics
 * and a sound effects manager. The providers are stored when the injector is built, and
 * injectMembers asks each one for a value with get() and passes it to a static setter that assigns
 * the activity field directly. The fields must be visible inside this package. The two schedulers
 * share a type, so the order of constructor arguments alone decides their roles.
 */
package com.belletix.modules.treasures.view;

import co.uk.cyvenor.snatch.controller.SfxManager;

import com.belletix.statistic.Analytics;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class TreasuresActivity_MembersInjector implements MembersInjector<TreasuresActivity> {
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  /**
   * The first two parameters are both Provider<Scheduler>; passing them the other way round still
   * compiles but swaps the activity's job and UI schedulers.
   */
  public TreasuresActivity_MembersInjector(
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SfxManager> sfxManagerProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sfxManagerProvider = sfxManagerProvider;
  }

  public static MembersInjector<TreasuresActivity> create(
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SfxManager> sfxManagerProvider) {
    return new TreasuresActivity_MembersInjector(
        jobSchedulerProvider,
        uiSchedulerProvider,
        analyticsProvider,
        sfxManagerProvider);
  }

  /**
   * Makes four get() calls per activity in declaration order. If one provider throws, the fields
   * after it stay unset, and injecting again repeats every get() call.
   */
  @Override
  public void injectMembers(TreasuresActivity instance) {
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
  }

  /**
   * Direct assignment with no null check; a null scheduler is stored as given and a later call
   * overwrites the field.
   */
  public static void injectJobScheduler(TreasuresActivity instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(TreasuresActivity instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectAnalytics(TreasuresActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSfxManager(TreasuresActivity instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }
}
