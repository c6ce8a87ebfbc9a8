// Stand-in for ExoPlayer 2.8 DefaultRenderersFactory (not served here): keeps its context; renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
