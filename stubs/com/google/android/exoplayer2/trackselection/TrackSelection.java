// Stand-in for ExoPlayer 2.8 TrackSelection (not served here): only its Factory type is used.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
