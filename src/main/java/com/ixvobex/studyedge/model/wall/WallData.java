/*
 * A paged wall answer whose posts are parsed by Gson and have no getters.
 */
package com.ixvobex.studyedge.model.wall;

import java.util.List;

/**
 * A page of wall posts, or one post followed by its replies.
 */
public class WallData {

    private int page;
    private int pageSize;
    private int total;
    private List<Post> posts;

    /**
     * threadId and replyPostId are boxed, so they stay null when absent, while the int fields read
     * 0.
     */
    public static class Post {
        private int id;
        private int userId;
        private String authorName;
        private String title;
        private String content;
        private int categoryId;
        private int courseId;
        private Long threadId;
        private Long replyPostId;
        private int quizId;
        private int pinned;
        private int likes;
        private int replies;
    }
}
