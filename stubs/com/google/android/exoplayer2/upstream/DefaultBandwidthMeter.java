// Stand-in for ExoPlayer 2.8 DefaultBandwidthMeter (not served here): measures nothing (nothing is loaded).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
