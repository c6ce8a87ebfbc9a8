/*
 * Dagger members injector for DefensiveToolsListFragment that supplies six dependencies: a tools
 * service, job and UI schedulers, SfxManager, Analytics and the User. It holds only the providers.
 * injectMembers fetches one value from each provider and passes it to a static setter of
 * ToolsListFragment_MembersInjector, so the field assignments and their names live in that class
 * rather than here.
 */
package com.belletix.modules.tools.defensivetools.view;

import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.belletix.modules.tools.list.view.ToolsListFragment_MembersInjector;
import com.belletix.services.tools.ToolsService;
import com.belletix.statistic.Analytics;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class DefensiveToolsListFragment_MembersInjector implements MembersInjector<DefensiveToolsListFragment> {
  private final Provider<ToolsService> toolsServiceProvider;

  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<User> userProvider;

  public DefensiveToolsListFragment_MembersInjector(
      Provider<ToolsService> toolsServiceProvider, Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<User> userProvider) {
    this.toolsServiceProvider = toolsServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
  }

  /**
   * Static factory matching the constructor. Argument order matters because the job and UI
   * scheduler providers share a type and would be swapped silently.
   */
  public static MembersInjector<DefensiveToolsListFragment> create(
      Provider<ToolsService> toolsServiceProvider, Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider, Provider<User> userProvider) {
    return new DefensiveToolsListFragment_MembersInjector(toolsServiceProvider, jobSchedulerProvider, uiSchedulerProvider, sfxManagerProvider, analyticsProvider, userProvider);
  }

  @Override
  public void injectMembers(DefensiveToolsListFragment instance) {
    // Values are fetched and assigned one at a time in this order. If a provider's get throws, the
    // earlier fields are already set and the later ones are not. Any change to the setters in
    // ToolsListFragment_MembersInjector must be mirrored in these six calls.
    ToolsListFragment_MembersInjector.injectToolsService(instance, toolsServiceProvider.get());
    ToolsListFragment_MembersInjector.injectJobScheduler(instance, jobSchedulerProvider.get());
    ToolsListFragment_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    ToolsListFragment_MembersInjector.injectSfxManager(instance, sfxManagerProvider.get());
    ToolsListFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    ToolsListFragment_MembersInjector.injectUser(instance, userProvider.get());
  }
}
