/*
 * Fills the dependency fields of a MainActivity instance from thirteen Providers. The constructor,
 * or create, captures the providers once. Each injectMembers call then asks every provider for a
 * value with get() and hands it to the matching static injectX method, which writes one field. The
 * static methods are plain field writes, so a caller can use one to set a single dependency
 * without a full pass. Since get() runs on every injection, whether two activities receive the
 * same object depends on how each provider is scoped.
 */
package co.uk.cyvenor.snatch.activity;

import android.location.Geocoder;
import android.support.v4.app.Fragment;

import co.uk.cyvenor.snatch.controller.SfxManager;

import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.data.viewmodel.attacks.AttacksViewModelFactory;
import com.belletix.data.viewmodel.parcel.ParcelViewModelFactory;
import com.belletix.services.InventoryServices;
import com.belletix.services.parcel.ParcelService;
import com.belletix.services.profiledetails.ProfileDetailsService;
import com.belletix.services.rewards.RewardsService;
import com.belletix.services.tools.ToolsService;
import com.belletix.services.user.UserService;
import com.belletix.utils.FragmentManagerUtils;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract for MainActivity. The direct assignments below
 * require the target fields to be non-private and visible from this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity>  {

      /**
       * Each field holds a source of values, not a value. Nothing is resolved until injectMembers
       * calls get().
       */
      private final Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider;
      private final Provider<ToolsService> toolsServiceProvider;
      private final Provider<ProfileDetailsService> profileDetailsServiceProvider;
      private final Provider<RewardsService> rewardsServiceProvider;
      private final Provider<ParcelService> parcelServiceProvider;
      private final Provider<InventoryServices> inventoryServicesProvider;
      private final Provider<UserService> userServiceProvider;
      private final Provider<FragmentManagerUtils> fragmentManagerUtilsProvider;
      private final Provider<SfxManager> sfxManagerProvider;
      private final Provider<Geocoder> geocoderProvider;
      private final Provider<StackedNotificationsManager> stackedNotificationsManagerProvider;
      private final Provider<AttacksViewModelFactory> attacksViewModelFactoryProvider;
      private final Provider<ParcelViewModelFactory> parcelViewModelFactoryProvider;

      /**
       * Only stores the providers and calls none of them, so constructing the injector creates no
       * dependencies. The argument order must match create and the field list.
       */
      public MainActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<ToolsService> toolsServiceProvider, Provider<ProfileDetailsService> profileDetailsServiceProvider, Provider<RewardsService> rewardsServiceProvider, Provider<ParcelService> parcelServiceProvider, Provider<InventoryServices> inventoryServicesProvider, Provider<UserService> userServiceProvider, Provider<FragmentManagerUtils> fragmentManagerUtilsProvider, Provider<SfxManager> sfxManagerProvider, Provider<Geocoder> geocoderProvider, Provider<StackedNotificationsManager> stackedNotificationsManagerProvider, Provider<AttacksViewModelFactory> attacksViewModelFactoryProvider, Provider<ParcelViewModelFactory> parcelViewModelFactoryProvider) {  
    // Final fields fix the set of providers for the injector's lifetime, so a different binding
    // needs a new injector.
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;  
    this.toolsServiceProvider = toolsServiceProvider;  
    this.profileDetailsServiceProvider = profileDetailsServiceProvider;  
    this.rewardsServiceProvider = rewardsServiceProvider;  
    this.parcelServiceProvider = parcelServiceProvider;  
    this.inventoryServicesProvider = inventoryServicesProvider;  
    this.userServiceProvider = userServiceProvider;  
    this.fragmentManagerUtilsProvider = fragmentManagerUtilsProvider;  
    this.sfxManagerProvider = sfxManagerProvider;  
    this.geocoderProvider = geocoderProvider;  
    this.stackedNotificationsManagerProvider = stackedNotificationsManagerProvider;  
    this.attacksViewModelFactoryProvider = attacksViewModelFactoryProvider;  
    this.parcelViewModelFactoryProvider = parcelViewModelFactoryProvider;  
  }

  /**
   * A static factory with the same parameters and order as the constructor, returning the injector
   * through the MembersInjector interface.
   */
  public static MembersInjector<MainActivity> create(Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider, Provider<ToolsService> toolsServiceProvider, Provider<ProfileDetailsService> profileDetailsServiceProvider, Provider<RewardsService> rewardsServiceProvider, Provider<ParcelService> parcelServiceProvider, Provider<InventoryServices> inventoryServicesProvider, Provider<UserService> userServiceProvider, Provider<FragmentManagerUtils> fragmentManagerUtilsProvider, Provider<SfxManager> sfxManagerProvider, Provider<Geocoder> geocoderProvider, Provider<StackedNotificationsManager> stackedNotificationsManagerProvider, Provider<AttacksViewModelFactory> attacksViewModelFactoryProvider, Provider<ParcelViewModelFactory> parcelViewModelFactoryProvider) {    return new MainActivity_MembersInjector(fragmentDispatchingAndroidInjectorProvider, toolsServiceProvider, profileDetailsServiceProvider, rewardsServiceProvider, parcelServiceProvider, inventoryServicesProvider, userServiceProvider, fragmentManagerUtilsProvider, sfxManagerProvider, geocoderProvider, stackedNotificationsManagerProvider, attacksViewModelFactoryProvider, parcelViewModelFactoryProvider);
  }

  /**
   * Resolves and assigns in a fixed order, from the fragment injector first to the parcel
   * view-model factory last. If a provider throws, the fields assigned before it stay set and the
   * later ones are left as they were.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The fragment injector comes first; its type is a DispatchingAndroidInjector for
    // support-library fragments.
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectToolsService(instance, toolsServiceProvider.get());
    injectProfileDetailsService(instance, profileDetailsServiceProvider.get());
    injectRewardsService(instance, rewardsServiceProvider.get());
    injectParcelService(instance, parcelServiceProvider.get());
    injectInventoryServices(instance, inventoryServicesProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectFragmentManagerUtils(instance, fragmentManagerUtilsProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectGeocoder(instance, geocoderProvider.get());
    injectStackedNotificationsManager(instance, stackedNotificationsManagerProvider.get());
    injectAttacksViewModelFactory(instance, attacksViewModelFactoryProvider.get());
    injectParcelViewModelFactory(instance, parcelViewModelFactoryProvider.get());
  }

  /**
   * Assigns the value exactly as passed, so a null argument leaves the field null.
   */
  public static void injectFragmentDispatchingAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  /**
   * Each per-field method like this one lets a caller set one dependency directly, without
   * resolving the other twelve providers.
   */
  public static void injectToolsService(MainActivity instance, ToolsService toolsService) {
    instance.toolsService = toolsService;
  }

  public static void injectProfileDetailsService(MainActivity instance, ProfileDetailsService profileDetailsService) {
    instance.profileDetailsService = profileDetailsService;
  }

  public static void injectRewardsService(MainActivity instance, RewardsService rewardsService) {
    instance.rewardsService = rewardsService;
  }

  public static void injectParcelService(MainActivity instance, ParcelService parcelService) {
    instance.parcelService = parcelService;
  }

  public static void injectInventoryServices(MainActivity instance, InventoryServices inventoryServices) {
    instance.inventoryServices = inventoryServices;
  }

  public static void injectUserService(MainActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectFragmentManagerUtils(MainActivity instance, FragmentManagerUtils fragmentManagerUtils) {
    instance.fragmentManagerUtils = fragmentManagerUtils;
  }

  public static void injectSfxManager(MainActivity instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectGeocoder(MainActivity instance, Geocoder geocoder) {
    instance.geocoder = geocoder;
  }

  public static void injectStackedNotificationsManager(MainActivity instance, StackedNotificationsManager stackedNotificationsManager) {
    instance.stackedNotificationsManager = stackedNotificationsManager;
  }

  public static void injectAttacksViewModelFactory(MainActivity instance, AttacksViewModelFactory attacksViewModelFactory) {
    instance.attacksViewModelFactory = attacksViewModelFactory;
  }

  public static void injectParcelViewModelFactory(MainActivity instance, ParcelViewModelFactory parcelViewModelFactory) {
    instance.parcelViewModelFactory = parcelViewModelFactory;
  }
}
