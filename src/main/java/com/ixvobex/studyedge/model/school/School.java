/*
 * A school as offered in a list, read through its id and name.
 */
package com.ixvobex.studyedge.model.school;

public class School {

    private int id;
    private String name;
    /**
     * stateId is filled by Gson but has no getter.
     */
    private int stateId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
