// Stand-in for ExoPlayer 2.8 RenderersFactory (not served here): makes no renderers.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
