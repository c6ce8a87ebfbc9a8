// Stand-in for ExoPlayer 2.8 DefaultExtractorsFactory (not served here): the default container parsers.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
