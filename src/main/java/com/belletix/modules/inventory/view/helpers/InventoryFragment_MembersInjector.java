/*
 * Fills the three @Inject fields of InventoryFragment from providers. injectMembers asks each
 * provider for a value and writes it through the matching static helper. The helpers assign the
 * fields directly, which works because those fields are protected and this class shares their
 * package. create wraps the constructor as a factory.
 */
package com.belletix.modules.inventory.view.helpers;

import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryFragment_MembersInjector implements MembersInjector<InventoryFragment> {
  private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ParcelViewModel> parcelViewModelProvider;

  public InventoryFragment_MembersInjector(Provider<FragmentManagerUtils> fragmentManagerUtilsProvider, Provider<Analytics> analyticsProvider, Provider<ParcelViewModel> parcelViewModelProvider) {
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.parcelViewModelProvider = parcelViewModelProvider;
  }

  public static MembersInjector<InventoryFragment> create(Provider<FragmentManagerUtils> fragmentManagerUtilsProvider, Provider<Analytics> analyticsProvider, Provider<ParcelViewModel> parcelViewModelProvider) {
    return new InventoryFragment_MembersInjector(fragmentManagerUtilsProvider, analyticsProvider, parcelViewModelProvider);
  }

  @Override
  public void injectMembers(InventoryFragment instance) {
    // get() is called on every injection, so whether fragments share an instance depends on each
    // provider's scope. The field order here has no effect on the result.
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectParcelViewModel(instance, parcelViewModelProvider.get());
  }

  /**
   * The helper is public and static, so a single field can be set without building a whole
   * injector.
   */
  public static void injectFragmentManagerUtils(InventoryFragment instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }

  public static void injectAnalytics(InventoryFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectParcelViewModel(InventoryFragment instance, ParcelViewModel parcelViewModel) {
    instance.parcelViewModel = parcelViewModel;
  }
}
