/*
 * Supplies an ExoPlayer TrackSelection.Factory by passing a BandwidthMeter from the stored
 * provider to VideoPlayerActivityModule's track-selection method. The meter has the same type the
 * bandwidth-meter factory supplies, and it is fetched again on every get().
 */
package com.belletix.di.modules;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerActivityModule_ProvideTrackSelectionFactory$app_productionReleaseFactory
    implements Factory<TrackSelection.Factory> {
  private final VideoPlayerActivityModule module;
  /**
   * Kept as a Provider, so the meter is only requested when get() runs, not when this factory is
   * created.
   */
  private final Provider<BandwidthMeter> bandwidthMeterProvider;
  public VideoPlayerActivityModule_ProvideTrackSelectionFactory$app_productionReleaseFactory(
      VideoPlayerActivityModule module, Provider<BandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }
  @Override
  public TrackSelection.Factory get() {
    // The meter is obtained before the module runs; a null factory from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideTrackSelectionFactory$app_productionRelease(bandwidthMeterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<TrackSelection.Factory> create(VideoPlayerActivityModule module, Provider<BandwidthMeter> bandwidthMeterProvider) {
    return new VideoPlayerActivityModule_ProvideTrackSelectionFactory$app_productionReleaseFactory(module, bandwidthMeterProvider);
  }
}
