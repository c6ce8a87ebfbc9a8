/*
 * Fills a SettingsFragment's sound-effect and user-service fields from two providers stored at
 * construction. injectMembers fetches from both providers on every call, the sound-effect one
 * first. The static inject methods assign the package-visible fields directly, so each can also be
 * used alone.
 */
package com.belletix.modules.settings.view;

import co.uk.cyvenor.snatch.controller.SfxManager;

import com.belletix.services.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<UserService> userServiceProvider;

  public SettingsFragment_MembersInjector(Provider<SfxManager> sfxManagerProvider,
      Provider<UserService> userServiceProvider) {
    this.sfxManagerProvider = sfxManagerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  /**
   * Only wraps the constructor; no provider is queried until injectMembers.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<SfxManager> sfxManagerProvider, Provider<UserService> userServiceProvider) {
    return new SettingsFragment_MembersInjector(sfxManagerProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectSfxManager(instance, sfxManagerProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectSfxManager(SettingsFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectUserService(SettingsFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
