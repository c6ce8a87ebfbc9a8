/*
 * Fills the three injected fields of NoCoinsFragment from providers. injectMembers asks each
 * provider for a value, in the order fragment-manager utils, sfx manager, user, and assigns each
 * one through a static setter. The setters write the fields directly, so those fields must stay
 * visible to this package, which is why they are protected. create builds the same object as the
 * constructor.
 */
package co.uk.cyvenor.snatch.fragment;

import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;

import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoCoinsFragment_MembersInjector
    implements MembersInjector<NoCoinsFragment> {
  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<User> userProvider;

  public NoCoinsFragment_MembersInjector(
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<User> userProvider) {
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<NoCoinsFragment> create(
      Provider<FragmentManagerUtils> fragmentManagerUtilsProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<User> userProvider) {
    return new NoCoinsFragment_MembersInjector(
        fragmentManagerUtilsProvider, sfxManagerProvider, userProvider);
  }

  /**
   * Calls get on each provider once per injected fragment.
   */
  @Override
  public void injectMembers(NoCoinsFragment instance) {
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectUser(instance, userProvider.get());
  }

  public static void injectFragmentManagerUtils(
      NoCoinsFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }

  public static void injectSfxManager(NoCoinsFragment instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectUser(NoCoinsFragment instance, User user) {
    instance.user = user;
  }
}
