/*
 * Fills LevelledUpFragment's user and configManager fields from two providers. injectMembers calls
 * each provider's get() and assigns the result through a static helper that writes the field
 * directly. The fields must therefore be visible to this class within the package. create is the
 * factory form of the constructor.
 */
package com.belletix.modules.levelledup.view;

import co.uk.cyvenor.snatch.controller.ConfigManager;
import co.uk.cyvenor.snatch.controller.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LevelledUpFragment_MembersInjector implements MembersInjector<LevelledUpFragment> {
  private final Provider<User> userProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public LevelledUpFragment_MembersInjector(Provider<User> userProvider, Provider<ConfigManager> configManagerProvider) {
    this.userProvider = userProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<LevelledUpFragment> create(Provider<User> userProvider, Provider<ConfigManager> configManagerProvider) {
    return new LevelledUpFragment_MembersInjector(userProvider, configManagerProvider);
  }

  @Override
  public void injectMembers(LevelledUpFragment instance) {
    // A new get() runs on each injection, so whether instances are shared depends on the
    // provider's scope.
    injectUser(instance, userProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  /**
   * Being static, the helper can set this one field without building an injector.
   */
  public static void injectUser(LevelledUpFragment instance, User user) {
    instance.user = user;
  }

  public static void injectConfigManager(LevelledUpFragment instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
