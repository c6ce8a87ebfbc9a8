/*
 * Supplies the ExoPlayer BandwidthMeter built by VideoPlayerActivityModule, calling the module on
 * every get(). The module method takes no inputs, so this factory needs only the module.
 */
package com.belletix.di.modules;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerActivityModule_ProvideBandwidthMeter$app_productionReleaseFactory
    implements Factory<BandwidthMeter> {
  private final VideoPlayerActivityModule module;

  public VideoPlayerActivityModule_ProvideBandwidthMeter$app_productionReleaseFactory(
      VideoPlayerActivityModule module) {
    this.module = module;
  }

  @Override
  public BandwidthMeter get() {
    // checkNotNull stops a null meter with NullPointerException and the message below, before any
    // consumer that takes a BandwidthMeter sees it.
    return Preconditions.checkNotNull(
        module.provideBandwidthMeter$app_productionRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BandwidthMeter> create(VideoPlayerActivityModule module) {
    return new VideoPlayerActivityModule_ProvideBandwidthMeter$app_productionReleaseFactory(module);
  }
}
