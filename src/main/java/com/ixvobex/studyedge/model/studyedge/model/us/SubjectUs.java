/*
 * A subject's id and name as sent in the answer.
 */
package com.ixvobex.studyedge.model.studyedge.model.us;

/**
 * A subject of the US login.
 */
public class SubjectUs {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
