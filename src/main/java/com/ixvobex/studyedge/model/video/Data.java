/*
 * A video's answer in which each Video holds one tutor's version and defaultVideotutorId names the
 * one to pick. Both ids are boxed Integers.
 */
package com.ixvobex.studyedge.model.video;

import java.util.ArrayList;
import java.util.List;

/**
 * A video in each of its tutors' versions, and the tutor chosen by default; the user's resume
 * point in seconds (timeStamp, null without one) and the video's subtitles, if any.
 */
public class Data {

    /**
     * Compare this with VideoData.getVideotutorId() using equals, because == on two Integers
     * compares references outside the small cached range.
     */
    private Integer defaultVideotutorId;
    private List<Video> videos;
    private Integer timeStamp;
    /**
     * This is null, not empty, when the answer has no subtitles.
     */
    private ArrayList<Subtitle> subtitles;

    public Integer getDefaultVideotutorId() {
        return defaultVideotutorId;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public ArrayList<Subtitle> getSubtitles() {
        return subtitles;
    }
}
