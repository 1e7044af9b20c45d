/*
 * The ids of a new post, without accessors. threadId is boxed and so can be null.
 */
package com.ixvobex.studyedge.model.wall;

public class NewPostResponse {

    private int postId;
    private Long threadId;
}
