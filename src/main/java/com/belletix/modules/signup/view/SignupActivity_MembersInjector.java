/*
 * Fills SignupActivity's three injected fields, the signup service and the UI and job schedulers,
 * from providers kept at construction. injectMembers asks each provider for a value on every call,
 * so whether instances are shared depends on the providers. The static inject methods each set one
 * field and can be used without an injector instance.
 */
package com.belletix.modules.signup.view;

import com.belletix.services.SignupService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SignupActivity_MembersInjector implements MembersInjector<SignupActivity> {
  private final Provider<SignupService> signupServiceProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> jobSchedulerProvider;

  /**
   * uiSchedulerProvider and jobSchedulerProvider have the same type, so only argument order tells
   * them apart; swapping them still compiles but gives each field the other scheduler.
   */
  public SignupActivity_MembersInjector(
      Provider<SignupService> signupServiceProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> jobSchedulerProvider) {
    this.signupServiceProvider = signupServiceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  public static MembersInjector<SignupActivity> create(
      Provider<SignupService> signupServiceProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> jobSchedulerProvider) {
    return new SignupActivity_MembersInjector(
        signupServiceProvider, uiSchedulerProvider, jobSchedulerProvider);
  }

  /**
   * Fields are set in the order service, UI scheduler, job scheduler, each from a fresh get call.
   */
  @Override
  public void injectMembers(SignupActivity instance) {
    injectSignupService(instance, signupServiceProvider.get());
    injectUiScheduler(instance, uiSchedulerProvider.get());
    injectJobScheduler(instance, jobSchedulerProvider.get());
  }

  /**
   * Writing the field directly works because the activity's fields are protected and this class is
   * in the same package.
   */
  public static void injectSignupService(
      SignupActivity instance, SignupService signupService) {
    instance.signupService = signupService;
  }

  public static void injectUiScheduler(
      SignupActivity instance, Scheduler uiScheduler) {
    instance.uiScheduler = uiScheduler;
  }

  public static void injectJobScheduler(
      SignupActivity instance, Scheduler jobScheduler) {
    instance.jobScheduler = jobScheduler;
  }
}
