/*
 * A record of one player action that Gson serialises from its private fields, since it has no
 * getters.
 */
package com.ixvobex.studyedge.model;

/**
 * One player action (play, pause, playing, completed) kept until it is sent to the backend.
 */
public class TrackingData {

    public enum TrackingAction {
        PLAYING, PLAY, PAUSE, COMPLETED
    }

    private long timestamp;
    /**
     * The action is a plain String rather than the enum, so whatever text the caller passes is
     * written as it is.
     */
    private String action;
    private VideoTrackingInfo info;

    public TrackingData(long timestamp, String action, VideoTrackingInfo info) {
        this.timestamp = timestamp;
        this.action = action;
        this.info = info;
    }
}
