// Stand-in for ExoPlayer's DefaultRenderersFactory (2.8-era API, not served): hands the context
// to the player stand-in.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

    final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context.getApplicationContext();
    }
}
