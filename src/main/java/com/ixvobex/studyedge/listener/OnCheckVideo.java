/*
 * Carries one int status through the event bus, fixed when the event is built.
 */
package com.ixvobex.studyedge.listener;

/**
 * EventBus event: the video being downloaded is to take this status.
 */
public class OnCheckVideo {

    private final int statusToSet;

    public OnCheckVideo(int statusToSet) {
        this.statusToSet = statusToSet;
    }

    public int getStatusToSet() {
        return statusToSet;
    }
}
