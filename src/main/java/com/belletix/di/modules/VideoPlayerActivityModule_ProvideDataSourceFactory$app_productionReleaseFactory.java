/*
 * Supplies an ExoPlayer DataSource.Factory by passing the SnatchApplication from the stored
 * provider to VideoPlayerActivityModule's data-source method. The application is fetched and the
 * module called again on every get(), so nothing is reused by this class itself.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;

import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerActivityModule_ProvideDataSourceFactory$app_productionReleaseFactory
    implements Factory<DataSource.Factory> {
  private final VideoPlayerActivityModule module;
  /**
   * Read only inside get(), so the application is resolved at each lookup, not when this factory
   * is built.
   */
  private final Provider<SnatchApplication> snatchApplicationProvider;
  public VideoPlayerActivityModule_ProvideDataSourceFactory$app_productionReleaseFactory(
      VideoPlayerActivityModule module, Provider<SnatchApplication> snatchApplicationProvider) {
    this.module = module;
    this.snatchApplicationProvider = snatchApplicationProvider;
  }
  @Override
  public DataSource.Factory get() {
    // The provider's get() runs first, as the argument; a null result from the module then throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideDataSourceFactory$app_productionRelease(snatchApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<DataSource.Factory> create(VideoPlayerActivityModule module, Provider<SnatchApplication> snatchApplicationProvider) {
    return new VideoPlayerActivityModule_ProvideDataSourceFactory$app_productionReleaseFactory(module, snatchApplicationProvider);
  }
}
