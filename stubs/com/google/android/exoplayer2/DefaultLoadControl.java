// Stand-in for ExoPlayer 2.8 DefaultLoadControl (not served here): the default buffering policy.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}
