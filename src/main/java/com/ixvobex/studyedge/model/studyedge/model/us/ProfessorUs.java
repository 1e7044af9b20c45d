/*
 * A professor's id and name from the answer, without accessors.
 */
package com.ixvobex.studyedge.model.studyedge.model.us;

/**
 * A professor of the US login.
 */
public class ProfessorUs {

    private long id;
    private String name;
}
