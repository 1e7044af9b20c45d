/*
 * The answer for a single video, which fields missing from the JSON leave at 0 or null.
 */
package com.ixvobex.studyedge.model.studyedge.model.video;

import com.ixvobex.studyedge.model.video.Subtitle;

import java.util.ArrayList;

/**
 * A single video with the source of the tutor chosen for it, the user's resume point in seconds
 * (timeStamp, null without one) and its subtitles, if any.
 */
public class GetVideoResponse {

    private int id;
    /**
     * folderId and tutorId are filled but have no getters.
     */
    private int folderId;
    private String name;
    private int tutorId;
    private String source;
    /**
     * Boxed, so callers must check it for null before unboxing it as a resume point.
     */
    private Integer timeStamp;
    /**
     * This is null rather than empty when the answer sends no subtitles.
     */
    private ArrayList<Subtitle> subtitles;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public ArrayList<Subtitle> getSubtitles() {
        return subtitles;
    }
}
