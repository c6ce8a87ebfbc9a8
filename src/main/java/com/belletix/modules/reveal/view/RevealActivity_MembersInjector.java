/*
 * Sets the reveal activity's view-model field from a provider. injectMembers asks the provider for
 * a value on every call and hands it to the static injectRevealViewModel, which can also be called
 * directly with any value.
 */
package com.belletix.modules.reveal.view;

import com.belletix.modules.reveal.RevealContracts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RevealActivity_MembersInjector implements MembersInjector<RevealActivity> {
  private final Provider<RevealContracts.ViewModel> revealViewModelProvider;

  public RevealActivity_MembersInjector(
      Provider<RevealContracts.ViewModel> revealViewModelProvider) {
    this.revealViewModelProvider = revealViewModelProvider;
  }

  public static MembersInjector<RevealActivity> create(
      Provider<RevealContracts.ViewModel> revealViewModelProvider) {
    return new RevealActivity_MembersInjector(revealViewModelProvider);
  }

  @Override
  public void injectMembers(RevealActivity instance) {
    injectRevealViewModel(instance, revealViewModelProvider.get());
  }

  public static void injectRevealViewModel(
      RevealActivity instance, RevealContracts.ViewModel revealViewModel) {
    // A direct field write, so revealViewModel must stay visible to this package.
    instance.revealViewModel = revealViewModel;
  }
}
