// Stand-in for ExoPlayer 2.8 BandwidthMeter (not served here): bandwidth estimate type.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
