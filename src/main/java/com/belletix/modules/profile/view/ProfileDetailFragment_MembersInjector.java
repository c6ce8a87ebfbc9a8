/*
 * Fills the seven injected fields of a ProfileDetailFragment from providers given at construction.
 * injectMembers takes one value from each provider in a fixed order and passes it to a static
 * setter that writes the fragment's field directly. The setters can also be called one at a time.
 * The fields filled here are the ones ProfileDetailFragment.onViewCreated later hands to its
 * presenter, so injection must complete before the view is created.
 */
package com.belletix.modules.profile.view;

import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.belletix.services.profiledetails.ProfileDetailsService;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProfileDetailFragment_MembersInjector
    implements MembersInjector<ProfileDetailFragment> {
  private final Provider<ProfileDetailsService> profileDetailsServiceProvider;

  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<User> userProvider;

  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  /**
   * Takes the seven providers in a fixed order, and create passes them through in that same order.
   */
  public ProfileDetailFragment_MembersInjector(
      Provider<ProfileDetailsService> profileDetailsServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<User> userProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    this.profileDetailsServiceProvider = profileDetailsServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.userProvider = userProvider;
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as Dagger's MembersInjector interface.
   */
  public static MembersInjector<ProfileDetailFragment> create(
      Provider<ProfileDetailsService> profileDetailsServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<User> userProvider,
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    return new ProfileDetailFragment_MembersInjector(
        profileDetailsServiceProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        analyticsProvider,
        sfxManagerProvider,
        userProvider,
        fragmentManagerUtilsProvider);
  }

  @Override
  public void injectMembers(ProfileDetailFragment instance) {
    // Calls get() once per provider at injection time, so each call of injectMembers can receive
    // fresh instances from providers that are not scoped.
    injectProfileDetailsService(instance, profileDetailsServiceProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectUser(instance, userProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class shares the fragment's
   * package; a null value is passed through unchanged.
   */
  public static void injectProfileDetailsService(
      ProfileDetailFragment instance, ProfileDetailsService profileDetailsService) {
    instance.profileDetailsService = profileDetailsService;
  }

  public static void injectJobScheduler(ProfileDetailFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(ProfileDetailFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectAnalytics(ProfileDetailFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectSfxManager(ProfileDetailFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectUser(ProfileDetailFragment instance, User user) {
    instance.user = user;
  }

  /**
   * Sets the last injected field, the FragmentManagerUtils the fragment forwards to its presenter
   * in onViewCreated.
   */
  public static void injectFragmentManagerUtils(
      ProfileDetailFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }
}
