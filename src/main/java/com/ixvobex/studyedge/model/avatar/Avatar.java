/*
 * An avatar entry of which only the url is read; Gson fills id and name but nothing here exposes
 * them.
 */
package com.ixvobex.studyedge.model.avatar;

/**
 * A picture the user can take as profile picture: one of the avatars offered, or the user's own
 * uploaded picture.
 */
public class Avatar {

    private int id;
    private String name;
    private String url;

    public String getUrl() {
        return url;
    }
}
