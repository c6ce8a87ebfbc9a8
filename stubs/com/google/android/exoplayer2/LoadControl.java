// Stand-in for ExoPlayer 2.8 LoadControl (not served here): buffering policy type.
package com.google.android.exoplayer2;

public interface LoadControl {
}
