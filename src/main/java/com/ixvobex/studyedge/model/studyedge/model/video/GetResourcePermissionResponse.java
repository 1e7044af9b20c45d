/*
 * The answer to a permission check, which pairs the video id with a yes or no.
 */
package com.ixvobex.studyedge.model.studyedge.model.video;

/**
 * Whether the user may open a resource; when not, the message to show.
 */
public class GetResourcePermissionResponse {

    private int videoId;
    private boolean permission;
    /**
     * error is only meaningful when permission is false, and it may be null otherwise.
     */
    private ResourcePermissionError error;

    public int getVideoId() {
        return videoId;
    }

    public boolean isPermission() {
        return permission;
    }

    public ResourcePermissionError getError() {
        return error;
    }
}
