/*
 * Supplies the ExoPlayer ExtractorsFactory made by VideoPlayerActivityModule, calling the module's
 * method on each get(). No other dependencies are needed, so only the module is kept.
 */
package com.belletix.di.modules;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerActivityModule_ProvideExtractorsFactory$app_productionReleaseFactory
    implements Factory<ExtractorsFactory> {
  private final VideoPlayerActivityModule module;
  public VideoPlayerActivityModule_ProvideExtractorsFactory$app_productionReleaseFactory(
      VideoPlayerActivityModule module) {
    this.module = module;
  }
  @Override
  public ExtractorsFactory get() {
    // A null factory from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideExtractorsFactory$app_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<ExtractorsFactory> create(VideoPlayerActivityModule module) {
    return new VideoPlayerActivityModule_ProvideExtractorsFactory$app_productionReleaseFactory(module);
  }
}
