/*
 * Holds the error fields a studyedge answer may contain, each left null when absent, so callers
 * check the one they expect.
 */
package com.ixvobex.studyedge.model;

import com.google.gson.annotations.SerializedName;

/**
 * Errors of the studyedge answers (BasicSE and the session's Basic): a user error, an
 * access-denied message, or a plain id and message.
 */
public class Errors {

    private User user;
    /**
     * Maps the JSON key access_denied to this field; the other fields match their JSON keys by
     * name.
     */
    @SerializedName("access_denied")
    private String accessDenied;
    private String id;
    private String msg;

    public User getUser() {
        return user;
    }

    public String getAccessDenied() {
        return accessDenied;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The nested object under the user key, with its own id and msg.
     */
    public static class User {
        private String id;
        private String msg;

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }
    }
}
