// Stand-in for ExoPlayer's MediaSource (2.8-era API, not served): a source the player stand-in
// loads on its loader thread.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * ExoPlayer's MediaSource has no load method; the player prepares it and asks it for periods.
 */
public interface MediaSource {

    /** Reads the source and returns its duration in milliseconds, or C.TIME_UNSET. */
    long load() throws IOException;
}
