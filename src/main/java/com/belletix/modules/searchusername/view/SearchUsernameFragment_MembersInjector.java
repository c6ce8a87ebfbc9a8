/*
 * Fills a SearchUsernameFragment's four dependency fields from providers given at construction.
 * The constructor and create only store the providers, and nothing is fetched until injectMembers
 * runs. injectMembers calls get() on each provider in field order and passes each result to the
 * matching static inject method. Those methods assign straight to the fragment's fields, so the
 * fields must stay visible to this package, and each method can also be called on its own.
 */
package com.belletix.modules.searchusername.view;

import co.uk.cyvenor.snatch.controller.RemoteConfigManager;
import co.uk.cyvenor.snatch.controller.SfxManager;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SearchUsernameFragment_MembersInjector implements MembersInjector<SearchUsernameFragment> {
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so only argument position
   * tells the job scheduler from the UI scheduler; swapping the two still compiles and silently
   * swaps the threads.
   */
  public SearchUsernameFragment_MembersInjector(Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<SfxManager> sfxManagerProvider) {
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.sfxManagerProvider = sfxManagerProvider;
  }

  public static MembersInjector<SearchUsernameFragment> create(
      Provider<Scheduler> jobSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<SfxManager> sfxManagerProvider) {
    return new SearchUsernameFragment_MembersInjector(jobSchedulerProvider, uiSchedulerProvider, remoteConfigManagerProvider, sfxManagerProvider);
  }

  @Override
  public void injectMembers(SearchUsernameFragment instance) {
    // Every call fetches again from each provider, so whether two fragments end up sharing an
    // instance is decided by the provider's scope, not here.
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
  }

  public static void injectJobScheduler(SearchUsernameFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(SearchUsernameFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectRemoteConfigManager(SearchUsernameFragment instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectSfxManager(SearchUsernameFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }
}
