/*
 * Supplies an ExoPlayer TrackSelector by passing a TrackSelection.Factory from the stored provider
 * to VideoPlayerActivityModule's track-selector method. The input type matches what the
 * track-selection factory supplies, and the SimpleExoPlayer factory takes this output type, so the
 * selector sits between those two steps.
 */
package com.belletix.di.modules;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerActivityModule_ProvideTrackSelector$app_productionReleaseFactory
    implements Factory<TrackSelector> {
  private final VideoPlayerActivityModule module;
  /**
   * Queried only in get(), so each TrackSelector request pulls a TrackSelection.Factory from the
   * provider at that moment.
   */
  private final Provider<TrackSelection.Factory> trackSelectionFactoryProvider;
  public VideoPlayerActivityModule_ProvideTrackSelector$app_productionReleaseFactory(
      VideoPlayerActivityModule module, Provider<TrackSelection.Factory> trackSelectionFactoryProvider) {
    this.module = module;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }
  @Override
  public TrackSelector get() {
    // The provider is called first, then the module; a null selector throws NullPointerException
    // with the message shown instead of reaching the player.
    return Preconditions.checkNotNull(module.provideTrackSelector$app_productionRelease(trackSelectionFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<TrackSelector> create(VideoPlayerActivityModule module, Provider<TrackSelection.Factory> trackSelectionFactoryProvider) {
    return new VideoPlayerActivityModule_ProvideTrackSelector$app_productionReleaseFactory(module, trackSelectionFactoryProvider);
  }
}
