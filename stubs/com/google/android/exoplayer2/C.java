// Stand-in for ExoPlayer's C (com.google.android.exoplayer2, 2.8-era API, not served): the
// constants VideoActivity uses.
package com.google.android.exoplayer2;

public final class C {

    public static final int SELECTION_FLAG_DEFAULT = 1;
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
