/*
 * Declares what the video code needs from a player: prepare with a media source, play, stop,
 * release, report playing state, attach listeners, and expose the wrapped SimpleExoPlayer.
 */
package com.belletix.utils.video

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource

interface VideoPlayer {

    fun prepare(mediaSource: MediaSource)

    fun play()

    fun stop()

    fun release()

    fun isPlaying() : Boolean

    val videoPlayerImp : SimpleExoPlayer

    fun setListener(listener: Player.EventListener)
}
