/*
 * An immutable event pairing the finished DownloadData row with the index of the saved video it
 * belongs to.
 */
package com.ixvobex.studyedge.listener;

import com.ixvobex.studyedge.model.videodownload.DownloadData;

/**
 * EventBus event: the video was downloaded and its row set to complete.
 */
public class OnDownloadComplete {

    private final DownloadData downloadData;
    private final int savedVideoIndex;

    public OnDownloadComplete(DownloadData downloadData, int savedVideoIndex) {
        // The reference is stored as given, not copied, so later changes to that row are visible
        // to subscribers.
        this.downloadData = downloadData;
        this.savedVideoIndex = savedVideoIndex;
    }

    public DownloadData getDownloadData() {
        return downloadData;
    }

    public int getSavedVideoIndex() {
        return savedVideoIndex;
    }
}
