/*
 * The id, name and url of a video, filled by Gson and without accessors.
 */
package com.ixvobex.studyedge.model.login;

/**
 * A help video of the login screen.
 */
public class Video {

    private int id;
    private String name;
    private String url;
}
