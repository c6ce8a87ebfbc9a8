/*
 * Supplies the ExoPlayer LoadControl from VideoPlayerActivityModule, calling the module's method
 * every time get() runs, with no caching here.
 */
package com.belletix.di.modules;

import com.google.android.exoplayer2.LoadControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerActivityModule_ProvideLoadControl$app_productionReleaseFactory
    implements Factory<LoadControl> {
  private final VideoPlayerActivityModule module;
  public VideoPlayerActivityModule_ProvideLoadControl$app_productionReleaseFactory(
      VideoPlayerActivityModule module) {
    this.module = module;
  }
  @Override
  public LoadControl get() {
    // checkNotNull turns a null LoadControl into a NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(module.provideLoadControl$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<LoadControl> create(VideoPlayerActivityModule module) {
    return new VideoPlayerActivityModule_ProvideLoadControl$app_productionReleaseFactory(module);
  }
}
