/*
 * Fills the four @Inject fields of SnatchApplication from providers. The constructor or create
 * stores one provider per field. Each injectMembers call then asks every provider once with get()
 * and writes the result straight into the package-private field, in this order: dispatching
 * injector, remote config manager, sound effects manager, analytics. The static inject methods
 * each set a single field from a value passed in directly, with no provider.
 */
package co.uk.cyvenor.snatch;

import android.app.Activity;

import co.uk.cyvenor.snatch.controller.RemoteConfigManager;
import co.uk.cyvenor.snatch.controller.SfxManager;

import com.belletix.statistic.Analytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SnatchApplication_MembersInjector implements MembersInjector<SnatchApplication> {
  /**
   * Providers are stored instead of values, so each injection takes whatever the provider supplies
   * at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Activity>>
      dispatchingAndroidInjectorProvider;

  private final Provider<RemoteConfigManager> rcManagerProvider;

  private final Provider<SfxManager> sfxManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  public SnatchApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<RemoteConfigManager> rcManagerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.rcManagerProvider = rcManagerProvider;
    this.sfxManagerProvider = sfxManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor, but returns the injector typed as MembersInjector.
   */
  public static MembersInjector<SnatchApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider,
      Provider<RemoteConfigManager> rcManagerProvider,
      Provider<SfxManager> sfxManagerProvider,
      Provider<Analytics> analyticsProvider) {
    return new SnatchApplication_MembersInjector(
        dispatchingAndroidInjectorProvider, rcManagerProvider, sfxManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SnatchApplication instance) {
    // If a provider throws, injection stops there and the remaining fields stay unassigned.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectRcManager(instance, rcManagerProvider.get());
    injectSfxManager(instance, sfxManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * These setters write fields directly, so the target fields must stay non-private and
   * SnatchApplication must remain in this package.
   */
  public static void injectDispatchingAndroidInjector(
      SnatchApplication instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectRcManager(
      SnatchApplication instance, RemoteConfigManager rcManager) {
    instance.rcManager = rcManager;
  }

  public static void injectSfxManager(
      SnatchApplication instance, SfxManager sfxManager) {
    instance.sfxManager = sfxManager;
  }

  public static void injectAnalytics(
      SnatchApplication instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
