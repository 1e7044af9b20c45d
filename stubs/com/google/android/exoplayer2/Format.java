// Stand-in for ExoPlayer's Format (2.8-era API, not served): the format of a side-loaded text
// track; the player stand-in plays every track, so nothing of it is read.
package com.google.android.exoplayer2;

public final class Format {

    public static final int NO_VALUE = -1;

    private Format() {
    }

    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs,
            int bitrate, int selectionFlags, String language, Object drmInitData, long subsampleOffsetUs) {
        // Drops every argument, unlike ExoPlayer, whose format keeps them.
        return new Format();
    }
}
