/*
 * Fills the five injected fields of a MyDetailsFragment from providers given at construction.
 * injectMembers takes one value from each provider in a fixed order: user service, job scheduler,
 * UI scheduler, SfxManager, then User. It hands each value to a static setter that writes the
 * fragment's field directly. Each setter can also be called on its own to set just one field.
 */
package com.belletix.modules.mydetails.view;

import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.belletix.services.user.UserService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MyDetailsFragment_MembersInjector
    implements MembersInjector<MyDetailsFragment> {
  private final Provider<UserService> userServiceProvider;

  /**
   * The job and UI schedulers share the type Scheduler, so only their constructor position tells
   * them apart; swapping those two arguments still compiles but swaps the schedulers.
   */
  private final Provider<Scheduler> jobSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<User> userProvider;

  public MyDetailsFragment_MembersInjector(
      Provider<UserService> userServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<User> userProvider) {
    this.userServiceProvider = userServiceProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.userProvider = userProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as Dagger's MembersInjector interface.
   */
  public static MembersInjector<MyDetailsFragment> create(
      Provider<UserService> userServiceProvider,
      Provider<Scheduler> jobSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<User> userProvider) {
    return new MyDetailsFragment_MembersInjector(
        userServiceProvider,
        jobSchedulerProvider,
        uiSchedulerProvider,
        sfxManagerProvider,
        userProvider);
  }

  @Override
  public void injectMembers(MyDetailsFragment instance) {
    // Each get() runs when injection happens, so a provider that returns a new object per call
    // gives every injected fragment its own instance.
    injectUserService(instance, userServiceProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectUser(instance, userProvider.get());
  }

  /**
   * Assigns with no null check, so a null from the provider reaches the fragment unchanged.
   */
  public static void injectUserService(MyDetailsFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectJobScheduler(MyDetailsFragment instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }

  public static void injectUiScheduler(MyDetailsFragment instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectSfxManager(MyDetailsFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectUser(MyDetailsFragment instance, User user) {
    instance.user = user;
  }
}
