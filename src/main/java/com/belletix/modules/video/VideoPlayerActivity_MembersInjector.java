/*
 * Fills the three injected fields of a VideoPlayerActivity from Dagger providers. The constructor,
 * or create, keeps the providers. Each call to injectMembers asks every provider for a value and
 * passes it to the matching static setter, which writes the field directly. The static setters can
 * also be called on their own to set a single field.
 */
package com.belletix.modules.video;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.belletix.utils.video.VideoPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector
    implements MembersInjector<VideoPlayerActivity> {
  private final Provider<VideoPlayer> videoPlayerProvider;

  private final Provider<DataSource.Factory> dataSourceFactoryProvider;

  private final Provider<ExtractorsFactory> extractorsFactoryProvider;

  public VideoPlayerActivity_MembersInjector(
      Provider<VideoPlayer> videoPlayerProvider,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<ExtractorsFactory> extractorsFactoryProvider) {
    this.videoPlayerProvider = videoPlayerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.extractorsFactoryProvider = extractorsFactoryProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<VideoPlayer> videoPlayerProvider,
      Provider<DataSource.Factory> dataSourceFactoryProvider,
      Provider<ExtractorsFactory> extractorsFactoryProvider) {
    return new VideoPlayerActivity_MembersInjector(
        videoPlayerProvider, dataSourceFactoryProvider, extractorsFactoryProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    // Each get() runs at injection time, so the provider's binding decides whether the activity
    // receives a shared instance or a fresh one.
    injectVideoPlayer(instance, videoPlayerProvider.get());
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    injectExtractorsFactory(instance, extractorsFactoryProvider.get());
  }

  public static void injectVideoPlayer(
      VideoPlayerActivity instance, VideoPlayer videoPlayer) {
    // Writes the field directly, so the activity field must be reachable from this package and
    // cannot be private.
    instance.videoPlayer = videoPlayer;
  }

  public static void injectDataSourceFactory(
      VideoPlayerActivity instance, DataSource.Factory dataSourceFactory) {
    instance.dataSourceFactory = dataSourceFactory;
  }

  public static void injectExtractorsFactory(
      VideoPlayerActivity instance, ExtractorsFactory extractorsFactory) {
    instance.extractorsFactory = extractorsFactory;
  }
}
