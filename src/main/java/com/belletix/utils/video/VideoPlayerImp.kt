/*
 * Wraps one SimpleExoPlayer and forwards each VideoPlayer call to it; play and stop only toggle
 * playWhenReady, so prepare must run first for play to show anything, and after release the player
 * cannot be used again.
 */
package com.belletix.utils.video

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

class VideoPlayerImp(val simpleExoPlayer: SimpleExoPlayer) : VideoPlayer
{
    override fun prepare(mediaSource: MediaSource)
    {
        simpleExoPlayer.prepare(mediaSource)
    }

    override fun play()
    {
       simpleExoPlayer.playWhenReady = true
    }

    override fun stop()
    {
        simpleExoPlayer.playWhenReady = false
    }

    override fun release()
    {
        simpleExoPlayer.release()
    }

    override fun isPlaying(): Boolean {
        // Reports the requested state rather than actual output, so it is true right after play()
        // even while the player is still buffering.
        return simpleExoPlayer.playWhenReady
    }

    override val videoPlayerImp: SimpleExoPlayer get() {
        return simpleExoPlayer
    }

    override fun setListener(listener: Player.EventListener) {
        simpleExoPlayer.addListener(listener)
    }
}
