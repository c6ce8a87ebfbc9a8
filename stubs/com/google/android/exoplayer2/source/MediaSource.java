// Stand-in for ExoPlayer 2.8 MediaSource (not served here): media handed to a player.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
