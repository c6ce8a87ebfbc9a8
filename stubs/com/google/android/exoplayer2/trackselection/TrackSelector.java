// Stand-in for ExoPlayer 2.8 TrackSelector (not served here): chooses nothing, there are no tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
