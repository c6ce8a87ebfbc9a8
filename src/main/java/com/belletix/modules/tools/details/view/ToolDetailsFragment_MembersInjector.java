/*
 * Fills the dependency fields of a ToolDetailsFragment from five providers that are stored when
 * the injector is built. A caller makes the injector through create or the constructor, then
 * passes a fragment to injectMembers. That method asks each provider for one value with get() and
 * hands it to the matching static inject method. Each static method writes straight into a field
 * of the fragment, so those fields must be visible inside this package. The static methods can
 * also be called on their own to set or replace a single dependency, for example in a test.
 */
package com.belletix.modules.tools.details.view;

import co.uk.cyvenor.snatch.controller.RemoteConfigManager;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToolDetailsFragment_MembersInjector implements MembersInjector<ToolDetailsFragment> {
  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<User> userProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  /**
   * Only stores the providers and never calls them here, so no dependency is resolved until
   * injectMembers runs on a fragment.
   */
  public ToolDetailsFragment_MembersInjector(
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<User> userProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    this.sfxManagerProvider = sfxManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
  }

  /**
   * Static entry point that does the same as the constructor; the five parameters have distinct
   * types, so a wrong argument order fails to compile.
   */
  public static MembersInjector<ToolDetailsFragment> create(
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<User> userProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    return new ToolDetailsFragment_MembersInjector(
        sfxManagerProvider,
        analyticsProvider,
        userProvider,
        remoteConfigManagerProvider,
        fragmentManagerUtilsProvider);
  }

  /**
   * Calls get() once per provider for each fragment passed in, in the order sound effects,
   * analytics, user, remote config, fragment manager utils. Injecting the same fragment twice
   * makes a second round of get() calls, and whether those return the same objects depends on how
   * each provider is bound.
   */
  @Override
  public void injectMembers(ToolDetailsFragment instance) {
    injectSfxManager(instance, sfxManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUser(instance, userProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
  }

  /**
   * A plain field write with no null check: a null argument leaves the fragment's field null, and
   * a later call overwrites an earlier value.
   */
  public static void injectSfxManager(ToolDetailsFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectAnalytics(ToolDetailsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUser(ToolDetailsFragment instance, User user) {
    instance.user = user;
  }

  public static void injectRemoteConfigManager(
      ToolDetailsFragment instance, RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectFragmentManagerUtils(
      ToolDetailsFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }
}
