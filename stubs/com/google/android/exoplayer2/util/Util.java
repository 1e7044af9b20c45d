// Stand-in for ExoPlayer's Util (2.8-era API, not served): the platform version.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
