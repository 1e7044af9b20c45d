/*
 * The post id and the int pinned value of a pin answer, without accessors.
 */
package com.ixvobex.studyedge.model.wall;

public class PinPostResponse {

    private int postId;
    private int pinned;
}
