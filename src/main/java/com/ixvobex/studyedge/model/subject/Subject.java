/*
 * A subject's id and name. This is the only model here that code can also build directly through
 * its constructor.
 */
package com.ixvobex.studyedge.model.subject;

public class Subject {

    private int id;
    private String name;

    public Subject(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
