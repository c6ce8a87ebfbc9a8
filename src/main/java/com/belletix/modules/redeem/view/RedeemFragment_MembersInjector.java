/*
 * Dagger members injector for RedeemFragment: each injectMembers call pulls a FragmentManagerUtils
 * from the provider and writes it into the fragment's package-visible field.
 * RedeemFragment.onAttach triggers this through AndroidSupportInjection.
 */
package com.belletix.modules.redeem.view;

import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedeemFragment_MembersInjector implements MembersInjector<RedeemFragment> {
  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  public RedeemFragment_MembersInjector(Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
  }

  public static MembersInjector<RedeemFragment> create(Provider<FragmentManagerUtils> fragmentManagerUtilsProvider) {
    return new RedeemFragment_MembersInjector(fragmentManagerUtilsProvider);
  }

  @Override
  public void injectMembers(RedeemFragment instance) {
    // Whether the provider returns a new or shared instance depends on its binding scope.
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
  }

  public static void injectFragmentManagerUtils(
      RedeemFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }
}
