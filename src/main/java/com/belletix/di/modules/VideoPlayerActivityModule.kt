/*
 * Assembles an ExoPlayer-based video player for one activity component. A bandwidth meter feeds an
 * adaptive track selection factory, which feeds the default track selector. The selector and a
 * default load control go into a SimpleExoPlayer, which VideoPlayerImp wraps behind the
 * VideoPlayer interface. A data source factory and an extractors factory are bound alongside it,
 * for reading and parsing media.
 */
package com.belletix.di.modules

import co.uk.cyvenor.snatch.SnatchApplication

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.belletix.di.scopes.ActivityScope
import com.belletix.unity.R
import com.belletix.utils.video.VideoPlayer
import com.belletix.utils.video.VideoPlayerImp

import dagger.Module
import dagger.Provides

@Module
class VideoPlayerActivityModule {

    @ActivityScope
    @Provides
    internal fun provideDataSourceFactory(snatchApplication: SnatchApplication): DataSource.Factory {
        // The user agent joins the app_name string resource with ExoPlayer's library details. The
        // application, not the activity, is passed as the context.
        return DefaultDataSourceFactory(snatchApplication, Util.getUserAgent(snatchApplication, snatchApplication.resources.getString(R.string.app_name)))
    }

    @ActivityScope
    @Provides
    internal fun provideExtractorsFactory(): ExtractorsFactory {
        return DefaultExtractorsFactory()
    }

    @ActivityScope
    @Provides
    internal fun provideBandwidthMeter(): BandwidthMeter {
        // Because of activity scoping, the meter passed to the track selection factory below is
        // this same instance, shared with any other consumer in the component.
        return DefaultBandwidthMeter()
    }

    @ActivityScope
    @Provides
    internal fun provideTrackSelectionFactory(bandwidthMeter: BandwidthMeter): TrackSelection.Factory {
        // Adaptive selection picks among track variants using this meter's bandwidth estimate.
        return AdaptiveTrackSelection.Factory(bandwidthMeter)
    }

    @ActivityScope
    @Provides
    internal fun provideTrackSelector(trackSelectionFactory: TrackSelection.Factory): TrackSelector {
        return DefaultTrackSelector(trackSelectionFactory)
    }

    @ActivityScope
    @Provides
    internal fun provideLoadControl(): LoadControl {
        return DefaultLoadControl()
    }

    @ActivityScope
    @Provides
    internal fun provideSimpleExoPlayer(snatchApplication: SnatchApplication, trackSelector: TrackSelector, loadControl: LoadControl): SimpleExoPlayer {
        // The player gets the application as its context, so it keeps no reference to the activity
        // itself.
        return ExoPlayerFactory.newSimpleInstance(snatchApplication, trackSelector, loadControl)
    }

    @ActivityScope
    @Provides
    internal fun provideVideoPlayerImp(simpleExoPlayer: SimpleExoPlayer): VideoPlayer {
        return VideoPlayerImp(simpleExoPlayer)
    }
}
