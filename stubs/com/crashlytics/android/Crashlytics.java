// Stand-in for Crashlytics' crash reporter (com.crashlytics.android), which is not served here:
// logs the reported throwable with android.util.Log instead of sending it.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Reported exception", throwable);
    }
}
