/*
 * Supplies the app's VideoPlayer by passing a SimpleExoPlayer from the stored provider to
 * VideoPlayerActivityModule's player-wrapper method. Each get() fetches the ExoPlayer again and
 * calls the module again, so whether callers share one player depends on that provider.
 */
package com.belletix.di.modules;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.belletix.utils.video.VideoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerActivityModule_ProvideVideoPlayerImp$app_productionReleaseFactory
    implements Factory<VideoPlayer> {
  private final VideoPlayerActivityModule module;
  private final Provider<SimpleExoPlayer> simpleExoPlayerProvider;
  public VideoPlayerActivityModule_ProvideVideoPlayerImp$app_productionReleaseFactory(
      VideoPlayerActivityModule module, Provider<SimpleExoPlayer> simpleExoPlayerProvider) {
    this.module = module;
    this.simpleExoPlayerProvider = simpleExoPlayerProvider;
  }
  @Override
  public VideoPlayer get() {
    // The ExoPlayer is fetched as the argument before the module runs; a null wrapper then fails
    // with NullPointerException and this message.
    return Preconditions.checkNotNull(module.provideVideoPlayerImp$app_productionRelease(simpleExoPlayerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<VideoPlayer> create(VideoPlayerActivityModule module, Provider<SimpleExoPlayer> simpleExoPlayerProvider) {
    return new VideoPlayerActivityModule_ProvideVideoPlayerImp$app_productionReleaseFactory(module, simpleExoPlayerProvider);
  }
}
