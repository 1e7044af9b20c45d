// Stand-in for ExoPlayer's MimeTypes (2.8-era API, not served).
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    public static final String APPLICATION_SUBRIP = "application/x-subrip";

    private MimeTypes() {
    }
}
