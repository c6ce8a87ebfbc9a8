// Stand-in for ExoPlayer 2.8 ExtractorsFactory (not served here): container parsers type.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
