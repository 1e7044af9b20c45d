package com.ixvobex.studyedge.model.studyedge.model.video;

/**
 * A single video with the source of the tutor chosen for it.
 */
public class GetVideoResponse {

    private int id;
    private int folderId;
    private String name;
    private int tutorId;
    private String source;
}
