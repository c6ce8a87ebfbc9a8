/*
 * Builds a SimpleExoPlayer by fetching a SnatchApplication, a TrackSelector and a LoadControl from
 * three providers and passing them to VideoPlayerActivityModule's player method. Each get()
 * fetches all three again and calls the module again, so any sharing of the player comes from the
 * providers or the module, not from this class. The TrackSelector and LoadControl inputs have the
 * same types the track-selector and load-control factories supply.
 */
package com.belletix.di.modules;

import co.uk.cyvenor.snatch.SnatchApplication;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPlayerActivityModule_ProvideSimpleExoPlayer$app_productionReleaseFactory
    implements Factory<SimpleExoPlayer> {
  private final VideoPlayerActivityModule module;
  /**
   * Each provider field is queried only inside get(), so its dependency is resolved lazily, once
   * per player request.
   */
  private final Provider<SnatchApplication> snatchApplicationProvider;
  private final Provider<TrackSelector> trackSelectorProvider;
  private final Provider<LoadControl> loadControlProvider;
  public VideoPlayerActivityModule_ProvideSimpleExoPlayer$app_productionReleaseFactory(
      VideoPlayerActivityModule module,
      Provider<SnatchApplication> snatchApplicationProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<LoadControl> loadControlProvider) {
    this.module = module;
    this.snatchApplicationProvider = snatchApplicationProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.loadControlProvider = loadControlProvider;
  }
  @Override
  public SimpleExoPlayer get() {
    // Java evaluates arguments left to right: application, then track selector, then load control.
    // If any provider throws, the module is never called; a null player throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideSimpleExoPlayer$app_productionRelease(snatchApplicationProvider.get(), trackSelectorProvider.get(), loadControlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  /**
   * Takes the module and the three providers in the same order as the constructor and the module
   * method's parameters.
   */
  public static Factory<SimpleExoPlayer> create(
      VideoPlayerActivityModule module,
      Provider<SnatchApplication> snatchApplicationProvider,
      Provider<TrackSelector> trackSelectorProvider,
      Provider<LoadControl> loadControlProvider) {
    return new VideoPlayerActivityModule_ProvideSimpleExoPlayer$app_productionReleaseFactory(module, snatchApplicationProvider, trackSelectorProvider, loadControlProvider);
  }
}
