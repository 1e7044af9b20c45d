/*
 * Write-only details of a tracking event, serialised from its fields.
 */
package com.ixvobex.studyedge.model;

/**
 * The video and the position (seconds) a tracking action happened at.
 */
public class VideoTrackingInfo {

    /**
     * videoId is boxed and so can be null. position is a float, so fractions of a second are kept.
     */
    private Long videoId;
    private float position;
    private String details;

    public VideoTrackingInfo(Long videoId, float position, String details) {
        this.videoId = videoId;
        this.position = position;
        this.details = details;
    }
}
