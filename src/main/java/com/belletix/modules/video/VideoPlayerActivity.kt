/*
 * Plays one video in an ExoPlayer view. onCreate takes the URL and start position from the saved
 * state bundle when there is one, and otherwise from the launching intent's extras. It then builds
 * an extractor media source from the injected factories, prepares the injected VideoPlayer and
 * seeks to that position. onSaveInstanceState writes the current position and URL back under the
 * same keys, so a recreated activity continues from where it stopped. Playback starts on every
 * resume, stops on pause and is released on destroy.
 */
package com.belletix.modules.video

import android.net.Uri
import android.os.Bundle
import butterknife.ButterKnife
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.base.BaseActivity
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.belletix.utils.video.VideoPlayer
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Basic Video player activity for playing a single video specified by URL.
 */
class VideoPlayerActivity : BaseActivity() {

    /**
     * These keys are shared by the launching intent's extras and the saved state bundle, so both
     * restore paths read the same names.
     */
    companion object {
        val VIDEO_URL = "VIDEO PLAYER VIDEO URL"
        val SEEK_POS = "SEEK POS"
    }

    // player view reference, set in setViewReferences
    private var simpleExoPlayerView: SimpleExoPlayerView? = null

    // seek position in ms to start player at
    private var seekPos: Long? = 0

    // the actual video url
    private var videoUrl: String? = null

    // will be injected by dagger
    @Inject
    lateinit var dataSourceFactory: DataSource.Factory
    @Inject
    lateinit var extractorsFactory: ExtractorsFactory
    @Inject
    lateinit var videoPlayer: VideoPlayer

    override fun getLayoutResource(): Int {
        return R.layout.activity_video_player
    }

    override fun setViewReferences() {
        simpleExoPlayerView = findViewById(R.id.activity_video_player_view) as SimpleExoPlayerView
    }

    override fun setupActivity(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit factories and player are set before
        // anything uses them; reading one that was never injected throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // load video url and seek pos
            videoUrl = savedInstanceState.getString(VIDEO_URL)
            // Bundle.getLong returns 0 when the key is absent, so a missing position starts
            // playback from the beginning.
            seekPos = savedInstanceState.getLong(SEEK_POS)
        } else {
            if (intent.extras != null) {
                videoUrl = intent.extras.getString(VIDEO_URL)
                seekPos = intent.extras.getLong(SEEK_POS, 0)
            }
        }

        // media source
        val url = Uri.parse(videoUrl)
        // The media source is prepared before the seek, and the seek is applied before the player
        // is attached to the view, so the first frame shown is at the restored position.
        val mediaSource = ExtractorMediaSource(url, dataSourceFactory, extractorsFactory, null, null)

        videoPlayer.prepare(mediaSource)

        // seek pos
        videoPlayer.videoPlayerImp.seekTo(seekPos ?: 0L)

        // setup player
        simpleExoPlayerView?.setPlayer(videoPlayer.videoPlayerImp)
        // The safe calls do nothing if the view reference was never set.
        simpleExoPlayerView?.setUseController(true)
        simpleExoPlayerView?.requestFocus()
        ButterKnife.bind(this)
    }

    override fun onSaveInstanceState(outState: Bundle?) {

        // see if we can store the seek position
        if (outState != null) {
            // The position is in milliseconds: if the activity is recreated at 12.5 s, 12500 is
            // saved and later passed to seekTo.
            outState.putLong(SEEK_POS, videoPlayer.videoPlayerImp.currentPosition)
        }

        if (outState != null) {
            outState.putString(VIDEO_URL, videoUrl)
        }

        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Playback begins each time the activity is resumed.
        videoPlayer.play()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()

        videoPlayer.release()
    }

    @OnClick(R.id.activity_video_player_close_button)
    fun onCloseClicked() {
        // The close button uses the same path as the back key.
        onBackPressed()
    }
}
