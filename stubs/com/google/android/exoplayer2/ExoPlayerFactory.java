// Stand-in for ExoPlayer's ExoPlayerFactory (2.8-era API, not served): builds the player
// stand-in.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Ignores the track selector and load control, unlike ExoPlayer, which builds the player
        // with them.
        return new SimpleExoPlayer(renderersFactory.context);
    }
}
