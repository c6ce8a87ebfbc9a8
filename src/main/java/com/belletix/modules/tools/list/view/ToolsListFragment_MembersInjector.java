/*
 * Fills six dependency fields of a ToolsListFragment, among them a tools service and two RxJava
 * schedulers, from providers stored at construction. create or the constructor builds the
 * injector, and injectMembers then pulls one value from each provider and passes it to a static
 * setter that writes the matching fragment field directly. The fields must be visible inside this
 * package. Because the two schedulers share a type, only the order of constructor arguments
 * decides which scheduler becomes the job scheduler and which becomes the UI scheduler.
 */
package com.belletix.modules.tools.list.view;

import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.belletix.services.tools.ToolsService;
import com.belletix.statistic.Analytics;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ToolsListFragment_MembersInjector implements MembersInjector<ToolsListFragment> {
  private final Provider<ToolsService> toolsServiceProvider;

  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<User> userProvider;

  /**
   * jobSchedulerProvider and uiSchedulerProvider are both Provider<Scheduler>, so swapping them at
   * a call site still compiles and silently gives the fragment each scheduler in the other's role.
   */
  public ToolsListFragment_MembersInjector(
      Provider<ToolsService> toolsServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<User> userProvider) {
    this.toolsServiceProvider = toolsServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
  }

  /**
   * Same as the constructor, and the same positional rule for the two scheduler providers applies
   * here.
   */
  public static MembersInjector<ToolsListFragment> create(
      Provider<ToolsService> toolsServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<User> userProvider) {
    return new ToolsListFragment_MembersInjector(
        toolsServiceProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        sfxManagerProvider,
        analyticsProvider,
        userProvider);
  }

  /**
   * Each call makes six get() calls in a fixed order, starting with the tools service and ending
   * with the user. A provider that throws stops the sequence, leaving the fields after it unset.
   */
  @Override
  public void injectMembers(ToolsListFragment instance) {
    injectToolsService(instance, toolsServiceProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUser(instance, userProvider.get());
  }

  /**
   * Writes the field with no null check, so null passes through and a repeated call replaces the
   * earlier value.
   */
  public static void injectToolsService(ToolsListFragment instance, ToolsService toolsService) {
    instance.toolsService = toolsService;
  }

  /**
   * Only the parameter name separates this from injectUiScheduler; both take a Scheduler.
   */
  public static void injectJobScheduler(ToolsListFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(ToolsListFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectSfxManager(ToolsListFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectAnalytics(ToolsListFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUser(ToolsListFragment instance, User user) {
    instance.user = user;
  }
}
