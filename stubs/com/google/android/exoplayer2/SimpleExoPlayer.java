// Stand-in for ExoPlayer 2.8 SimpleExoPlayer (not served here): decodes and shows nothing, but keeps
// its media source, play state and position (which runs on the clock while playing), and tells its
// listeners of state changes on the thread that calls it.
package com.google.android.exoplayer2;

import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Prepares synchronously and fires callbacks inline; ExoPlayer loads asynchronously and reports
 * events later on its application looper.
 */
public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean released;
    private long positionMs;
    private long positionSetAt = SystemClock.elapsedRealtime();

    /**
     * The renderers factory is dropped, so no renderer exists.
     */
    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    private boolean isRunning() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionSetAt = SystemClock.elapsedRealtime();
    }

    private void notifyState() {
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /** Nothing is loaded, so the source is ready at once. */
    public void prepare(MediaSource mediaSource) {
        if (released) return;
        this.mediaSource = mediaSource;
        positionMs = 0;
        positionSetAt = SystemClock.elapsedRealtime();
        // Both callbacks run before prepare returns, and READY follows at once without loading
        // anything.
        playbackState = STATE_BUFFERING;
        notifyState();
        playbackState = STATE_READY;
        notifyState();
    }

    /** The media source last prepared (for tests). */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        holdPosition();
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        if (released) return;
        this.positionMs = Math.max(0, positionMs);
        positionSetAt = SystemClock.elapsedRealtime();
        // onSeekProcessed fires before seekTo returns, whereas ExoPlayer reports it only after its
        // playback thread has handled the seek.
        for (EventListener l : listeners) {
            l.onSeekProcessed();
        }
    }

    @Override
    public long getCurrentPosition() {
        return isRunning() ? positionMs + SystemClock.elapsedRealtime() - positionSetAt : positionMs;
    }

    @Override
    public void release() {
        if (released) return;
        holdPosition();
        released = true;
        playbackState = STATE_IDLE;
        mediaSource = null;
        listeners.clear();
    }

    public boolean isReleased() {
        return released;
    }
}
