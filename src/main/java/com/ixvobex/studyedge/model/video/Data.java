package com.ixvobex.studyedge.model.video;

import java.util.List;

/**
 * A video in each of its tutors' versions, and the tutor chosen by default.
 */
public class Data {

    private Integer defaultVideotutorId;
    private List<Video> videos;

    public Integer getDefaultVideotutorId() {
        return defaultVideotutorId;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
