/*
 * A broadcast receiver that reports connectivity changes to the registering screen when that
 * screen implements the listener interface. Each broadcast triggers exactly one callback, either
 * loss or reconnect.
 */
package com.ixvobex.studyedge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered by a screen for ConnectivityManager.CONNECTIVITY_ACTION; tells that screen, when it
 * is a NetworkChangesListener, whether the connection was lost or is back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The context is the one the receiver was registered with, so a registration on a context
        // that does not implement the listener is silently ignored.
        if (!(context instanceof NetworkChangesListener)) {
            return;
        }
        NetworkChangesListener listener = (NetworkChangesListener) context;
        // EXTRA_NO_CONNECTIVITY is true only when no network is left. A missing extra defaults to
        // false and is reported as a reconnect.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            listener.onInternetLoss();
        } else {
            listener.onInternetReconnected();
        }
    }

    public interface NetworkChangesListener {
        void onInternetLoss();

        void onInternetReconnected();
    }
}
