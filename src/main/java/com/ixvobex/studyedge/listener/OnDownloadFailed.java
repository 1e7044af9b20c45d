/*
 * An immutable event carrying which saved video failed and an int reason, both fixed at
 * construction.
 */
package com.ixvobex.studyedge.listener;

/**
 * EventBus event: the download of the saved video at savedVideoIndex failed. Reason 0 is an
 * error, 1 is low storage.
 */
public class OnDownloadFailed {

    /**
     * The index identifies the failed entry and is read back unchanged by subscribers.
     */
    private final int savedVideoIndex;
    private final int reason;

    public OnDownloadFailed(int savedVideoIndex, int reason) {
        this.savedVideoIndex = savedVideoIndex;
        this.reason = reason;
    }

    public int getSavedVideoIndex() {
        return savedVideoIndex;
    }

    public int getReason() {
        return reason;
    }
}
