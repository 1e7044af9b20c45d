/*
 * Static helpers for the network check, free internal storage and duration text.
 */
package com.ixvobex.studyedge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.util.Locale;

public class Util {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Free space of the internal storage (the data partition), in megabytes.
     */
    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are long, so the product does not overflow an int, and the division
        // truncates: 1000 blocks of 4096 bytes are 4096000 bytes, returned as 3.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
    }

    /**
     * A duration given in milliseconds as mm:ss, or h:mm:ss from an hour on: 83000 gives "01:23".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Integer division drops the sub-second part. For 3723000 ms, seconds is 3723, hours is 1
        // and minutes is 3723 / 60 % 60 = 2, which gives "1:02:03".
        long hours = seconds / 3600;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
