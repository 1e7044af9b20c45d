/*
 * A tutor's version of a video with boxed and nullable fields, read through getters.
 */
package com.ixvobex.studyedge.model.video;

public class VideoData {

    /**
     * Boxed, so it may be null and should be compared with equals.
     */
    private Integer videotutorId;
    private String videoName;
    private String videoSource;

    public Integer getVideotutorId() {
        return videotutorId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoSource() {
        return videoSource;
    }
}
