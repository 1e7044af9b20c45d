// Stand-in for ExoPlayer's ExoPlaybackException (2.8-era API, not served): a source that could
// not be loaded.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * Only the cause is kept here; ExoPlayer's exception also carries a type.
     */
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
