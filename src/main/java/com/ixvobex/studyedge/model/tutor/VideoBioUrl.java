/*
 * Links a video to its tutor and the tutor's bio address, without accessors.
 */
package com.ixvobex.studyedge.model.tutor;

/**
 * The tutor of a video and the address of the tutor's bio.
 */
public class VideoBioUrl {

    private int videoId;
    private int tutorId;
    private String name;
    private String bioUrl;
}
