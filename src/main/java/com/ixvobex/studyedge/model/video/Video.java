/*
 * Wraps one VideoData, the object that holds the tutor-specific fields.
 */
package com.ixvobex.studyedge.model.video;

/**
 * One tutor's version of a video.
 */
public class Video {

    private VideoData videoData;

    public VideoData getVideoData() {
        return videoData;
    }
}
